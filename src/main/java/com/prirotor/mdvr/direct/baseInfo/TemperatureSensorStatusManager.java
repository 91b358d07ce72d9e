/*
 * Builds the temperature and humidity sensor table, with one row per sensor showing temperature
 * and humidity, or an offline marker. State comes from three sources: the HUMITURE part of the
 * status query in getData; a sticky TemperatureHumidityState event, used only while no state is
 * held; and DEVINFOCHANGEUPLOAD device messages, which replace the state and redraw on the table's
 * thread. getData registers the device callback and fillView registers with EventBus; childClear
 * undoes both. shouldShowTab always returns false.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.common.STQueryStatusType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.TemperatureHumidityState;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TemperatureSensorStatusManager extends BaseManager implements STNetDeviceCallback {
    /**
     * Current sensor state. It is null until one of the three sources supplies it, and setData
     * draws nothing for null.
     */
    private TemperatureHumidityState mTemperatureHumidityState;

    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);
        // Registration comes before the query, so pushes can arrive while the query result is
        // being parsed.
        String statusContent = mGeneral.getDeviceGenralStatus(STQueryStatusType.TEMPERATURE_SENSOR_STATUS);
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(statusContent);
            String RESPONSE = "RESPONSE";
            // Without RESPONSE or HUMITURE the state stays as it was; invalid JSON goes to
            // ExceptionHandler.
            if (jsonObject.has(RESPONSE)) {
                jsonObject = jsonObject.getJSONObject(RESPONSE);
                String HUMITURE = "HUMITURE";
                if (jsonObject.has(HUMITURE)) {
                    jsonObject = jsonObject.getJSONObject(HUMITURE);
                    mTemperatureHumidityState = gson.fromJson(jsonObject.toString(), TemperatureHumidityState.class);
                }
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    /**
     * Because delivery is sticky and on the main thread, a previously posted state reaches this
     * method on the UI thread as soon as fillView registers, and tableLayout is already set by
     * then.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFirstReceive(TemperatureHumidityState tempTemperatureHumidityState) {
        // Only fills a gap: a state from getData or from a push is never replaced by the sticky
        // event.
        if (mTemperatureHumidityState == null) {
            mTemperatureHumidityState = tempTemperatureHumidityState;
            List<View> viewList = setData(tempTemperatureHumidityState);
            tableLayout.removeAllViews();
            updateAllViewListToTableLayout(tableLayout, viewList);
        }
    }

    /**
     * Set by fillView; deviceMsgCallback ignores messages until it is set.
     */
    TableLayout tableLayout;

    @Override
    public void fillView(TableLayout tableLayout) {
        this.tableLayout = tableLayout;
        List<View> viewList = setData(mTemperatureHumidityState);
        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, viewList);
        // Registered last, after tableLayout is stored, because a sticky event can be delivered
        // during register and onFirstReceive draws into the table.
        EventBus.getDefault().register(this);
    }

    @Override
    public void childClear() {
        BaseBiz.unRegisterDevMsgCallback(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] data, int length, int errorType) {
        // Messages that arrive before fillView are dropped rather than stored.
        if (data == null || tableLayout == null) {
            return;
        }
        // Decodes all of data as UTF-8; the message type and the length are not checked.
        String json = new String(data, 0, data.length, Charset.forName("utf-8"));

        try {
            JSONObject obj = new JSONObject(json);
            String KEY = "KEY";
            if (obj.has(KEY) && "DEVINFOCHANGEUPLOAD".equals(obj.getString(KEY))) {
                // A change upload without PARAM, or without PARAM.HUMITURE, is ignored.
                if (!obj.has("PARAM")) {
                    return;
                }
                JSONObject jsonParam = obj.getJSONObject("PARAM");
                if (!jsonParam.has("HUMITURE")) {
                    return;
                }
                JSONObject jsonHumiture = jsonParam.getJSONObject("HUMITURE");
                Gson gson = new Gson();
                // The field is replaced on the callback's thread, and the posted redraw reads it
                // only when it runs, so it draws whatever state is current at that moment.
                mTemperatureHumidityState = gson.fromJson(jsonHumiture.toString(), TemperatureHumidityState.class);

                setData(mTemperatureHumidityState);
                tableLayout.post(() -> {
                    List<View> viewList = setData(mTemperatureHumidityState);
                    tableLayout.removeAllViews();
                    updateAllViewListToTableLayout(tableLayout, viewList);
                    initialTablelayoutBackground(tableLayout);
                });
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public boolean shouldShowTab() {
        return false;
    }

    /**
     * Returns one row per item, inflated from the generic base info layout; a null state gives an
     * empty list, which clears the table.
     */
    public List<View> setData(TemperatureHumidityState temperatureHumidityState) {
        List<View> viewList = new ArrayList<>();
        if (temperatureHumidityState == null) {
            return viewList;
        }
        TemperatureHumidityState.TemperatureHumidityItem[] temperatureHumidityItems = temperatureHumidityState
                .getItemList();
        String temperatureTitle = getString(R.string.temphumid_sensor);
        for (int i = 0; i < temperatureHumidityItems.length; i++) {
            TableRow tableRow = (TableRow) LayoutInflater.from(MyApp.newInstance()).inflate(R.layout
                    .device_profile_base_info_item, null, false);
            TextView baseInfoType = tableRow.findViewById(R.id.base_info_type);
            TextView baseInfoName = tableRow.findViewById(R.id.base_info_name);
            TextView baseInfoValue = tableRow.findViewById(R.id.base_info_value);
            // Rows are numbered from 1 after the sensor title, e.g. the second item gets the title
            // followed by 2.
            baseInfoType.setText(temperatureTitle + (i + 1));
            // An offline sensor shows the same offline text in both columns; an online one shows
            // values such as 25℃ and 60%, taken from getTemperature and getHumidity.
            if (!temperatureHumidityItems[i].isOnline()) {
                baseInfoName.setText(getString(R.string.Electronic_lock_online_offline));
                baseInfoValue.setText(getString(R.string.Electronic_lock_online_offline));
            } else {
                baseInfoName.setText(temperatureHumidityItems[i].getTemperature() + "℃");
                baseInfoValue.setText(temperatureHumidityItems[i].getHumidity() + "%");
            }
            viewList.add(tableRow);
        }


        return viewList;
    }


    @Override
    public int getTabTitleResId() {
        return R.string.basic_temphumid_info;
    }
}
