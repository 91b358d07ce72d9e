package com.prirotor.mdvr.direct.baseInfo;

import android.widget.TableLayout;

import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.BaseInfoEntity.IOstateEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IO tab: each IO's status and use or name, then ACC and pulse, from the device's IO status. When
 * ACC and pulse are shown in the others tab, they are left out here.
 */
public class IoStatusManager extends BaseManager {

    private String mIOStatusInfo;

    @Override
    public void getData() {
        mIOStatusInfo = mGeneral.queryIOStatusInfo();
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        String ioStatusInfo = mIOStatusInfo;
        if (VersionManager.common_base_showBaseIfoAccPauseInOthersTab && ioStatusInfo != null) {
            try {
                JSONObject jsonObject = new JSONObject(ioStatusInfo);
                jsonObject.remove("ACC");
                jsonObject.remove("FN");
                ioStatusInfo = jsonObject.toString();
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
        tableLayout.removeAllViews();
        new IOstateEntity(tableLayout.getContext()).buildView(ioStatusInfo, tableLayout);
    }

    @Override
    protected boolean shouldShowTab() {
        return VersionManager.common_base_showBaseInfoIOstatus;
    }

    @Override
    public boolean needRegularRefresh() {
        return VersionManager.common_base_should_auto_refresh;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.base_info_io_status;
    }
}
