/*
 * Wires the home layout's six entries and a four-item options menu to calculator screens. Each
 * choice goes through open, which starts the chosen activity with an explicit Intent.
 */
package com.fenlemex.stockcal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Home screen that starts the app: a header with the app's icon and name, and one entry for each
 * calculator. The options menu opens the simple, advanced, target-return and covered-call screens.
 */
public class HomeActivity extends BaseActivity {

	/**
	 * Paired by index with ENTRY_SCREENS, so both arrays must keep the same length and order. The
	 * stop_loss_cal entry opens TargetReturnActivity.
	 */
	private static final int[] ENTRY_IDS = { R.id.simple_cal, R.id.stop_loss_cal, R.id.long_call_cal,
			R.id.long_put_cal, R.id.cover_call_cal, R.id.protective_put_cal };

	private static final Class<?>[] ENTRY_SCREENS = { SimpleStockCalActivity.class, TargetReturnActivity.class,
			LongCallActivity.class, LongPutActivity.class, CoverCallActivity.class, ProtectivePutActivity.class };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		for (int i = 0; i < ENTRY_IDS.length; i++) {
			// Copied into a final local so the anonymous listener captures this entry's class
			// rather than the loop index.
			final Class<?> screen = ENTRY_SCREENS[i];
			findViewById(ENTRY_IDS[i]).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					open(screen);
				}
			});
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		// Returning true makes the inflated menu shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.simple:
			open(SimpleStockCalActivity.class);
			return true;
		case R.id.advance:
			open(AdvancedStockCalActivity.class);
			return true;
		case R.id.stop_loss:
			open(TargetReturnActivity.class);
			return true;
		case R.id.cover_call:
			open(CoverCallActivity.class);
			return true;
		}
		// Items not handled above go to the superclass.
		return super.onOptionsItemSelected(item);
	}

	private void open(Class<?> screen) {
		startActivity(new Intent(this, screen));
	}
}
