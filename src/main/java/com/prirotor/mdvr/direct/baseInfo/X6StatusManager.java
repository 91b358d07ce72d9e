package com.prirotor.mdvr.direct.baseInfo;

import android.view.View;
import android.widget.TableLayout;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.ibase.entity.BaseInfoEntity;
import com.symetia.ibase.entity.X6Info;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.BaseInfoEntity.X6stateEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Six-axis tab, shown when the six-axis values have a tab of their own: accelerations and angular
 * rates from the status uploads, and a row that asks the device to calibrate the sensor.
 */
public class X6StatusManager extends BaseManager implements STNetDeviceCallback {

    private TableLayout tableLayout;
    private X6Info mLastX6Info = new X6Info();
    private X6stateEntity mX6stateEntity;

    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);
    }

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        if (mX6stateEntity == null)
            mX6stateEntity = new X6stateEntity(tableLayout.getContext());
        tableLayout.removeAllViews();
        mX6stateEntity.buildView(mLastX6Info, tableLayout);
        tableLayout.addView(setSingleDeviceRow("", getString(R.string.zhou_unit_adjust), "",
                (type, name, value, btnFirst, btnSecond) -> {
                    btnFirst.setVisibility(View.VISIBLE);
                    btnFirst.setText(R.string.zhou_unit_adjust);
                    btnFirst.setOnClickListener(v -> Observable.fromCallable(() -> mGeneral.adjustSixAxis())
                            .subscribeOn(Schedulers.io())
                            .subscribe(result -> {
                            }, throwable -> ExceptionHandler.INSTANCE.handle(throwable)));
                    return null;
                }));
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType type, byte[] data, int dataSize, int connectionId) {
        if (data == null || tableLayout == null) {
            return;
        }
        String json = new String(data, 0, data.length, Charset.forName("utf-8"));
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!"UPLOADGPSINFO".equals(jsonObject.optString("KEY")) || !jsonObject.has("PARAM")) {
                return;
            }
            BaseInfoEntity baseInfoEntity = new Gson().fromJson(jsonObject.getString("PARAM"), BaseInfoEntity.class);
            if (baseInfoEntity == null || baseInfoEntity.getX6Info() == null) {
                return;
            }
            tableLayout.post(() -> {
                mLastX6Info = baseInfoEntity.getX6Info();
                fillView(tableLayout);
                initialTablelayoutBackground(tableLayout);
            });
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
    }

    @Override
    protected boolean shouldShowTab() {
        return VersionManager.common_base_showBaseIfo6AxisInSingleTab;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.zhou;
    }
}
