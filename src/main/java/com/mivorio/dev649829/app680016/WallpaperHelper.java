/*
 * Gives static API-level checks and a launcher for the system picker; callers use the checks to
 * choose between the chooser and show().
 */
package com.mivorio.dev649829.app680016;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

/**
 * What the platform offers for setting a wallpaper, and the system's own wallpaper picker as the
 * fallback when no app takes the "set as" chooser.
 */
public final class WallpaperHelper {
    private WallpaperHelper() {
    }

    /**
     * The ACTION_ATTACH_DATA ("set as") chooser is used from Gingerbread on.
     */
    public static boolean canUseChooser() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * The system's wallpaper picker, which answers ACTION_SET_WALLPAPER, from Eclair MR1 on.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1;
    }

    public static void show(Activity activity) {
        // show() does no level check of its own; isSupported() is the check that belongs with it.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
