/*
 * Binds the side height-calibration screen's widgets into the activity's fields and sends its back
 * and next buttons to the activity's onClick. Construction looks up every view under the source
 * root, failing on a missing id or wrong type, and writes it straight into the activity. The two
 * button views are also kept here so their listeners can be removed. unbind must follow
 * construction and run once: it nulls each activity field it set, then detaches both listeners.
 */
package com.prirotor.mdvr.direct.calibrate.c53.side;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public final class C53SideBsdHeightActivity_ViewBinding implements Unbinder {
  private C53SideBsdHeightActivity target;

  private View view2131230831;

  private View view2131230885;

  public C53SideBsdHeightActivity_ViewBinding(C53SideBsdHeightActivity target) {
    // The window's decor view is the lookup root, so this form only succeeds once the activity's
    // layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  public C53SideBsdHeightActivity_ViewBinding(final C53SideBsdHeightActivity target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textTitle'", TextView.class);
    target.textTitleHeight = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'textTitleHeight'", TextView.class);
    target.textTitleToHead = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textTitleToHead'", TextView.class);
    target.textTitleLength = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'textTitleLength'", TextView.class);
    target.textHeight = Utils.findRequiredViewAsType(source, R.id.text_height, "field 'textHeight'", TextView.class);
    target.textToHead = Utils.findRequiredViewAsType(source, R.id.text_to_head, "field 'textToHead'", TextView.class);
    target.textLength = Utils.findRequiredViewAsType(source, R.id.text_length, "field 'textLength'", TextView.class);
    // text_range, and btn_back below, come from the smartpad package's R class rather than the
    // imported one; the id must still exist in the inflated layout.
    target.textRange = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.text_range, "field 'textRange'", TextView.class);
    target.textRangeToHead = Utils.findRequiredViewAsType(source, R.id.text_range_left_distence, "field 'textRangeToHead'", TextView.class);
    target.textRangeLength = Utils.findRequiredViewAsType(source, R.id.text_range_car_width, "field 'textRangeLength'", TextView.class);
    // One lookup serves both the field and the listener: the view is found as a plain View, then
    // cast to Button, and castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_back, "field 'btnBack'", Button.class);
    view2131230831 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the re-enable
    // it posts to the main thread has run, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.imageEg, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for clearing its fields after the instance field
    // is set to null.
    C53SideBsdHeightActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textTitleHeight = null;
    target.textTitleToHead = null;
    target.textTitleLength = null;
    target.textHeight = null;
    target.textToHead = null;
    target.textLength = null;
    target.textRange = null;
    target.textRangeToHead = null;
    target.textRangeLength = null;
    target.btnBack = null;
    target.btnNext = null;
    target.img = null;

    // Listeners are removed after the fields are cleared, using the views this binder kept, since
    // the activity no longer holds btnBack or btnNext.
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
  }
}
