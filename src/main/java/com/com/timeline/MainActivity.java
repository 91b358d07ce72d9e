/*
 * Activity whose onCreate only calls the superclass, so it shows no layout of its own and keeps no
 * state beyond a log tag.
 */
package com.com.timeline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
	private static final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
