/*
 * Wraps a preview_snapshot layout with a LinearLayout root, exposing two Buttons and one TextView
 * as final fields. inflate builds the tree and optionally attaches it, then bind checks each child
 * in turn and builds the binding, or throws naming the first missing one.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class PreviewSnapshotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button previewSnapshotCancel;

  @NonNull
  public final Button previewSnapshotSave;

  @NonNull
  public final TextView textView1;

  private PreviewSnapshotBinding(@NonNull LinearLayout rootView,
      @NonNull Button previewSnapshotCancel, @NonNull Button previewSnapshotSave,
      @NonNull TextView textView1) {
    this.rootView = rootView;
    this.previewSnapshotCancel = previewSnapshotCancel;
    this.previewSnapshotSave = previewSnapshotSave;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False goes to the inflater so it returns the layout root. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.preview_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewSnapshotBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // Break here jumps to the throw, with missingId already set to the name of the lookup that
    // failed.
    missingId: {
      id = R.id.preview_snapshot_cancel;
      missingId = "previewSnapshotCancel";
      Button previewSnapshotCancel = rootView.findViewById(id);
      if (previewSnapshotCancel == null) {
        break missingId;
      }

      id = R.id.preview_snapshot_save;
      missingId = "previewSnapshotSave";
      Button previewSnapshotSave = rootView.findViewById(id);
      if (previewSnapshotSave == null) {
        break missingId;
      }

      // Unlike the two ids above, this one comes from the com.prirotor.mdvr.smartpad R class, so
      // the value searched for is whatever that class assigns to textView1.
      id = com.prirotor.mdvr.smartpad.R.id.textView1;
      missingId = "textView1";
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a non-LinearLayout root surfaces
      // as ClassCastException here.
      return new PreviewSnapshotBinding((LinearLayout) rootView, previewSnapshotCancel,
          previewSnapshotSave, textView1);
    }
    // For example, a tree without preview_snapshot_save gives "Missing required view with ID:
    // previewSnapshotSave".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
