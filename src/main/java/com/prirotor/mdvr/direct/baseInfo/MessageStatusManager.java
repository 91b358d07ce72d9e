package com.prirotor.mdvr.direct.baseInfo;

import android.widget.TableLayout;

import com.seldetor.video.biz.BaseBiz;
import com.symetia.netdevice.STNetDeviceCallback;

/**
 * A tab that also follows the device's messages: registered for them when read, until cleared.
 * fillView keeps the table, and a message's values are shown through showUpdate.
 */
public abstract class MessageStatusManager extends BaseManager implements STNetDeviceCallback {

    protected TableLayout tableLayout;

    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    /**
     * On the main thread: runs update (which takes a message's values), then shows the tab again.
     */
    protected void showUpdate(Runnable update) {
        tableLayout.post(() -> {
            update.run();
            fillView(tableLayout);
            initialTablelayoutBackground(tableLayout);
        });
    }
}
