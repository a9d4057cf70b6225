package com.dalvanix.sleep.relax.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.dalvanix.sleep.relax.R;

/**
 * The settings screen: its preferences go to the default preferences, where HomeResources reads
 * "prefWakeScreen".
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
