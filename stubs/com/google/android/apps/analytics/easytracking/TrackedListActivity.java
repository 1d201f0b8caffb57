/*
 * Stand-in for the analytics service's tracked list activity, which no package registry serves. It
 * is a plain ListActivity: it tracks nothing and sends nothing.
 */
package com.google.android.apps.analytics.easytracking;

import android.app.ListActivity;

public class TrackedListActivity extends ListActivity {
}
