/*
 * Represents the P2 row, which is hidden at construction and shown once a valid P2 version is
 * known. Each setVersion call ignores its argument and starts an asynchronous query. Status item
 * 16 is fetched on the io scheduler and parsed with Gson, and the result is applied on the main
 * thread. There a valid answer is cached in MyApp, and an invalid one falls back to the cached
 * entity.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.google.gson.Gson;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.entity.P2VersionEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class P2upgradeEntity extends BaseVersionEntity {

    public P2upgradeEntity(Fragment parent) {
        super(parent);
        textTitle1.setText(parent.getText(R.string.p2_name));
        mTableRow.setVisibility(View.GONE);
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity o) {
        getP2Version();
    }

    private void getP2Version() {
        Observable.fromCallable(() -> {
            return profilebiz.getDevStatusInfo(16);
        }).subscribeOn(Schedulers.io()).map(s -> {
            // Only non-empty replies containing P2I are parsed. Anything else, or a parse failure,
            // yields an empty entity, so the stream still emits a value instead of failing.
            if (s != null && !"".equals(s) && s.contains("P2I")) {
                try {
                    LogManager.d("getP2Version", "getDevStatusInfo = " + s);
                    Gson gson = new Gson();
                    P2VersionEntity mp2 = gson.fromJson(s, P2VersionEntity.class);
                    return mp2;
                } catch (Exception e) {
                    ExceptionHandler.INSTANCE.handle(e);
                    return new P2VersionEntity();
                }
            }
            return new P2VersionEntity();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(queried -> {
            // 新查询结果无效时，退回到已缓存的版本信息
            P2VersionEntity cached = MyApp.newInstance().getP2VersionEntity();
            // Valid means the response has a P2I section whose SM is above 0. A valid fresh result
            // replaces the cache and shows the row.
            if (queried != null && queried.getResponse().getP2I() != null && queried.getResponse().getP2I().getSM() > 0) {
                MyApp.newInstance().setP2VersionEntity(queried);
                showCurrentLine();
            } else if (cached != null && cached.getResponse().getP2I() != null && cached.getResponse().getP2I().getSM() > 0) {
                MyApp.newInstance().setP2VersionEntity(cached);
                showCurrentLine();
            }
        },e-> ExceptionHandler.INSTANCE.handle(e));
    }

    @Override
    protected int sendCommand(int[] versionInfo) {
        return 0;
    }

    @Override
    public void showDialog(Fragment parent) {
        showP2upgradeDialog(parent);
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        return null;
    }

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return false;
    }

    @Override
    public boolean isMockedProgress() {
        return false;
    }

}
