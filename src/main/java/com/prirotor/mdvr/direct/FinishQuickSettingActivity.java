/*
 * Final step of quick setup: the screen loads the stored car info through QuickSettingViewModel,
 * lets the user edit the car number, and saves it when Next is clicked. The view model's result
 * LiveData decides what follows. On success the app goes to MainActivity, or, when the Wi-Fi
 * network may have changed, shows a dialog that leads to WifiListActivity. Any other result shows
 * a save-failed toast. ButterKnife.bind wires views and click handling before the fields are used.
 */
package com.prirotor.mdvr.direct;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.IGeneral;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.entity.RipCarinfo;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;
import com.prirotor.mdvr.direct.util.WifiUitl;

public class FinishQuickSettingActivity extends BaseActivity {

    EditText editText;
    EditText mEditTextCarNum;
    EditText mEditTextCarBid;
    Button mBtnPrevious;
    Button mBtnNext;

    IGeneral mProfile = GeneralImpl.getInstance();
    QuickSettingViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_quick_setting);
        // Binding has to come before the listeners below, since it assigns mEditTextCarNum,
        // mEditTextCarBid and the buttons.
        ButterKnife.bind(this);

        mViewModel = ViewModelProviders.of(this).get(QuickSettingViewModel.class);

        editText = findViewById(R.id.editTextCarNum);
        // After each edit, Next is enabled exactly when the car number is non-empty.
        mEditTextCarNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()))
                    findViewById(R.id.btn_next).setEnabled(false);
                else
                    findViewById(R.id.btn_next).setEnabled(true);
            }
        });
        mEditTextCarBid.setVisibility(View.INVISIBLE);
        // The bid field is hidden but still read on save; edits to it enable Next unless both it
        // and the car number are empty.
        mEditTextCarBid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString()) && TextUtils.isEmpty(mEditTextCarNum.getText().toString()))
                    findViewById(R.id.btn_next).setEnabled(false);
                else
                    findViewById(R.id.btn_next).setEnabled(true);
            }
        });

        // Observers are attached before getCarInfo is called at the end of onCreate, so the loaded
        // info reaches showCarInfo.
        mViewModel.getRipCarinfo().observe(this, ripCarinfo -> {
            showCarInfo(ripCarinfo);
        });

        mViewModel.getSetCarInfoResult().observe(this, integer -> {
            // A result of 0 means the info was saved; any other value shows the failure toast.
            if (integer == 0) {
                // ssidChange is false only when the current SSID equals "ST-" plus the entered
                // number, for example "ST-A123" for number A123.
                boolean ssidChange = !WifiUitl.getConntectionInfo().getSSID().equals("ST-" + mEditTextCarNum.getText().toString());
                // Because && binds tighter than ||, MainActivity opens if Wi-Fi is connected with
                // that SSID, or the login result's device name is not SPAD, or the build model or
                // device matches the listed msm8953 values; otherwise the dialog is shown.
                if (WifiUitl.isConnect() && !ssidChange || !"SPAD".equals(GlobalDataUtils.getInstance().getLoginResult().getDevName()) ||
                        "msm8953 for arm64".equals(Build.MODEL) ||
                        "msm8953_64".equals(Build.DEVICE)) {
                    Intent intent = new Intent(this, MainActivity.class);
                    // Clearing the task leaves MainActivity as the only activity, so Back does not
                    // return to the setup screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    KLog.e("ai", "FinishQuickSettingActivity.onCreate() 2");
                } else {
                    FragmentCommonDialog fragmentCommonDialog = FragmentCommonDialog.newInstance(false);
                    // Both OK and dismissing the dialog lead to WifiListActivity; cancel adds
                    // nothing of its own.
                    fragmentCommonDialog.setOnOKListener(() -> gotoLogin());
                    fragmentCommonDialog.setOnCancelListener(() -> {

                    });
                    fragmentCommonDialog.setOnDismissListener((dialogInterface) -> gotoLogin());
                    fragmentCommonDialog.setTitle(getResources().getString(R.string.message));
                    fragmentCommonDialog.setContent(getResources().getString(R.string.quick_setting_finish_wifi_changed_message));
                    fragmentCommonDialog.show(getSupportFragmentManager(), "tag");
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
            }
        });

        mViewModel.getCarInfo();
    }

    private void gotoLogin() {
        Intent intent = new Intent(this, WifiListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * With no stored car number the field is left as it is, and Next stays disabled until text is
     * typed.
     */
    private void showCarInfo(RipCarinfo ripCarinfo) {
        if (!TextUtils.isEmpty(ripCarinfo.getCarNumber())) {
            mEditTextCarNum.setText(ripCarinfo.getCarNumber());
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    /**
     * Both values are trimmed before saving; the outcome arrives through the result observer set
     * in onCreate.
     */
    public void setCarNumber() {
        RipCarinfo ripCarinfo = new RipCarinfo();
        ripCarinfo.setCarNumber(mEditTextCarNum.getText().toString().trim());
        ripCarinfo.setCarBID(mEditTextCarBid.getText().toString().trim());
        mViewModel.setCarInfo(ripCarinfo);
    }

    /**
     * Previous only closes this screen; Next starts the save.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                setCarNumber();
                break;
            case com.prirotor.mdvr.smartpad.R.id.btn_previous:
                finish();
                break;
        }
    }


}
