/*
 * Wraps a selected_timestamp layout with a LinearLayout root, exposing four TextViews and one
 * nested LinearLayout as final fields. inflate builds the tree, attaches it to parent only on
 * request, and passes it to bind. bind looks up the five children in alphabetical field order and
 * constructs the binding, or throws naming the first child it could not find.
 */
package com.prirotor.mdvr.direct.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class SelectedTimestampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field names spell the suffix TextView here and Textview for the start field, following the
   * ids end_timestamp_textView and start_timestamp_textview.
   */
  @NonNull
  public final TextView endTimestampTextView;

  @NonNull
  public final LinearLayout selectedTimestampLinearLayout;

  @NonNull
  public final TextView startTimestampTextview;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textViewDate;

  /**
   * All five children are views of type TextView or LinearLayout, so a wrong argument order would
   * not be caught at compile time.
   */
  private SelectedTimestampBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endTimestampTextView,
      @NonNull LinearLayout selectedTimestampLinearLayout,
      @NonNull TextView startTimestampTextview, @NonNull TextView textView1,
      @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.endTimestampTextView = endTimestampTextView;
    this.selectedTimestampLinearLayout = selectedTimestampLinearLayout;
    this.startTimestampTextview = startTimestampTextview;
    this.textView1 = textView1;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedTimestampBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedTimestampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; parent must be non-null for the
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.selected_timestamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedTimestampBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    String missingId;
    // A break from this labeled block skips the return and lands on the throw, with missingId
    // naming the child that failed.
    missingId: {
      id = R.id.end_timestamp_textView;
      missingId = "endTimestampTextView";
      TextView endTimestampTextView = rootView.findViewById(id);
      if (endTimestampTextView == null) {
        break missingId;
      }

      id = R.id.selected_timestamp_linearLayout;
      missingId = "selectedTimestampLinearLayout";
      LinearLayout selectedTimestampLinearLayout = rootView.findViewById(id);
      if (selectedTimestampLinearLayout == null) {
        break missingId;
      }

      id = R.id.start_timestamp_textview;
      missingId = "startTimestampTextview";
      TextView startTimestampTextview = rootView.findViewById(id);
      if (startTimestampTextview == null) {
        break missingId;
      }

      // This id comes from the com.prirotor.mdvr.smartpad R class, unlike the other four lookups
      // in this method.
      id = com.prirotor.mdvr.smartpad.R.id.textView1;
      missingId = "textView1";
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView_date;
      missingId = "textViewDate";
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after the five lookups, so a wrong root type shows up as
      // ClassCastException only once every child is found.
      return new SelectedTimestampBinding((LinearLayout) rootView, endTimestampTextView,
          selectedTimestampLinearLayout, startTimestampTextview, textView1, textViewDate);
    }
    // For example, a tree lacking textView_date gives "Missing required view with ID:
    // textViewDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
