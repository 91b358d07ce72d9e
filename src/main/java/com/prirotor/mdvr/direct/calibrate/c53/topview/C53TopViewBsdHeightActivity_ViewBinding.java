/*
 * Binds the top-view height-calibration screen's widgets into the activity's fields and sends its
 * back and next buttons to the activity's onClick. Construction resolves each view under the
 * source root and throws on a missing id or a wrong type, so the layout must provide every id
 * used. The binder also keeps both button views so their listeners can be detached later. unbind
 * is valid once per binder: it nulls each field it filled in the activity, then removes the two
 * click listeners.
 */
package com.prirotor.mdvr.direct.calibrate.c53.topview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public final class C53TopViewBsdHeightActivity_ViewBinding implements Unbinder {
  private C53TopViewBsdHeightActivity target;

  private View view2131230831;

  private View view2131230885;

  public C53TopViewBsdHeightActivity_ViewBinding(C53TopViewBsdHeightActivity target) {
    // Uses the activity's decor view as the root, so it only works after the activity's content
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  public C53TopViewBsdHeightActivity_ViewBinding(final C53TopViewBsdHeightActivity target,
      View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textTitle'", TextView.class);
    target.textTitleHeight = Utils.findRequiredViewAsType(source, R.id.textView28, "field 'textTitleHeight'", TextView.class);
    target.textTitleToHead = Utils.findRequiredViewAsType(source, R.id.textView29, "field 'textTitleToHead'", TextView.class);
    target.textTitleLength = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'textTitleLength'", TextView.class);
    target.textHeight = Utils.findRequiredViewAsType(source, R.id.text_height, "field 'textHeight'", TextView.class);
    target.textToHead = Utils.findRequiredViewAsType(source, R.id.text_to_head, "field 'textToHead'", TextView.class);
    target.textLength = Utils.findRequiredViewAsType(source, R.id.text_length, "field 'textLength'", TextView.class);
    // text_range and btn_back are read from the smartpad R class, unlike the other ids, which come
    // from the imported R.
    target.textRange = Utils.findRequiredViewAsType(source, com.prirotor.mdvr.smartpad.R.id.text_range, "field 'textRange'", TextView.class);
    target.textRangeToHead = Utils.findRequiredViewAsType(source, R.id.text_range_left_distence, "field 'textRangeToHead'", TextView.class);
    target.textRangeLength = Utils.findRequiredViewAsType(source, R.id.text_range_car_width, "field 'textRangeLength'", TextView.class);
    // The button is fetched once as a View and then cast to Button; castView throws if the view
    // with this id has another type.
    view = Utils.findRequiredView(source, com.prirotor.mdvr.smartpad.R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, com.prirotor.mdvr.smartpad.R.id.btn_back, "field 'btnBack'", Button.class);
    view2131230831 = view;
    // Debouncing means that after one accepted click, clicks on any debounced view are dropped
    // until the main thread re-enables them, so a quick double tap reaches onClick only once.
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
    // img is the last lookup, so a missing imageEg fails only after both listeners are already
    // attached.
    target.img = Utils.findRequiredViewAsType(source, R.id.imageEg, "field 'img'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading the target into a local lets the instance field be cleared while the activity's
    // fields can still be nulled.
    C53TopViewBsdHeightActivity target = this.target;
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

    // The kept button views, not the now-null activity fields, are used to remove the listeners.
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
  }
}
