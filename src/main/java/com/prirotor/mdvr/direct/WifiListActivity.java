/*
 * Hosts the app's entry screen. It places a login fragment in the container, chosen from the
 * intent extras, then leads the user through privacy consent and runtime permissions before
 * turning on Wi‑Fi and requesting location. It also lists the stored maintenance tasks whose files
 * still exist and offers an optional language spinner driven by a view model's LiveData. Once
 * getDeviceSystemTime gets a valid IPv4 address, it polls the device clock over HTTP every three
 * seconds. Two hint views act as tap-sequence switches: one reveals and saves a hint IP, the other
 * starts or stops logcat recording and shares the file.
 */
package com.prirotor.mdvr.direct;

import android.Manifest;
import android.app.AlertDialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seldetor.video.entity.MessageEvent;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.ibase.LogManager;
import com.symetia.ibase.entity.TaskInfo;
import com.symetia.ibase.listener.PermissionsChecker;
import com.symetia.manager.LogLevel;
import com.symetia.manager.STManager;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.LocalPlayback.LocalListActivity;
import com.prirotor.mdvr.direct.adapter.CommonAdapter;
import com.prirotor.mdvr.direct.adapter.ViewHolder;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.MsgEvent;
import com.prirotor.mdvr.direct.fragment.FragmentLoginDevice;
import com.prirotor.mdvr.direct.fragment.FragmentWifiSearch;
import com.prirotor.mdvr.direct.fragment.PrivacyDialogFragment;
import com.prirotor.mdvr.direct.fragment.PrivacyTipsDialogFragment;
import com.prirotor.mdvr.direct.permission.LocationUtils;
import com.prirotor.mdvr.direct.permission.PermissionHelper;
import com.prirotor.mdvr.direct.util.DialogUtil;
import com.prirotor.mdvr.direct.util.FileUtils;
import com.prirotor.mdvr.direct.util.LogcatFileManager;
import com.prirotor.mdvr.direct.util.PBMManager;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;
import com.prirotor.mdvr.direct.util.StoreUtil;
import com.prirotor.mdvr.direct.util.ToastUtils;
import com.prirotor.mdvr.direct.util.WifiUitl;
import com.prirotor.mdvr.direct.versions.VersionManager;
import com.prirotor.mdvr.direct.view.GLSurface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WifiListActivity extends BaseEventbusActivity implements OnFragmentInteractionListener {

    private static final int UPDATE_SUCCESS = 1;
    private static final int UPLOAD_FAILED = 3;
    private static final int UPDATE_UPLOAD_SCH = 0;
    private static final int UPLOAD_SUCCESS = 4;
    private static final int CONNETCT_FTPSERVER = 2;
    private FragmentLoginDevice LoginFragment;
    /**
     * True while the spinner selection is being set by code, so onItemSelected ignores the
     * callback. A touch on the spinner clears it, so the next selection is taken as the user's
     * choice.
     */
    boolean isSelectWithCode = true;
    /**
     * Upper bound in milliseconds (30 000) after which the loading indicator is dismissed even if
     * no LiveData result arrives.
     */
    long mLoadingTimeOut = 30 * 1000;
    /**
     * Handle of the device-time poll. It is disposed before a new poll starts and in onDestroy, so
     * at most one poll from this field runs at a time.
     */
    private Disposable mDeviceSystemTimeDisposable;

    private TextView mCachePathTextView;
    private ListView mTaskListView;
    private CommonAdapter<TaskInfo> mTaskInfoAdapter;

    /**
     * Task list read from shared preferences and, in initViews, filtered to entries whose files
     * exist. It is passed to FragmentWifiSearch on refresh or reconnect.
     */
    private List<TaskInfo> mTaskInfos;
    private TaskInfo mLastTaskInfo;
    private String mOneUrlString;
    private String mTwoUrlString;
    private String mUpLoadUrlString;
    private String currentLocalFilePath;
    private String currentServerFilePath;

    private DialogUtil mScheduleDialogUtil;
    private TextView mExportScheduleText;
    private ProgressBar mExportRecordPb;

    private Button mTakePicBtn;
    private View mLogoView;
    private View mTaskView;

    private AppCompatSpinner mSpinner;
    private ArrayAdapter<String> mSpinerAdapter;
    private PrivacyTipsDialogFragment privacyTipsDialogFragment;
    private PrivacyDialogFragment privacyDialogFragment;
    private static final String TAG = "WifiListActivity";
    /**
     * Set only in onBackPressed. Together with login_force_kill_on_backpress it makes onDestroy
     * end the whole process.
     */
    private boolean isBackpressed;
    /**
     * Login strings from the intent extras; a non-empty value in either field selects the
     * string-based login fragment in onCreate.
     */
    public String deviceLogin;
    public String platFormLoin;

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: enter");

        // Releases the PBMManager singleton every time this screen comes back to the foreground.
        PBMManager.getInstance().release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: enter");

        // Entry animation; onDestroy plays the mirrored pair on the way out.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.wifi_list_activity);
        if (VersionManager.login_showCustomBackground) {
            findViewById(R.id.layout_root).setBackgroundResource(R.drawable.bg_bubble);
            findViewById(R.id.layout_content).setBackgroundColor(Color.TRANSPARENT);
        }
        // Stores the application-context WifiManager in WifiUitl before any Wi‑Fi call below needs
        // it.
        WifiUitl.setmWifiManager((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE));
        // On non-Spad devices Wi‑Fi is enabled at once. Otherwise it is enabled only after
        // permissions are granted, and only if login_enableWifiWhenAppStart is set.
        if (!GlobalDataUtils.getInstance().isSpad()) {
            enableWifiAdaptable();
        }

        initViews();
        MyApp application = ((MyApp) getApplication());
        deviceLogin = getIntent().getStringExtra("isDeviceLogin");
        platFormLoin = getIntent().getStringExtra("isPlatformLogin");
        int loginType = getIntent().getIntExtra("LoginType", -1);
        int userType = getIntent().getIntExtra("UserType", -1);
        int defaultPage = getIntent().getIntExtra("DefaultPage", 0);

        // Fragment choice: if both login strings are given, the platform string wins, so
        // isDeviceLogin "a" with isPlatformLogin "b" yields "b". The savedInstanceState check
        // keeps the fragment the framework restores after recreation. Without login strings,
        // LoginType and UserType must both differ from -1 to use the typed overload, with
        // DefaultPage defaulting to 0. Otherwise an empty-string login fragment is used.
        if (!TextUtils.isEmpty(deviceLogin) || !TextUtils.isEmpty(platFormLoin)) {
            if (savedInstanceState == null) {
                String login = deviceLogin;
                if (!TextUtils.isEmpty(platFormLoin)) {
                    login = platFormLoin;
                }
                LoginFragment = FragmentLoginDevice.newInstance(login);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, LoginFragment).commitAllowingStateLoss();
            }
        } else {
            if (loginType != -1 && userType != -1) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentLoginDevice.newInstance(loginType, userType, defaultPage)).commitAllowingStateLoss();
            } else {
                LoginFragment = FragmentLoginDevice.newInstance("", "", "");
                getSupportFragmentManager().beginTransaction().replace(R.id.container, LoginFragment).commitAllowingStateLoss();
            }

        }
        SharedPreferencesUtil.getInstance(this).setLongClickStatus(true);
        // Registration must come before the UserPrivacy post below, or showUserPrivacyDialog would
        // not receive it.
        EventBus.getDefault().register(this);
        initHintIpText();
        initHintLogText();
        Log.i(TAG, "onCreate Pid: " + Process.myPid() + " ," + this);

        // The privacy dialog comes first only when privacy is not yet agreed, the device language
        // is "zh" and login_show_user_privacy is set. Every other combination goes straight to the
        // permission check. The dialog path reaches doCheckPermission after the user agrees.
        if (!SharedPreferencesUtil.getInstance(getApplicationContext()).isAgreedUserPrivacy()) {
            String language = Locale.getDefault().getLanguage();
            if ("zh".equals(language)) {
                if (VersionManager.login_show_user_privacy) {
                    //隐私政策需要显示
                    EventBus.getDefault().post(new MsgEvent.UserPrivacy());
                } else {
                    doCheckPermission();
                }
            } else {
                doCheckPermission();
            }
        } else {
            doCheckPermission();
        }
        Log.i(TAG, "onCreate: exit");
    }

    /**
     * Final step of the consent chain: it optionally enables Wi‑Fi and then starts location. Both
     * permission paths call it only after fine location, coarse location and camera are granted.
     */
    private void afterPermissionGranted() {
        if (VersionManager.login_enableWifiWhenAppStart) {
            //获取必要权限成功后 再打开wifi
            enableWifiAdaptable();
        }
        doStartLocation();
    }

    /**
     * CN builds go through doCNPermission, which may show an explanation dialog first. Other
     * builds request the three permissions directly, and a denial leads to the settings alert.
     */
    private void doCheckPermission() {
        if (StoreUtil.isCN_version()) {
            doCNPermission();
        } else {
            getPermissionsChecker().doCheck(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA}, new PermissionsChecker.PermissionCheckListener() {
                @Override
                public void permissionAccess() {
                    afterPermissionGranted();
                }

                @Override
                public void permissionDenied() {
                    showPermissionAlert(getString(R.string.permission_message));
                }
            });
        }
    }


    /**
     * If all three permissions are already granted, the tips dialog is skipped. Otherwise agreeing
     * dismisses the dialog and requests the permissions; disagreeing dismisses it and shows the
     * settings alert.
     */
    private void doCNPermission() {
        PermissionsChecker permissionsChecker = getPermissionsChecker();
        boolean allPermissionGranted = permissionsChecker.checkAllPermissionGranted(WifiListActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA});
        if (!allPermissionGranted) {
            privacyTipsDialogFragment = new PrivacyTipsDialogFragment();
            privacyTipsDialogFragment.show(getSupportFragmentManager(), "privacyTipsDialogFragment");
            privacyTipsDialogFragment.setOnAgreeListener(new PrivacyTipsDialogFragment.AgreePrivacyListener() {
                @Override
                public void onAgree() {
                    privacyTipsDialogFragment.dismiss();
                    getPermissionsChecker().doCheck(WifiListActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA}, new PermissionsChecker.PermissionCheckListener() {
                        @Override
                        public void permissionAccess() {
                            afterPermissionGranted();
                        }

                        @Override
                        public void permissionDenied() {
                            showPermissionAlert(getString(R.string.permission_message));
                        }
                    });
                }

                @Override
                public void onDisAgree() {
                    privacyTipsDialogFragment.dismiss();
                    showPermissionAlert(getString(R.string.permission_message));
                }
            });
        } else {
            afterPermissionGranted();
        }
    }

    /**
     * Cancel only closes the dialog. Confirm opens this package's app-details settings page so the
     * user can grant permissions by hand. That page is launched as a new task, kept out of history
     * and excluded from recents.
     */
    private void showPermissionAlert(String permissionname) {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getString(R.string.message));
        dialog.setMessage(getString(R.string.permission_message));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), (dialog1, which) -> {
            dialog1.dismiss();
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.confirm), (dialog1, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        });
        dialog.show();
    }

    /**
     * Location is requested only when the system location service is on. Otherwise a dialog asks
     * the user to turn it on. It runs after permissions are granted and again before each Wi‑Fi
     * search.
     */
    private void doStartLocation() {
        boolean enable = PermissionHelper.isLocServiceEnable(WifiListActivity.this);
        if (enable) {
            LocationUtils.requestLocation(this);
        } else {
            DialogUtil.showLocServiceDialog(WifiListActivity.this);
        }
    }

    private void initViews() {
        Log.i(TAG, "initViews: enter");
        // 设置surface使用默认值1,1
        GLSurface mRenderSurfaceView = new GLSurface(this);
        // Added beside the inflated layout rather than through it, so the surface exists without
        // taking visible space.
        addContentView(mRenderSurfaceView, new ViewGroup.LayoutParams(1, 1));
        mCachePathTextView = (TextView) findViewById(R.id.tv_login_cach_path);
        // Appends the root-path label and Constant.LOCAL_PATH_ADDRESS to whatever text the layout
        // already holds.
        mCachePathTextView.setText(mCachePathTextView.getText().toString() + getResources().getString(R.string.tv_login_root_path) + Constant.LOCAL_PATH_ADDRESS);
        mTaskListView = (ListView) findViewById(R.id.task_listview);
        mLogoView = findViewById(R.id.lay_logo);
        mTaskView = findViewById(R.id.lay_task_list);
        mTakePicBtn = (Button) findViewById(R.id.btn_maintain_takepic);
        if (!VersionManager.login_showPlatformLogin) {
            //当不显示平台登录时 隐藏掉维护拍照按钮
            mTakePicBtn.setVisibility(View.GONE);
        }
        mTakePicBtn.setOnClickListener(view1 -> {//点击维护拍照
            startActivity(new Intent(WifiListActivity.this, LocalMainTainPicActivity.class));
        });

        // Ends the process; the button stays visible only for system-app builds (see the
        // isSystemApp check below).
        findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit).setOnClickListener(v -> {
            System.exit(0);
        });

        if (VersionManager.login_showLocalPlaybackBtn) {
            findViewById(R.id.btn_local_playback).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_local_playback).setOnClickListener(view -> {
                startActivity(new Intent(WifiListActivity.this, LocalListActivity.class));
            });
        }

        // Loads the stored tasks, drops those whose files are gone, and writes the filtered list
        // back so stale entries leave storage. Example: 3 stored tasks, 1 file deleted, so 2 are
        // saved and the list view replaces the logo. An empty result shows the logo instead.
        mTaskInfos = SharedPreferencesUtil.getInstance(WifiListActivity.this).getTaskInfosList();

        // The cache path label is shown only when files exist under SAVE_LAST_FILES_PATH.
        if (FileUtils.isExistFiles(Constant.SAVE_LAST_FILES_PATH)) {
            mCachePathTextView.setVisibility(View.VISIBLE);
        } else {
            mCachePathTextView.setVisibility(View.GONE);
        }

        mTaskInfos = getNewTaskInfosList(mTaskInfos);
        SharedPreferencesUtil.getInstance(this.getApplicationContext()).putTaskInfosList(mTaskInfos);
        if (mTaskInfos != null && mTaskInfos.size() > 0) {
            mTaskView.setVisibility(View.VISIBLE);
            mLogoView.setVisibility(View.GONE);
            setTaskAdapter(mTaskInfos);
        } else {
            mTaskView.setVisibility(View.GONE);
            mLogoView.setVisibility(View.VISIBLE);
        }
        if (VersionManager.login_showLoginPageAppNameText) {
            findViewById(R.id.text_name).setVisibility(View.VISIBLE);
        }
        if (!VersionManager.login_showLoginPageTopLogo) {
            findViewById(R.id.imageView1).setVisibility(View.GONE);
        }
        if (!VersionManager.login_showPlatformLogin) {
            findViewById(R.id.btn_maintain_takepic).setVisibility(View.GONE);
        }
        if (!VersionManager.login_showLoginPageBottomLogo) {
            findViewById(R.id.imageView2).setVisibility(View.GONE);
        }
        if (!VersionManager.isSystemApp) {
            //非系统APP，隐藏退出
            findViewById(com.prirotor.mdvr.smartpad.R.id.btn_exit).setVisibility(View.GONE);
        }
        if (!VersionManager.login_show_change_language) {
            findViewById(R.id.text_language).setVisibility(View.GONE);
            findViewById(R.id.img_language_arrow).setVisibility(View.GONE);
            findViewById(R.id.spinner).setVisibility(View.GONE);
        } else {
            showLanguageSpinner();
        }

        Log.i(TAG, "initViews: exit");
    }

    private void showLanguageSpinner() {
        // The view model is scoped to this activity, so its LiveData outlives configuration
        // changes together with it.
        WifiListViewModel model = ViewModelProviders.of(WifiListActivity.this).get(WifiListViewModel.class);
        model.getLanguageList().observe(this, list -> {
            if (list == null) {
                return;
            }
            // Names are copied in list order, so spinner position i corresponds to
            // list.get(i).getValue().
            String[] languageList = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                languageList[i] = list.get(i).getLanguage();
            }
            mSpinerAdapter = new ArrayAdapter<String>(WifiListActivity.this, R.layout.spinner_textview_big_text, languageList);
            mSpinner = (AppCompatSpinner) findViewById(R.id.spinner);
            mSpinner.setAdapter(mSpinerAdapter);
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    Log.i(TAG, "WifiListViewModel onItemSelected:");
                    // Ignores the callbacks fired by setAdapter and by the setSelection in the
                    // gotLanguage observer.
                    if (isSelectWithCode) {
                        Log.i(TAG, "WifiListViewModel onItemSelected: return");
                        return;
                    }
                    // The loading indicator stays up for at most mLoadingTimeOut. The gotLanguage
                    // or error observers dismiss it earlier if they fire.
                    showLoading();
                    new Handler().postDelayed(() -> {
                        dismissLoading();
                    }, mLoadingTimeOut);
                    model.setSystemLanguange(list.get(position).getValue());
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    Log.i(TAG, "WifiListViewModel onNothingSelected:");
                }
            });

            // Returning false lets the spinner still handle the touch; clearing the flag marks the
            // next selection as the user's.
            mSpinner.setOnTouchListener((v, event) -> {
                isSelectWithCode = false;
                return false;
            });
            model.getMutableLiveData_gotLanguage().observe(this, res -> {
                Log.i(TAG, "WifiListViewModel initViews: gotLanguage " + res);
                // A null value means the result was already consumed (it is reset to null below).
                // A negative result only dismisses the loading indicator.
                if (res == null) {
                    return;
                }
                KLog.i(TAG, "get language result " + res);
                dismissLoading();

                if (res < 0) {
                    return;
                }
                // Set before setSelection so the resulting onItemSelected call is ignored.
                isSelectWithCode = true;
                // Defaults to the last item when no value matches. Example: with values [1, 2, 5],
                // a result of 2 selects position 1, while a result of 9 selects position 2.
                int selectPosition = mSpinerAdapter.getCount() - 1;
                for (int i = 0; i < list.size(); i++) {
                    if (res.intValue() == list.get(i).getValue()) {
                        selectPosition = i;
                        break;
                    }
                }
                mSpinner.setSelection(selectPosition, true);
                // Clearing the value stops a re-delivery to a new observer from applying the same
                // selection again.
                model.getMutableLiveData_gotLanguage().setValue(null);
            });
            model.getMutableLiveData_setLanguage().observe(this, res -> {
                if (res == null) {
                    return;
                }
                KLog.i(TAG, "set language result " + res);
                model.getMutableLiveData_setLanguage().setValue(null);
            });
            // Asks for the current language, then clears the list LiveData. The observer sees that
            // null and returns, so a later re-observe does not rebuild the spinner.
            model.getSystemLanguange();
            model.getLanguageList().setValue(null);
        });
        // Any error dismisses the loading indicator and shows the string resource as a toast; the
        // value is then cleared so it is shown once.
        model.getMutableLiveData_showErrorResId().observe(this, res -> {
            if (res == null) {
                return;
            }
            dismissLoading();
            ToastUtils.getInstance().showToast(WifiListActivity.this, getString(res));
            model.getMutableLiveData_showErrorResId().setValue(null);
        });

        // Covers the fetch of the available languages; the 30 s timer dismisses the indicator if
        // nothing answers.
        showLoading();
        new Handler().postDelayed(() -> {
            dismissLoading();
        }, mLoadingTimeOut);
        model.getAvailableLanguageList();
    }

    private void setTaskAdapter(List<TaskInfo> taskInfos) {
        // A new adapter is built on every call, including each upload-progress event. Each row
        // shows user name, maintenance time and the schedule with a percent sign, so 45 becomes
        // "45%".
        mTaskInfoAdapter = new CommonAdapter<TaskInfo>(WifiListActivity.this, taskInfos, R.layout.login_task_item) {
            @Override
            public void convert(ViewHolder viewHolder, TaskInfo item, int position) {
                // 获取上次任务的信息
                TextView lastTaskUser = (TextView) viewHolder.getConvertView().findViewById(R.id.tv_login_task_user);
                TextView lastTaskTime = (TextView) viewHolder.getConvertView().findViewById(R.id.tv_login_task_time);
                TextView lastTaskSch = (TextView) viewHolder.getConvertView().findViewById(R.id.tv_login_task_sch);
                TextView lastTaskState = (TextView) viewHolder.getConvertView().findViewById(R.id.tv_login_task_state);
                viewHolder.getConvertView().findViewById(R.id.fl_login_upload);

                lastTaskUser.setText(item.getUserName());
                lastTaskTime.setText(item.getMainTainTime());
                lastTaskSch.setText(item.getSchedule() + "%");

                item.isFinish();
            }
        };
        // Rows are display-only; the adapter is told not to react to clicks.
        mTaskInfoAdapter.setCanClick(false);
        // 显示上次任务进度的列表

        mTaskListView.setAdapter(mTaskInfoAdapter);

    }

    private void exportRecordDialog() {
        // Keeps references to the dialog's progress bar and schedule text so export progress can
        // be written into them after show().
        mScheduleDialogUtil = new DialogUtil(this, R.layout.dialog_export_record, 0.5, 0.375);
        mExportRecordPb = (ProgressBar) mScheduleDialogUtil.mDialogView.findViewById(R.id.export_record_progressbar);
        mExportScheduleText = (TextView) mScheduleDialogUtil.mDialogView.findViewById(R.id.export_record_schedule_textview);
        mScheduleDialogUtil.show();
    }

    /**
     * Always returns a new list and never null; null or empty input gives an empty list. Order is
     * kept. The file path is appended directly to SAVE_LAST_FILES_PATH, so any separator must
     * already be part of one of the two strings.
     */
    public static List<TaskInfo> getNewTaskInfosList(List<TaskInfo> taskInfos) {
        List<TaskInfo> newTaskInfos = new ArrayList<>();
        if (taskInfos != null && taskInfos.size() > 0) {
            for (TaskInfo taskInfo : taskInfos) {
                File file = new File(Constant.SAVE_LAST_FILES_PATH + taskInfo.getFilePath());
                if (file.exists()) {
                    newTaskInfos.add(taskInfo);
                }

            }
        }
        return newTaskInfos;
    }

    @Override
    public void onFragmentInteraction(Object... datas) {
        // The first argument must be an Integer view id. Both the refresh and reconnect buttons
        // restart location and swap in a Wi‑Fi search fragment holding the current task list;
        // other ids are ignored.
        int type = (Integer) datas[0];
        switch (type) {
            case R.id.wifi_list_refresh_btn:
                doStartLocation();
                getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentWifiSearch.newInstance(mTaskInfos)).commitAllowingStateLoss();
                break;
            case R.id.wifi_reconnect_btn:
                doStartLocation();
                getSupportFragmentManager().beginTransaction().replace(R.id.container, FragmentWifiSearch.newInstance(mTaskInfos)).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Log.i(TAG, "onBackPressed: ");
        // Recorded before super so onDestroy can tell a back-press exit from other destruction.
        isBackpressed = true;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogManager.e("onConfigurationChanged", "Configuration = " + newConfig.orientation);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                SharedPreferencesUtil.getInstance(getApplicationContext()).isAgreedUserPrivacy();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void showUserPrivacyDialog(MsgEvent.UserPrivacy event) {
        //显示隐私协议
        if (isFinishing() || isDestroyed()) {
            LogManager.e("showUserPrivacyDialog", "isFinishing()||this.isDestroyed()");
        }
        privacyDialogFragment = new PrivacyDialogFragment();
        privacyDialogFragment.show(getSupportFragmentManager(), "privacy");
        privacyDialogFragment.setOnAgreeListener(() -> {
            SharedPreferencesUtil.getInstance(this).setAgreedUserPrivacy(true);
            privacyDialogFragment.dismiss();
            doCheckPermission();
        });
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy()");
        // Mirrors the slide pair set in onCreate.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

        if (isBackpressed && VersionManager.login_force_kill_on_backpress)
            Log.i(TAG, "onDestroy: WIFI list ondestory  to  exit app");

        // Stops the device-time poll before teardown so its callbacks no longer touch this
        // activity's views.
        dispose(mDeviceSystemTimeDisposable);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The process is ended only when the screen was left by back press and the build flag asks
        // for it, after unregistering from EventBus.
        if (isBackpressed && VersionManager.login_force_kill_on_backpress)
            System.exit(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaintainRecordUploadProgress(MessageEvent.UploadMaintainFileProgress mes) {
        KLog.e("ai", "WifiListActivity.onMaintainRecordUploadProgress() ");
        // Reloads the stored list on each progress event, this time without the file-existence
        // filter, and rebuilds the adapter so the percentages refresh.
        mTaskInfos = SharedPreferencesUtil.getInstance(this).getTaskInfosList();
        setTaskAdapter(mTaskInfos);
    }

    private boolean isValidIPAddress(String ipAddress) {
        final String IPADDRESS_PATTERN =
                "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                        "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                        "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                        "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
        return ipAddress.matches(IPADDRESS_PATTERN);
    }


    public void getDeviceSystemTime(String ip) {
        // A null or invalid address returns early and leaves any running poll in place.
        if (ip == null) return;
        if (!isValidIPAddress(ip)) return;
        dispose(mDeviceSystemTimeDisposable);
        // 轮询获取设备时间
        mDeviceSystemTimeDisposable = Observable.interval(1, 3, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).
                map(new io.reactivex.functions.Function<Long, String>() {
                    @Override
                    public String apply(Long aLong) throws Exception {
                        String httpUrl = "http://" + ip + ":" + 80 + "/devapi/v1/basic/systemtime";
                        return getHttpResult(httpUrl);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(s -> {
                    // getHttpResult returns "" for a non-200 reply or any failure, so the time
                    // label is cleared rather than showing a stale value.
                    if (TextUtils.isEmpty(s)) {
                        ((TextView) findViewById(R.id.text_systemtime)).setText("");
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(s);
                    analysisDeviceSystemTimeValue(jsonObject);
                    Log.e(TAG, "getHttpResult s = " + jsonObject);
                }, throwable -> {
                    TextView systemTime = (TextView) findViewById(R.id.text_systemtime);
                    systemTime.setText("");
                    ExceptionHandler.INSTANCE.handle(throwable);
                });
    }

    /**
     * Expects {"data":{"systemtime":"yyyy-MM-dd ..."}}. Missing keys throw and end the poll
     * through the subscriber's error path.
     */
    private void analysisDeviceSystemTimeValue(JSONObject jsonObject) throws Exception {
        String systemtime = jsonObject.getJSONObject("data").getString("systemtime");
        // Keeps only the text before the first space, the date part.
        systemtime = systemtime.split(" ")[0];
        TextView systemTime = (TextView) findViewById(R.id.text_systemtime);
        if (Locale.getDefault().getLanguage().equals("zh"))
            systemTime.setText(systemtime);
        else {//如果是中文直接显示否则进行转换
            // For non-Chinese locales the yyyy-MM-dd date is reparsed and shown as MM/dd/yyyy. A
            // value in any other shape throws a ParseException.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date date = sdf.parse(systemtime);
            sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
            systemTime.setText(sdf.format(date));
        }
    }

    /**
     * Null-safe, and skips subscriptions that are already disposed.
     */
    private void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Connect timeout is 1 s. A 200 reply's body is decoded with the platform default charset. Any
     * other code or any exception yields "", so callers see failures only as an empty string. The
     * connection is disconnected on every path.
     */
    private String getHttpResult(String path) throws IOException {
        LogManager.e(WifiListActivity.class.getSimpleName(), "getHttpResult url = " + path);
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            Log.i("GetDeviceTime", "path:" + path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(1000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return new String(readInputStream(conn.getInputStream()));
            } else return "";
        } catch (Exception e) {
        } finally {
            if (conn != null) conn.disconnect();
        }
        return "";
    }

    /**
     * Get the response body
     *
     * @return Byte array
     */
    private byte[] readInputStream(InputStream instream) {
        // Copies the stream in 4096-byte chunks until read returns -1. On IOException it returns
        // the bytes copied so far, and the finally block closes the input stream on every path.
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = -1;
        try {
            while ((len = instream.read(buffer)) != -1) {
                outstream.write(buffer, 0, len);
            }
            instream.close();
            outstream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                instream.close();
            } catch (IOException ignored) {
            }
        }
        return outstream.toByteArray();
    }

    /**
     * Tap count and time of the last counted tap for the hidden hint-IP toggle.
     */
    private int clickHitIpCount;
    private EditText mTextHintIp;
    private long lastHintIpClickTime;

    private void initHintIpText() {

        // Both views start hidden. The tap sequence below reveals the IP field, but the text_hint
        // view itself stays GONE unless other code shows it.
        mTextHintIp = (EditText) findViewById(R.id.text_hint_ip);
        View textHint = findViewById(R.id.text_hint);
        textHint.setVisibility(View.GONE);
        mTextHintIp.setVisibility(View.GONE);
        textHint.setOnClickListener(v -> {
            if (mTextHintIp.getVisibility() == View.GONE) {
                KLog.e("ai", "gone" + clickHitIpCount + " " + lastHintIpClickTime);
                // A tap more than 300 ms after the last recorded one resets the sequence and is
                // swallowed. While hidden, each counted tap refreshes the timestamp, so four quick
                // taps reveal the field, filled with the saved "hintIp" value.
                if (lastHintIpClickTime != 0 && System.currentTimeMillis() - lastHintIpClickTime > 300) {
                    lastHintIpClickTime = 0;
                    clickHitIpCount = 0;
                    return;
                }
                if (clickHitIpCount < 3) {
                    clickHitIpCount++;
                } else {
                    mTextHintIp.setVisibility(View.VISIBLE);
                    lastHintIpClickTime = 0;
                    SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
                    String hintIp = userInfo.getString("hintIp", "");
                    mTextHintIp.setText(hintIp);
                    clickHitIpCount = 0;
                }
                lastHintIpClickTime = System.currentTimeMillis();
            } else if (mTextHintIp.getVisibility() == View.VISIBLE) {
                // While visible, counted taps do not refresh the timestamp. A tap more than 300 ms
                // after the last recorded time clears it, and from then on each tap counts. The
                // third counted tap hides the field.
                if (lastHintIpClickTime != 0 && System.currentTimeMillis() - lastHintIpClickTime > 300) {
                    lastHintIpClickTime = 0;
                    clickHitIpCount = 0;
                    return;
                }
                if (clickHitIpCount < 2) {
                    clickHitIpCount++;
                } else {
                    mTextHintIp.setVisibility(View.GONE);
                    lastHintIpClickTime = 0;
                    clickHitIpCount = 0;
                    SharedPreferences userInfo = getSharedPreferences("userInfo", MODE_PRIVATE);
                    // Saves the trimmed field text synchronously with commit, then announces it
                    // through HintIpSetted.
                    userInfo.edit().putString("hintIp", mTextHintIp.getText().toString().trim()).commit();
                    EventBus.getDefault().post(new MessageEvent.HintIpSetted());
                }
            }

        });
    }

    /**
     * Tap count and time for the hidden log-recording toggle.
     */
    private int clickHitLogCount;
    private long lastHintLogClickTime;

    private void initHintLogText() {
        TextView textHint = (TextView) findViewById(R.id.text_hint_log);
        // Shows the recording path if logging was already running when this screen was created.
        if (Constant.isLogFileRecording) {
            textHint.setText(Constant.LogFileRecordingPath);
        } else {
            textHint.setText("");
        }
        textHint.setOnClickListener(v -> {
            // Same 300 ms rule as the IP toggle, but the timestamp is refreshed after every tap.
            // Six taps count up, and the seventh quick tap toggles recording.
            if (lastHintLogClickTime != 0 && System.currentTimeMillis() - lastHintLogClickTime > 300) {
                lastHintLogClickTime = 0;
                clickHitLogCount = 0;
                return;
            }
            if (clickHitLogCount < 6) {
                clickHitLogCount++;
            } else {
                //开始/保存 日志文件并分享
                if (TextUtils.isEmpty(textHint.getText().toString())) {
                    STManager.setLogLevel(LogLevel.DEBUG, 20);
                    String logcatPath = LogcatFileManager.getInstance().startLogcatManager(getApplicationContext());
                    textHint.setText(logcatPath);
                    Constant.isLogFileRecording = true;
                } else {
                    LogcatFileManager.getInstance().stopLogcatManager();
                    textHint.setText("");

                    STManager.setLogLevel(LogLevel.NORMAL, 20);

                    shareLogFile();
                    Constant.isLogFileRecording = false;
                }

                clickHitLogCount = 0;
                lastHintLogClickTime = 0;
            }
            lastHintLogClickTime = System.currentTimeMillis();
        });
    }

    /**
     * Wraps the log file in a content URI through the app's FileProvider authority and offers it
     * to any app accepting ACTION_SEND with any MIME type. The read and write grant flags let the
     * receiver open the URI. getUriForFile throws IllegalArgumentException for a file outside the
     * provider's configured paths.
     */
    private void shareLogFile() {
        File mUserLogFile = new File(Constant.LogFileRecordingPath);
        Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.prirotor.mdvr.smartpad.fileprovider", mUserLogFile);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("*/*");
        shareIntent.putExtra("subject", "logfile");
        shareIntent.putExtra("body", "  ");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(shareIntent);
    }

    /**
     * Delegates to WifiUitl, which uses the WifiManager stored in onCreate.
     */
    private void enableWifiAdaptable() {
        WifiUitl.enableWifiNetwork(WifiListActivity.this);
    }
}
