package com.prirotor.mdvr.direct.baseInfo;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.symetia.common.STQueryStatusType;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tab of a status table. The tab is a text view whose tag is this manager. start runs getData
 * off the main thread, then fillView on it, once or every getRefreshPeriodSeconds; clear stops
 * that and calls childClear.
 */
public abstract class BaseManager {

    public static GeneralImpl mGeneral = GeneralImpl.getInstance();

    private TextView mTab;
    private Disposable mDisposable;
    private WeakReference<Activity> mActivityWeakReference;

    /**
     * Reads the device. Runs on a worker thread.
     */
    public abstract void getData();

    /**
     * Shows what getData read. Runs on the main thread.
     */
    public abstract void fillView(TableLayout tableLayout);

    /**
     * Releases what getData and fillView registered; nothing by default.
     */
    public void childClear() {
    }

    protected abstract int getTabTitleResId();

    protected boolean shouldShowTab() {
        return true;
    }

    public boolean needRegularRefresh() {
        return false;
    }

    public int getRefreshPeriodSeconds() {
        return 5;
    }

    public View getTab(Context context, View.OnClickListener listener) {
        mTab = new TextView(context);
        mTab.setText(getTabTitleResId());
        mTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) context.getResources().getDimension(R.dimen.profile_content_text_padding);
        mTab.setPadding(padding, padding / 2, padding, padding / 2);
        mTab.setTag(this);
        // The host unchecks every tab in its listener, so the clicked one is checked afterwards.
        mTab.setOnClickListener(v -> {
            listener.onClick(v);
            checkTab();
        });
        unCheckTab();
        mTab.setVisibility(shouldShowTab() ? View.VISIBLE : View.GONE);
        return mTab;
    }

    public void checkTab() {
        if (mTab != null)
            mTab.setTextColor(mTab.getResources().getColor(R.color.text_default_color));
    }

    public void unCheckTab() {
        if (mTab != null)
            mTab.setTextColor(mTab.getResources().getColor(R.color.text_half_transparent));
    }

    public void hideTab() {
        if (mTab != null)
            mTab.setVisibility(View.GONE);
    }

    public void ShowTab() {
        if (mTab != null)
            mTab.setVisibility(View.VISIBLE);
    }

    public void start(TableLayout tableLayout) {
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        Observable<Long> ticks = needRegularRefresh()
                ? Observable.interval(0, getRefreshPeriodSeconds(), TimeUnit.SECONDS, Schedulers.io())
                : Observable.just(0L).subscribeOn(Schedulers.io());
        mDisposable = ticks.map(tick -> {
            getData();
            return tick;
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    fillView(tableLayout);
                    initialTablelayoutBackground(tableLayout);
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }

    public void clear() {
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
        childClear();
    }

    public void setActivityWeakReference(WeakReference<Activity> activityWeakReference) {
        mActivityWeakReference = activityWeakReference;
    }

    public WeakReference<Activity> getActivityWeakReference() {
        return mActivityWeakReference;
    }

    /**
     * Adds the views of each list in turn, taking each out of a table it may still be in.
     */
    @SafeVarargs
    protected final void updateAllViewListToTableLayout(TableLayout tableLayout, List<View>... viewLists) {
        for (List<View> viewList : viewLists) {
            for (View view : viewList) {
                if (view.getParent() != null)
                    ((ViewGroup) view.getParent()).removeView(view);
                tableLayout.addView(view);
            }
        }
    }

    /**
     * Stripes the shown rows, those of a table nested one level down included, alternately.
     */
    protected void initialTablelayoutBackground(TableLayout tableLayout) {
        int index = 0;
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            View view = tableLayout.getChildAt(i);
            if (view instanceof TableLayout) {
                TableLayout child = (TableLayout) view;
                for (int j = 0; j < child.getChildCount(); j++) {
                    if (child.getChildAt(j).getVisibility() == View.GONE)
                        continue;
                    child.getChildAt(j).setBackgroundResource(index++ % 2 == 0 ? R.drawable.profile_text_item_bg
                            : R.drawable.profile_text_item_bg_default);
                }
            } else if (view.getVisibility() != View.GONE) {
                view.setBackgroundResource(index++ % 2 == 0 ? R.drawable.profile_text_item_bg
                        : R.drawable.profile_text_item_bg_default);
            }
        }
    }

    /**
     * One row of type, name and value; both buttons are hidden unless rowInit shows them.
     */
    protected TableRow setSingleDeviceRow(String type, String name, String value, RowInit rowInit) {
        TableRow row = (TableRow) LayoutInflater.from(MyApp.newInstance())
                .inflate(R.layout.device_profile_base_info_item, null, false);
        TextView typeTv = row.findViewById(R.id.base_info_type);
        TextView nameTv = row.findViewById(R.id.base_info_name);
        TextView valueTv = row.findViewById(R.id.base_info_value);
        Button btnFirst = row.findViewById(R.id.base_info_btn);
        Button btnSecond = row.findViewById(R.id.base_info_btn_second);
        typeTv.setText(type);
        nameTv.setText(name);
        valueTv.setText(value);
        btnFirst.setVisibility(View.GONE);
        btnSecond.setVisibility(View.GONE);
        if (rowInit != null)
            rowInit.init(typeTv, nameTv, valueTv, btnFirst, btnSecond);
        return row;
    }

    /**
     * The RESPONSE of a general status query, or null.
     */
    protected JSONObject getGeneralStatusResponse(STQueryStatusType type) {
        try {
            return new JSONObject(mGeneral.getDeviceGenralStatus(type)).optJSONObject("RESPONSE");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return null;
        }
    }

    /**
     * The PARAM of a device message with this KEY whose PARAM holds part (any PARAM for a null
     * part), or null.
     */
    protected JSONObject getMessageParam(byte[] data, String key, String part) {
        if (data == null) {
            return null;
        }
        try {
            JSONObject message = new JSONObject(new String(data, 0, data.length, Charset.forName("utf-8")));
            if (!key.equals(message.optString("KEY")) || !message.has("PARAM")) {
                return null;
            }
            JSONObject param = new JSONObject(message.getString("PARAM"));
            return part == null || param.has(part) ? param : null;
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return null;
        }
    }

    /**
     * The row whose button asks the device to calibrate its six-axis sensor.
     */
    protected TableRow getSixAxisAdjustRow() {
        return setSingleDeviceRow("", getString(R.string.zhou_unit_adjust), "", (type, name, value, btnFirst, btnSecond) -> {
            btnFirst.setVisibility(View.VISIBLE);
            btnFirst.setOnClickListener(v -> Observable.fromCallable(() -> mGeneral.adjustSixAxis())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                    }, throwable -> ExceptionHandler.INSTANCE.handle(throwable)));
            return null;
        });
    }

    protected String getString(int resId) {
        return MyApp.newInstance().getString(resId);
    }

    public interface RowInit {
        Void init(TextView type, TextView name, TextView value, Button btnFirst, Button btnSecond);
    }
}
