/*
 * Binds FragmentScreenshotPre's bottom preview view and three buttons to its click handlers, on
 * top of the bindings made by the base class, and undoes them all in unbind.
 */
package com.prirotor.mdvr.direct.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentScreenshotPre_ViewBinding extends BasePreFragment_ViewBinding {
  private FragmentScreenshotPre target;

  /**
   * Each bound button is kept in a field so unbind can remove its listener.
   */
  private View view7f0b01fa;

  private View view7f0b01f9;

  private View view7f0b01f8;

  /**
   * super runs first so the base bindings exist before these; each findRequiredView throws if the
   * layout lacks the id. The return, browse and capture buttons reach onPre, onBrowse and
   * onCapture through debouncing listeners that drop rapid repeat clicks.
   */
  public FragmentScreenshotPre_ViewBinding(final FragmentScreenshotPre target, View source) {
    super(target, source);

    this.target = target;

    target.mBottomPreView = Utils.findRequiredView(source, R.id.pre_view_bottom, "field 'mBottomPreView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_screenshot_return, "method 'onPre'");
    view7f0b01fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPre(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screenshot_browse, "method 'onBrowse'");
    view7f0b01f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_screenshot_capture, "method 'onCapture'");
    view7f0b01f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCapture(p0);
      }
    });
  }

  /**
   * Fails on a second call because target is cleared first; the listeners are removed before
   * super.unbind clears the base bindings.
   */
  @Override
  public void unbind() {
    FragmentScreenshotPre target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomPreView = null;

    view7f0b01fa.setOnClickListener(null);
    view7f0b01fa = null;
    view7f0b01f9.setOnClickListener(null);
    view7f0b01f9 = null;
    view7f0b01f8.setOnClickListener(null);
    view7f0b01f8 = null;

    super.unbind();
  }
}
