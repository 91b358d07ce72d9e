/*
 * Builds each screen from bindLayout() inside a FrameLayout that also holds a progress overlay.
 * The overlay is added second, so it sits on top of the content. ButterKnife binds against the
 * whole root, then initViews(content) and doBusiness run in that order. The binding is released in
 * onDestroyView.
 */
package com.symetia.ibase.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.symetia.ibase.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment counterpart of BaseActivity: inflates bindLayout(), binds it with ButterKnife, lays the
 * progress overlay over it, then runs initViews(root) and doBusiness.
 */
public abstract class BaseFragment extends Fragment implements IBaseView {

    public String TAG = getClass().getSimpleName();
    private View progress;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(bindLayout(), container, false);
        FrameLayout root = new FrameLayout(getContext());
        root.addView(content);
        // Inflated against root so that the overlay gets FrameLayout layout params, but attached
        // separately in the next steps.
        View progressContainer = inflater.inflate(R.layout.base_progress_view, root, false);
        progress = progressContainer.findViewById(R.id.progress_view_auto_add);
        root.addView(progressContainer);
        // Binding the root, not the content, lets the bound fields find views both in the layout
        // and in the overlay.
        mUnbinder = ButterKnife.bind(this, root);
        // Subclasses get the inflated layout, not the wrapping root.
        initViews(content);
        doBusiness(getContext());
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void showProgress() {
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
            // The overlay appears without its tips text.
            progress.findViewById(R.id.tv_tips).setVisibility(View.GONE);
        }
    }

    public void dismissProgress() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }

    protected void registerEventBus() {
        // The check keeps a second call from registering twice, which EventBus rejects.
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
