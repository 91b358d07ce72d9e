/*
 * Binds the image playback layout, whose root must be a LinearLayout, to three typed fields: an
 * image, a list and a text view. Both inflate overloads inflate the layout and pass the root to
 * bind. bind checks each lookup in order and throws a NullPointerException naming the first
 * missing field, so a built binding holds no null view.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public final class DevicePlaybackImageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView playbackImage;

  public final ListView playbackImageList;

  public final TextView textView1;

  private DevicePlaybackImageBinding(LinearLayout rootView,
      ImageView playbackImage, ListView playbackImageList,
      TextView textView1) {
    this.rootView = rootView;
    this.playbackImage = playbackImage;
    this.playbackImageList = playbackImageList;
    this.textView1 = textView1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DevicePlaybackImageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DevicePlaybackImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so a given parent only supplies layout params; attaching happens via
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_playback_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DevicePlaybackImageBinding bind(View rootView) {
    // Each lookup records the field name first, so a missing view is reported by that name.
    String missingId;
    missing: {
      missingId = "playbackImage";
      ImageView playbackImage = (ImageView) rootView.findViewById(R.id.playback_image);
      if (playbackImage == null) {
        break missing;
      }

      missingId = "playbackImageList";
      ListView playbackImageList = (ListView) rootView.findViewById(R.id.playback_image_list);
      if (playbackImageList == null) {
        break missing;
      }

      missingId = "textView1";
      // This id constant comes from the com.prirotor.mdvr.smartpad package rather than this one,
      // as in the calendar binding.
      TextView textView1 = (TextView) rootView.findViewById(com.prirotor.mdvr.smartpad.R.id.textView1);
      if (textView1 == null) {
        break missing;
      }

      return new DevicePlaybackImageBinding((LinearLayout) rootView, playbackImage,
          playbackImageList, textView1);
    }
    // Reached only via break; for example, a layout without the list gives "Missing required view
    // with ID: playbackImageList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
