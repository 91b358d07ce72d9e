/*
 * Connects FragmentCaptureSlip's pager, indicator group, layouts and labels to the inflated
 * layout, and connects two buttons to its return and take-picture methods. Each view is found by
 * id, and a missing view makes binding fail at once. unbind clears the fields and removes both
 * listeners, and it can run only once.
 */
package com.prirotor.mdvr.direct.maintenance;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentCaptureSlip_ViewBinding implements Unbinder {
  private FragmentCaptureSlip target;

  /**
   * Neither button has a field in the fragment, so the views are kept here for unbind to remove
   * their listeners.
   */
  private View btnReturnView;

  private View btnTakePicView;

  public FragmentCaptureSlip_ViewBinding(final FragmentCaptureSlip target, View source) {
    this.target = target;

    View view;
    target.group = Utils.findRequiredViewAsType(source, R.id.viewGroup, "field 'group'", ViewGroup.class);
    target.mSlipViewPager = Utils.findRequiredViewAsType(source, R.id.slip_viewpager, "field 'mSlipViewPager'", ViewPager.class);
    target.mLayPagerView = Utils.findRequiredView(source, R.id.layout_pager, "field 'mLayPagerView'");
    target.mLayNoPicturesView = Utils.findRequiredView(source, R.id.layout_no_picture, "field 'mLayNoPicturesView'");
    target.mChannelTextView = Utils.findRequiredViewAsType(source, R.id.tv_picture_channel_num, "field 'mChannelTextView'", TextView.class);
    target.mLicenseTextView = Utils.findRequiredViewAsType(source, R.id.tv_picture_license, "field 'mLicenseTextView'", TextView.class);
    // The return button forwards to onReturnToThumbnail, which posts the event that switches to
    // the thumbnail view.
    view = Utils.findRequiredView(source, R.id.btn_slippic_return, "method 'onReturnToThumbnail'");
    btnReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnToThumbnail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_slippic_takepic, "method 'onTakePic'");
    btnTakePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePic(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FragmentCaptureSlip target = this.target;
    // A second call throws, because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.mSlipViewPager = null;
    target.mLayPagerView = null;
    target.mLayNoPicturesView = null;
    target.mChannelTextView = null;
    target.mLicenseTextView = null;

    // Removing the listeners drops their reference to the fragment held through the anonymous
    // classes.
    btnReturnView.setOnClickListener(null);
    btnReturnView = null;
    btnTakePicView.setOnClickListener(null);
    btnTakePicView = null;
  }
}
