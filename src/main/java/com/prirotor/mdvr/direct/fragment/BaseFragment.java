package com.prirotor.mdvr.direct.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: inflates the layout of bindLayout(), binds its views (ButterKnife),
 * then runs initViews with the inflated view and doBusiness. A fragment that builds its views in
 * its own onCreateView needs none of these.
 */
public class BaseFragment extends Fragment {

    private Unbinder mUnbinder;

    /**
     * The layout of this fragment.
     */
    public int bindLayout() {
        return 0;
    }

    /**
     * views[0] is the inflated layout.
     */
    public void initViews(View... views) {
    }

    public void doBusiness(Context mContext) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(bindLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);
        doBusiness(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * Safe to call again while registered.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
