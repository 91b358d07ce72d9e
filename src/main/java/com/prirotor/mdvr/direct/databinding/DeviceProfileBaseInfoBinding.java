/*
 * Binds the device_profile_base_info layout, whose root is a LinearLayout, to typed fields for two
 * TableLayouts, a nested LinearLayout, two vertical ScrollViews, a HorizontalScrollView and a tab
 * LinearLayout. inflate builds the tree from the layout resource and passes it to bind. bind
 * resolves all seven children in a fixed order and either returns a fully populated, immutable
 * binding or throws naming the first child it could not find. Callers then read the public fields
 * directly and use getRoot to place the whole tree.
 */
package com.prirotor.mdvr.direct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.prirotor.mdvr.direct.R;

public final class DeviceProfileBaseInfoBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind, so that view must be a LinearLayout or bind throws
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final TableLayout baseInfoTablelayout;

  public final LinearLayout layoutLinearlayoutContainer;

  public final ScrollView layoutScrollBaseInfo;

  public final ScrollView layoutScrollChangyun;

  /**
   * The only horizontally scrolling container here; the other two scroll containers are vertical
   * ScrollViews.
   */
  public final HorizontalScrollView layoutScrollviewCommonDeviceStatus;

  public final LinearLayout layoutTabs;

  public final TableLayout tabLayoutGeneralStatus;

  private DeviceProfileBaseInfoBinding(LinearLayout rootView,
      TableLayout baseInfoTablelayout,
      LinearLayout layoutLinearlayoutContainer,
      ScrollView layoutScrollBaseInfo, ScrollView layoutScrollChangyun,
      HorizontalScrollView layoutScrollviewCommonDeviceStatus,
      LinearLayout layoutTabs, TableLayout tabLayoutGeneralStatus) {
    this.rootView = rootView;
    this.baseInfoTablelayout = baseInfoTablelayout;
    this.layoutLinearlayoutContainer = layoutLinearlayoutContainer;
    this.layoutScrollBaseInfo = layoutScrollBaseInfo;
    this.layoutScrollChangyun = layoutScrollChangyun;
    this.layoutScrollviewCommonDeviceStatus = layoutScrollviewCommonDeviceStatus;
    this.layoutTabs = layoutTabs;
    this.tabLayoutGeneralStatus = tabLayoutGeneralStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree without a parent, so the root's layout_ attributes are not resolved and the
   * caller must attach the root itself.
   */
  public static DeviceProfileBaseInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only provides layout params; the root is added afterwards
   * only if attachToParent is true. That path needs a non-null parent, and the add happens before
   * bind, so a lookup failure leaves the root attached.
   */
  public static DeviceProfileBaseInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_profile_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceProfileBaseInfoBinding bind(View rootView) {
    // Views are looked up in order; the first missing one names the error.
    String missingId;
    // A failed lookup breaks out to the throw, so no partially filled binding is ever built. If,
    // say, layoutTabs is absent, the five earlier lookups succeed, missingId is "layoutTabs" when
    // the break runs, and tabLayoutGeneralStatus is never looked up.
    missingId: {
      missingId = "baseInfoTablelayout";
      TableLayout baseInfoTablelayout = rootView.findViewById(R.id.base_info_tablelayout);
      if (baseInfoTablelayout == null) {
        break missingId;
      }

      missingId = "layoutLinearlayoutContainer";
      LinearLayout layoutLinearlayoutContainer = rootView.findViewById(R.id.layout_linearlayout_container);
      if (layoutLinearlayoutContainer == null) {
        break missingId;
      }

      missingId = "layoutScrollBaseInfo";
      ScrollView layoutScrollBaseInfo = rootView.findViewById(R.id.layout_scroll_baseInfo);
      if (layoutScrollBaseInfo == null) {
        break missingId;
      }

      missingId = "layoutScrollChangyun";
      ScrollView layoutScrollChangyun = rootView.findViewById(R.id.layout_scroll_changyun);
      if (layoutScrollChangyun == null) {
        break missingId;
      }

      missingId = "layoutScrollviewCommonDeviceStatus";
      // findViewById searches the root and all its descendants, so this view may sit at any depth,
      // not just directly under the root.
      HorizontalScrollView layoutScrollviewCommonDeviceStatus = rootView.findViewById(R.id.layout_scrollview_common_device_status);
      if (layoutScrollviewCommonDeviceStatus == null) {
        break missingId;
      }

      missingId = "layoutTabs";
      LinearLayout layoutTabs = rootView.findViewById(R.id.layout_tabs);
      if (layoutTabs == null) {
        break missingId;
      }

      missingId = "tabLayoutGeneralStatus";
      TableLayout tabLayoutGeneralStatus = rootView.findViewById(R.id.tabLayout_general_status);
      if (tabLayoutGeneralStatus == null) {
        break missingId;
      }

      return new DeviceProfileBaseInfoBinding((LinearLayout) rootView, baseInfoTablelayout,
          layoutLinearlayoutContainer, layoutScrollBaseInfo, layoutScrollChangyun,
          layoutScrollviewCommonDeviceStatus, layoutTabs, tabLayoutGeneralStatus);
    }
    // Reached only by a break; missingId always holds the field name of the lookup that returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
