/*
 * Builds one row per temperature and humidity sensor from the "TH" value of a JSON object, with a
 * numbered list of plug-in status, temperature and humidity. Rows from the previous call are
 * removed and new ones added directly on the calling thread, with mTableRows tracking what to
 * remove next time. Temperature and humidity arrive scaled by 100. Temperature is converted to
 * Fahrenheit when DeviceStateEntity.temperatureUnit is 1.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.util.FormatAndTransitUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemperatureHumidityStateEntity extends BaseCommonInfoEntity<JSONObject> {

    /**
     * Rows added by the last call, removed at the start of the next call that finds a "TH" key.
     */
    List<TableRow> mTableRows = new ArrayList<>();

    public TemperatureHumidityStateEntity(Context context) {
        super(context);
    }

    @Override
    public void buildView(JSONObject model, TableLayout tableLayout) {
        // Without a "TH" key the previous rows are left in place.
        if (!model.has("TH")) return;
        for (TableRow row : mTableRows) {
            tableLayout.removeView(row);
        }
        mTableRows.clear();
        try {
            // getString returns the value as text, so "TH" may be either a nested array or a
            // string holding JSON; both are parsed into an array here.
            JSONArray ths = new JSONArray(model.getString("TH"));
            for (int i = 0; i < ths.length(); i++) {
                JSONObject thObj = ths.getJSONObject(i);

                // As in the other JSON-based rows, index counts only the fields present, so
                // numbering stays consecutive.
                int index = 0;
                String titleInfo;
                StringBuilder record = new StringBuilder();

                if (thObj.has("SID")) {
                    String sid = thObj.getString("SID");
                    titleInfo = getString(R.string.realtime_tempstatus_sid) + " " + sid;
                } else {
                    titleInfo = getString(R.string.realtime_tempstatus_sid_unknown);
                }

                if (thObj.has("THS")) {
                    String pluginStatus;
                    // THS is read as an integer string; 1 means connected, and any other number
                    // means not connected.
                    int pluginStatusNum = Integer.parseInt(thObj.getString("THS"));
                    if (pluginStatusNum == 1) {
                        pluginStatus = getString(R.string.realtime_tempstatus_ths_conn);
                    } else {
                        pluginStatus = getString(R.string.realtime_tempstatus_ths_noconn);
                    }
                    record.append(index+ 1).append("." + getString(R.string.realtime_tempstatus_ths)).append(" " + pluginStatus).append("\n");
                    index++;
                }
                if (thObj.has("TV")) {
                    String temperature = thObj.getString("TV");
                    String temperatureText;
                    String str;
                    // TV "2550" becomes 25.5 °C; with unit 1 that 25.5 goes through
                    // temperatureCToF and is shown with the Fahrenheit unit string.
                    if (DeviceStateEntity.temperatureUnit == 1){
                        double temperatureD;
                        temperatureD = Double.parseDouble(temperature) / 100;
                        temperatureText = String.valueOf(FormatAndTransitUtil.temperatureCToF(temperatureD));
                        str = " " +getString(R.string.device_status_fahrenheit_unit);
                    }
                    else{
                        temperatureText = String.valueOf(Double.parseDouble(temperature) / 100);
                        str = " " +getString(R.string.device_status_temperature_unit);
                    }
                    record.append(index+ 1).append(".").append(getString(R.string.realtime_tempstatus_tv)).append(" ").append(temperatureText).append(str).append("\n");
                    index++;
                }
                if (thObj.has("HV")) {
                    String humidity = thObj.getString("HV");
                    // HV "4520" becomes "45.2 %".
                    String humidityPercent = String.valueOf(Double.parseDouble(humidity)/100) + " %";
                    record.append(index+ 1).append(".").append(getString(R.string.realtime_tempstatus_hv)).append(" ").append(humidityPercent);
                }

                String maps = record.toString();

                // Unlike the oil rows, every sensor row here carries the section title.
                TableRow tableRow = buildItem(R.string.realtime_tempstatus, titleInfo, maps);
                tableLayout.addView(tableRow);
                mTableRows.add(tableRow);
            }

        } catch (JSONException e) {
            // Rows added before the exception stay in mTableRows, so the next call still removes
            // them.
            e.printStackTrace();
        }

    }

}
