/*
 * Lets the user pick an OBD firmware archive and an engine type, then sends either an upgrade or
 * an engine-type setting through the GDS SDK and shows the outcome. Choosing an archive in the
 * first drop-down unzips it into a temp folder, caches its first .bin file and reads its first
 * .txt file into the engine-type choices. The upgrade button sends the .bin bytes plus their MD5
 * string asynchronously and starts a timed fake progress bar. SDK results arrive in CallBack and
 * are passed to mUpdateHandler as OBDUPGRADE_* or SETENGINE_* messages, and the handler updates
 * the views.
 */
package com.symetia.gdstool.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.gdsjni.GDSCallBack;
import com.example.gdsjni.GDSResultData;
import com.example.gdsjni.GDSToolSDK;
import com.symetia.gdstool.util.FileUtils;
import com.symetia.gdstool.util.MD5Util;
import com.symetia.gdstool.view.SpinerAdapter;
import com.symetia.gdstool.view.SpinerPopWindow;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingOBDUpgrade extends Fragment implements SpinerAdapter.IOnItemSelectListener, View.OnClickListener,
        GDSCallBack {

    private static final String TAG = "SettingOBDUpgrade";

    /**
     * Message codes for mUpdateHandler; CallBack and the progress runnable send them, and
     * handleMessage maps each one to a prompt text.
     */
    private static final int OBDUPGRADE_SUCCESS = 1;
    private static final int OBDUPGRADE_FAIL = 2;
    private static final int SETENGINE_SUCCESS = 3;
    private static final int SETENGINE_FAIL = 4;
    /**
     * Values stored in whichClick so onItemClick knows which of the two pop-up lists produced the
     * selected position.
     */
    private static final int obdClickItem = 1;

    private static final int engineClickItem = 2;
    private MyApp mMyApp;
    private GDSToolSDK gdsApi;

    private TextView mOBDUpgradePrompt;// obd升级页面显示文本
    private TextView mOBDFileTv;
    private LinearLayout mOBDPulldownll;
    private Button mOBDUpgradeBtn;
    private TextView mEnginePrompt;// obd升级页面显示文本
    private TextView mEngineTypeTv;
    private LinearLayout mEngineTypePulldownll;
    private Button mEngineTypeBtn;
    /**
     * Stays 0 until showSpinWindow opens a list; onItemClick ignores selections while it is 0.
     */
    private int whichClick = 0;

    private View mObdUpdateView;
    private View mObdDemarcateView;

    private RelativeLayout obdUpgradeRl;
    private ProgressBar progressBar;
    private TextView mLoadTv; // 升级成功或失败显示

    /**
     * Holds the archive base name sent in the last upgrade; it is written to MyApp only when that
     * upgrade succeeds.
     */
    private String obdVersion;
    private SpinerPopWindow mOBDFileSpinerPopWindow;
    private SpinerAdapter mOBDFileAdapter;
    private SpinerPopWindow mEngineTypeSpinerPopWindow;
    private SpinerAdapter mEngineTypeAdapter;

    @SuppressLint("HandlerLeak")
    private Handler mUpdateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, including the engine-type results, re-enables the upgrade button,
            // hides the progress overlay, stops the progress runnable and resets the bar before
            // the prompt is set.
            mOBDUpgradeBtn.setClickable(true);
            obdUpgradeRl.setVisibility(View.GONE);
            mUpdateHandler.removeCallbacks(runnable);
            progressBar.setProgress(0);
            switch (msg.what) {
                case OBDUPGRADE_SUCCESS:
                    mMyApp.setObdVersion(obdVersion);
                    mLoadTv.setText("OBD升级成功!!!");
                    mOBDUpgradePrompt.setText("OBD升级成功");
                    break;
                case OBDUPGRADE_FAIL:
                    mLoadTv.setText("OBD升级失败!!!");
                    mOBDUpgradePrompt.setText("OBD升级失败");
                    break;
                case SETENGINE_SUCCESS:
                    mEnginePrompt.setText("发动机类型配置成功");
                    break;
                case SETENGINE_FAIL:
                    mEnginePrompt.setText("发动机类型配置失败");
                    break;
            }
        }
    };
    /**
     * Base names of the .zip archives found in the obd folder, without extension; this list backs
     * the OBD file pop-up.
     */
    private List<String> fileNameList = new ArrayList<String>();
    /**
     * Display names taken from mHashMap keys; this list backs the engine-type pop-up.
     */
    private List<String> engineTypeList = new ArrayList<String>();
    /**
     * Maps an engine-type display name (second CSV column) to its code string (first CSV column),
     * read from the archive's text file.
     */
    private Map<String, String> mHashMap = new HashMap<String, String>();
    /**
     * Maps an archive base name to the first .bin found after unzipping; the upgrade button only
     * proceeds for names present here.
     */
    private HashMap<String, File> obdBinFileMap = new HashMap<String, File>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The app singleton and its shared SDK instance are fetched once here and used by every
        // later click and callback.
        mMyApp = MyApp.newInstance();
        gdsApi = MyApp.getGdsApi();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting_obd_upgrade, container, false);
        mOBDUpgradePrompt = (TextView) view.findViewById(R.id.setting_obd_upgrade_prompt);
        mOBDFileTv = (TextView) view.findViewById(R.id.setting_obd_upgrade_tv);
        mOBDPulldownll = (LinearLayout) view.findViewById(R.id.setting_obd_upgrade_ly);
        mOBDPulldownll.setOnClickListener(this);
        mOBDUpgradeBtn = (Button) view.findViewById(R.id.setting_obd_upgrade_btn);
        mOBDUpgradeBtn.setOnClickListener(this);
        mEnginePrompt = (TextView) view.findViewById(R.id.setting_obd_upgrade_engineprompt);
        mEngineTypeTv = (TextView) view.findViewById(R.id.setting_obd_enginetype_tv);
        mEngineTypePulldownll = (LinearLayout) view.findViewById(R.id.setting_obd_enginetype_ll);
        mEngineTypePulldownll.setOnClickListener(this);
        mEngineTypeBtn = (Button) view.findViewById(R.id.setting_obd_set_engine_btn);
        mEngineTypeBtn.setOnClickListener(this);
        obdUpgradeRl = (RelativeLayout) view.findViewById(R.id.main_obd_upgrade_rl);
        progressBar = (ProgressBar) view.findViewById(R.id.main_obd_progressbar);

        mLoadTv = (TextView) view.findViewById(R.id.main_obd_grade_tv);
        // Must run before the adapters are built, because the OBD adapter is created from
        // fileNameList.
        getFileNameList();// 获得升级目录的文件列表

        mObdUpdateView = view.findViewById(R.id.lay_obd_update);
        mObdUpdateView.setOnClickListener(this);
        mObdDemarcateView = view.findViewById(R.id.lay_obd_demarcate);
        mObdDemarcateView.setOnClickListener(this);

        // 初始化弹出列表
        mOBDFileAdapter = new SpinerAdapter(getActivity(), fileNameList);
        mOBDFileAdapter.refreshData(fileNameList, 0);
        mOBDFileSpinerPopWindow = new SpinerPopWindow(getActivity());
        mOBDFileSpinerPopWindow.setAdatper(mOBDFileAdapter);
        mOBDFileSpinerPopWindow.setItemListener(this);
        // 初始化弹出列表
        mEngineTypeAdapter = new SpinerAdapter(getActivity(), engineTypeList);
        mEngineTypeAdapter.refreshData(engineTypeList, 0);
        mEngineTypeSpinerPopWindow = new SpinerPopWindow(getActivity());
        mEngineTypeSpinerPopWindow.setAdatper(mEngineTypeAdapter);
        mEngineTypeSpinerPopWindow.setItemListener(this);
        return view;
    }

    /**
     * Clears fileNameList and refills it from the zip archives; for example "fw_2.1.zip" is listed
     * as "fw_2.1". It creates the obd folder and its temp subfolder when they are missing, so
     * later unzipping has a target.
     */
    private void getFileNameList() {
        fileNameList.clear();
        if (FileUtils.isFileExist("GDS/OneMachine/obd/")) {
            List<File> fislist = FileUtils.getFile("GDS/OneMachine/obd/",
                    "zip");
            if (fislist.size() > 0) {
                for (File file : fislist) {
                    String fileName = file.getName().substring(0,
                            file.getName().lastIndexOf("."));
                    fileNameList.add(fileName);
                }
            }
        } else {
            FileUtils.createMrdirs("GDS/OneMachine/obd/");
        }
        if (!FileUtils.isFileExist("GDS/OneMachine/obd/temp/")) {
            FileUtils.createMrdirs("GDS/OneMachine/obd/temp/");
        }
    }

    /**
     * 显示下拉列表功能
     */
    private void showSpinWindow(int clickType) {
        // Sets the pop-up to the width of its anchor text view and records which list is open, so
        // the next onItemClick reads from the matching list.
        if (clickType == R.id.setting_obd_upgrade_ly) {
            mOBDFileSpinerPopWindow.setWidth(mOBDFileTv.getWidth());
            mOBDFileSpinerPopWindow.showAsDropDown(mOBDFileTv);
            whichClick = obdClickItem;
        } else if (clickType == R.id.setting_obd_enginetype_ll) {
            mEngineTypeSpinerPopWindow.setWidth(mEngineTypeTv.getWidth());
            mEngineTypeSpinerPopWindow.showAsDropDown(mEngineTypeTv);
            whichClick = engineClickItem;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The outer layout rows and the pull-down rows open the same lists.
            case R.id.lay_obd_update:
            case R.id.setting_obd_upgrade_ly:
                showSpinWindow(R.id.setting_obd_upgrade_ly);
                break;
            case R.id.lay_obd_demarcate:
            case R.id.setting_obd_enginetype_ll:
                // Clears the previous engine result so that a stale success or failure is not
                // shown while a new type is picked.
                mEnginePrompt.setText("");
                showSpinWindow(R.id.setting_obd_enginetype_ll);
                break;
            case R.id.setting_obd_upgrade_btn:
                // The text view holds the chosen archive base name, which is also the key used in
                // obdBinFileMap.
                String obdBinFileName = mOBDFileTv.getText().toString();
                obdVersion = obdBinFileName;
                if (null == obdBinFileName || obdBinFileName.equals("")) {
                    return;
                }
                File file = obdBinFileMap.get(obdBinFileName);
                if (file == null) {
                    mOBDUpgradePrompt.setText("该OBD文件为错误文件,请选择其他文件!!!");
                    return;
                }
                // The button stays unclickable until mUpdateHandler receives any message, so a
                // second upgrade cannot start while one is running.
                mOBDUpgradeBtn.setClickable(false);
                byte[] obdByte = FileUtils.fileChangeByteArray(file);
                // The MD5 is sent as the bytes of its string form, not as raw digest bytes.
                byte[] md5 = MD5Util.getFileMD5String(file).getBytes();
                gdsApi.TransparendOBDUpgradeAsync(obdByte, md5, this);

                obdUpgradeRl.setVisibility(View.VISIBLE);
                // The first progress tick runs right away; each later tick reschedules itself.
                mUpdateHandler.post(runnable);
                mLoadTv.setText("OBD正在升级,请稍等...");
                break;
            case R.id.setting_obd_set_engine_btn:
                // The text view shows a display name, and the hex code string sent to the device
                // is looked up from it.
                String engineType = mHashMap.get(mEngineTypeTv.getText()
                        .toString());
                if (null == engineType || engineType.equals("")) {
                    mEnginePrompt.setText("请选择发动机类型...");
                    return;
                }
                // setEngineType throws NumberFormatException for text that is not hex, such as
                // "0x" or "zz", and that is reported as a configuration failure.
                try {
                    setEngineType(engineType);
                } catch (NumberFormatException e) {
                    mEnginePrompt.setText("发动机类型配置失败");
                }
                break;
        }
    }

    /**
     * Parses the code as hexadecimal, with or without a 0x/0X prefix, so "0x1A" and "1A" both give
     * 26, then sends that int asynchronously with this fragment as the callback.
     */
    public void setEngineType(String engineType) {
        int typeInt = 0;
        if (engineType.startsWith("0x") || engineType.startsWith("0X")) {
            typeInt = Integer.valueOf(engineType.substring(2), 16);
        } else {
            typeInt = Integer.valueOf(engineType, 16);
        }
        byte[] engineTypeByte = new byte[]{0, (byte) typeInt};
        gdsApi.SetEngineTypeAsync(typeInt, this);
    }

    int prolength = 0;
    private int progressing = 0;
    /**
     * Delay in milliseconds between progress ticks.
     */
    private int interval = 3400;


    /**
     * Adds 1 to the bar on each tick and reschedules itself every interval ms until the bar
     * reaches 95, then stops ticking and leaves the bar at 95 until a result message arrives.
     * Starting from 0, the first tick runs at once and sets 1, so 95 is reached after 94 delays,
     * 94 × 3400 = 319600 ms, about 5.3 minutes.
     */
    Runnable runnable = new Runnable() {

        public void run() {
            prolength = progressBar.getProgress() + 1;
            progressBar.setProgress(prolength);
            if (prolength != 95) {
                if (prolength < 100) {
                    // When progressing is 2 the runnable reports failure itself and stops; the
                    // other values of progressing only reschedule.
                    if (progressing == 2) {
                        mUpdateHandler.sendEmptyMessage(OBDUPGRADE_FAIL);
                        mUpdateHandler.removeCallbacks(runnable);
                        progressBar.setProgress(0);
                        return;
                    } else if (progressing == 1) {
                        mUpdateHandler.postDelayed(runnable, interval);
                    } else {
                        mUpdateHandler.postDelayed(runnable, interval);
                    }
                } else {
                    mUpdateHandler.sendEmptyMessage(OBDUPGRADE_SUCCESS);
                    mUpdateHandler.removeCallbacks(runnable);
                }
            }
        }
    };

    @Override
    public void CallBack(GDSResultData result) {
        Log.e(TAG, result.toString());
        int cmd = result.command;
        int errorcode = result.errorCode;
        if (cmd == 18) {
            // An SDK errorCode other than 1 counts as failure before any JSON is read.
            if (errorcode != 1) {
                //obd告诉升级失败
                mUpdateHandler.sendEmptyMessage(OBDUPGRADE_FAIL);
                return;
            }
            String jsonString = result.jsonData;
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // The upgrade succeeds only when error_code is 0; without that key, or when the
                // JSON does not parse, no message is sent and the bar stays where the ticks left
                // it.
                if (jsonObject.has("error_code")) {
                    int error_code = jsonObject.getInt("error_code");
                    if (error_code == 0) {
                        //成功
                        mUpdateHandler.sendEmptyMessage(OBDUPGRADE_SUCCESS);
                    } else {
                        //obd升级响应失败
                        mUpdateHandler.sendEmptyMessage(OBDUPGRADE_FAIL);
                    }
                }
            } catch (JSONException e) {
            }
        } else if (cmd == 12) {
            if (errorcode != 1) {
                //设置发动机类型失败
                mUpdateHandler.sendEmptyMessage(SETENGINE_FAIL);
                return;
            }
            String jsonString = result.jsonData;
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // The engine type is set only when result is 1; without that key, or when parsing
                // fails, no message is sent.
                if (jsonObject.has("result")) {
                    int resultInt = jsonObject.getInt("result");
                    if (resultInt == 1) {//发动机类型设置成功
                        mUpdateHandler.sendEmptyMessage(SETENGINE_SUCCESS);
                    } else {
                        //发动机类型设置失败
                        mUpdateHandler.sendEmptyMessage(SETENGINE_FAIL);
                    }
                }
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onItemClick(int pos) {
        // Selections are ignored until showSpinWindow has opened one of the lists.
        if (whichClick == 0) {
            return;
        }
        if (whichClick == obdClickItem) {
            if (pos >= 0 && pos <= fileNameList.size()) {
                String value = fileNameList.get(pos);
                mOBDFileTv.setText(value.toString());
                // Each archive is unpacked into its own folder under temp, and only when that
                // folder is absent, so a later pick of the same archive reuses the earlier
                // unpacked files.
                String temppath = "GDS/OneMachine/obd/temp/" + value
                        + File.separator;
                if (!FileUtils.isFileExist(temppath)) {
                    FileUtils.Unzip("GDS/OneMachine/obd/" + value + ".zip",
                            temppath);
                }
                // Only the first .bin file found is used; when there is none, the name gets no
                // entry in obdBinFileMap and the upgrade button reports an invalid file.
                ArrayList<File> fis = FileUtils.getFile(temppath, "bin");
                File file = null;
                if (null != fis && !fis.isEmpty()) {
                    file = fis.get(0);
                }
                if (file != null) {
                    obdBinFileMap.put(value, file);
                }
                ArrayList<File> txtfis = FileUtils.getFile(temppath, "txt");
                File txtfile = null;
                if (null != txtfis && !txtfis.isEmpty()) {
                    txtfile = txtfis.get(0);
                }
                List<String> textlinelist = new ArrayList<String>();
                if (txtfile != null) {
                    try {
                        // The engine list file is decoded as GB2312. Each line is split as
                        // "code,name" and stored as name → code; a repeated name keeps the code
                        // from its last line.
                        String encoding = "GB2312";
                        InputStreamReader read = new InputStreamReader(
                                new FileInputStream(txtfile), encoding);
                        BufferedReader bufferedReader = new BufferedReader(read);
                        String lineTxt = null;
                        // The map is cleared only when the archive has a text file; without one,
                        // the previous archive's entries stay and are listed again below.
                        mHashMap.clear();
                        try {
                            while ((lineTxt = bufferedReader.readLine()) != null) {
                                if (lineTxt.contains(",") && lineTxt.split(",").length > 1) {
                                    mHashMap.put(lineTxt.split(",")[1],
                                            lineTxt.split(",")[0]);
                                }
                            }
                        } finally {
                            bufferedReader.close();
                        }
                    } catch (IOException e) {
                    }
                }
                // The engine list is rebuilt from the map keys, so its order follows HashMap
                // iteration, not line order in the file.
                engineTypeList.clear();
                if (mHashMap.size() > 0) {
                    Set<String> key = mHashMap.keySet();
                    for (String s : key) {
                        engineTypeList.add(s);
                    }
                    mEngineTypeAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // While no OBD archive is chosen, a "0" entry is appended to the engine list each time
            // an item is picked from it.
            if (TextUtils.isEmpty(mOBDFileTv.getText().toString())) {
                engineTypeList.add("0");
            }
            if (pos >= 0 && pos <= engineTypeList.size()) {
                String value = engineTypeList.get(pos);
                mEngineTypeTv.setText(value.toString());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Drops pending progress ticks and result messages so that none of them touch the views
        // after the fragment is destroyed.
        mUpdateHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
