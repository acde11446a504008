/*
 * Dashboard base activity that also receives adapter-view item clicks.
 */
package com.mivorio.dev649829.app680016;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {

}
