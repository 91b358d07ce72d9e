/*
 * Builds a dialog with two drop-down lists, one for the module and one for the level, plus a time
 * field, then sends one log-level entry to the device. The module list is read from GeneralImpl's
 * log-level configuration while the dialog is built. The level list is LogLevel.values() in
 * declaration order. Each button toggles its list, and picking an item stores it in mModule or
 * mLevel, hides the list and shows the choice on the button. The OK handler sends the setting on
 * an IO thread and shows the result on the main thread.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.symetia.common.STResponseData;
import com.symetia.manager.LogLevel;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.ErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the device's log level for one module for a time: the module list comes from the device's
 * log-level configuration (LIST of MODULE/LEVEL), the level is one of LogLevel.
 */
public class PrintLogLevelDialogFragment extends BaseDialogFragment {

    @BindView(R.id.lv_print_level_module)
    ListView mModuleLv;
    @BindView(R.id.lv_level_print_level)
    ListView mLevelLv;
    @BindView(R.id.btn_set_printlog_level_module_spinner)
    Button mModuleSpinnerBtn;
    @BindView(R.id.btn_set_printlog_level_level_spinner)
    Button mLevelSpinnerBtn;
    @BindView(R.id.et_set_printlog_level_time)
    EditText mTimeAvailableEdit;
    @BindView(R.id.print_dialog_view)
    View mPrintProgressView;

    /**
     * Filled once by readModules; positions in mModuleLv index this list.
     */
    private final List<String> mModules = new ArrayList<>();
    /**
     * Null until a module is picked, which keeps OK from sending anything.
     */
    private String mModule;
    /**
     * The level shown on the level button and sent when no other level is picked.
     */
    private LogLevel mLevel = LogLevel.NORMAL;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_print_log_level, null);
        ButterKnife.bind(this, view);
        // Runs before the adapter is set, so the list it fills is complete when the adapter first
        // draws.
        readModules();
        mModuleLv.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mModules));
        mModuleLv.setOnItemClickListener((parent, v, position, id) -> {
            mModule = mModules.get(position);
            mModuleSpinnerBtn.setText(mModule);
            mModuleLv.setVisibility(View.GONE);
        });
        final List<String> levels = new ArrayList<>();
        // Names are added in values() order so that a list position maps straight back to
        // LogLevel.values()[position].
        for (LogLevel level : LogLevel.values()) {
            levels.add(level.name());
        }
        mLevelLv.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, levels));
        mLevelLv.setOnItemClickListener((parent, v, position, id) -> {
            mLevel = LogLevel.values()[position];
            mLevelSpinnerBtn.setText(mLevel.name());
            mLevelLv.setVisibility(View.GONE);
        });
        mLevelSpinnerBtn.setText(mLevel.name());
        mModuleSpinnerBtn.setOnClickListener(v -> mModuleLv.setVisibility(
                mModuleLv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        mLevelSpinnerBtn.setOnClickListener(v -> mLevelLv.setVisibility(
                mLevelLv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        dialog.setContentView(view);
        return dialog;
    }

    private void readModules() {
        STResponseData response = GeneralImpl.getInstance().getLogLevelConfig();
        try {
            JSONObject root = new JSONObject(response.getResponseStr());
            // Accepts the configuration either wrapped in a RESPONSE object or at the top level.
            JSONObject config = root.has("RESPONSE") ? root.getJSONObject("RESPONSE") : root;
            JSONArray list = config.optJSONArray("LIST");
            // A missing LIST leaves the module list empty; a JSON error stops reading but keeps
            // the modules read so far.
            for (int i = 0; list != null && i < list.length(); i++) {
                mModules.add(list.getJSONObject(i).getString("MODULE"));
            }
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @OnClick(R.id.btn_set_printlog_level_ok)
    public void setPrintLogLevel(View view) {
        // Both a module and a time are needed; otherwise the tap does nothing.
        if (mModule == null || TextUtils.isEmpty(mTimeAvailableEdit.getText())) {
            return;
        }
        // Example: module X at level NORMAL for time 30 sends a list of one map holding MODULE X,
        // LEVEL with NORMAL's value, and TIME 30.
        Map<String, Object> item = new HashMap<>();
        item.put("MODULE", mModule);
        item.put("LEVEL", mLevel.getValue());
        item.put("TIME", Integer.parseInt(mTimeAvailableEdit.getText().toString()));
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(item);
        mPrintProgressView.setVisibility(View.VISIBLE);
        Observable.fromCallable(() -> GeneralImpl.getInstance().setLogLevelConfig(list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret -> {
                    mPrintProgressView.setVisibility(View.GONE);
                    if (!isAdded()) {
                        return;
                    }
                    // The return code is shown through ErrorCode.parseCode; the dialog closes only
                    // on 0 and stays open on any other code so the user can try again.
                    Toast.makeText(getActivity(), ErrorCode.parseCode(ret), Toast.LENGTH_SHORT).show();
                    if (ret == 0) {
                        dismiss();
                    }
                }, throwable -> ExceptionHandler.INSTANCE.handle(throwable));
    }
}
