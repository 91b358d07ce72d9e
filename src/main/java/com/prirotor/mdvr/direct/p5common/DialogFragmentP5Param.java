/*
 * Dialog for editing and saving a set of P5 installation parameters: a minimum height, four
 * distances and a setup direction. onCreateDialog binds the views, sizes the window, fills the
 * direction spinner and sets up observers on a view model shared through the activity. onStart
 * asks that view model to load the values, and the load observer copies them into the edit fields.
 * OK validates the fields, writes them into the view model's entity and saves it. The save
 * observer posts a saved event and closes the dialog. Cancel or back either closes at once or
 * first asks for confirmation.
 */
package com.prirotor.mdvr.direct.p5common;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.seldetor.video.entity.MessageEvent;
import com.socks.library.KLog;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;
import com.prirotor.mdvr.direct.fragment.FragmentCommonDialog;

import org.greenrobot.eventbus.EventBus;

public class DialogFragmentP5Param extends BaseDialogFragment {

    /**
     * View fields are filled by the ButterKnife bind call in onCreateDialog and released by unbind
     * in onDestroyView, so they are usable only between those two calls.
     */
    EditText mEditTextHeight2Ground;
    EditText mEditTextDistance2DoorEdge;
    EditText mEditTextDistance2LeftDoor;
    EditText mEditTextDistance2RightDoor;
    EditText mEditTextDistance2ImageCenter;
    Group mGroupP2DistanceToImageCenter;
    Spinner mSpinner;
    ImageButton mBtnSpinner;
    Button mCommonCancelBtn;
    Button mCommonOkBtn;
    ProgressBar mProgressBar;
    TextView mCommonTitle;
    ConstraintLayout mCommonTitleLayout;
    /**
     * Returned by bind and used once in onDestroyView.
     */
    private Unbinder mUnbinder;
    /**
     * Scoped to the activity, so it holds the loaded entity that the observers, onViewClicked and
     * cancelCheck all read and write.
     */
    private P5InputParamViewModel mViewModel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_p5_param_dialog, null);
        // Binding must happen before initViewModel and initViews, because both of them use the
        // bound fields.
        mUnbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        // Neither back nor an outside touch closes the dialog on its own; the key listener below
        // sends back to cancelCheck instead.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams=  dialog.getWindow().getAttributes();
        int dialogWidth = getResources().getDisplayMetrics().widthPixels;
        int dialogHeight = getResources().getDisplayMetrics().heightPixels;
        // Integer math on the screen size: a 1920x1080 display gives a window of 1920*2/3 = 1280
        // by 1080*7/8 = 945 pixels.
        layoutParams.width = dialogWidth * 2 / 3;
        layoutParams.height = dialogHeight * 7 / 8;
        dialog.getWindow().setAttributes(layoutParams);

        // Three direction entries. Index 0 hides the image-center distance group, and the other
        // two show it.
        String[] sourceArray = new String[]{getString(R.string.p2_direction_item1),getString(R.string.p2_direction_item2),getString(R.string.p2_direction_item3)};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_textview,sourceArray);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the image-center group in step with the user's choice; the load observer
                // applies the same rule to the stored value.
                mGroupP2DistanceToImageCenter.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        dialog.setOnKeyListener((dialog1, keyCode, event) -> {

                KLog.e("ai","DialogFragmentP2Param.onCreateDialog() keyevent" +keyCode + " " + event.toString());
                // Acts only on ACTION_UP so one back press triggers a single check. Returning true
                // consumes the press; other keys return false and keep default handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    cancelCheck();
                    return true;
                }

            return false;
        });

        initViewModel();
        initViews();

        return dialog;
    }

    private void initViewModel() {
        // ViewModelProviders.of(getActivity()) returns the same instance to every caller in this
        // activity, so loaded data outlives this dialog.
        mViewModel = ViewModelProviders.of(getActivity()).get(P5InputParamViewModel.class);
        // Runs when a load result arrives: it hides the spinner bar even on failure, then copies
        // each entity value into its field as text.
        mViewModel.livedata_p5ParamGetted.observe(this,data -> {

            mProgressBar.setVisibility(View.GONE);
            // With no entity loaded, the fields keep whatever they held before.
            if(mViewModel.mP5dataEntity == null) return;
            mEditTextHeight2Ground.setText(String.valueOf(mViewModel.mP5dataEntity.getMinHeight()));
            mEditTextDistance2DoorEdge.setText(String.valueOf(mViewModel.mP5dataEntity.getDistanceToDoorEdge()));
            mEditTextDistance2LeftDoor.setText(String.valueOf(mViewModel.mP5dataEntity.getDistanceToLeftDoor()));
            mEditTextDistance2RightDoor.setText(String.valueOf(mViewModel.mP5dataEntity.getDistanceToRightDoor()));
            mEditTextDistance2ImageCenter.setText(String.valueOf(mViewModel.mP5dataEntity.getDistanceToImageCenter()));
            int positon = mViewModel.mP5dataEntity.getSetupDirection();
            // The adapter has only three entries, so selection is applied only for 0 to 2.
            // Visibility still follows the raw value, so a stored 5 shows the group without
            // changing the selection.
            if (positon < 3){
                mSpinner.setSelection(positon);
            }
            mGroupP2DistanceToImageCenter.setVisibility(positon == 0 ? View.GONE : View.VISIBLE);
        });
        KLog.e("ai","DialogFragmentP5Param.onCreateDialog() ");
        // A fresh LiveData has no value, so the observer added next is not fired at once with a
        // result left over from an earlier save.
        mViewModel.livedata_saveP5dataSuccess = new MutableLiveData<>();
        mViewModel.livedata_saveP5dataSuccess.observe(this,integer -> {
            KLog.e("ai","DialogFragmentP5Param.onViewCreated() ");
            mProgressBar.setVisibility(View.GONE);
            // Removes itself before dismissing, so a later value cannot post the saved event again
            // for this closed dialog.
            mViewModel.livedata_saveP5dataSuccess.removeObservers(this);
            EventBus.getDefault().post(new MessageEvent.P5DialogInputParamSaved(true));
            dismiss();
        });

    }

    private void initViews(){
        // Each edit field gets the same leading-zero watcher; the two numbers passed in are not
        // read inside the watcher.
        addTextChangedListener(mEditTextHeight2Ground,180,250);
        addTextChangedListener(mEditTextDistance2DoorEdge,1,100);
        addTextChangedListener(mEditTextDistance2LeftDoor,1,100);
        addTextChangedListener(mEditTextDistance2RightDoor,1,100);
        addTextChangedListener(mEditTextDistance2ImageCenter,1,100);
    }

    /**
     * Watcher that collapses a multi-digit entry starting with 0 back to a single 0. Range checks
     * happen only in checkContent.
     */
    private void addTextChangedListener(EditText editText, int minResId, int maxResId) {
        editText.addTextChangedListener(new TextWatcher() {

            String beforeText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String afterText = s.toString();
                // Leaves the text alone when it has not changed or has been cleared.
                if (afterText.equals(beforeText)) return;
                if (TextUtils.isEmpty(afterText)) return;
                // Example: typing 07 sets the text to 0. That setText runs the watcher again with
                // 0, whose length is 1, so it stops there. Typing 00 also becomes 0.
                if (afterText.length() > 1 && afterText.startsWith("0")){
                    editText.setText("0");
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the parameters every time the dialog starts. The progress bar stays visible
        // until the load observer hides it.
        mViewModel.getP5Param();
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the dialog's view is gone.
        mUnbinder.unbind();
    }

    /**
     * Click handler for the cancel, OK and spinner-arrow buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.prirotor.mdvr.smartpad.R.id.common_cancel_btn:
                cancelCheck();
                break;
            case com.prirotor.mdvr.smartpad.R.id.common_ok_btn:
                // checkContent runs first so every invalid field shows its error, even when the
                // save is then skipped.
                boolean result = checkContent();
                String minHeightStr = mEditTextHeight2Ground.getText().toString();
                String distance2DoorEdgeStr = mEditTextDistance2DoorEdge.getText().toString();
                String distance2DoorLeft = mEditTextDistance2LeftDoor.getText().toString();
                String distance2DoorRight = mEditTextDistance2RightDoor.getText().toString();
                String distance2DoorCenter = mEditTextDistance2ImageCenter.getText().toString();

                // Parsing happens only after validation has passed, so each parseInt sees a
                // non-empty value already checked against its range.
                if (!result || mViewModel.mP5dataEntity == null) return;

                int setuperDirectionIndex = mSpinner.getSelectedItemPosition();

                mViewModel.mP5dataEntity.setMinHeight(Integer.parseInt(minHeightStr));
                mViewModel.mP5dataEntity.setDistanceToDoorEdge(Integer.parseInt(distance2DoorEdgeStr));
                mViewModel.mP5dataEntity.setDistanceToLeftDoor(Integer.parseInt(distance2DoorLeft));
                mViewModel.mP5dataEntity.setDistanceToRightDoor(Integer.parseInt(distance2DoorRight));
                // With direction 0 the image-center field is hidden and not validated, so the
                // entity keeps its earlier value for it.
                if (setuperDirectionIndex != 0)
                    mViewModel.mP5dataEntity.setDistanceToImageCenter(Integer.parseInt(distance2DoorCenter));
                mViewModel.mP5dataEntity.setCalibrationType(0);
                mViewModel.mP5dataEntity.setSetupDirection(setuperDirectionIndex);
                mViewModel.mP5dataEntity.setDetectionDrawEnable(1);
                // The progress bar stays visible until the save observer hides it and closes the
                // dialog.
                mViewModel.saveP5ImgData(mViewModel.mP5dataEntity);
                mProgressBar.setVisibility(View.VISIBLE);
                break;
            // The arrow button opens the spinner's dropdown.
            case R.id.btn_spinner:
                mSpinner.performClick();
        }
    }

    /**
     * Decides whether closing would lose edits: it closes silently when nothing differs, and
     * otherwise asks for confirmation first.
     */
    private void cancelCheck() {

        String minHeightStr = mEditTextHeight2Ground.getText().toString();
        String distance2DoorEdgeStr = mEditTextDistance2DoorEdge.getText().toString();
        String distance2DoorLeft = mEditTextDistance2LeftDoor.getText().toString();
        String distance2DoorRight = mEditTextDistance2RightDoor.getText().toString();
        String distance2DoorCenter = mEditTextDistance2ImageCenter.getText().toString();
        int setuperDirectionIndex = mSpinner.getSelectedItemPosition();


        // The || short-circuits. Any empty field closes without asking, and the parses below run
        // only when all five fields are non-empty. Example: stored height 200 and field 210 makes
        // the comparison false, so the user is prompted.
        if (TextUtils.isEmpty(minHeightStr)
                || TextUtils.isEmpty(distance2DoorEdgeStr)
                || TextUtils.isEmpty(distance2DoorLeft) || TextUtils.isEmpty(distance2DoorRight)
                || TextUtils.isEmpty(distance2DoorCenter)
                || ((Integer.parseInt(minHeightStr) == mViewModel.mP5dataEntity.getMinHeight())
                && (Integer.parseInt(distance2DoorEdgeStr) == mViewModel.mP5dataEntity.getDistanceToDoorEdge())
                && (Integer.parseInt(distance2DoorLeft) == mViewModel.mP5dataEntity.getDistanceToLeftDoor())
                && (Integer.parseInt(distance2DoorRight)  == mViewModel.mP5dataEntity.getDistanceToRightDoor())
                && (setuperDirectionIndex == mViewModel.mP5dataEntity.getSetupDirection())
                && (Integer.parseInt(distance2DoorCenter)  == mViewModel.mP5dataEntity.getDistanceToImageCenter())
        )) {
            // Posts false so listeners know the dialog closed without saving.
            EventBus.getDefault().post(new MessageEvent.P5DialogInputParamSaved(false));
            dismiss();
            return;
        }

        // Confirmation shown as a child dialog of this fragment.
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setTitle(getString(R.string.message));
        dialog.setContent(getString(R.string.p2_param_cancel_tip));
        // OK closes the confirmation and this dialog and reports that nothing was saved. The
        // cancel button only closes the confirmation, so the user can go on editing.
        dialog.setOnOKListener(() -> {
            dialog.dismiss();
            EventBus.getDefault().post(new MessageEvent.P5DialogInputParamSaved(false));
            cancel();
        });
        dialog.setOnCancelListener(dialog::dismiss);

        dialog.show(getChildFragmentManager(), "cancel");
    }

    /**
     * Marks each invalid field with an error and returns true only when every field is in range.
     * Minimum height must be 180 to 250. The door-edge, left and right distances must be 1 to 100.
     * The image-center distance must be 0 to 100, and is checked only when the direction is not 0.
     */
    private  boolean checkContent() {
        String minHeightStr = mEditTextHeight2Ground.getText().toString();
        String distance2DoorEdgeStr = mEditTextDistance2DoorEdge.getText().toString();
        String distance2DoorLeft = mEditTextDistance2LeftDoor.getText().toString();
        String distance2DoorRight = mEditTextDistance2RightDoor.getText().toString();
        String distance2DoorCenter = mEditTextDistance2ImageCenter.getText().toString();
        int setuperDirectionIndex = mSpinner.getSelectedItemPosition();


        // Empty is checked before parsing, so parseInt never sees an empty string here.
        if (TextUtils.isEmpty(minHeightStr)) {
            mEditTextHeight2Ground.setError(getString(R.string.setting_server_param_isEmpty));
        } else {
            if (Integer.parseInt(minHeightStr) > 250 || Integer.parseInt(minHeightStr) < 180) {
                mEditTextHeight2Ground.setError(getString(R.string.invalid_value));
            }
        }
        if (TextUtils.isEmpty(distance2DoorEdgeStr)) {
            mEditTextDistance2DoorEdge.setError(getString(R.string.setting_server_param_isEmpty));
        } else {
            if (Integer.parseInt(distance2DoorEdgeStr) > 100 || Integer.parseInt(distance2DoorEdgeStr) <= 0) {
                mEditTextDistance2DoorEdge.setError(getString(R.string.invalid_value));
            }
        }

        if (TextUtils.isEmpty(distance2DoorLeft)) {
            mEditTextDistance2LeftDoor.setError(getString(R.string.setting_server_param_isEmpty));
        } else {
            if (Integer.parseInt(distance2DoorLeft) > 100 || Integer.parseInt(distance2DoorLeft) <= 0) {
                mEditTextDistance2LeftDoor.setError(getString(R.string.invalid_value));
            }
        }

        if (TextUtils.isEmpty(distance2DoorRight)) {
            mEditTextDistance2RightDoor.setError(getString(R.string.setting_server_param_isEmpty));
        } else {
            if (Integer.parseInt(distance2DoorRight) > 100 || Integer.parseInt(distance2DoorRight) <= 0) {
                mEditTextDistance2RightDoor.setError(getString(R.string.invalid_value));
            }
        }

        // This branch also shows the group so its error is visible, in case the field was hidden.
        if (setuperDirectionIndex != 0 && TextUtils.isEmpty(distance2DoorCenter)) {
            mGroupP2DistanceToImageCenter.setVisibility(View.VISIBLE);
            mEditTextDistance2ImageCenter.setError(getString(R.string.setting_server_param_isEmpty));
        } else if (setuperDirectionIndex != 0 &&( Integer.parseInt(distance2DoorCenter) > 100 || Integer.parseInt(distance2DoorCenter) < 0)) {
            mEditTextDistance2ImageCenter.setError(getString(R.string.invalid_value));
        }

        // The emptiness tests come before the range tests, so && stops before any empty string is
        // parsed. Example: height 250, edge 100, left 1, right 1 and direction 0 returns true,
        // whatever the image-center field holds.
        return !TextUtils.isEmpty(minHeightStr)
                && !TextUtils.isEmpty(distance2DoorEdgeStr)
                && !TextUtils.isEmpty(distance2DoorLeft)
                && !TextUtils.isEmpty(distance2DoorRight)
                && (setuperDirectionIndex == 0 || !TextUtils.isEmpty(distance2DoorCenter))
                && Integer.parseInt(minHeightStr) <= 250
                && Integer.parseInt(minHeightStr) >= 180
                && Integer.parseInt(distance2DoorEdgeStr) <= 100
                && Integer.parseInt(distance2DoorEdgeStr) > 0
                && Integer.parseInt(distance2DoorLeft) <= 100
                && Integer.parseInt(distance2DoorLeft) > 0
                && Integer.parseInt(distance2DoorRight) <= 100
                && Integer.parseInt(distance2DoorRight) > 0
                && (setuperDirectionIndex == 0 || Integer.parseInt(distance2DoorCenter) <= 100)
                && (setuperDirectionIndex == 0 || Integer.parseInt(distance2DoorCenter) >= 0);


    }

    /**
     * Closes the dialog without posting an event; the confirm OK handler has already posted one.
     */
    private void cancel() {
        dismiss();
    }

}
