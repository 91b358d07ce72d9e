/*
 * Binds the device_profile_storage_info_item layout, whose root is a TableRow, to nine typed
 * children: six TextViews, an ImageView, a LinearLayout and a ProgressBar. inflate creates the row
 * from the layout resource and passes it to bind. bind resolves every child in the declared order
 * and returns an immutable binding only if all nine are present; otherwise it throws naming the
 * first missing one. Callers use the public fields to fill the row and getRoot to place it in a
 * container.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileStorageInfoItemBinding implements ViewBinding {
  /**
   * bind casts the supplied view to TableRow, so inflating or binding any layout whose root is
   * another type fails with ClassCastException once all lookups succeed.
   */
  private final TableRow rootView;

  public final TextView checkSmartInfoTextView;

  public final TextView storageDeviceFormattingErrorInfoTextview;

  public final ImageView storageDeviceFormattingImageview;

  /**
   * A LinearLayout that can hold other views; the formatting ImageView, ProgressBar and text views
   * are looked up from the row root, not from this container.
   */
  public final LinearLayout storageDeviceFormattingLinearlayout;

  public final ProgressBar storageDeviceFormattingProgressbar;

  public final TextView storageDeviceFormattingScheduleTextview;

  public final TextView storageDeviceNameTextview;

  public final TextView storageDeviceSizeTextview;

  public final TextView storageDeviceStatusTextview;

  private DeviceProfileStorageInfoItemBinding(TableRow rootView,
      TextView checkSmartInfoTextView,
      TextView storageDeviceFormattingErrorInfoTextview,
      ImageView storageDeviceFormattingImageview,
      LinearLayout storageDeviceFormattingLinearlayout,
      ProgressBar storageDeviceFormattingProgressbar,
      TextView storageDeviceFormattingScheduleTextview,
      TextView storageDeviceNameTextview, TextView storageDeviceSizeTextview,
      TextView storageDeviceStatusTextview) {
    this.rootView = rootView;
    this.checkSmartInfoTextView = checkSmartInfoTextView;
    this.storageDeviceFormattingErrorInfoTextview = storageDeviceFormattingErrorInfoTextview;
    this.storageDeviceFormattingImageview = storageDeviceFormattingImageview;
    this.storageDeviceFormattingLinearlayout = storageDeviceFormattingLinearlayout;
    this.storageDeviceFormattingProgressbar = storageDeviceFormattingProgressbar;
    this.storageDeviceFormattingScheduleTextview = storageDeviceFormattingScheduleTextview;
    this.storageDeviceNameTextview = storageDeviceNameTextview;
    this.storageDeviceSizeTextview = storageDeviceSizeTextview;
    this.storageDeviceStatusTextview = storageDeviceStatusTextview;
  }

  @Override
  public TableRow getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the row's layout_ attributes are not applied until the caller adds it to a
   * container.
   */
  public static DeviceProfileStorageInfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the intended parent lets the inflater build layout params for the row from its XML
   * attributes, even though attachment is deferred. The root is added only when attachToParent is
   * true, which needs a non-null parent, and it is added before bind, so a missing child still
   * leaves the row attached.
   */
  public static DeviceProfileStorageInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_profile_storage_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceProfileStorageInfoItemBinding bind(View rootView) {
    // Views are looked up in order; the first missing one names the error.
    String missingId;
    // Nine lookups run in the order written, each followed by a break on null. For example, if
    // only storageDeviceSizeTextview is missing, the first seven succeed, missingId becomes
    // "storageDeviceSizeTextview", the break skips storageDeviceStatusTextview and the
    // constructor, and the throw reports that name.
    missingId: {
      missingId = "checkSmartInfoTextView";
      TextView checkSmartInfoTextView = rootView.findViewById(R.id.checkSmartInfoTextView);
      if (checkSmartInfoTextView == null) {
        break missingId;
      }

      missingId = "storageDeviceFormattingErrorInfoTextview";
      TextView storageDeviceFormattingErrorInfoTextview = rootView.findViewById(R.id.storage_device_formatting_error_info_textview);
      if (storageDeviceFormattingErrorInfoTextview == null) {
        break missingId;
      }

      missingId = "storageDeviceFormattingImageview";
      ImageView storageDeviceFormattingImageview = rootView.findViewById(R.id.storage_device_formatting_imageview);
      if (storageDeviceFormattingImageview == null) {
        break missingId;
      }

      missingId = "storageDeviceFormattingLinearlayout";
      LinearLayout storageDeviceFormattingLinearlayout = rootView.findViewById(R.id.storage_device_formatting_linearlayout);
      if (storageDeviceFormattingLinearlayout == null) {
        break missingId;
      }

      missingId = "storageDeviceFormattingProgressbar";
      ProgressBar storageDeviceFormattingProgressbar = rootView.findViewById(R.id.storage_device_formatting_progressbar);
      if (storageDeviceFormattingProgressbar == null) {
        break missingId;
      }

      missingId = "storageDeviceFormattingScheduleTextview";
      TextView storageDeviceFormattingScheduleTextview = rootView.findViewById(R.id.storage_device_formatting_schedule_textview);
      if (storageDeviceFormattingScheduleTextview == null) {
        break missingId;
      }

      missingId = "storageDeviceNameTextview";
      TextView storageDeviceNameTextview = rootView.findViewById(R.id.storage_device_name_textview);
      if (storageDeviceNameTextview == null) {
        break missingId;
      }

      missingId = "storageDeviceSizeTextview";
      TextView storageDeviceSizeTextview = rootView.findViewById(R.id.storage_device_size_textview);
      if (storageDeviceSizeTextview == null) {
        break missingId;
      }

      missingId = "storageDeviceStatusTextview";
      TextView storageDeviceStatusTextview = rootView.findViewById(R.id.storage_device_status_textview);
      if (storageDeviceStatusTextview == null) {
        break missingId;
      }

      // Every argument is known to be non-null here, because each null case has already broken out
      // of the block.
      return new DeviceProfileStorageInfoItemBinding((TableRow) rootView, checkSmartInfoTextView,
          storageDeviceFormattingErrorInfoTextview, storageDeviceFormattingImageview,
          storageDeviceFormattingLinearlayout, storageDeviceFormattingProgressbar,
          storageDeviceFormattingScheduleTextview, storageDeviceNameTextview,
          storageDeviceSizeTextview, storageDeviceStatusTextview);
    }
    // The name in the message is the camel-case field name, for example
    // "storageDeviceNameTextview", not the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
