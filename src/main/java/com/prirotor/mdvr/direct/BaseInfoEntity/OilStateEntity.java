/*
 * Turns the "OS" array of a JSON object into one table row per entry, each showing an ID heading
 * and a numbered list of whichever of OIL, PER, AD and VER are present. The JSON is parsed on the
 * calling thread, but every change to the table is posted to it. A removal of the rows recorded by
 * the previous call is posted first, then one add per entry. Since posts to the same view run in
 * order on the UI thread, old rows go before new ones appear. mTableRows carries the added rows
 * from one call to the next.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilStateEntity extends BaseCommonInfoEntity<JSONObject> {

    /**
     * Rows added by earlier calls; it is read, filled and cleared only inside runnables posted to
     * the table, so it is touched on the UI thread alone.
     */
    List<TableRow> mTableRows = new ArrayList<>();


    public OilStateEntity(Context context) {
        super(context);
    }

    @Override
    public void buildView(JSONObject model, final TableLayout tableLayout) {
        // Without an "OS" key nothing is posted, so the rows from the previous call stay on
        // screen.
        if (!model.has("OS")) return;
        tableLayout.post(new Runnable() {
            @Override
            public void run() {
                for (TableRow tableRow : mTableRows) {
                    tableLayout.removeView(tableRow);
                }
                mTableRows.clear();
            }
        });
        try {
            JSONArray oss = model.getJSONArray("OS");
            for (int i = 0; i < oss.length(); i++) {

                JSONObject jsonObject = oss.getJSONObject(i);

                // index counts only the fields present, so numbering stays consecutive: with OIL
                // missing and PER and AD present, the text is "1.<per label> <per>" then "2.<ad
                // label> <ad>".
                int index = 0;
                int titleRes;
                String titleInfo;
                StringBuilder record = new StringBuilder();
                if (jsonObject.has("SID")) {
                    String sid = jsonObject.getString("SID");
                    titleInfo = getString(R.string.realtime_oilstatus_sid) + " " + sid;
                } else {
                    titleInfo = getString(R.string.realtime_oilstatus_sid_unkown);
                }
                if (jsonObject.has("OIL")) {
                    String oil = jsonObject.getString("OIL");
                    record.append(index+ 1).append("." + getString(R.string.realtime_oilstatus_oil)).append(" " + oil).append("\n");
                    index++;
                }
                if (jsonObject.has("PER")) {
                    String per = jsonObject.getString("PER");
                    record.append(index+ 1).append(".").append(getString(R.string.realtime_oilstatus_per)).append(" ").append(per).append("\n");
                    index++;
                }
                if (jsonObject.has("AD")) {
                    String ad = jsonObject.getString("AD");
                    record.append(index+ 1).append(".").append(getString(R.string.realtime_oilstatus_ad)).append(" ").append(ad).append("\n");
                    index++;
                }
                if (jsonObject.has("VER")) {
                    String ver = jsonObject.getString("VER");
                    // VER is the last possible field, so no newline is appended and the text does
                    // not end with an empty line.
                    record.append(index+ 1).append(".").append(getString(R.string.realtime_oilstatus_ver)).append(" ").append(ver);
                }

                String maps = record.toString();
                // Only the first entry's row carries the section title; later rows pass 0 so they
                // sit under it without repeating it.
                if (i == 0) {
                    titleRes = R.string.realtime_oilstatus;
                } else {
                    titleRes = 0;
                }

                // The anonymous Runnable may capture only effectively final locals, so the
                // branch-assigned values are copied into final variables here.
                final String whichTitleInfo = titleInfo;
                final int titleResId = titleRes;
                tableLayout.post(new Runnable() {
                    @Override
                    public void run() {

                        TableRow tableRow = buildItem(titleResId, whichTitleInfo, maps);
                        tableLayout.addView(tableRow);
                        // The row is recorded only when the post runs; the removal posted by a
                        // later call runs after this and so still finds it.
                        mTableRows.add(tableRow);
                    }
                });

            }
        } catch (JSONException e) {
            // A JSONException, for example an "OS" value that is not an array, ends the loop; adds
            // already posted for earlier entries still run.
            e.printStackTrace();
        }
    }

}
