/*
 * Tests DashboardActivity with Robolectric through test subclasses. Dashboard records the menu
 * from onCreateOptionsMenu and lists itself second in getActivityClasses, so its activityIndex is
 * expected to be 1; HiddenBar only changes shouldHideActionBar. One test drives the share and
 * settings menu items through ShareIntents and MenuItemHandler, and the other checks the action
 * bar.
 */
package com.mivorio.dev649829.app680016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.preference.ListPreference;
import android.view.Menu;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    /** A dashboard screen as the app would write one, listed second in its screen list. */
    public static class Dashboard extends DashboardActivity {
        Menu optionsMenu;

        @Override
        protected boolean shouldHideActionBar() {
            return false;
        }

        @Override
        protected boolean shouldShowContentAd() {
            return true;
        }

        @Override
        protected boolean usesSystemTitle() {
            return true;
        }

        @Override
        public String[] getActivityClasses() {
            // Order matters: the tests expect index 1 for Dashboard and -1 for HiddenBar, even
            // though HiddenBar's name is listed.
            return new String[] {"Gallery106826", "DashboardActivityTest$Dashboard", "DashboardActivityTest$HiddenBar"};
        }

        @Override
        protected String getActivityTitle() {
            return "";
        }

        @Override
        protected boolean shouldShowAds() {
            return false;
        }

        @Override
        protected void setContentLayout() {
            setContentView(R.layout.photo_index_main);
        }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            optionsMenu = menu;
            return super.onCreateOptionsMenu(menu);
        }
    }

    public static class HiddenBar extends Dashboard {
        @Override
        protected boolean shouldHideActionBar() {
            return true;
        }
    }

    @Test
    public void optionsMenuSharesTheAppAndOpensSettings() {
        Dashboard activity = Robolectric.buildActivity(Dashboard.class).setup().get();
        assertEquals(1, activity.activityIndex);
        // This runs the work posted to the main looper; the test reads optionsMenu only after
        // that.
        shadowOf(activity.getMainLooper()).idle();
        MenuItem share = activity.optionsMenu.findItem(R.id.share);
        assertEquals(activity.getString(R.string.options_menu_share), share.getTitle().toString());
        assertNotNull(share.getIcon());
        MenuItem settings = activity.optionsMenu.findItem(R.id.settings);
        assertNotNull(settings);

        // Selecting share returns true and starts a chooser wrapping ACTION_SEND, whose text ends
        // with the package name.
        assertTrue(activity.onOptionsItemSelected(share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));

        // Settings: the preferences screen in this screen, writing the style id the app reads.
        assertEquals(-1, MenuItemHandler.getStyleId(activity));
        assertTrue(activity.onOptionsItemSelected(settings));
        // A fragment transaction is committed asynchronously, so the looper must run before the
        // fragment can be found.
        shadowOf(activity.getMainLooper()).idle();
        MivorioPreferencesFragment fragment = (MivorioPreferencesFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // A non-null list view shows that the fragment has created its view, so findPreference
        // works.
        assertNotNull(fragment.getListView());
        ((ListPreference) fragment.findPreference("style_id")).setValue("1");
        // setValue persists "1" to the default shared preferences, which getStyleId parses to 1.
        assertEquals(1, MenuItemHandler.getStyleId(activity));
    }

    @Test
    public void subclassCanHideTheActionBar() {
        HiddenBar activity = Robolectric.buildActivity(HiddenBar.class).setup().get();
        // HiddenBar's action bar is hidden and its index is -1, while a plain Dashboard keeps its
        // bar showing.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(-1, activity.activityIndex);
        assertTrue(Robolectric.buildActivity(Dashboard.class).setup().get().getSupportActionBar().isShowing());
    }
}
