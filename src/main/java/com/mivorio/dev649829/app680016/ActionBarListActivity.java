/*
 * Base activity that also receives item clicks from adapter views.
 */
package com.mivorio.dev649829.app680016;

import android.widget.AdapterView;

public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {

}
