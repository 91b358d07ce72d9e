package com.prirotor.mdvr.direct.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.versions.VersionManager;

/**
 * Profile tab: a left menu whose chosen item shows its page in R.id.profile_detail. Each page is
 * added once and then shown or hidden, so the pages start and stop their work in onHiddenChanged.
 * The item to open first comes from newInstance (MainActivity's currentProfileItem).
 */
public class FragmentProfile extends Fragment implements View.OnClickListener {

    private static final String CURRENT_ITEM = "currentItem";
    /**
     * Menu items, also the values of currentProfileItem.
     */
    public static final int BASE_INFO = 0;
    public static final int MODULE_INFO = 1;
    public static final int LOCATION_INFO = 2;
    public static final int VERSION_INFO = 3;

    private static final int[] ITEM_LAYOUT_IDS = {R.id.profile_left_base_info_layout,
            R.id.profile_left_module_info_layout, R.id.profile_left_location_info_layout,
            R.id.profile_left_version_info_layout};
    private static final String[] ITEM_TAGS = {"baseInfo", "moduleInfo", "locationInfo", "versionInfo"};

    private int mCurrentItem = BASE_INFO;
    private View[] mItemLayouts = new View[ITEM_LAYOUT_IDS.length];
    private View mLoadingView;

    public static FragmentProfile newInstance(int currentItem) {
        FragmentProfile fragment = new FragmentProfile();
        Bundle args = new Bundle();
        args.putInt(CURRENT_ITEM, currentItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCurrentItem = getArguments().getInt(CURRENT_ITEM, BASE_INFO);
        }
        if (savedInstanceState != null) {
            mCurrentItem = savedInstanceState.getInt(CURRENT_ITEM, mCurrentItem);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_profile, container, false);
        for (int i = 0; i < ITEM_LAYOUT_IDS.length; i++) {
            mItemLayouts[i] = view.findViewById(ITEM_LAYOUT_IDS[i]);
            mItemLayouts[i].setTag(i);
            mItemLayouts[i].setOnClickListener(this);
        }
        mItemLayouts[MODULE_INFO].setVisibility(VersionManager.common_device_main ? View.VISIBLE : View.GONE);
        mItemLayouts[LOCATION_INFO].setVisibility(VersionManager.common_satellite_info ? View.VISIBLE : View.GONE);
        mLoadingView = view.findViewById(R.id.profile_progressBar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mCurrentItem < 0 || mCurrentItem >= ITEM_LAYOUT_IDS.length
                || mItemLayouts[mCurrentItem].getVisibility() != View.VISIBLE) {
            mCurrentItem = BASE_INFO;
        }
        onItemClickHandler(mCurrentItem);
    }

    @Override
    public void onClick(View v) {
        onItemClickHandler((Integer) v.getTag());
    }

    public void onItemClickHandler(int item) {
        mCurrentItem = item;
        for (int i = 0; i < mItemLayouts.length; i++) {
            boolean selected = i == item;
            mItemLayouts[i].setSelected(selected);
            ((TextView) ((ViewGroup) mItemLayouts[i]).getChildAt(1)).setTextColor(getResources()
                    .getColor(selected ? R.color.text_selected_color : R.color.text_half_transparent));
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < ITEM_TAGS.length; i++) {
            Fragment page = getChildFragmentManager().findFragmentByTag(ITEM_TAGS[i]);
            if (page != null && i != item && !page.isHidden()) {
                transaction.hide(page);
            }
        }
        Fragment page = getChildFragmentManager().findFragmentByTag(ITEM_TAGS[item]);
        if (page == null) {
            transaction.add(R.id.profile_detail, createPage(item), ITEM_TAGS[item]);
        } else if (page.isHidden()) {
            transaction.show(page);
        }
        transaction.commit();
    }

    private Fragment createPage(int item) {
        switch (item) {
            case MODULE_INFO: {
                FragmentDeviceModuleInfo_new page = FragmentDeviceModuleInfo_new.newInstance(null, null);
                page.setParentFragment(this);
                return page;
            }
            case LOCATION_INFO: {
                FragmentLocationInfo page = FragmentLocationInfo.newInstance(null, null);
                page.setParentFragment(this);
                return page;
            }
            case VERSION_INFO: {
                FragmentDeviceVersionInfo page = FragmentDeviceVersionInfo.newInstance(null, null);
                page.setParentFragment(this);
                return page;
            }
            case BASE_INFO:
            default: {
                FragmentDeviceBaseInfo_new page = FragmentDeviceBaseInfo_new.newInstance(null, null);
                page.setParentFragment(this);
                return page;
            }
        }
    }

    /**
     * The tab itself is hidden and shown by its host; the page shown goes with it, so that it
     * stops and starts its work too.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Fragment page = getChildFragmentManager().findFragmentByTag(ITEM_TAGS[mCurrentItem]);
        if (page == null) {
            return;
        }
        if (hidden) {
            getChildFragmentManager().beginTransaction().hide(page).commit();
        } else {
            getChildFragmentManager().beginTransaction().show(page).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_ITEM, mCurrentItem);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows the loading indicator over the page.
     */
    public void load() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.bringToFront();
        }
    }

    public void unLoad() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
