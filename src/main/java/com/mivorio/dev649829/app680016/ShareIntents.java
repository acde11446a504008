/*
 * Builds the app's share chooser and reports whether setting wallpapers is turned off; no state is
 * kept.
 */
package com.mivorio.dev649829.app680016;

import android.app.Activity;
import android.content.Intent;

public final class ShareIntents {
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    private ShareIntents() {
    }

    /**
     * Setting wallpapers stays on: this is a wallpaper app.
     */
    public static boolean isWallpaperDisabled() {
        return false;
    }

    /**
     * A chooser that shares the app: its name and its store link.
     */
    public static Intent createShareIntent(Activity activity) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The text is the app name, a space, then the store link with the package name appended,
        // so it ends in "id=" plus the package, as DashboardActivityTest checks.
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " "
                + STORE_LINK + activity.getPackageName());
        return Intent.createChooser(sendIntent, activity.getString(R.string.share_using));
    }
}
