/*
 * Stand-in for the analytics service's tracked activity, which no package registry serves. It is a
 * plain Activity: it tracks nothing and sends nothing.
 */
package com.google.android.apps.analytics.easytracking;

import android.app.Activity;

public class TrackedActivity extends Activity {
}
