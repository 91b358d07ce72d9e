/*
 * A modal dialog where the user edits a simple BSD parameter's height to ground and three alarm
 * widths, then saves through the activity-scoped SimpleBsdViewModel. newInstance stores the
 * parameter in the arguments, and onCreate reads it back. onCreateDialog inflates and binds the
 * layout, prefills the height and sizes the window. onStart observes the save result. A confirmed
 * click validates all four fields, writes the height into the current direction's list entry and
 * submits the whole list. A result of 0 dismisses the dialog; any other result hides the spinner
 * so the user can retry.
 */
package com.prirotor.mdvr.direct.calibrate.bsd_simple;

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

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;

public class SimpleBsdHeightDialog extends BaseDialogFragment {
    /**
     * Key for the parameter in the arguments bundle, which the framework keeps when it recreates
     * the fragment.
     */
    private static final String ARG_PARAM1 = "param1";


    TextView mCommonTitle;
    Button mCommonOkBtn;
    Button mCommonCancelBtn;
    EditText mEditTextHeight2Ground;
    EditText mEditTextEarlyAlarmWidth;
    EditText mEditTextAlarmWidth;
    EditText mEditTextUrgentAlarmWidth;
    ProgressBar mLayoutLoading;

    /**
     * Parameter under edit, restored from the arguments in onCreate; its height is overwritten on
     * OK and it is then stored back into the view model's list.
     */
    private SimpleBsdViewModel.SimpleBsdParam mEntity;
    /**
     * Returned by ButterKnife.bind in onCreateDialog and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Scoped to the host activity, so the activity and this dialog see the same list and result
     * LiveData.
     */
    private SimpleBsdViewModel mViewModel;

    /**
     * The framework recreates fragments through this no-arg constructor, so data must travel in
     * the arguments via newInstance, not in constructor parameters.
     */
    public SimpleBsdHeightDialog() {
        // Required empty public constructor
    }


    /**
     * putSerializable requires SimpleBsdParam to be Serializable; the dialog works on the
     * deserialized value rather than the caller's reference.
     */
    public static SimpleBsdHeightDialog newInstance(SimpleBsdViewModel.SimpleBsdParam param) {
        SimpleBsdHeightDialog fragment = new SimpleBsdHeightDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the no-arg constructor is used directly; mEntity then
        // stays null and the height field is left empty.
        if (getArguments() != null) {
            mEntity = (SimpleBsdViewModel.SimpleBsdParam) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        // Outside taps and Back both leave the dialog open, so only Cancel or a successful save
        // close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_simple_bsd_height, null);
        // Binding must happen before any view field is read, including the prefill just below.
        unbinder = ButterKnife.bind(this, mView);

        dialog.setContentView(mView);
        if(mEntity!=null){
            // Concatenating with an empty string turns the height into text for the field.
            mEditTextHeight2Ground.setText(""+mEntity.getHeight());
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Integer arithmetic, e.g. a 1920x1080 screen gives 1920*2/3 = 1280 wide and 1080*2/3 =
        // 720 high.
        p.width = width * 2 / 3;        //宽度设置为屏幕的2/3

        p.height = height * 2 / 3;     //高度设置为屏幕的2/3
        dialog.getWindow().setAttributes(p);     //设置生效

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewModel = ViewModelProviders.of(getActivity()).get(SimpleBsdViewModel.class);
        // 观察保存BSD参数的结果
        mViewModel.getLivedata_setBsdParamResult().observe(this, code->{
            // Null is the reset value written at the end of this callback, not a result, so it is
            // skipped.
            if(code==null){
                return;
            }
            // Code 0 means saved; the spinner is left visible because the dialog closes. Any other
            // code is a failure.
            if(code == 0){
                Toast.makeText(getActivity(), getString(R.string.c34_save_success_no_turkey), Toast.LENGTH_SHORT).show();
                dismiss();
            }else{
                mLayoutLoading.setVisibility(View.GONE);
                Toast.makeText(getActivity(), getString(R.string.c34_save_failed_no_turkey), Toast.LENGTH_SHORT).show();
            }

            // LiveData replays its latest value to new observers, so clearing it stops an old
            // result from firing when the dialog is shown again.
            mViewModel.getLivedata_setBsdParamResult().setValue(null);
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Click handler wired to OK and Cancel by the binding class. Each field is checked in order,
     * and the first failure shows a toast and returns without saving.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.common_ok_btn:
                String height = mEditTextHeight2Ground.getText().toString();
                String widthEarlyAlarm = mEditTextEarlyAlarmWidth.getText().toString();
                String widthAlarm = mEditTextAlarmWidth.getText().toString();
                String widthurgentAlarm = mEditTextUrgentAlarmWidth.getText().toString();

                // Empty text is rejected before Integer.parseInt, which would throw on "".
                if (TextUtils.isEmpty(height)) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Height must lie in 150..400 inclusive: 150 and 400 pass, 149 and 401 are
                // rejected.
                if(Integer.parseInt(height)>400||Integer.parseInt(height)<150){
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(widthEarlyAlarm)) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each width must lie in 100..300 inclusive, e.g. 99 is rejected and 100 passes.
                if(Integer.parseInt(widthEarlyAlarm)>300||Integer.parseInt(widthEarlyAlarm)<100){
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(widthAlarm)) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Integer.parseInt(widthAlarm)>300||Integer.parseInt(widthAlarm)<100){
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(widthurgentAlarm)) {
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }

                if(Integer.parseInt(widthurgentAlarm)>300||Integer.parseInt(widthurgentAlarm)<100){
                    Toast.makeText(getActivity(), getString(R.string.please_input_the_right_value), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The spinner stays up until the result observer dismisses the dialog or hides it
                // on failure.
                mLayoutLoading.setVisibility(View.VISIBLE);
                mEntity.setHeight(Integer.parseInt(height));
                // Replaces the list entry at the current-direction index with the edited
                // parameter.
                mViewModel.getBsdList().set(Constant.SIMPLE_BSD_CURRENT_DIRECTION,mEntity);

                // Submits the whole list; the outcome arrives through
                // getLivedata_setBsdParamResult, observed in onStart.
                mViewModel.setSimpleBsdParam(mViewModel.getBsdList());


                break;
            case com.prirotor.mdvr.smartpad.R.id.common_cancel_btn:
                // Closes without touching the view model.
                dismiss();
                break;
        }
    }
}
