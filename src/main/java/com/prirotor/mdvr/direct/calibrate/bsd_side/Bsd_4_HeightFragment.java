/*
 * Shows a fixed-size dialog, which neither an outside touch nor the back key can dismiss, where
 * the user enters a height value and a distance value for a left or right blind-spot sensor. The
 * side comes from the argument given to newInstance. onStart attaches to the activity-scoped
 * BSDCalibrationViewModel. Its current-data LiveData fills both fields, and its save-result
 * LiveData either sends the hosting activity home or shows a failure toast. onViewClicked checks
 * both fields against fixed ranges before asking the view model to save, and shows the progress
 * bar while the request is pending.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_side;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;

public class Bsd_4_HeightFragment extends BaseDialogFragment {

    /**
     * Set by ButterKnife.bind in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;
    TextView mCommonTitle;
    Button mCommonOkBtn;
    Button mCommonCancelBtn;
    /**
     * Bundle key under which newInstance stores the direction and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    EditText mEditTextHeight2Ground;
    EditText mEditTextDistance2Headstock;
    ProgressBar mLayoutLoading;
    /**
     * Compared only with Constant.BSD_DIRECTION_LEFT for the title, so any other value shows the
     * right-side title; it is passed unchanged to saveBSDHeight.
     */
    private int mDirection;//标定的是左还是右

    /**
     * Taken from the activity's ViewModel scope, so it is shared with anything else the same
     * activity hosts; it stays null until the first onStart.
     */
    private BSDCalibrationViewModel mViewModel;

    /**
     * The direction travels in the arguments Bundle rather than a constructor parameter, so it is
     * restored when the system recreates the fragment.
     */
    public static Bsd_4_HeightFragment newInstance(int direction) {
        Bsd_4_HeightFragment fragment = new Bsd_4_HeightFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, direction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mDirection keeps its default of 0.
        if (getArguments() != null) {
            mDirection = getArguments().getInt(ARG_PARAM1);
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        dialog.setCanceledOnTouchOutside(false);//点击屏幕Dialog不消失
        dialog.setCancelable(false);//点击返回键Dialog不消失
        // Views are bound here, before onStart registers observers, so the title, fields and
        // progress bar exist when data arrives.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bsd_4__height, null);
        unbinder = ButterKnife.bind(this, view);

        mCommonTitle.setText(getString(mDirection == Constant.BSD_DIRECTION_LEFT ? R.string.left_bsd : R.string.right_bsd));

        dialog.setContentView(view);
        // The window is sized to half the screen in each dimension; a 1920x1080 screen gives a
        // 960x540 dialog.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        //设置宽度和高度
        attributes.width = screenWidth / 2;//设置宽度
        attributes.height = screenHeight / 2;//设置高度
        // Writing the attributes back is what applies the new size to the window.
        dialog.getWindow().setAttributes(attributes);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs every time the fragment becomes visible, and without this guard each run
        // would add another pair of observers.
        if (mViewModel != null) return;
        mViewModel = ViewModelProviders.of(getActivity()).get(BSDCalibrationViewModel.class);
        //bsd获取当前参数
        mViewModel.getLivedata_getBsdData().observe(this, bsdEntity -> {
            mLayoutLoading.setVisibility(View.GONE);
            // The numbers are shown as text by concatenating them with an empty string.
            mEditTextHeight2Ground.setText(bsdEntity.getBsdHeight()+ "");
            mEditTextDistance2Headstock.setText(bsdEntity.getDistence2CarHead()+ "");
        });
        //监听bsd保持高度等数据
        mViewModel.getLivedata_saveBsdHeight().observe(this, state -> {
            mLayoutLoading.setVisibility(View.GONE);
            // A state of 0 means success; any other value is treated as a failure.
            if (state == 0) {
                // Navigation home and the completion toast happen only when the host is
                // BSDCalibrationActivity; otherwise a success just hides the progress bar.
                if (getActivity() instanceof BSDCalibrationActivity) {
                    ((BSDCalibrationActivity) getActivity()).toHome(getActivity());
                    Toast.makeText(MyApp.newInstance(), getString(R.string.calibration_completed), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity().getApplicationContext(), getString(R.string.p2_preview_save_failed), Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateDialog. A second unbind throws
        // IllegalStateException.
        unbinder.unbind();


    }

    /**
     * Cancel dismisses the dialog; OK validates both fields in order and starts the save only when
     * both pass.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.prirotor.mdvr.smartpad.R.id.common_cancel_btn) {
            dismiss();
        } else if (id == com.prirotor.mdvr.smartpad.R.id.common_ok_btn) {
            //两个值必填
            String heightStr = mEditTextHeight2Ground.getText().toString();
            String distanceStr = mEditTextDistance2Headstock.getText().toString();
            if (TextUtils.isEmpty(heightStr)) {
                mEditTextHeight2Ground.setError(getString(R.string.setting_server_param_isEmpty));
                return;
            }
            // Height is accepted only from 100 to 250 inclusive. For example, 250 passes, while
            // 251 and 99 put an error on the height field.
            if ((Integer.parseInt(heightStr) > 250) || (Integer.parseInt(heightStr) < 100)) {
                mEditTextHeight2Ground.setError(getString(R.string.invalid_value));
                return;
            }
            // Distance is checked only after the height passes, so each click flags at most one
            // field.
            if (TextUtils.isEmpty(distanceStr)) {
                mEditTextDistance2Headstock.setError(getString(R.string.setting_server_param_isEmpty));
                return;
            }
            // Distance is accepted from 100 to 1700 inclusive.
            if ((Integer.parseInt(distanceStr) > 1700) || (Integer.parseInt(distanceStr) < 100)) {
                mEditTextDistance2Headstock.setError(getString(R.string.invalid_value));
                return;
            }
            // The saveBsdHeight observer in onStart hides the progress bar again.
            mLayoutLoading.setVisibility(View.VISIBLE);
            //保存bsd距车距离和bsd高度
            mViewModel.saveBSDHeight(mDirection, Integer.parseInt(heightStr), Integer.parseInt(distanceStr));
        }
    }
}
