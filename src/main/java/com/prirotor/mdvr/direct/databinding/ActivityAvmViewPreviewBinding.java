/*
 * Gives typed, ready-found references to the views of the activity_avm_view_preview layout. Either
 * inflate overload builds the view tree and passes its root to bind. bind looks up twelve child
 * views by ID in a fixed order and throws on the first one that is absent. The private constructor
 * only stores what bind found, and every field is final, so one binding stays tied to the single
 * tree it was built from.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldetor.video.view.VideoSurfaceView;
import com.prirotor.mdvr.direct.R;

public final class ActivityAvmViewPreviewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, private and exposed only through getRoot; bind casts the view it
   * receives to ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPrevious;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSave;

  /**
   * A ConstraintLayout Group changes the visibility and elevation of every view it references
   * together, so hiding it hides the whole referenced set.
   */
  @NonNull
  public final Group groupDirection;

  /**
   * A Guideline draws nothing and only anchors constraints, yet bind still requires it, so
   * dropping its ID from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgDirectionArrow;

  @NonNull
  public final ImageView imgLanguageArrow;

  @NonNull
  public final LinearLayoutCompat layoutModifier;

  @NonNull
  public final VideoSurfaceView preview;

  @NonNull
  public final TextView switchDirection;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView viewTextView;

  private ActivityAvmViewPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPrevious, @NonNull Button btnReset, @NonNull Button btnSave,
      @NonNull Group groupDirection, @NonNull Guideline guideline,
      @NonNull ImageView imgDirectionArrow, @NonNull ImageView imgLanguageArrow,
      @NonNull LinearLayoutCompat layoutModifier, @NonNull VideoSurfaceView preview,
      @NonNull TextView switchDirection, @NonNull TextView text, @NonNull TextView viewTextView) {
    this.rootView = rootView;
    this.btnPrevious = btnPrevious;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
    this.groupDirection = groupDirection;
    this.guideline = guideline;
    this.imgDirectionArrow = imgDirectionArrow;
    this.imgLanguageArrow = imgLanguageArrow;
    this.layoutModifier = layoutModifier;
    this.preview = preview;
    this.switchDirection = switchDirection;
    this.text = text;
    this.viewTextView = viewTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvmViewPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the new tree gets no layout params from a container, and the
    // caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvmViewPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout params, and the call returns the layout root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_avm_view_preview, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true and a null parent, this
    // addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvmViewPreviewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in the order below, and the first null stores that field's name in missingId and
    // breaks out of the labeled block, skipping the constructor. Only that first gap is reported:
    // if btn_reset is absent, nothing after it is searched and the message ends in btnReset.
    missingId: {
      // IDs come from two R classes, this module's and com.prirotor.mdvr.smartpad.R; whichever one
      // is used, the constant must equal an id in the inflated tree or findViewById returns null.
      id = com.prirotor.mdvr.smartpad.R.id.btn_previous;
      Button btnPrevious = (Button) rootView.findViewById(id);
      if (btnPrevious == null) {
        missingId = "btnPrevious";
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = (Button) rootView.findViewById(id);
      if (btnReset == null) {
        missingId = "btnReset";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.btn_save;
      Button btnSave = (Button) rootView.findViewById(id);
      if (btnSave == null) {
        missingId = "btnSave";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.group_direction;
      Group groupDirection = (Group) rootView.findViewById(id);
      if (groupDirection == null) {
        missingId = "groupDirection";
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        missingId = "guideline";
        break missingId;
      }

      id = R.id.img_direction_arrow;
      ImageView imgDirectionArrow = (ImageView) rootView.findViewById(id);
      if (imgDirectionArrow == null) {
        missingId = "imgDirectionArrow";
        break missingId;
      }

      id = R.id.img_language_arrow;
      ImageView imgLanguageArrow = (ImageView) rootView.findViewById(id);
      if (imgLanguageArrow == null) {
        missingId = "imgLanguageArrow";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.layoutModifier;
      LinearLayoutCompat layoutModifier = (LinearLayoutCompat) rootView.findViewById(id);
      if (layoutModifier == null) {
        missingId = "layoutModifier";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.preview;
      VideoSurfaceView preview = (VideoSurfaceView) rootView.findViewById(id);
      if (preview == null) {
        missingId = "preview";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.switchDirection;
      TextView switchDirection = (TextView) rootView.findViewById(id);
      if (switchDirection == null) {
        missingId = "switchDirection";
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        missingId = "text";
        break missingId;
      }

      id = com.prirotor.mdvr.smartpad.R.id.viewTextView;
      TextView viewTextView = (TextView) rootView.findViewById(id);
      if (viewTextView == null) {
        missingId = "viewTextView";
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; casting rootView throws
      // ClassCastException if bind was handed a root that is not a ConstraintLayout.
      return new ActivityAvmViewPreviewBinding((ConstraintLayout) rootView, btnPrevious, btnReset,
          btnSave, groupDirection, guideline, imgDirectionArrow, imgLanguageArrow, layoutModifier,
          preview, switchDirection, text, viewTextView);
    }
    // Reached only through a break, so missingId has always been set; for example, a layout
    // without viewTextView yields "Missing required view with ID: viewTextView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
