package com.pelvanix;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.example.businessapp.R;

/**
 * The preferences of R.xml.settings, among them the "notification" switch that CheckerService reads.
 */
public class SettingsActivityy extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
