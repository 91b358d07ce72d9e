package com.prirotor.mdvr.direct;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.symetia.common.STVideoDecodeType;
import com.symetia.manager.STManager;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.prirotor.mdvr.direct.common.ErrorCode;
import com.prirotor.mdvr.direct.databinding.AbBinding;
import com.prirotor.mdvr.direct.databinding.AbPopupWidowBinding;
import com.prirotor.mdvr.direct.databinding.AboutBinding;
import com.prirotor.mdvr.direct.databinding.ChooseDecodeTypeDialogBinding;
import com.prirotor.mdvr.direct.databinding.ExitLoadingBinding;
import com.prirotor.mdvr.direct.databinding.LogoutDialogBinding;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.fragment.FragmentAcceptModeDialog;
import com.prirotor.mdvr.direct.fragment.FragmentAesDialog;
import com.prirotor.mdvr.direct.fragment.FragmentLivePreview_back;
import com.prirotor.mdvr.direct.fragment.FragmentPlayback;
import com.prirotor.mdvr.direct.fragment.FragmentPreferences;
import com.prirotor.mdvr.direct.fragment.FragmentProfile;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.versions.VersionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen after a device login: the action bar with the recorder's Wi-Fi name and its
 * menu, the tab bar (live preview, playback, profile, preferences) and the firmware-upgrade
 * progress dialog. While it is open, ConstantRegister routes the recorder's messages; the recorder
 * going offline, or a logout, leads back to the login screen.
 */
public class MainActivity extends BaseEventbusActivity implements OnFragmentInteractionListener,
        View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Extra (int): the profile page to open (FragmentProfile's items); any value but 0 opens the
     * profile tab on it.
     */
    public static final String EXTRA_CURRENT_PROFILE_ITEM = "currentProfileItem";
    /**
     * Extra (boolean): the login was started by another app, so a logout goes straight back to it
     * instead of to the login screen.
     */
    public static final String EXTRA_DIRECT_BACK = "directBack";

    /**
     * The recorder's last online or offline state: ConstantRegister sets it online, a firmware
     * upgrade sets it offline and waits for online again.
     */
    private static volatile STNetDevMsgType sNetDevMsgType;

    private AbBinding mAbBinding;
    private AbPopupWidowBinding mPopupBinding;
    private PopupWindow mPopupWindow;
    /** The joined tabs: the tab's view id and its page. */
    private final SparseArray<Fragment> mTabs = new SparseArray<>();
    private View mCurrentTab;
    private int mCurrentProfileItem;
    private boolean mDirectBack;
    private Dialog mUpgradeDialog;
    private ProgressBar mUpgradeProgressBar;
    private TextView mUpgradeProgressTv;
    private Dialog mExitLoadingDialog;

    private final ServiceConnection mGreenDriveConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public static void setNetDevMsgType(STNetDevMsgType netDevMsgType) {
        sNetDevMsgType = netDevMsgType;
    }

    public static STNetDevMsgType getNetDevMsgType() {
        return sNetDevMsgType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mCurrentProfileItem = getIntent().getIntExtra(EXTRA_CURRENT_PROFILE_ITEM, 0);
        mDirectBack = getIntent().getBooleanExtra(EXTRA_DIRECT_BACK, false);
        registerEventBus();
        initActionBar();
        initPopupWindow();
        initTabs();
        ConstantRegister.init();
        // Counts the recorder's driving events into MyApp while the main screen is open.
        bindService(new Intent(this, GreenDriveBehaviorService.class), mGreenDriveConnection, BIND_AUTO_CREATE);
        ViewModelProviders.of(this).get(MainActivityViewModel.class).checkSecurityKeyStatus();
    }

    private void initActionBar() {
        mAbBinding = AbBinding.bind(findViewById(R.id.main_ab));
        mAbBinding.mdvrEssidTextview.setText(MyApp.newInstance().getEssid());
        // The live preview counts quick taps on the Wi-Fi name (six show its frame rates).
        mAbBinding.mdvrEssidTextview.setOnClickListener(
                v -> EventBus.getDefault().post(new MsgEvent.WifiTextClickEvent()));
        mAbBinding.abMoreImageview.setOnClickListener(this);
    }

    private void initPopupWindow() {
        mPopupBinding = AbPopupWidowBinding.inflate(getLayoutInflater());
        showMenuItem(mPopupBinding.decodeLinearLayout, mPopupBinding.divider3, VersionManager.more_showDecodeType);
        showMenuItem(mPopupBinding.aesKeyLinearLayout, mPopupBinding.divider4, VersionManager.more_showIputkey);
        showMenuItem(mPopupBinding.acceptanceLinearLayout, mPopupBinding.divider5, VersionManager.more_showAcceptance);
        showMenuItem(mPopupBinding.helpLinearLayout, mPopupBinding.divider6, VersionManager.more_showHelp);
        mPopupBinding.decodeLinearLayout.setOnClickListener(this);
        mPopupBinding.aesKeyLinearLayout.setOnClickListener(this);
        mPopupBinding.acceptanceLinearLayout.setOnClickListener(this);
        mPopupBinding.helpLinearLayout.setOnClickListener(this);
        mPopupBinding.aboutLinearLayout.setOnClickListener(this);
        mPopupBinding.logoutLinearLayout.setOnClickListener(this);
        showDecodeType();

        mPopupWindow = new PopupWindow(mPopupBinding.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showMenuItem(View item, View divider, boolean show) {
        item.setVisibility(show ? View.VISIBLE : View.GONE);
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showDecodeType() {
        mPopupBinding.textDecodeType.setText(STVideoDecodeType.getDecodeType() == STVideoDecodeType.HARDWARE
                ? R.string.main_decode_hardware : R.string.main_decode_software);
    }

    /**
     * The tab bar: one entry per tab, its view in activity_main and its page. A tab that is not
     * joined stays hidden.
     */
    private void initTabs() {
        joinTab(R.id.main_tab_preview, FragmentLivePreview_back.newInstance());
        if (VersionManager.playback_showPlaybackTab) {
            joinTab(R.id.main_tab_playback, new FragmentPlayback());
        }
        joinTab(R.id.main_tab_profile, FragmentProfile.newInstance(mCurrentProfileItem));
        joinTab(R.id.main_tab_preferences, FragmentPreferences.newInstance());

        // A profile page asked for by the login opens the profile tab, else the first tab opens.
        View firstTab = null;
        if (mCurrentProfileItem != 0 && mTabs.get(R.id.main_tab_profile) != null) {
            firstTab = findViewById(R.id.main_tab_profile);
        }
        ViewGroup tabLayout = (ViewGroup) findViewById(R.id.main_tab_layout);
        for (int i = 0; firstTab == null && i < tabLayout.getChildCount(); i++) {
            if (mTabs.get(tabLayout.getChildAt(i).getId()) != null) {
                firstTab = tabLayout.getChildAt(i);
            }
        }
        if (firstTab != null) {
            selectTab(firstTab);
        }
    }

    private void joinTab(int tabId, Fragment page) {
        View tab = findViewById(tabId);
        tab.setVisibility(View.VISIBLE);
        tab.setOnClickListener(this);
        mTabs.put(tabId, page);
    }

    /**
     * Hides the current page and shows the tab's (added the first time), so each page keeps its
     * state and pauses its work in onHiddenChanged.
     */
    private void selectTab(View tab) {
        if (tab == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab != null) {
            mCurrentTab.setSelected(false);
            transaction.hide(mTabs.get(mCurrentTab.getId()));
        }
        Fragment page = mTabs.get(tab.getId());
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(R.id.container, page);
        }
        transaction.commit();
        tab.setSelected(true);
        mCurrentTab = tab;
    }

    @Override
    public void onClick(View view) {
        if (mTabs.get(view.getId()) != null) {
            selectTab(view);
            return;
        }
        if (view.getId() == R.id.ab_more_imageview) {
            // The menu's right edge lines up with the button's.
            View menu = mPopupWindow.getContentView();
            menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mPopupWindow.showAsDropDown(mAbBinding.abMoreImageview,
                    mAbBinding.abMoreImageview.getWidth() - menu.getMeasuredWidth(), 0);
            return;
        }
        mPopupWindow.dismiss();
        switch (view.getId()) {
            case R.id.decode_linearLayout:
                showDecodeTypeDialog();
                break;
            case R.id.aes_key_linearLayout:
                new FragmentAesDialog().show(getSupportFragmentManager(), "FragmentAesDialog");
                break;
            case R.id.acceptance_linearLayout:
                new FragmentAcceptModeDialog().show(getSupportFragmentManager(), "FragmentAcceptModeDialog");
                break;
            case R.id.help_linearLayout:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.about_linearLayout:
                showAboutDialog();
                break;
            case R.id.logout_linearLayout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    private void showDecodeTypeDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        final ChooseDecodeTypeDialogBinding binding = ChooseDecodeTypeDialogBinding.inflate(getLayoutInflater());
        binding.commonTitle.setText(R.string.main_menu_decode_type);
        binding.radioGroup.check(STVideoDecodeType.getDecodeType() == STVideoDecodeType.HARDWARE
                ? R.id.radio_2 : R.id.radio_1);
        binding.commonCancelBtn.setOnClickListener(v -> dialog.dismiss());
        binding.commonOkBtn.setOnClickListener(v -> {
            STManager.setVideoDecodeType(binding.radio2.isChecked()
                    ? STVideoDecodeType.HARDWARE : STVideoDecodeType.SOFTWARE);
            showDecodeType();
            dialog.dismiss();
        });
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    private void showAboutDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogStyle);
        AboutBinding binding = AboutBinding.inflate(getLayoutInflater());
        binding.buildVersion.setText(getString(R.string.main_about_version, BuildConfig.VERSION_NAME));
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showLogoutDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogStyle);
        LogoutDialogBinding binding = LogoutDialogBinding.inflate(getLayoutInflater());
        binding.commonTitle.setText(R.string.logout);
        binding.commonContent.setText(R.string.confirm_lagout);
        binding.commonCancelBtn.setOnClickListener(v -> dialog.dismiss());
        binding.commonOkBtn.setOnClickListener(v -> {
            dialog.dismiss();
            logout();
        });
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    /**
     * Back to the login screen, which logs the device out; the logout flag tells it which login
     * to show (1 device, 2 maintenance platform).
     */
    private void logout() {
        if (isFinishing()) {
            return;
        }
        Log.i(TAG, "logout()");
        // The preferences page tells its web page.
        EventBus.getDefault().post(new MessageEvent.OnLogoutEvent());
        MyApp myApp = MyApp.newInstance();
        myApp.setLogoutFlag(myApp.isDeviceLogin() ? 1 : 2);
        mExitLoadingDialog = new Dialog(this, R.style.DialogStyle);
        mExitLoadingDialog.setContentView(ExitLoadingBinding.inflate(getLayoutInflater()).getRoot());
        mExitLoadingDialog.setCancelable(false);
        mExitLoadingDialog.show();
        if (!mDirectBack) {
            startActivity(new Intent(this, WifiListActivity.class));
        }
        finish();
    }

    /** Posted by the preferences page (its logout, or a changed HTTP port). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(MessageEvent.LogoutEvent event) {
        logout();
    }

    /**
     * The recorder went offline. During a firmware upgrade it restarts and comes back, which the
     * upgrade waits for; otherwise the session is over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineEvent(MessageEvent.OfflineEvent event) {
        if (mUpgradeDialog != null && mUpgradeDialog.isShowing()) {
            return;
        }
        ToastUtils.getInstance().showToast(this, getString(R.string.main_device_offline));
        logout();
    }

    public void showUpgradeLoadingDialog() {
        if (mUpgradeDialog == null) {
            mUpgradeDialog = new Dialog(this, R.style.DialogStyle);
            View view = getLayoutInflater().inflate(R.layout.main_upgrade_loading_dialog, null);
            mUpgradeProgressBar = (ProgressBar) view.findViewById(R.id.main_upgrade_progressbar);
            mUpgradeProgressTv = (TextView) view.findViewById(R.id.main_upgrade_progress_tv);
            mUpgradeDialog.setContentView(view);
            // The recorder is not left while it upgrades.
            mUpgradeDialog.setCancelable(false);
        }
        setUpgradeProgress(0);
        mUpgradeDialog.show();
    }

    public void hideUpgradeLoadingDialog() {
        if (mUpgradeDialog != null && mUpgradeDialog.isShowing()) {
            mUpgradeDialog.dismiss();
        }
    }

    public void setUpgradeProgress(int progress) {
        if (mUpgradeDialog == null) {
            return;
        }
        mUpgradeProgressBar.setProgress(progress);
        mUpgradeProgressTv.setText(getString(R.string.main_upgrade_progress, progress));
    }

    /** The upgrade's result: its text from ErrorCode (88 the task completed). */
    public void setUpgradeErrorCode(int errorCode) {
        ToastUtils.getInstance().showToast(this, getString(ErrorCode.parseCode(errorCode)));
    }

    @Override
    public void onFragmentInteraction(Object... datas) {
    }

    @Override
    public void onBackPressed() {
        showLogoutDialog();
    }

    @Override
    protected void onDestroy() {
        ConstantRegister.uninit();
        unbindService(mGreenDriveConnection);
        unRegisterEventBus();
        mPopupWindow.dismiss();
        hideUpgradeLoadingDialog();
        if (mExitLoadingDialog != null) {
            mExitLoadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
