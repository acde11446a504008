/*
 * Stand-in for the app's ad network, which is not rebuilt here: it shows no ad, and hides the
 * content ad layout of a screen whose shouldShowAds() says no.
 */
package com.mivorio.dev649829.app680016;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class AdManager {
    private AdManager() {
    }

    public static void initialize(Context context) {
    }

    public static void setupAds(MivorioActivity activity, LinearLayout contentAdLayout) {
        if (contentAdLayout != null && !activity.shouldShowAds()) {
            contentAdLayout.setVisibility(View.GONE);
        }
    }

    public static void loadContentAd(Activity activity, LinearLayout contentAdLayout) {
    }

    public static void onScreenCreated() {
    }
}
