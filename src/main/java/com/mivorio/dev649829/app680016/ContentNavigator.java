/*
 * Starts the given intent from the given activity, the single place screens use to open a content
 * screen.
 */
package com.mivorio.dev649829.app680016;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a content screen from the screen that shows its index.
 */
public final class ContentNavigator {
    private ContentNavigator() {
    }

    public static void navigate(Activity from, Intent intent) {
        from.startActivity(intent);
    }
}
