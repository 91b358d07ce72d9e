/*
 * Shows the DT1 car type files the device reports and loads the tapped one into the box.
 * doBusiness fetches the list on an I/O thread and fills two parallel lists: the names shown and
 * the IDs in mCarTypeIds. The position of a tapped row therefore picks its ID. setCarType sends
 * that ID and closes the screen when the device answers 0. Both kinds of request are held in one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.prirotor.mdvr.direct.baseInfo;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.symetia.ibase.base.BaseActivity;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sets the DT1 OBD box's car type: lists the car type files the device holds (its DT1 car type
 * list status) and loads the tapped one into the box.
 */
public class DT1SetCarTypeActivity extends BaseActivity {

    private ListView mListView;
    private TextView mTipTextView;
    /**
     * Kept in the same order as the adapter's names, so a row's position indexes its ID; filled
     * only in doBusiness.
     */
    private final List<Integer> mCarTypeIds = new ArrayList<>();
    /**
     * Holds the list request and each set request, so onDestroy stops any that are still running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public int bindLayout() {
        return R.layout.activity_dt1_set_car_type;
    }

    @Override
    public void initViews(View... views) {
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        mListView = findViewById(R.id.listview);
        mTipTextView = findViewById(R.id.text_tip);
        // The position matches an ID because the names and mCarTypeIds are filled in the same
        // loop.
        mListView.setOnItemClickListener((parent, view, position, id) -> setCarType(mCarTypeIds.get(position)));
    }

    @Override
    public void doBusiness(Context mContext) {
        // The progress is dismissed on both the success path and the error path below.
        showProgress();
        mDisposables.add(Observable.fromCallable(() -> BaseManager.mGeneral.getDT1OBDFileList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(json -> {
                    dismissProgress();
                    List<String> names = new ArrayList<>();
                    // Expects RESPONSE.CARTYPE as an array of objects with ID and NAME. A missing
                    // RESPONSE or CARTYPE gives an empty list rather than an error. An entry
                    // without ID or NAME throws, and the error consumer handles it.
                    JSONObject response = new JSONObject(json).optJSONObject("RESPONSE");
                    JSONArray carTypes = response == null ? null : response.optJSONArray("CARTYPE");
                    for (int i = 0; carTypes != null && i < carTypes.length(); i++) {
                        JSONObject carType = carTypes.getJSONObject(i);
                        mCarTypeIds.add(carType.getInt("ID"));
                        names.add(carType.getString("NAME"));
                    }
                    mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
                    // With no car types the tip says the list is empty; otherwise the tip is
                    // cleared.
                    mTipTextView.setText(names.isEmpty() ? getString(R.string.device_module_empty) : "");
                }, throwable -> {
                    dismissProgress();
                    ExceptionHandler.INSTANCE.handle(throwable);
                }));
    }

    /**
     * The result is shown as a toast; the screen closes once the box has the car type.
     */
    private void setCarType(int carTypeId) {
        showProgress();
        // The call blocks, so it runs on an I/O thread; its result is handled on the main thread.
        mDisposables.add(Observable.fromCallable(() -> BaseManager.mGeneral.updateDT1OBDCarTypeFlieWithId(carTypeId, new int[]{0}))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    dismissProgress();
                    // Every result code, success included, is shown as a toast with the message
                    // ErrorCode maps it to.
                    showToast(getString(ErrorCode.parseCode(result)));
                    // Only 0 closes the screen; on any other code the list stays, so another type
                    // can be tried.
                    if (result == 0) {
                        finish();
                    }
                }, throwable -> {
                    dismissProgress();
                    ExceptionHandler.INSTANCE.handle(throwable);
                }));
    }

    @Override
    protected void onDestroy() {
        // Disposed before super, so no result reaches the views of a destroyed activity.
        mDisposables.dispose();
        super.onDestroy();
    }
}
