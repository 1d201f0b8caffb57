/*
 * Drives each calculator through Robolectric as a user would: it builds the activity, types into
 * its inputs and compares the text in the result fields with figures worked out by hand. Typing
 * fires the screen's watchers at once, so each assertion sees the results of the last edit.
 * pickDate also works the date dialogs through their confirm button.
 */
package com.fenlemex.stockcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adwhirl.AdWhirlLayout;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Each calculator as Android creates it, given the figures of its own comments. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

	/**
	 * setup() runs the activity through create, start and resume and makes it visible, as a real
	 * launch would.
	 */
	private static Activity open(Class<? extends Activity> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * setText fires the field's TextWatchers synchronously, so the results are already updated
	 * when this returns.
	 */
	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static String shown(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * ids and expected are paired by index, so expected needs at least as many entries as ids.
	 */
	private static void assertShown(Activity screen, int[] ids, String... expected) {
		for (int i = 0; i < ids.length; i++) {
			assertEquals(expected[i], shown(screen, ids[i]));
		}
	}

	private static final int[] TRADE_RESULTS = { R.id.purchased_amount, R.id.sold_amount, R.id.net_amount,
			R.id.net_return_percent };

	private static final int[] OPTION_RESULTS = { R.id.total_asset, R.id.break_even };

	/**
	 * With these figures the cost is 100 × 10 + 5 = 1005 and the proceeds are 100 × 12 − 5 = 1195,
	 * giving 190 and 18.91%.
	 */
	private static void typeTrade(Activity screen) {
		type(screen, R.id.shares, "100");
		type(screen, R.id.buy_price, "10");
		type(screen, R.id.buyc, "5");
		type(screen, R.id.sell_price, "12");
		type(screen, R.id.sellc, "5");
	}

	/** A commission that does not parse shows its amount as 0.00 and keeps the net figures as they were. */
	private static void assertCommissionNotParsed(Activity trade) {
		// Only the purchase block fails here, so its field reads 0.00. Meanwhile 1195 is
		// recomputed, and the net figures keep the 190 and 18.91% written earlier.
		type(trade, R.id.buyc, "5x");
		assertShown(trade, TRADE_RESULTS, "0.00", "1195", "190", "18.91%");
		// Restoring 5 recomputes all four results before the sale commission is broken in the same
		// way.
		type(trade, R.id.buyc, "5");
		type(trade, R.id.sellc, "5x");
		assertShown(trade, TRADE_RESULTS, "1005", "0.00", "190", "18.91%");
	}

	/**
	 * Every option case uses 100 shares and a premium of 2; only the strike and the expiration
	 * vary between tests.
	 */
	private static void typeOption(Activity screen, String strike, String expiration) {
		type(screen, R.id.shares, "100");
		type(screen, R.id.strike_price, strike);
		type(screen, R.id.premium, "2");
		type(screen, R.id.expiration_price, expiration);
	}

	private static String longDate(Date date) {
		return DateFormat.getDateInstance(DateFormat.LONG).format(date);
	}

	/**
	 * The click opens the picker, and the confirm button delivers the date to the screen's
	 * listener. idle then runs anything still queued on the main looper before the caller reads
	 * the label.
	 */
	private static void pickDate(Activity screen, int button, int year, int month, int day) {
		screen.findViewById(button).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Besides the figures, this checks that exactly one ad view sits in the ad_space container.
	 */
	@Test
	public void simpleTrade() {
		Activity screen = open(SimpleStockCalActivity.class);
		typeTrade(screen);
		assertShown(screen, TRADE_RESULTS, "1005", "1195", "190", "18.91%");
		assertCommissionNotParsed(screen);

		LinearLayout adSpace = screen.findViewById(R.id.ad_space);
		assertEquals(1, adSpace.getChildCount());
		assertTrue(adSpace.getChildAt(0) instanceof AdWhirlLayout);
	}

	@Test
	public void tradeWithDates() {
		Activity screen = open(AdvancedStockCalActivity.class);
		String today = longDate(new Date());
		assertEquals(today, shown(screen, R.id.buy_date_btn));
		assertEquals(today, shown(screen, R.id.sell_date_btn));

		typeTrade(screen);
		assertShown(screen, TRADE_RESULTS, "1005", "1195", "190", "18.91%");
		assertCommissionNotParsed(screen);

		pickDate(screen, R.id.buy_date_btn, 2011, Calendar.MARCH, 9);
		pickDate(screen, R.id.sell_date_btn, 2012, Calendar.JULY, 20);
		// Calendar.getInstance keeps the current time of day. That has no effect here, because the
		// long date format shows only the date.
		Calendar buy = Calendar.getInstance();
		buy.set(2011, Calendar.MARCH, 9);
		Calendar sell = Calendar.getInstance();
		sell.set(2012, Calendar.JULY, 20);
		assertEquals(longDate(buy.getTime()), shown(screen, R.id.buy_date_btn));
		assertEquals(longDate(sell.getTime()), shown(screen, R.id.sell_date_btn));
	}

	@Test
	public void targetReturn() {
		// The expected prices equal 40 raised by 25% and lowered by 10%.
		Activity screen = open(TargetReturnActivity.class);
		type(screen, R.id.buy_price, "40");
		type(screen, R.id.target_return, "25");
		assertEquals("50", shown(screen, R.id.sell_price));
		type(screen, R.id.target_return, "-10");
		assertEquals("36", shown(screen, R.id.sell_price));
	}

	@Test
	public void coveredCall() {
		Activity screen = open(CoverCallActivity.class);
		type(screen, R.id.buy_price, "50");
		typeOption(screen, "55", "60");
		// The expected figures fit (55 − 50 + 2) × 100 = 700 and a break-even of 50 − 2 = 48. An
		// option commission of 10 then takes 10 from the total and 0.1 per share from the
		// break-even.
		assertShown(screen, OPTION_RESULTS, "700", "48");
		type(screen, R.id.optionc, "10");
		assertShown(screen, OPTION_RESULTS, "690", "47.9");
		type(screen, R.id.buyc, "5");
		assertShown(screen, OPTION_RESULTS, "685", "47.9");
	}

	@Test
	public void longCall() {
		Activity screen = open(LongCallActivity.class);
		typeOption(screen, "50", "45");
		// Below the strike the figures fit losing the premium, −2 × 100 = −200. At 55 they fit (55
		// − 50 − 2) × 100 = 300, with a break-even of 50 + 2 = 52.
		assertShown(screen, OPTION_RESULTS, "-200", "52");
		type(screen, R.id.expiration_price, "55");
		assertShown(screen, OPTION_RESULTS, "300", "52");
		type(screen, R.id.optionc, "10");
		assertShown(screen, OPTION_RESULTS, "290", "52.1");
	}

	@Test
	public void longPut() {
		Activity screen = open(LongPutActivity.class);
		typeOption(screen, "50", "40");
		// At 40 the expected 800 fits (50 − 40 − 2) × 100, and the break-even fits 50 − 2 = 48.
		assertShown(screen, OPTION_RESULTS, "800", "48");
		type(screen, R.id.expiration_price, "55");
		assertShown(screen, OPTION_RESULTS, "-200", "48");
		type(screen, R.id.optionc, "10");
		assertShown(screen, OPTION_RESULTS, "-210", "47.9");
	}

	@Test
	public void protectivePut() {
		Activity screen = open(ProtectivePutActivity.class);
		type(screen, R.id.buy_price, "50");
		typeOption(screen, "45", "30");
		// At 30 the expected −700 fits (45 − 50 − 2) × 100, and at 60 it fits (60 − 50 − 2) × 100
		// = 800, with a break-even of 50 + 2 = 52.
		assertShown(screen, OPTION_RESULTS, "-700", "52");
		type(screen, R.id.expiration_price, "60");
		assertShown(screen, OPTION_RESULTS, "800", "52");
		type(screen, R.id.optionc, "10");
		assertShown(screen, OPTION_RESULTS, "790", "52.1");
		type(screen, R.id.buyc, "5");
		assertShown(screen, OPTION_RESULTS, "785", "52.1");
	}

	@Test
	public void sharedRules() {
		Activity trade = open(SimpleStockCalActivity.class);
		typeTrade(trade);
		// An empty required field leaves every result as it was.
		type(trade, R.id.shares, "");
		assertShown(trade, TRADE_RESULTS, "1005", "1195", "190", "18.91%");
		// A value that does not parse shows 0.00; the net figures need both amounts, so they stay.
		type(trade, R.id.shares, ".");
		assertShown(trade, TRADE_RESULTS, "0.00", "0.00", "190", "18.91%");
		// An empty commission counts as zero.
		type(trade, R.id.shares, "100");
		type(trade, R.id.buyc, "");
		type(trade, R.id.sellc, "");
		assertShown(trade, TRADE_RESULTS, "1000", "1200", "200", "20%");

		// On an option screen too, clearing a required input leaves both results as they were, and
		// a premium that does not parse shows 0.00 in both.
		Activity option = open(CoverCallActivity.class);
		type(option, R.id.buy_price, "50");
		typeOption(option, "55", "60");
		type(option, R.id.buy_price, "");
		assertShown(option, OPTION_RESULTS, "700", "48");
		type(option, R.id.buy_price, "50");
		type(option, R.id.premium, ".");
		assertShown(option, OPTION_RESULTS, "0.00", "0.00");
	}
}
