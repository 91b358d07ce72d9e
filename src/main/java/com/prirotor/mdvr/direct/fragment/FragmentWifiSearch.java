/*
 * Lists the nearby Wi-Fi networks and hands the chosen one to FragmentLoginDevice. onResume
 * registers for scan-result broadcasts, starts the search animation and asks WifiManager to scan,
 * and onPause undoes the registration. showScanResults stops the animation and rebuilds the list
 * from the latest results. mScanResults and the adapter's names are built together, one entry
 * each, so a list position picks the matching ScanResult. A pick goes through onWifiPicked, which
 * asks for a password for secured networks, and then connect, which replaces this fragment in
 * R.id.container.
 */
package com.prirotor.mdvr.direct.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.symetia.ibase.entity.TaskInfo;
import com.prirotor.mdvr.direct.OnFragmentInteractionListener;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.databinding.WifiSearchBinding;
import com.prirotor.mdvr.direct.util.WifiUitl;
import com.prirotor.mdvr.direct.versions.VersionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the recorders' Wi-Fi networks (ST-...) and lists them. Picking one asks for its
 * password when it has one, then puts the login form in its place, which joins that network.
 * The refresh button asks the host for a new search.
 */
public class FragmentWifiSearch extends BaseFragment {

    private List<TaskInfo> mTaskInfos;
    private OnFragmentInteractionListener mListener;
    private WifiSearchBinding mSearchBinding;
    private ListView mWifiListView;
    private final List<ScanResult> mScanResults = new ArrayList<>();
    private BroadcastReceiver mScanReceiver;

    public static FragmentWifiSearch newInstance(List<TaskInfo> taskInfos) {
        FragmentWifiSearch fragment = new FragmentWifiSearch();
        fragment.mTaskInfos = taskInfos;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement OnFragmentInteractionListener; any other activity makes
        // this cast fail.
        mListener = (OnFragmentInteractionListener) activity;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_wifi_search;
    }

    @Override
    public void initViews(View... view) {
        super.initViews(view);
        mSearchBinding = WifiSearchBinding.bind(view[0].findViewById(R.id.layout_wifi_search));
        mWifiListView = (ListView) view[0].findViewById(R.id.wifi_listview);
        // The position indexes mScanResults, which showScanResults keeps aligned with the names
        // shown.
        mWifiListView.setOnItemClickListener((parent, v, position, id) -> onWifiPicked(mScanResults.get(position)));
        view[0].findViewById(R.id.wifi_list_refresh_btn).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onFragmentInteraction(R.id.wifi_list_refresh_btn);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new receiver on each resume, matched by the unregisterReceiver in onPause; every
        // broadcast of this action rebuilds the list.
        mScanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showScanResults();
            }
        };
        getActivity().registerReceiver(mScanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        mSearchBinding.getRoot().setVisibility(View.VISIBLE);
        mSearchBinding.wifiSearchIv.startSearch();
        WifiManager wifiManager = WifiUitl.getWifiManager();
        // With no WifiManager, or when the scan request is refused, the results already held are
        // shown at once instead of waiting for a broadcast.
        if (wifiManager == null || !wifiManager.startScan()) {
            showScanResults();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mScanReceiver);
        mSearchBinding.wifiSearchIv.stopSearch();
    }

    private void showScanResults() {
        // A broadcast can arrive after the fragment has left its activity.
        if (!isAdded()) {
            return;
        }
        mSearchBinding.wifiSearchIv.stopSearch();
        mSearchBinding.getRoot().setVisibility(View.GONE);
        // Cleared together with the names so the two lists stay the same length.
        mScanResults.clear();
        List<String> names = new ArrayList<>();
        WifiManager wifiManager = WifiUitl.getWifiManager();
        List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                String ssid = result.SSID;
                // Networks without a name are skipped, and so is any whose shown name is already
                // listed, such as a second access point of the same network.
                if (TextUtils.isEmpty(ssid) || names.contains(showName(ssid))) {
                    continue;
                }
                // With login_filterSTwifi on, only names starting with ST- are kept.
                if (VersionManager.login_filterSTwifi && !ssid.startsWith("ST-")) {
                    continue;
                }
                mScanResults.add(result);
                names.add(showName(ssid));
            }
        }
        mWifiListView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.simple_spinner_dropdown_item, names));
    }

    private String showName(String ssid) {
        // Example: with the filter on, ST-1234 is shown as 1234; with it off, every name is shown
        // unchanged.
        return VersionManager.login_filterSTwifi && ssid.startsWith("ST-") ? ssid.substring(3) : ssid;
    }

    private void onWifiPicked(ScanResult result) {
        String capabilities = result.capabilities;
        // A capabilities string holding WPA or WEP means a secured network; anything else,
        // including null, is joined with an empty password.
        if (capabilities != null && (capabilities.contains("WPA") || capabilities.contains("WEP"))) {
            FragmentEditTextDialog dialog = new FragmentEditTextDialog();
            dialog.setTitle(showName(result.SSID));
            dialog.setHint(getString(R.string.login_wifi_password_hint));
            dialog.setOnOKListener(content -> {
                dialog.dismiss();
                // The full SSID, not the shortened shown name, is passed on.
                connect(result.SSID, content, capabilities);
            });
            dialog.show(getFragmentManager(), "wifi_password");
        } else {
            connect(result.SSID, "", capabilities);
        }
    }

    private void connect(String ssid, String wifiPwd, String capabilities) {
        // The password dialog can answer after this fragment is gone.
        if (!isAdded()) {
            return;
        }
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, FragmentLoginDevice.newInstance(ssid, wifiPwd, capabilities))
                .commitAllowingStateLoss();
    }
}
