package com.mivorio.dev649829.app680016;

import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Has no overrides, so all behaviour comes from PreferenceFragmentCompat.
 */
public class MivorioPreferencesFragment extends PreferenceFragmentCompat {
}
