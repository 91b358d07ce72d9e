/*
 * Shows a non-cancelable dialog half the screen wide with two rows, each a tick box and a spinner,
 * both spinners offering the same four type labels. OK and cancel only pass the choice on to
 * listeners set beforehand, so the caller decides when the dialog is dismissed. A listener left
 * null makes its button do nothing.
 */
package com.prirotor.mdvr.direct.calibrate.trash.kitchenWaste;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.databinding.FragmentTrashAreaSelectBinding;
import com.prirotor.mdvr.direct.fragment.BaseDialogFragment;

/**
 * Asks which of the two kitchen-waste areas are used and the type of each (0-3, the
 * trash_area_type_item strings). OK hands both on, -1 for an area not ticked.
 */
public class TrashAreaSelectFragment extends BaseDialogFragment {

    /**
     * Each argument is a spinner position 0-3, or -1 when that row is not ticked. For example,
     * with only the second row ticked and its third label chosen, the call is onAreaSelect(-1, 2).
     */
    public interface OnAreaSelectListener {
        void onAreaSelect(int areaOne, int areaTwo);
    }

    /**
     * Both listeners are read when a button is clicked, not when the dialog is built, so setting
     * them after it is shown still works.
     */
    private OnAreaSelectListener mOnAreaSelectListener;
    private View.OnClickListener mOnCancelClickListener;

    public void setOnAreaSelectListener(OnAreaSelectListener listener) {
        mOnAreaSelectListener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        mOnCancelClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogStyle);
        FragmentTrashAreaSelectBinding binding = FragmentTrashAreaSelectBinding.inflate(getActivity().getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // The width is half the display width in pixels (for example 1280 gives 640), and the
        // height wraps the content.
        dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back and outside taps cannot close it, so the only way out is through what the listeners
        // do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The order of this array fixes the numbers passed on: item1 is position 0 and item4 is
        // position 3.
        String[] types = {getString(R.string.trash_area_type_item1), getString(R.string.trash_area_type_item2),
                getString(R.string.trash_area_type_item3), getString(R.string.trash_area_type_item4)};
        binding.spinner1.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, types));
        binding.spinner2.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, types));
        // The separate buttons open each spinner's dropdown by clicking the spinner in code.
        binding.btnSpinner1.setOnClickListener(v -> binding.spinner1.performClick());
        binding.btnSpinner2.setOnClickListener(v -> binding.spinner2.performClick());
        // A spinner's position is read only when its row is ticked. The dialog stays open after
        // OK.
        binding.commonOkBtn.setOnClickListener(v -> {
            if (mOnAreaSelectListener != null) {
                mOnAreaSelectListener.onAreaSelect(
                        binding.checkbox1.isChecked() ? binding.spinner1.getSelectedItemPosition() : -1,
                        binding.checkbox2.isChecked() ? binding.spinner2.getSelectedItemPosition() : -1);
            }
        });
        // Cancel forwards the clicked view to the listener, and nothing here dismisses the dialog.
        binding.commonCancelBtn.setOnClickListener(v -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick(v);
            }
        });
        return dialog;
    }
}
