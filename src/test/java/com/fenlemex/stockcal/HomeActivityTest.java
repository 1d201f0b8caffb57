/*
 * Starts the app from the launcher intent the manifest declares and checks the header title. It
 * then clicks every home entry and selects every options-menu item, checking which activity each
 * one starts.
 */
package com.fenlemex.stockcal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The app started as Android starts it: the manifest's launcher, then each way on from it. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherOpensEveryCalculator() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The class is resolved from the manifest's launcher intent, so the test follows whichever
		// activity the manifest names rather than naming HomeActivity itself.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
		ShadowActivity shadow = shadowOf(home);
		assertEquals(app.getString(R.string.app_name), ((TextView) home.findViewById(R.id.title)).getText().toString());

		// These pairs repeat HomeActivity's own tables by hand, so any change to which entry opens
		// which screen must be made in both places.
		int[] entries = { R.id.simple_cal, R.id.stop_loss_cal, R.id.long_call_cal, R.id.long_put_cal,
				R.id.cover_call_cal, R.id.protective_put_cal };
		Class<?>[] entryScreens = { SimpleStockCalActivity.class, TargetReturnActivity.class, LongCallActivity.class,
				LongPutActivity.class, CoverCallActivity.class, ProtectivePutActivity.class };
		for (int i = 0; i < entries.length; i++) {
			home.findViewById(entries[i]).performClick();
			// getNextStartedActivity consumes the recorded starts in order, so each click is
			// matched to the intent it produced.
			assertEquals(entryScreens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		}

		// The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to inflate into,
		// without needing an action bar.
		Menu menu = new PopupMenu(home, home.findViewById(R.id.title)).getMenu();
		home.onCreateOptionsMenu(menu);
		int[] items = { R.id.simple, R.id.advance, R.id.stop_loss, R.id.cover_call };
		Class<?>[] itemScreens = { SimpleStockCalActivity.class, AdvancedStockCalActivity.class,
				TargetReturnActivity.class, CoverCallActivity.class };
		for (int i = 0; i < items.length; i++) {
			home.onOptionsItemSelected(menu.findItem(items[i]));
			assertEquals(itemScreens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		}
	}
}
