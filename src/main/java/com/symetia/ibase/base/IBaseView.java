package com.symetia.ibase.base;

import android.content.Context;
import android.view.View;

/**
 * The steps of building a screen: its layout, its views, then its work.
 */
public interface IBaseView {

    int bindLayout();

    void initViews(View... views);

    void doBusiness(Context mContext);
}
