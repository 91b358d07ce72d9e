/*
 * Loads, checks and saves a P3 counter's mounting height, door distances and direction through the
 * activity-scoped P2InputParamViewModel. onCreateDialog builds the dialog and hooks it to two
 * LiveData. The first fills the fields once the parameters have arrived. The second closes the
 * dialog after a save. onStart sends the load request. OK runs checkContent and then writes the
 * fields into the shared mP2Bean and saves it. The back key and Cancel both go through
 * cancelCheck, which asks for confirmation only when the filled fields differ from the bean.
 */
package com.prirotor.mdvr.direct.p3common;

import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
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
import com.prirotor.mdvr.direct.p2common.P2Global;
import com.prirotor.mdvr.direct.p2common.P2InputParamViewModel;

import org.greenrobot.eventbus.EventBus;

/**
 * The install settings of a P3 counter logged in on its own, as DialogFragmentP2Param edits a P2's:
 * loaded through the activity's P2InputParamViewModel on start, checked on OK and saved; after a
 * successful save it posts P2DialogInputParamSaved and closes.
 */
public class DialogFragmentP3Param extends BaseDialogFragment {

  TextView mCommonTitle;
  Button mCommonOkBtn;
  Button mCommonCancelBtn;
  ConstraintLayout mCommonTitleLayout;
  EditText mEditTextHeight2Ground;
  EditText mEditTextDistance2DoorEdge;
  EditText mEditTextDistance2LeftDoor;
  EditText mEditTextDistance2RightDoor;

  ImageButton mBtnSpinner;
  EditText mEditTextDistance2ImageCenter;

  Unbinder unbinder1;

  String mP2Ip;
  P2InputParamViewModel mViewModel;
  ProgressBar mProgressBar;
  Spinner mSpinner;
  Group mGroupP2DistanceToImageCenter;

  @Nullable
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The arguments must carry P2Global.P2_IP; this ip is only used for loading in onStart, while
    // the save on OK sends the view model's p2IP.
    mP2Ip = getArguments().getString(P2Global.P2_IP);

    Dialog dialog = new Dialog(getContext(), R.style.DialogStyle);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_p2_param_dialog, null);
    unbinder1 = ButterKnife.bind(this, view);
    dialog.setContentView(view);
    // With cancel off, neither back nor an outside tap closes the dialog by itself; the key
    // listener below routes back to cancelCheck.
    dialog.setCancelable(false);
    dialog.setCanceledOnTouchOutside(false);
    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
    int x = getResources().getDisplayMetrics().widthPixels;
    int y = getResources().getDisplayMetrics().heightPixels;
    // The size follows the screen; for example, 1920×1080 pixels gives a dialog 1280 wide and 945
    // high.
    attributes.width = x * 2 / 3;
    attributes.height = y * 7 / 8;
    dialog.getWindow().setAttributes(attributes);
    // 设置spinner可监听的布局
    String[] horizontalItems = new String[3];
    horizontalItems[0] = getString(R.string.p2_direction_item1);
    horizontalItems[1] = getString(R.string.p2_direction_item2);
    horizontalItems[2] = getString(R.string.p2_direction_item3);
    // There are three direction choices, and the chosen position is saved as setupHorizontal.
    mSpinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.spinner_textview, horizontalItems));
    mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 hides the distance-to-image-center row; any other position shows it, and
        // checkContent checks that row only then.
        if (position == 0)
          mGroupP2DistanceToImageCenter.setVisibility(View.GONE);
        else
          mGroupP2DistanceToImageCenter.setVisibility(View.VISIBLE);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });


    // Scoped to the activity, so mP2Bean and the LiveData are the same objects other fragments of
    // this activity see.
    mViewModel = ViewModelProviders.of(getActivity()).get(P2InputParamViewModel.class);
    dialog.setOnKeyListener((di, i, event) -> {
      KLog.e("ai", "DialogFragmentP3Param.onCreateDialog() keyevent" + i + " " + event.toString());
      // Only ACTION_UP is handled, so one press runs cancelCheck once; the down event returns
      // false and, with cancel off, does nothing.
      if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
          && event.getAction() == KeyEvent.ACTION_UP) {
        cancelCheck();

        return true;
      }
      return false;
    });

    // Fires when the getP2Param result arrives: it hides the progress bar and copies each bean
    // value into its field as text.
    mViewModel.livedata_p2ParamGetted.observe(this, bean -> {
      mProgressBar.setVisibility(View.GONE);
      if (mViewModel.mP2Bean != null) {
        mEditTextHeight2Ground.setText(mViewModel.mP2Bean.getSetupHeight() + "");
        mEditTextDistance2DoorEdge.setText(mViewModel.mP2Bean.getDistanceToDoorEdge() + "");
        mEditTextDistance2LeftDoor.setText(mViewModel.mP2Bean.getDistanceToLeftDoor() + "");
        mEditTextDistance2RightDoor.setText(mViewModel.mP2Bean.getDistanceToRightDoor() + "");
        mEditTextDistance2ImageCenter.setText(mViewModel.mP2Bean.getDistanceToImageCenter() + "");
        int index = mViewModel.mP2Bean.getSetupHorizontal();
        // An index of 3 or more leaves the spinner where it was, but the row is still shown
        // because the index is not 0.
        if (index < 3) mSpinner.setSelection(index);
        if (index == 0)
          mGroupP2DistanceToImageCenter.setVisibility(View.GONE);
        else mGroupP2DistanceToImageCenter.setVisibility(View.VISIBLE);
      }

    });

    KLog.e("ai", "DialogFragmentP3Param.onCreateDialog() ");

    //  待保存mP2Bean
    mViewModel.livedata_saveP2dataSuccess = new MutableLiveData<>();
    mViewModel.livedata_saveP2dataSuccess.observe(this, nullable -> {
      KLog.e("ai", "DialogFragmentP3Param.onViewCreated() ");
      mProgressBar.setVisibility(View.GONE);
      // The observer is removed before posting, so one save posts P2DialogInputParamSaved and
      // dismisses only once.
      mViewModel.livedata_saveP2dataSuccess.removeObservers(this);
      EventBus.getDefault().post(new MessageEvent.P2DialogInputParamSaved());
      dismiss();
    });

    return dialog;
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs on every start, so a dialog that comes back to the foreground asks for the parameters
    // again and shows progress until they arrive.
    mViewModel.getP2Param(mP2Ip);
    mProgressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder1.unbind();

  }

  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.btn_spinner) {
      mSpinner.performClick();
    } else if (id == com.prirotor.mdvr.smartpad.R.id.common_cancel_btn) {
      cancelCheck();

    } else if (id == com.prirotor.mdvr.smartpad.R.id.common_ok_btn) {
      //  一次性检测所有参数
      boolean all = checkContent();

      String s1 = mEditTextHeight2Ground.getText().toString();
      String s2 = mEditTextDistance2DoorEdge.getText().toString();
      String s3 = mEditTextDistance2LeftDoor.getText().toString();
      String s4 = mEditTextDistance2RightDoor.getText().toString();
      String s5 = mEditTextDistance2ImageCenter.getText().toString();
      int selectedItemPosition = mSpinner.getSelectedItemPosition();
      // Saves nothing if a field is bad or the parameters have not been loaded yet.
      if (all == false || mViewModel.mP2Bean == null) return;
      mViewModel.mP2Bean.setSetupHeight(Integer.parseInt(s1));
      mViewModel.mP2Bean.setDistanceToDoorEdge(Integer.parseInt(s2));
      mViewModel.mP2Bean.setDistanceToLeftDoor(Integer.parseInt(s3));
      mViewModel.mP2Bean.setDistanceToRightDoor(Integer.parseInt(s4));

      // At direction 0 the image-center row is hidden, and the bean keeps its earlier value.
      if (mSpinner.getSelectedItemPosition() != 0)
        mViewModel.mP2Bean.setDistanceToImageCenter(Integer.parseInt(s5));
      mViewModel.mP2Bean.setCalibrationType(0);
      mViewModel.mP2Bean.setSetupHorizontal(mSpinner.getSelectedItemPosition());
      mViewModel.mP2Bean.setCalibrationType(0);
      // The reply comes through the livedata_saveP2dataSuccess observer set in onCreateDialog,
      // which hides this progress bar.
      mViewModel.saveImgData(mViewModel.p2IP, mViewModel.mP2Bean, 0);
      mProgressBar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * If any of the five fields is empty, the dialog closes without asking. Otherwise it asks only
   * when a value differs from mP2Bean, and the hidden image-center field is compared too.
   */
  private void cancelCheck() {
    String s1 = mEditTextHeight2Ground.getText().toString();
    String s2 = mEditTextDistance2DoorEdge.getText().toString();
    String s3 = mEditTextDistance2LeftDoor.getText().toString();
    String s4 = mEditTextDistance2RightDoor.getText().toString();
    String s5 = mEditTextDistance2ImageCenter.getText().toString();
    int selectedItemPosition = mSpinner.getSelectedItemPosition();
    if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2) && !TextUtils.isEmpty(s3) && !TextUtils
        .isEmpty(s4) && !TextUtils.isEmpty(s5)) {
      // Example: the bean height is 220 and the field reads 225, so the prompt is shown; if every
      // field matches, the dialog simply closes.
      if (Integer.parseInt(s1) != mViewModel.mP2Bean.getSetupHeight() || Integer.parseInt(s2)
                                                                         != mViewModel.mP2Bean
                                                                               .getDistanceToDoorEdge() || Integer
          .parseInt(s3) != mViewModel.mP2Bean.getDistanceToLeftDoor() || Integer.parseInt(s4)
                                                                         != mViewModel.mP2Bean
                                                                               .getDistanceToRightDoor() || mSpinner
          .getSelectedItemPosition() != mViewModel.mP2Bean.getSetupHorizontal() || Integer
          .parseInt(s5) != mViewModel.mP2Bean.getDistanceToImageCenter()) {
        FragmentCommonDialog dialog = FragmentCommonDialog.newInstance(true);
        dialog.setTitle(getString(R.string.message));
        dialog.setContent(getString(R.string.p2_param_cancel_tip));
        dialog.setOnOKListener(() -> {
          dialog.dismiss();
          // Confirming throws away the edits and closes this dialog too; the prompt's own cancel
          // only closes the prompt.
          calcel();
        });
        dialog.setOnCancelListener(() -> {
          dialog.dismiss();
        });
        dialog.show(getChildFragmentManager(), "cancel");
      } else dismiss();
    } else dismiss();
  }

  /**
   * Valid ranges are height 200–240 and each door distance 1–100. Image center is 0–100, checked
   * only when the direction is not 0.
   */
  private boolean checkContent() {
    /****************************************
     * 高度1，距开门止点2，距左门3，距右门4
     *******************************************/
    String s1 = mEditTextHeight2Ground.getText().toString();
    String s2 = mEditTextDistance2DoorEdge.getText().toString();
    String s3 = mEditTextDistance2LeftDoor.getText().toString();
    String s4 = mEditTextDistance2RightDoor.getText().toString();
    String s5 = mEditTextDistance2ImageCenter.getText().toString();
    int selectedItemPosition = mSpinner.getSelectedItemPosition();

    if (TextUtils.isEmpty(s1)) {
      mEditTextHeight2Ground.setError(getString(R.string.setting_server_param_isEmpty));
    } else if (Integer.parseInt(s1) > 240 || Integer.parseInt(s1) < 200) {
      mEditTextHeight2Ground.setError(getString(R.string.invalid_value));
    }
    if (TextUtils.isEmpty(s2)) {
      mEditTextDistance2DoorEdge.setError(getString(R.string.setting_server_param_isEmpty));
    } else if (Integer.parseInt(s2) > 100 || Integer.parseInt(s2) <= 0) {
      mEditTextDistance2DoorEdge.setError(getString(R.string.invalid_value));
    }
    if (TextUtils.isEmpty(s3)) {
      mEditTextDistance2LeftDoor.setError(getString(R.string.setting_server_param_isEmpty));
    } else if (Integer.parseInt(s3) > 100 || Integer.parseInt(s3) <= 0) {
      mEditTextDistance2LeftDoor.setError(getString(R.string.invalid_value));
    }
    if (TextUtils.isEmpty(s4)) {
      mEditTextDistance2RightDoor.setError(getString(R.string.setting_server_param_isEmpty));
    } else if (Integer.parseInt(s4) > 100 || Integer.parseInt(s4) <= 0) {
      mEditTextDistance2RightDoor.setError(getString(R.string.invalid_value));
    }
    if (selectedItemPosition != 0 && TextUtils.isEmpty(s5)) {
      // Shows the row so the error on its empty field can be seen.
      mGroupP2DistanceToImageCenter.setVisibility(View.VISIBLE);
      mEditTextDistance2ImageCenter.setError(getString(R.string.setting_server_param_isEmpty));
    } else if (selectedItemPosition != 0 && (Integer.parseInt(s5) > 100 || Integer
        .parseInt(s5) < 0)) {
      mEditTextDistance2ImageCenter.setError(getString(R.string.invalid_value));

    }
    // The empty checks come first, so a short-circuit avoids parsing an empty field. Example: a
    // height of 199 passes the empty check but fails 200–240, so the result is false.
    return !(TextUtils.isEmpty(s1) || TextUtils.isEmpty(s2) || TextUtils.isEmpty(s3) || TextUtils
        .isEmpty(s4)) && !(selectedItemPosition != 0 && TextUtils.isEmpty(s5)) && !(Integer
        .parseInt(s1) > 240 || Integer.parseInt(s1) < 200) && !(Integer.parseInt(s2) > 100 || Integer
        .parseInt(s2) <= 0) && !(Integer.parseInt(s3) > 100 || Integer.parseInt(s3) <= 0) && !(Integer
        .parseInt(s4) > 100 || Integer.parseInt(s4) <= 0) && !(selectedItemPosition != 0 && (Integer
        .parseInt(s5) > 100 || Integer.parseInt(s5) < 0));

  }


  private void calcel() {
    dismiss();
  }
}
