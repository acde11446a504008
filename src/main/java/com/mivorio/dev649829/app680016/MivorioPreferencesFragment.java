package com.mivorio.dev649829.app680016;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * The settings screen: the preferences of res/xml/preferences.xml, stored in the app's default
 * shared preferences.
 */
public class MivorioPreferencesFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }
}
