/*
 * Connects FragmentCamera's fields and click handlers to the views of an inflated layout, and
 * undoes this in unbind. The constructor looks up each required view by id, casts it when the
 * target field has a specific type, and assigns it to the fragment. For four clickable views it
 * attaches a debouncing listener that forwards to a fragment method, and it keeps its own
 * reference to each of those views. unbind then clears the fragment's fields and uses those
 * references to remove the listeners. unbind works once per binding.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.support.constraint.ConstraintLayout;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentCamera_ViewBinding implements Unbinder {
  private FragmentCamera target;

  /**
   * These clickable views are held here, apart from the target's fields, because unbind nulls
   * those fields before it removes the listeners; the picture button has no target field at all.
   */
  private View btnSetCarnumberView;

  private View btnTakePicView;

  private View btnTakePicPreView;

  private View btnTakePicPictureView;

  public FragmentCamera_ViewBinding(final FragmentCamera target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that Utils.findRequiredView raises when the
    // layout has no view with this id, so a wrong layout fails here during binding.
    view = Utils.findRequiredView(source, R.id.btn_set_carnumber, "field 'mBtnSetCarnumber' and method 'onViewClicked'");
    target.mBtnSetCarnumber = Utils.castView(view, R.id.btn_set_carnumber, "field 'mBtnSetCarnumber'", Button.class);
    btnSetCarnumberView = view;
    // ButterKnife's debouncing listener ignores further clicks until its re-enable runs on the
    // main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.camera_surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.mFocusView = Utils.findRequiredView(source, R.id.view_focus, "field 'mFocusView'");
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_takepic_takepic, "field 'mTakePicButton' and method 'onTakePic'");
    target.mTakePicButton = Utils.castView(view, R.id.btn_takepic_takepic, "field 'mTakePicButton'", Button.class);
    btnTakePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePic(p0);
      }
    });
    target.mTextCarNumber = Utils.findRequiredViewAsType(source, R.id.text_car_number, "field 'mTextCarNumber'", TextView.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_constraint, "field 'mConstraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_takepic_return, "field 'mTakePicPreBtn' and method 'onPre'");
    target.mTakePicPreBtn = Utils.castView(view, R.id.btn_takepic_return, "field 'mTakePicPreBtn'", Button.class);
    btnTakePicPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPre(p0);
      }
    });
    // Only a click handler is bound here; the fragment gets no field for this button.
    view = Utils.findRequiredView(source, R.id.btn_takepic_picture, "method 'onBrowsePic'");
    btnTakePicPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowsePic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCamera target = this.target;
    // This guard makes unbind single-use: a second call throws instead of working on references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSetCarnumber = null;
    target.mSurfaceView = null;
    target.mFocusView = null;
    target.mFrameLayout = null;
    target.mTakePicButton = null;
    target.mTextCarNumber = null;
    target.mConstraintLayout = null;
    target.mTakePicPreBtn = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it reachable.
    btnSetCarnumberView.setOnClickListener(null);
    btnSetCarnumberView = null;
    btnTakePicView.setOnClickListener(null);
    btnTakePicView = null;
    btnTakePicPreView.setOnClickListener(null);
    btnTakePicPreView = null;
    btnTakePicPictureView.setOnClickListener(null);
    btnTakePicPictureView = null;
  }
}
