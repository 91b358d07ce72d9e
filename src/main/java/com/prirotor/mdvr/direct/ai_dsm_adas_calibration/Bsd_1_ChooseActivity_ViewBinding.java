/*
 * Wires the BSD choose screen's ten buttons to a single onViewClicked handler and detaches them
 * again. The constructor looks up each button in a source view, stores it in a field, and installs
 * a debouncing click listener that forwards the clicked view to the target. unbind later removes
 * every listener and clears every reference. The constructor must run first and unbind at most
 * once, because a second unbind throws.
 */
package com.prirotor.mdvr.direct.ai_dsm_adas_calibration;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirotor.mdvr.smartpad.R;

/**
 * Keeps the target and each bound button so that unbind can remove exactly the listeners the
 * constructor installed.
 */
public final class Bsd_1_ChooseActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null between construction and unbind. unbind uses null here as its marker that the
   * bindings are already cleared.
   */
  private Bsd_1_ChooseActivity target;

  private View btnExit;

  private View btnPrevious;

  private View btnLeft;

  private View btnRight;

  private View btnLeftTopBsd;

  private View btnRightTopBsd;

  private View btnRightSimpleBsdLeft;

  private View btnRightSimpleBsdRight;

  private View btnFront;

  private View btnBack;

  /**
   * Uses the activity window's decor view as the lookup root, so every button id must be present
   * somewhere in that window.
   */
  public Bsd_1_ChooseActivity_ViewBinding(Bsd_1_ChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is absent from source, naming onViewClicked in its message,
   * so the layout must contain all ten ids. The ids come from two R classes, the smartpad
   * package's and the direct package's, so both resource sets must define the ones used here.
   */
  public Bsd_1_ChooseActivity_ViewBinding(final Bsd_1_ChooseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'onViewClicked'");
    btnExit = view;
    // A DebouncingOnClickListener ignores repeat clicks that arrive before its debounce resets, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten buttons call the same method, so the activity has to tell them apart by the
        // passed view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_previous, "method 'onViewClicked'");
    btnPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_left, "method 'onViewClicked'");
    btnLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_right, "method 'onViewClicked'");
    btnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_left_top_bsd, "method 'onViewClicked'");
    btnLeftTopBsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_right_top_bsd, "method 'onViewClicked'");
    btnRightTopBsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_right_simple_bsd_left, "method 'onViewClicked'");
    btnRightSimpleBsdLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_right_simple_bsd_right, "method 'onViewClicked'");
    btnRightSimpleBsdRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.prirotor.mdvr.direct.R.id.btn_front, "method 'onViewClicked'");
    btnFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated call fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting each listener to null removes the anonymous listener that holds target, so the views
    // stop referencing the activity.
    btnExit.setOnClickListener(null);
    btnExit = null;
    btnPrevious.setOnClickListener(null);
    btnPrevious = null;
    btnLeft.setOnClickListener(null);
    btnLeft = null;
    btnRight.setOnClickListener(null);
    btnRight = null;
    btnLeftTopBsd.setOnClickListener(null);
    btnLeftTopBsd = null;
    btnRightTopBsd.setOnClickListener(null);
    btnRightTopBsd = null;
    btnRightSimpleBsdLeft.setOnClickListener(null);
    btnRightSimpleBsdLeft = null;
    btnRightSimpleBsdRight.setOnClickListener(null);
    btnRightSimpleBsdRight = null;
    btnFront.setOnClickListener(null);
    btnFront = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
