/*
 * Shows the temperature panel row with two versions: the main version on the first line and the
 * algorithm version on the second. setVersion starts an asynchronous GeneralImpl query and keeps
 * its subscription in mDisposable. On the main thread it writes the MVER and AVER fields of the
 * PTMVER object to the two version views. sendCommand marks the current item and returns the
 * profilebiz upgrade result directly.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class TemperaturePanelUpgradeEntity extends BaseVersionEntity
{
    public TemperaturePanelUpgradeEntity(Fragment fragment)
    {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.temperature_panel));
        // The second title and version views are made visible here, so they appear before any
        // version has arrived.
        textTitle2.setVisibility(View.VISIBLE);
        textVersion2.setVisibility(View.VISIBLE);
        textTitle2.setText(fragment.getString(R.string.temperature_panel_algorithm));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity entity)
    {
        // A still-running query is disposed first, so an older, slower response cannot overwrite
        // the views after a newer call.
        if (mDisposable != null && !mDisposable.isDisposed())
        {
            mDisposable.dispose();
        }
        GeneralImpl biz = GeneralImpl.getInstance();
        mDisposable = Observable.fromCallable(() -> biz.getTemperaturePanelVersion().getResponseStr())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionInfo -> {
                    // An empty response leaves both views untouched.
                    if (TextUtils.isEmpty(versionInfo))
                    {
                        return;
                    }
                    // Example: {"PTMVER":{"MVER":"1.2","AVER":"3.4"}} shows 1.2 on the first line
                    // and 3.4 on the second.
                    JSONObject jsonObject = new JSONObject(versionInfo);
                    if (jsonObject.has("PTMVER"))
                    {
                        jsonObject = jsonObject.getJSONObject("PTMVER");
                        // getString throws when MVER or AVER is missing. RxJava passes an
                        // exception thrown in this consumer to the error consumer below.
                        String MVER = jsonObject.getString("MVER");
                        String AVER = jsonObject.getString("AVER");
                        if (!TextUtils.isEmpty(MVER))
                        {
                            showCurrentLine();
                            textVersion1.setText(MVER);
                        }
                        // AVER is written even when MVER was empty and showCurrentLine was not
                        // called.
                        if (!TextUtils.isEmpty(AVER))
                        {
                            textVersion2.setText(AVER);
                        }
                    }
                }, e -> {
                    ExceptionHandler.INSTANCE.handle(e);
                });
    }

    @Override
    public void showDialog(Fragment fragment)
    {
        showCommonDialog(fragment, R.string.temperature_panel);
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade()
    {
        return null;
    }

    Disposable mDisposable;

    @Override
    protected int sendCommand(int[] paramsArray)
    {
        mCurrentUpgradeItem = TEMPERATURE_PANEL;
        return profilebiz.upgradeTemperaturePanel();
    }

    @Override
    public boolean isMockedProgress()
    {
        return true;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade()
    {
        return false;
    }
}
