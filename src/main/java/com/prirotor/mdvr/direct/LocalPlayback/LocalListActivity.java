/*
 * Hosts FragmentLocalList in local_list_container and adds nothing of its own.
 */
package com.prirotor.mdvr.direct.LocalPlayback;

import android.os.Bundle;

import com.prirotor.mdvr.direct.BaseActivity;
import com.prirotor.mdvr.direct.R;

/**
 * The recordings downloaded to the phone (FragmentLocalList), opened from the login screen.
 */
public class LocalListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_list);
        // Only on a first creation: after a recreate, the fragment manager restores the existing
        // fragment, and replacing it again would rebuild it needlessly.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.local_list_container, new FragmentLocalList())
                    .commit();
        }
    }
}
