/*
 * Shows a dialog in which the user draws rectangles over a bitmap, then reports the result to a
 * listener. newInstance puts the rectangles, line position, flags and size into the argument
 * Bundle, but keeps the bitmap in a static field. onCreate reads the arguments back,
 * onCreateDialog builds the P3EditImageView around the bitmap, and onResume passes the saved data
 * to the view once the window exists. On close, onDismiss reports either the view's rectangles or
 * empty ones, depending on whether drawing finished.
 */
package com.prirotor.mdvr.direct.p3common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;

import com.symetia.ibase.utils.ScreenUtil;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.listener.OnEditListener;
import com.prirotor.mdvr.direct.util.SharedPreferencesUtil;

import java.util.Timer;

public class FragmentP3EditImageDialog extends DialogFragment {
    private static final String TAG = "FragmentP3EditImageDialog";
    private RectangleEntity mCountEntity;
    private RectangleEntity mDetectEntity;
    private P3EditImageView mP3EditImageView;
    /**
     * Because this field is static, every instance shares it: each newInstance call replaces the
     * bitmap that any dialog uses the next time onCreateDialog runs.
     */
    private static android.graphics.Bitmap mBmtmap;
    private float lineY;
    private boolean isShowSqure;
    private int width,height;
    /**
     * Starts at 1, but onCreate overwrites it from the dir argument, and getInt gives 0 when that
     * key is absent. The value is handed back unchanged through onDismiss.
     */
    private int mDir = 1;
    private boolean isCenter;
    private Timer timer;
    private float x1;
    private float x2;
    private float y1;
    private float y2;

    /**
     * 新建对话框
     */
    public static FragmentP3EditImageDialog newInstance(Bitmap bmtmap, RectangleEntity countEntity, RectangleEntity detectEntity,
                                                        float lineY, boolean isShowSqure, int width, int height ,int dir ,boolean isShowLine,boolean isCenter) {
        FragmentP3EditImageDialog f = new FragmentP3EditImageDialog();
        Bundle args = new Bundle();
        // The bitmap bypasses the Bundle; onCreate replaces it only when the arguments carry a
        // bitmap parcelable.
        mBmtmap = bmtmap;
        args.putSerializable("countEntity", countEntity);
        args.putSerializable("detectEntity", detectEntity);
        args.putFloat("lineY", lineY);
        args.putBoolean("isShowSqure",isShowSqure);
        args.putInt("width",width);
        args.putInt("height",height);
        args.putInt("dir",dir);
        args.putBoolean("isSave",isShowLine);
        args.putBoolean("isCenter",isCenter);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The long-edge density is applied before onCreateDialog inflates the layout, so the
        // layout's dimensions are resolved with it. This call needs an attached activity.
        ScreenUtil.setCustomDensityByLongEdge(getActivity(), getActivity().getApplication());
        if (getArguments() != null) {
            Bitmap argBitmap = getArguments().getParcelable("bitmap");
            if (argBitmap != null) {
                mBmtmap = argBitmap;
            }
            mCountEntity = (RectangleEntity) getArguments().getSerializable("countEntity");
            mDetectEntity = (RectangleEntity) getArguments().getSerializable("detectEntity");
            lineY = getArguments().getFloat("lineY");
            isShowSqure = getArguments().getBoolean("isShowSqure");
            width = getArguments().getInt("width");
            height = getArguments().getInt("height");
            mDir = getArguments().getInt("dir");
            isCenter = getArguments().getBoolean("isCenter");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Resets the long-click flag in shared preferences every time the dialog is built.
        if (SharedPreferencesUtil.getInstance(getActivity()).getLongClickStatus()) {
            SharedPreferencesUtil.getInstance(getActivity()).setLongClickStatus(false);
        }

        Dialog dialog = new Dialog(getActivity(), R.style.DateTimeDialogStyle);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rootView = inflater.inflate(R.layout.p3_fragment_edit_image,
                null);

        mP3EditImageView = (P3EditImageView) rootView.findViewById(R.id.p2_dialog_image_content);
        // FIT_XY stretches the bitmap to fill the view, so setImageSize passes the bitmap's own
        // pixel size separately. mBmtmap must be non-null by this point.
        mP3EditImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mP3EditImageView.setImageBitmap(mBmtmap);
        // onEditListener is read here, so setOnEditListener has to be called before the dialog is
        // created.
        mP3EditImageView.setOnEditListener(onEditListener);
        mP3EditImageView.setSave(false);
        mP3EditImageView.setCenter(isCenter);
        mP3EditImageView.setImageSize(mBmtmap.getWidth(),mBmtmap.getHeight());
        Animation circle_anim = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();//设置匀速旋转
        circle_anim.setInterpolator(interpolator);

        Button save = (Button) rootView.findViewById(R.id.btn_draw_save);
        // Save marks the paint state as finished, then closes the dialog only if the view reports
        // a completed drawing; otherwise the dialog stays open.
        save.setOnClickListener(v -> {
            mP3EditImageView.setCountPaintMapStatus(true);
            if (mP3EditImageView.isDrawCompleted()) {
                dismiss();
            }
        });

        Button redraw = (Button) rootView.findViewById(R.id.btn_draw_redraw);
        // Redraw only resets the paint state and leaves the dialog open.
        redraw.setOnClickListener(v -> {
            mP3EditImageView.setCountPaintMapStatus(false);
        });

        Log.e("lake", "x1=" + x1 + ",y1=" + y1 + ",x2=" + x2 + ",y2=" + y2 + ",liny=" + lineY + ",isShowSqure=" + isShowSqure);

        dialog.setContentView(rootView);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data is applied from two nested posts, so it runs on the main thread after the
        // dialog window's view is attached and after the work already queued ahead of it.
        getDialog().getWindow().getDecorView().post(() -> {
            new Handler().post(() -> {
                //设置数据
                mP3EditImageView.setDrawData(mCountEntity, mDetectEntity, isShowSqure, width, height);
                //没绘制过就提示用户
                if (!mP3EditImageView.isDrawCompleted()) {
                    mP3EditImageView.setShowText(true, getString(R.string.p3_draw_count_area));
                }
                mP3EditImageView.postInvalidate();
            });
        });

    }

    private OnEditListener onEditListener;

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }


    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss(RectangleEntity countEntity, RectangleEntity detectEntity, float lineY, boolean drawCompleted, int viewWidth, int viewHeight ,int mDir);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // When no listener is set, nothing is reported.
        if (onDismissListener == null) {
            return;
        }

        // A finished drawing reports the view's rectangles; an unfinished one reports two new
        // empty RectangleEntity objects. In both cases the line offset, completion flag and view
        // size still come from the view.
        if (mP3EditImageView.isDrawCompleted()) {
            onDismissListener.onDismiss(mP3EditImageView.getCountRectangle(), mP3EditImageView.getDetectRectangle(), mP3EditImageView.getLinePaddingTop(), mP3EditImageView.isDrawCompleted(), mP3EditImageView.getViewWidth(), mP3EditImageView.getViewHeight(),mDir);

        } else {
            onDismissListener.onDismiss(new RectangleEntity(), new RectangleEntity(), mP3EditImageView.getLinePaddingTop(), mP3EditImageView.isDrawCompleted(), mP3EditImageView.getViewWidth(), mP3EditImageView.getViewHeight(),mDir);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
