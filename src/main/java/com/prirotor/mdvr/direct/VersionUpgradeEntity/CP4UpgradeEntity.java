/*
 * Shows the CP4 version row and upgrades CP4 with mock progress. When the login is not on the new
 * platform version, a click first queries the CP4 version through profilebiz and compares it with
 * the version stored by setVersion. setVersion must therefore run before any click.
 */
package com.prirotor.mdvr.direct.VersionUpgradeEntity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.seldetor.video.utils.GlobalDataUtils;
import com.symetia.ibase.entity.DeviceVersionInfoEntity;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.versions.VersionManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CP4UpgradeEntity extends BaseVersionEntity{
    /**
     * Last report passed to setVersion; checkBeforeUpgrade reads it as the current CP4 version.
     */
    protected DeviceVersionInfoEntity version;
    private boolean upgradeLowCp4 = false;

    @Override
    protected boolean shouldCheckBeforeUpgrade() {
        return !GlobalDataUtils.getInstance().getLoginResult().isNewPlayformVersion();
    }

    public CP4UpgradeEntity(Fragment fragment) {
        super(fragment);
        textTitle1.setText(fragment.getText(R.string.cp4_version));
    }

    @Override
    public void setVersion(DeviceVersionInfoEntity version) {
        this.version = version;
        // Shown only when the report has a CP4 version and VersionManager's CP4 display flag is
        // on; the report is stored either way.
        if(!TextUtils.isEmpty(version.getCp4()) && VersionManager.common_version_showVersionInfoCP4Version) {
            showCurrentLine();
            textVersion1.setText(version.getCp4());
        }
    }

    @Override
    protected Observable<Boolean> checkBeforeUpgrade() {
        // The query runs on an IO thread. observeOn comes before map so that showErrorInfo touches
        // views on the main thread. Inside map, version is the queried string and this.version is
        // the stored report.
        return Observable.fromCallable(() -> profilebiz.queryCP4Version())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(version -> {
                    String name = this.version.getCp4();
                    // Examples: a queried "" gives FILE_IS_NOT_EXIST and false. A non-empty query
                    // with an empty stored CP4 gives false with no message. A stored name
                    // containing "VUGD" gives true, and anything else goes to checkVersion, which
                    // returns true.
                    if(version == null || version.length() == 0) {
                        showErrorInfo(ErrorCode.FILE_IS_NOT_EXIST.getCode());
                        return false;
                    }
                    if(name == null || name.length() == 0) {
                        return false;
                    }
                    if(name.indexOf("VUGD") != -1) {
                        return true;
                    } else {
                        return checkVersion(version, name);
                    }
                });
    }

    private Boolean checkVersion(String version, String name) {
        return true;
    }

    @Override
    public boolean isMockedProgress() {
        return true;
    }

    @Override
    protected int sendCommand(int[] taskId) {
        // Set before the call, whatever the call returns, so a failed start still marks CP4 as the
        // current item.
        mCurrentUpgradeItem = CP4;
        return profilebiz.upgradeCP4();
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.cp4_version);
    }
}
