/*
 * Drives the peripheral-status view, a strip of clickable title tabs in a LinearLayout where each
 * tab shows a table built from one peripheral's entity. getData queries the peripheral list and
 * fills mHashMap (title to entity) and mTitleStringList (titles in response order). fillView
 * builds one tab per title and clicks the first, and each click renders that entity's header and
 * data rows into the table. A pushed DEVINFOCHANGEUPLOAD either redraws the open tab in place or,
 * when the set of titles differs, calls start, and isReStartGetData then blocks further pushes
 * until fillView runs again. setChangYunView must be called before fillView or childClear.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldetor.video.biz.BaseBiz;
import com.symetia.common.STQueryStatusType;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.ChangYunGeneralStatusEntity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangYungGeneralStatusManager extends BaseManager implements STNetDeviceCallback {

    /**
     * The tab strip, holding title TextViews that alternate with divider images.
     */
    LinearLayout mLinearLayout;
    /**
     * Title of the tab clicked last. A pushed update redraws only the entity whose title equals
     * this one.
     */
    String currentTabTitle = "";

    TableLayout tableLayout;
    /**
     * True from the moment a changed title set calls start until the next fillView. While it is
     * true, pushed updates are dropped.
     */
    private boolean isReStartGetData = false;

    /**
     * Keyed by title, so when two peripherals share a title only the last one is kept.
     * mTitleStringList still holds both entries, giving two tabs that show the same entity.
     */
    private HashMap<String,ChangYunGeneralStatusEntity> mHashMap = new HashMap<>();
    private ArrayList<String> mTitleStringList = new ArrayList<>();

    ScrollView mScrollView;
    /**
     * fillView and childClear use both views without null checks, so this must run before either
     * of them.
     */
    public void setChangYunView(LinearLayout linearLayout,ScrollView scrollView){
        mScrollView = scrollView;
        mLinearLayout = linearLayout.findViewById(R.id.layout_linearlayout_container);
        mLinearLayout.setVisibility(View.VISIBLE);
    }
    @Override
    protected boolean shouldShowTab() {
        // Always returns false, so this manager never appears in the regular tab list.
        return false;
    }

    @Override
    protected int getTabTitleResId() {
        return R.string.peripheral_status;
    }

    @Override
    public void getData() {
        BaseBiz.registerDevMsgCallback(this);
        // Both collections are cleared before the query, so a failed query or one without
        // PERIPHERALS leaves no tabs.
        mHashMap.clear();
       mTitleStringList.clear();
        String json = mGeneral.getDeviceGenralStatus(STQueryStatusType.CHANGYUN_GENERAL_SENSOR_STATUS);
        Log.d("外设","重新获取数据 json="+json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("RESPONSE")) {
                JSONObject responseJsonObject = jsonObject.getJSONObject("RESPONSE");
                if (responseJsonObject.has("PERIPHERALS")) {
                    Gson gson = new Gson();
                    Type peripheralsType = new TypeToken<List<ChangYunGeneralStatusEntity>>() {}.getType();
                    // Each entity's title becomes both its map key and its tab label, in the order
                    // the response lists them.
                    ArrayList<ChangYunGeneralStatusEntity> peripheralsArrayList = gson.fromJson(responseJsonObject.getJSONArray("PERIPHERALS").toString(), peripheralsType);
                    for (ChangYunGeneralStatusEntity changYunGeneralStatusEntity : peripheralsArrayList) {
                        mHashMap.put(changYunGeneralStatusEntity.getTypeTitle(),changYunGeneralStatusEntity);
                        mTitleStringList.add(changYunGeneralStatusEntity.getTypeTitle());
                    }
                }

            }

        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }


    }

    @Override
    public void fillView(TableLayout tableLayout) {
        mLinearLayout.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.VISIBLE);
        this.tableLayout = tableLayout;
        String itemTitle = "";
        // Both containers are emptied before tabs are rebuilt, so an empty title list leaves an
        // empty strip and an empty table.
        mLinearLayout.removeAllViews();
        tableLayout.removeAllViews();

        ArrayList<TextView> viewArrayList = new ArrayList<>();
        for (String key : mTitleStringList) {
            if (itemTitle.isEmpty()){
                itemTitle = key;
            }
            ImageView bottomImageView = new ImageView(tableLayout.getContext());
            bottomImageView.setImageResource(R.drawable.profile_text_divide);

            TextView textView = new TextView(tableLayout.getContext());
            textView.setTextColor(ContextCompat.getColor(tableLayout.getContext(),R.color.text_half_transparent));
            textView.setTextSize(12);
            textView.setClickable(true);
            textView.setText(key);
            // A click resets the colour of every tab, highlights the clicked one, records its
            // title, and draws its table. An empty title stops after the table is cleared, so
            // nothing is drawn.
            textView.setOnClickListener(v -> {
                tableLayout.removeAllViews();
                for (TextView title : viewArrayList) {
                    title.setTextColor(ContextCompat.getColor(tableLayout.getContext(),R.color.text_half_transparent));
                }

                TextView clickedTitle = (TextView)v;
                clickedTitle.setTextColor(ContextCompat.getColor(tableLayout.getContext(),R.color.text_default_color));

                if (clickedTitle.getText().toString().isEmpty()){
                    return;
                }
                currentTabTitle = clickedTitle.getText().toString();
                setData(mHashMap.get(clickedTitle.getText().toString()));
            });

            textView.setPadding(26,0,26,0);

            mLinearLayout.addView(textView);
            mLinearLayout.addView(bottomImageView);
            viewArrayList.add(textView);
        }

        // Child 0 is the first title TextView because each tab adds its text before its divider.
        // With no titles the child is null and nothing is clicked.
        View itemView = mLinearLayout.getChildAt(0);
        if (itemView != null){
            itemView.performClick();
        }

        // Cleared after the tabs are rebuilt, so pushed updates are accepted again.
        isReStartGetData = false;
    }



    @Override
    public void childClear() {
        mScrollView.setVisibility(View.GONE);
        mLinearLayout.setVisibility(View.GONE);
        // Unregistering runs on an RxJava IO thread, and any error from it goes to the handler.
        Observable.fromCallable(() -> {
                    BaseBiz.unRegisterDevMsgCallback(this);
                    return 0;
                })
                .subscribeOn(Schedulers.io())
                .subscribe(integer -> {},
                        e -> ExceptionHandler.INSTANCE.handle(e));
    }

    @Override
    public void deviceMsgCallback(STNetDevMsgType stNetDevMsgType, byte[] data, int length, int errorType) {
        if (data != null && tableLayout != null) {
            // Decodes all of data as UTF-8 and ignores length, so the buffer must hold exactly one
            // message.
            String jsonstring = new String(data, 0, data.length, Charset.forName("utf-8"));
            try {
                JSONObject jsonObject = new JSONObject(jsonstring);

                if (jsonObject.has("KEY")) {
                    if ("DEVINFOCHANGEUPLOAD".equals(jsonObject.getString("KEY"))) {
                        if (!jsonObject.has("PARAM")) {
                            return;
                        }
                        JSONObject paramObj = jsonObject.getJSONObject("PARAM");

                        if (!paramObj.has("PERIPHERALS")) {
                            return;
                        }

                        // Only a DEVINFOCHANGEUPLOAD message carrying PARAM.PERIPHERALS reaches
                        // the update logic. Every other message returns here.
                        handDevInfoChanGeUploadData(paramObj);
                    }
                }
            } catch (JSONException e) {
                ExceptionHandler.INSTANCE.handle(e);
            }
        }
    }

    /**
     * Treats a pushed list as changed when its count differs from the current titles or any of its
     * titles is not in the map. Example: current tabs A and B with a push of A and C gives equal
     * counts, but C is missing from the map, so the push counts as a change and start runs.
     */
    private void handDevInfoChanGeUploadData(JSONObject jsonObject) {
        if (isReStartGetData){
            return;
        }

        try {
            Log.d("外设","上报 jsonObject="+jsonObject);
            Gson gson = new Gson();
            Type peripheralsType = new TypeToken<List<ChangYunGeneralStatusEntity>>() {}.getType();
            ArrayList<ChangYunGeneralStatusEntity> peripheralsArrayList = gson.fromJson(jsonObject.getJSONArray("PERIPHERALS").toString(), peripheralsType);
            if (peripheralsArrayList == null){
                return;
            }

            boolean hasChange = false;

            if (mTitleStringList.size() != peripheralsArrayList.size()){
                hasChange = true;
            }
            if (!hasChange){
                for (ChangYunGeneralStatusEntity changYunGeneralStatusEntity : peripheralsArrayList) {
                    if (!mHashMap.containsKey(changYunGeneralStatusEntity.getTypeTitle())){
                        hasChange = true;
                        break;
                    }
                }
            }

            Log.d("外设","是否有变化 hasChange="+hasChange);
            if (hasChange){
                // Set before start, so further pushes that arrive before fillView are ignored.
                isReStartGetData = true;
                Log.d("外设","是否有变化 start");
                start(tableLayout);
            }else {

                // When the title set is unchanged, each entity replaces its map entry. Only the
                // entity matching the open tab is redrawn, posted to the main looper because that
                // code touches views.
                for (ChangYunGeneralStatusEntity changYunGeneralStatusEntity : peripheralsArrayList) {
                    mHashMap.put(changYunGeneralStatusEntity.getTypeTitle(),changYunGeneralStatusEntity);
                    if (changYunGeneralStatusEntity.getTypeTitle().equals(currentTabTitle)){
                        new Handler(Looper.getMainLooper()).post(() -> setData(changYunGeneralStatusEntity));
                    }
                }


            }
        }catch (Exception e){}
    }

    /**
     * Builds one TableRow per string list, header first, with one TextView per cell, then replaces
     * the table's contents. A null entity returns before the table is touched, so the old rows
     * stay.
     */
    public void setData(ChangYunGeneralStatusEntity changYunGeneralStatusEntity) {
        List<View> rowList = new ArrayList<>();

        if (changYunGeneralStatusEntity == null){
            return;
        }
        ArrayList<String> firstRow = changYunGeneralStatusEntity.getFirstRowTitles();
        // Copies the data list so that inserting the header at index 0 leaves the entity's own
        // list unchanged.
        ArrayList<ArrayList<String>> rowData = new ArrayList<>(changYunGeneralStatusEntity.getData());
        rowData.add(0, firstRow);
        for (ArrayList<String> row : rowData) {
            TableRow tableRow = new TableRow(tableLayout.getContext());
            tableRow.setMinimumHeight((int) tableLayout.getContext().getResources()
                    .getDimension(R.dimen.tablerow_min_height));
            tableRow.setPadding(
                    (int) tableLayout.getContext().getResources().getDimension(R.dimen.tablelayout_paddingLeft),
                    (int) tableLayout.getContext().getResources().getDimension(R.dimen.tablelayout_paddingTop),
                    (int) tableLayout.getContext().getResources().getDimension(R.dimen.tablelayout_paddingRight),
                    (int) tableLayout.getContext().getResources().getDimension(R.dimen.tablelayout_paddingBottom));
            tableRow.setGravity(Gravity.CENTER_VERTICAL);

            for (String columnText : row) {
                TextView columnTextView = new TextView(tableLayout.getContext());
                columnTextView.setMinWidth((int) tableLayout.getContext().getResources()
                        .getDimension(R.dimen.text_width));
                columnTextView.setEms(8);
                columnTextView.setTextSize(12);
                columnTextView.setTextColor(ContextCompat.getColor(tableLayout.getContext(),R.color.text_half_transparent));
                columnTextView.setText(columnText);
                columnTextView.setPadding(10,0,(int) tableLayout.getContext().getResources()
                        .getDimension(R.dimen.profile_content_text_padding),0);
                tableRow.addView(columnTextView);
            }

            rowList.add(tableRow);
        }

        tableLayout.removeAllViews();
        updateAllViewListToTableLayout(tableLayout, rowList);
        initialTablelayoutBackground(tableLayout);
    }
}
