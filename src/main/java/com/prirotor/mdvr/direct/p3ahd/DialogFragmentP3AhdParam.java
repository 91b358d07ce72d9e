/*
 * Dialog for editing four integer installation values (the setup height and the distances to the
 * door edge and to the left and right doors) for channel P3AhdConstant.channel. Values are loaded
 * and saved through a P3AhdInputParamViewModel scoped to the host activity. onStart requests the
 * values, the fetched observer fills the fields, and OK validates them, copies them into the view
 * model's entity and saves it. A successful save posts a P2DialogInputParamSaved event and closes
 * the dialog. Cancel and the back key ask for confirmation only when the typed values differ from
 * the loaded ones.
 */
package com.prirotor.mdvr.direct.p3ahd;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import org.greenrobot.eventbus.EventBus;

public class DialogFragmentP3AhdParam extends BaseDialogFragment {
    Unbinder unbinder;
    private int mChannel;
    /**
     * Returned by ButterKnife.bind in onCreateDialog and released in onDestroyView.
     */
    Unbinder viewUnbinder;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mChannel = P3AhdConstant.channel;
        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_p3ahd_param_dialog, null);
        viewUnbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Not cancelable, so neither the back key nor a touch outside closes the dialog by itself;
        // the key listener below sends back presses to cancelCheck instead.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The window takes two thirds of the screen width and seven eighths of its height; for
        // example, a 1920x1080 screen gives 1280x945.
        lp.width = 2 * width / 3;
        lp.height = 7 * height / 8;
        dialog.getWindow().setAttributes(lp);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            KLog.e("ai", "DialogFragmentP2Param.onCreateDialog() keyevent" + keyCode + " " + event.toString());
            // Only the release of back is handled, so one press triggers cancelCheck once;
            // returning true consumes it, and other keys fall through to default handling.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                cancelCheck();
                return true;
            }
            return false;
        });
        // Binding must come first, because the observers and text watchers set up here use the
        // bound views.
        initViewModel();
        initViews();
        return dialog;
    }

    private void initViewModel() {
        // Scoped to the activity, so the loaded entity is shared with anything else on that
        // activity and outlives this dialog.
        mViewModel = ViewModelProviders.of(getActivity()).get(P3AhdInputParamViewModel.class);
        // The fields are filled from mViewModel.mP3dataEntity, not from the emitted value; the
        // progress bar is hidden even when no entity is available.
        mViewModel.livedata_p3ParamGetted.observe(this, entity -> {
            mProgressBar.setVisibility(View.GONE);
            if (mViewModel.mP3dataEntity != null) {
                mEditTextHeight2Ground.setText(String.valueOf(mViewModel.mP3dataEntity.getSetupHeight()));
                mEditTextDistance2DoorEdge.setText(String.valueOf(mViewModel.mP3dataEntity.getDistanceToDoorEdge()));
                mEditTextDistance2LeftDoor.setText(String.valueOf(mViewModel.mP3dataEntity.getDistanceToLeftDoor()));
                mEditTextDistance2RightDoor.setText(String.valueOf(mViewModel.mP3dataEntity.getDistanceToRightDoor()));
            }
        });
        KLog.e("ai", "DialogFragmentP2Param.onCreateDialog() ");
        // A fresh MutableLiveData holds no value, so the observer below isn't fired at once by a
        // success value left from an earlier save.
        mViewModel.livedata_saveP3dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_saveP3dataSuccess.observe(this, integer -> {
            KLog.e("ai", "DialogFragmentP2Param.onViewCreated() ");
            mProgressBar.setVisibility(View.GONE);
            // The observer detaches itself, so one save closes the dialog only once.
            mViewModel.livedata_saveP3dataSuccess.removeObservers(this);
            EventBus.getDefault().post(new MessageEvent.P2DialogInputParamSaved());
            dismiss();
        });
    }

    private void initViews() {
        addTextChangedListener(mEditTextHeight2Ground, 180, 250);
        addTextChangedListener(mEditTextDistance2DoorEdge, 1, 100);
        addTextChangedListener(mEditTextDistance2LeftDoor, 1, 100);
        addTextChangedListener(mEditTextDistance2RightDoor, 1, 100);
    }

    /**
     * Attaches a watcher that compares the text before and after each edit.
     */
    private void addTextChangedListener(EditText editText, final int min, final int max) {
        editText.addTextChangedListener(new TextWatcher() {

            String oldStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                oldStr = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable etValue) {
                String s = etValue.toString();
                // Unchanged or empty text is left alone, which also stops the setText below from
                // looping: "07" becomes "0", and the next pass sees a single character and
                // returns.
                if (s.equals(oldStr)) return;
                if (TextUtils.isEmpty(s)) return;
                // a value with a leading zero is reset to "0"
                if (s.length() > 1 && s.startsWith("0")) {
                    editText.setText("0");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requested on every start, so the fields reload whenever the dialog becomes visible; the
        // progress bar stays until the fetched observer hides it.
        mViewModel.getP3Param(P3AhdConstant.channel);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewUnbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.common_cancel_btn:
                cancelCheck();
                break;
            case com.prirotor.mdvr.smartpad.R.id.common_ok_btn:
                // checkContent runs before the early return so that every invalid field shows its
                // error.
                boolean b = checkContent();
                String height2Ground = mEditTextHeight2Ground.getText().toString();
                String distance2DoorEdge = mEditTextDistance2DoorEdge.getText().toString();
                String distance2LeftDoor = mEditTextDistance2LeftDoor.getText().toString();
                String distance2RightDoor = mEditTextDistance2RightDoor.getText().toString();
                if (!b) return;

                if (mViewModel.mP3dataEntity == null) {
                    // Without a loaded entity, a new one is built with every argument "0", and the
                    // lines below overwrite four of its values.
                    mViewModel.mP3dataEntity = new P3AhdDataEntity("0", "0", "0", "0", "0", "0", "0", "0");
                }
                // parseInt only sees text here that checkContent has already found non-empty and
                // in range.
                mViewModel.mP3dataEntity.setSetupHeight(Integer.parseInt(height2Ground));
                mViewModel.mP3dataEntity.setDistanceToDoorEdge(Integer.parseInt(distance2DoorEdge));
                mViewModel.mP3dataEntity.setDistanceToLeftDoor(Integer.parseInt(distance2LeftDoor));
                mViewModel.mP3dataEntity.setDistanceToRightDoor(Integer.parseInt(distance2RightDoor));
                // Calibration type is always written as 0, and the door position comes from
                // P3AhdConstant.doorIndex.
                mViewModel.mP3dataEntity.setCalibrationType(0);
                mViewModel.mP3dataEntity.setDoorPosition(P3AhdConstant.doorIndex);

                mViewModel.saveP3ImgData(mViewModel.mP3dataEntity, P3AhdConstant.channel);
                // The progress bar stays until the save-success observer hides it and closes the
                // dialog.
                mProgressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Asks before closing only if all four fields are filled and either nothing was loaded or any
     * value differs from the entity; for example, a loaded height of 200 and a typed 210 brings up
     * the prompt. An empty field or unchanged values close the dialog directly. The empty checks
     * come first, so parseInt is reached only for non-empty text.
     */
    private void cancelCheck() {
        String height2Ground = mEditTextHeight2Ground.getText().toString();
        String distance2DoorEdge = mEditTextDistance2DoorEdge.getText().toString();
        String distance2LeftDoor = mEditTextDistance2LeftDoor.getText().toString();
        String distance2RightDoor = mEditTextDistance2RightDoor.getText().toString();
        if (!TextUtils.isEmpty(height2Ground) && !TextUtils.isEmpty(distance2DoorEdge) && !TextUtils.isEmpty(distance2LeftDoor) && !TextUtils.isEmpty(distance2RightDoor)
                && (mViewModel.mP3dataEntity == null
                || (Integer.parseInt(height2Ground) != mViewModel.mP3dataEntity.getSetupHeight())
                || (Integer.parseInt(distance2DoorEdge)) != mViewModel.mP3dataEntity.getDistanceToDoorEdge()
                || (Integer.parseInt(distance2LeftDoor)) != mViewModel.mP3dataEntity.getDistanceToLeftDoor()
                || (Integer.parseInt(distance2RightDoor)) != mViewModel.mP3dataEntity.getDistanceToRightDoor()
        )) {
            FragmentCommonDialog fragmentCommonDialog = FragmentCommonDialog.newInstance(true);
            fragmentCommonDialog.setTitle(getString(R.string.message));
            fragmentCommonDialog.setContent(getString(R.string.p2_param_cancel_tip));
            fragmentCommonDialog.setOnOKListener(() -> {
                fragmentCommonDialog.dismiss();
                cancel();
            });
            fragmentCommonDialog.setOnCancelListener(fragmentCommonDialog::dismiss);
            fragmentCommonDialog.show(getChildFragmentManager(), "cancel");
        } else {
            dismiss();
        }
    }

    /**
     * Checks each field separately so every bad field gets an error: empty fields get the empty
     * message, and a height outside 180..250 or a distance outside 1..100 gets the invalid
     * message. The return applies the same bounds again; for example, a height of 179 returns
     * false and 180 passes.
     */
    private boolean checkContent() {
        String height2Ground = mEditTextHeight2Ground.getText().toString();
        String distance2DoorEdge = mEditTextDistance2DoorEdge.getText().toString();
        String distance2LeftDoor = mEditTextDistance2LeftDoor.getText().toString();
        String distance2RightDoor = mEditTextDistance2RightDoor.getText().toString();

        if (TextUtils.isEmpty(height2Ground)) {
            mEditTextHeight2Ground.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(height2Ground) > 250 || Integer.parseInt(height2Ground) < 180) {
            mEditTextHeight2Ground.setError(getString(R.string.invalid_value));
        }

        if (TextUtils.isEmpty(distance2DoorEdge)) {
            mEditTextDistance2DoorEdge.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(distance2DoorEdge) > 100 || Integer.parseInt(distance2DoorEdge) <= 0) {
            mEditTextDistance2DoorEdge.setError(getString(R.string.invalid_value));
        }

        if (TextUtils.isEmpty(distance2LeftDoor)) {
            mEditTextDistance2LeftDoor.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(distance2LeftDoor) > 100 || Integer.parseInt(distance2LeftDoor) <= 0) {
            mEditTextDistance2LeftDoor.setError(getString(R.string.invalid_value));
        }

        if (TextUtils.isEmpty(distance2RightDoor)) {
            mEditTextDistance2RightDoor.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (Integer.parseInt(distance2RightDoor) > 100 || Integer.parseInt(distance2RightDoor) <= 0) {
            mEditTextDistance2RightDoor.setError(getString(R.string.invalid_value));
        }
        return !TextUtils.isEmpty(height2Ground) && !TextUtils.isEmpty(distance2DoorEdge) && !TextUtils.isEmpty(distance2LeftDoor) && !TextUtils.isEmpty(distance2RightDoor) && Integer.parseInt(height2Ground) <= 250 && Integer.parseInt(height2Ground) >= 180 && Integer.parseInt(distance2DoorEdge) <= 100 && Integer.parseInt(distance2DoorEdge) > 0 && Integer.parseInt(distance2LeftDoor) <= 100 && Integer.parseInt(distance2LeftDoor) > 0 && Integer.parseInt(distance2RightDoor) <= 100 && Integer.parseInt(distance2RightDoor) > 0;
    }

    private void cancel() {
        dismiss();
    }

    /**
     * View fields assigned by DialogFragmentP3AhdParam_ViewBinding and set to null by its unbind.
     */
    TextView mCommonTitle;
    Button mCommonOkBtn;
    Button mCommonCancelBtn;
    EditText mEditTextHeight2Ground;
    EditText mEditTextDistance2DoorEdge;
    EditText mEditTextDistance2LeftDoor;
    EditText mEditTextDistance2RightDoor;
    ConstraintLayout mCommonTitleLayout;
    ProgressBar mProgressBar;

    private P3AhdInputParamViewModel mViewModel;

}
