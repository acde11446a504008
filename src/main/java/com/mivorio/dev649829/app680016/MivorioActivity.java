/*
 * Serves as the template for the app's screens: subclasses answer the abstract questions about
 * title, screen list, ads and layout. initLayout runs setContentLayout and then sets
 * getActivityTitle() only when usesSystemTitle() is false. getDashboardActivityNames simply
 * returns getActivityClasses(), so overriding the latter changes both.
 */
package com.mivorio.dev649829.app680016;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens. A subclass sets its content in setContentLayout and calls initLayout
 * from onCreate.
 */
public abstract class MivorioActivity extends AppCompatActivity {
    protected abstract boolean usesSystemTitle();
    public abstract String[] getActivityClasses();
    protected abstract String getActivityTitle();
    protected abstract boolean shouldShowAds();
    protected abstract void setContentLayout();

    /**
     * Sets the content and, unless the screen keeps the system title, shows getActivityTitle().
     */
    protected void initLayout() {
        setContentLayout();
        if (!usesSystemTitle()) {
            setTitle(getActivityTitle());
        }
    }

    /**
     * The dashboard screens, relative to the package: the same list as getActivityClasses().
     */
    protected String[] getDashboardActivityNames() {
        return getActivityClasses();
    }

    /**
     * Decides whether a screen shows ads of a given type; the type "none" shows none.
     */
    public static class AdPolicy {
        public boolean shouldShow(Context context, String adType) {
            // Comparing from the constant's side means a null type does not count as "none", so it
            // shows ads.
            return !"none".equals(adType);
        }
    }
}
