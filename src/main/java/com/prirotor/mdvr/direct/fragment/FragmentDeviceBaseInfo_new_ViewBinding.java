/*
 * Looks up the fragment's tab row, the two tables, the two scroll views and the ChangYun title
 * layout by id and assigns them to its fields; unbind sets those fields back to null.
 */
package com.prirotor.mdvr.direct.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirotor.mdvr.direct.R;

public class FragmentDeviceBaseInfo_new_ViewBinding implements Unbinder {
    private FragmentDeviceBaseInfo_new target;

    @UiThread
    public FragmentDeviceBaseInfo_new_ViewBinding(FragmentDeviceBaseInfo_new target, View source) {
        this.target = target;

        target.mLayoutTabs = Utils.findRequiredViewAsType(source, R.id.layout_tabs, "field 'mLayoutTabs'", LinearLayout.class);
        target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.base_info_tablelayout, "field 'mTableLayout'", TableLayout.class);
        target.mBaseInfoScrollView = Utils.findRequiredView(source, R.id.layout_scroll_baseInfo, "field 'mBaseInfoScrollView'");
        target.mChangeYunScrollView = Utils.findRequiredViewAsType(source, R.id.layout_scroll_changyun, "field 'mChangeYunScrollView'", ScrollView.class);
        target.mChangYunTitlelayout = Utils.findRequiredViewAsType(source, R.id.layout_linearlayout_container, "field 'mChangYunTitlelayout'", LinearLayout.class);
        target.mChangYunTableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_general_status, "field 'mChangYunTableLayout'", TableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentDeviceBaseInfo_new target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutTabs = null;
        target.mTableLayout = null;
        target.mBaseInfoScrollView = null;
        target.mChangeYunScrollView = null;
        target.mChangYunTitlelayout = null;
        target.mChangYunTableLayout = null;
    }
}
