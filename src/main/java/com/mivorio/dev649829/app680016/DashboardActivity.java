/*
 * Base for dashboard screens. onCreate either hides the action bar or, when the bar stays visible,
 * finds this activity's position in the dashboard list. It then optionally loads a content ad and
 * tells AdManager a screen was created. The options menu combines the dashboard menu resource with
 * a share item that starts the share intent. Other items go to MenuItemHandler, then to the
 * superclass.
 */
package com.mivorio.dev649829.app680016;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioActivity {
    private ImageView backgroundImageView;
    int activityIndex = -1;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected abstract boolean shouldHideActionBar();
    protected abstract boolean shouldShowContentAd();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shouldHideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else {
            // Runs only while the index is still -1. The class name must equal the package name, a
            // dot and a listed name; with no match the index stays -1.
            if (activityIndex == -1) {
                String[] dashboardActivities = getDashboardActivityNames();
                String className = this.getClass().getName();
                String packagePrefix = getPackageName() + ".";
                int currentIndex = -1;
                int activityCount = dashboardActivities.length;
                for (int i = 0; i < activityCount; i++) {
                    String activityName = packagePrefix + dashboardActivities[i];
                    if (className.equals(activityName)) {
                        currentIndex = i;
                        break;
                    }
                }
                activityIndex = currentIndex;
            }
        }
        if (shouldShowContentAd()) {
            // findViewById finds contentAdLayout only if the layout in place after super.onCreate
            // contains it.
            AdManager.loadContentAd(this, findViewById(R.id.contentAdLayout));
        }
        AdManager.onScreenCreated();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.share:
                startActivity(ShareIntents.createShareIntent(this));
                break;
            default:
                // MenuItemHandler gets the first chance and the superclass is asked only if it
                // declines; false means neither handled the item.
                if (MenuItemHandler.handleItem(this, item) || super.onOptionsItemSelected(item)) {
                    return true;
                }

                return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (inflater != null) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Share is added in code rather than from the menu resource.
        MenuItem menuItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (menuItem != null) {
            // Appears in the action bar only when there is room, otherwise in the overflow menu.
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            menuItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both drawables and the field so the destroyed activity stops holding the image.
        if (backgroundImageView != null) {
            backgroundImageView.setImageDrawable(null);
            backgroundImageView.setBackgroundDrawable(null);
            backgroundImageView = null;
        }
    }
}
