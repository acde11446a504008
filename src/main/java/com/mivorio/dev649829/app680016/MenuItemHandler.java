/*
 * Static helpers for the options menu. handleItem opens the preferences fragment over the screen,
 * and getStyleId reads back the value that fragment stores in the default shared preferences.
 */
package com.mivorio.dev649829.app680016;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.view.MenuItem;

/**
 * Options menu items shared by the screens, and the settings they lead to.
 */
public final class MenuItemHandler {
    /**
     * Key of the style preference in res/xml/preferences.xml.
     */
    static final String STYLE_ID = "style_id";

    private MenuItemHandler() {
    }

    /**
     * The style id chosen in the settings screen, -1 when none is stored.
     */
    public static int getStyleId(Context context) {
        String styleId = PreferenceManager.getDefaultSharedPreferences(context).getString(STYLE_ID, null);
        // ListPreference keeps its value as a string, so a stored "1" reads as 1; the value must
        // be a decimal integer for parseInt.
        return styleId == null ? -1 : Integer.parseInt(styleId);
    }

    /**
     * Handles the items of dashboard_options_menu; true when the item was one of them.
     */
    public static boolean handleItem(AppCompatActivity activity, MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            // Replacing android.R.id.content covers the screen's whole content, and the back stack
            // entry lets Back return to the screen.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new MivorioPreferencesFragment())
                    .addToBackStack(null)
                    .commit();
            return true;
        }
        return false;
    }
}
