/*
 * Holds typed references to eight child views of the layout_storage_smart layout and its
 * LinearLayout root. Both inflate overloads inflate that layout and hand it to bind, which can
 * also be called on a tree inflated elsewhere. bind looks each view up once and throws a
 * NullPointerException naming the first one missing, so a returned binding never has a null field.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirotor.mdvr.direct.R;

public final class LayoutStorageSmartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout loadingLinearLayout;

  @NonNull
  public final TableLayout mInfoTableLayout;

  @NonNull
  public final LinearLayout mNotSupportLinearLayout;

  @NonNull
  public final TextView smartTextview;

  @NonNull
  public final TextView storageBadTextview;

  @NonNull
  public final TextView storageTemperatureTextview;

  @NonNull
  public final TextView storageTypeTextview;

  /**
   * Private and reached only from bind, after every view has been found.
   */
  private LayoutStorageSmartBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull LinearLayout loadingLinearLayout, @NonNull TableLayout mInfoTableLayout,
      @NonNull LinearLayout mNotSupportLinearLayout, @NonNull TextView smartTextview,
      @NonNull TextView storageBadTextview, @NonNull TextView storageTemperatureTextview,
      @NonNull TextView storageTypeTextview) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loadingLinearLayout = loadingLinearLayout;
    this.mInfoTableLayout = mInfoTableLayout;
    this.mNotSupportLinearLayout = mNotSupportLinearLayout;
    this.smartTextview = smartTextview;
    this.storageBadTextview = storageBadTextview;
    this.storageTemperatureTextview = storageTemperatureTextview;
    this.storageTypeTextview = storageTypeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, which callers attach or set as content.
    return rootView;
  }

  @NonNull
  public static LayoutStorageSmartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStorageSmartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand so the returned view is the layout's top
    // element, not the parent that LayoutInflater would return when attaching; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_storage_smart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStorageSmartBinding bind(@NonNull View rootView) {
    String missingId;
    // Each break jumps to the throw with missingId holding the view just tried; with
    // storageBadTextview absent, the message reads "Missing required view with ID:
    // storageBadTextview".
    missingId: {
      missingId = "closeButton";
      Button closeButton = rootView.findViewById(R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      missingId = "loadingLinearLayout";
      LinearLayout loadingLinearLayout = rootView.findViewById(R.id.loadingLinearLayout);
      if (loadingLinearLayout == null) {
        break missingId;
      }

      missingId = "mInfoTableLayout";
      // Looked up as a TableLayout, so a view of another type under that id would fail with a
      // ClassCastException, not the missing-view message.
      TableLayout mInfoTableLayout = rootView.findViewById(R.id.mInfoTableLayout);
      if (mInfoTableLayout == null) {
        break missingId;
      }

      missingId = "mNotSupportLinearLayout";
      LinearLayout mNotSupportLinearLayout = rootView.findViewById(R.id.mNotSupportLinearLayout);
      if (mNotSupportLinearLayout == null) {
        break missingId;
      }

      missingId = "smartTextview";
      TextView smartTextview = rootView.findViewById(R.id.smartTextview);
      if (smartTextview == null) {
        break missingId;
      }

      missingId = "storageBadTextview";
      TextView storageBadTextview = rootView.findViewById(R.id.storageBadTextview);
      if (storageBadTextview == null) {
        break missingId;
      }

      missingId = "storageTemperatureTextview";
      TextView storageTemperatureTextview = rootView.findViewById(R.id.storageTemperatureTextview);
      if (storageTemperatureTextview == null) {
        break missingId;
      }

      missingId = "storageTypeTextview";
      TextView storageTypeTextview = rootView.findViewById(R.id.storageTypeTextview);
      if (storageTypeTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here even though
      // all eight children were found.
      return new LayoutStorageSmartBinding((LinearLayout) rootView, closeButton,
          loadingLinearLayout, mInfoTableLayout, mNotSupportLinearLayout, smartTextview,
          storageBadTextview, storageTemperatureTextview, storageTypeTextview);
    }
    // Reached only by a break, so missingId names the first view whose lookup returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
