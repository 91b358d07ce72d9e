package com.prirotor.mdvr.direct.maintenance;

import android.support.v4.app.Fragment;

/**
 * The device maintenance page that FragmentMainTainThumbnails keeps a field of (never set or read
 * there). Nothing in the app opens it or says what it shows, so it holds nothing.
 */
public class FragmentDeviceMaintenance extends Fragment {
}
