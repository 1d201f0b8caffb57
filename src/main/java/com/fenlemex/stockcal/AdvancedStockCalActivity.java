/*
 * Recomputes a stock trade's totals each time one of its five input fields changes, and lets the
 * user pick a purchase date and a sale date for display. onCreate binds every view field first. It
 * then attaches a watcher to each input whose afterTextChanged calls getResult, which parses the
 * inputs and writes the purchase total, sale total, net profit and percent return. The date
 * buttons call showDialog, onCreateDialog builds a DatePickerDialog seeded from the stored year,
 * month and day fields, and its listener stores the chosen date and rewrites the button label. The
 * listeners and getResult all use the view fields, so those must be bound before any of them can
 * run.
 */
package com.fenlemex.stockcal;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Buy/sell calculator showing purchase cost, sale proceeds, net profit and percent return. The
 * purchase and sale dates are only displayed and do not enter getResult.
 */
public class AdvancedStockCalActivity extends BaseActivity {
	
	/**
	 * Last chosen purchase date, with the month zero-based as Calendar and DatePickerDialog use
	 * it. onCreateDialog reads these as the picker's starting date when it builds that dialog.
	 */
	private int mBuyYear; 
	private int mBuyMonth;
	private int mBuyDay;
    
    /**
     * Ids passed to showDialog. onCreateDialog switches on them, so the two must stay distinct.
     */
    static final private int PURCHASE_DATE_DIALOG_ID = 0;
    
	/**
	 * Sale-date counterpart of the purchase fields. onCreate sets them to today and
	 * mSoldDateSetListener overwrites them.
	 */
	private int mSoldYear; 
	private int mSoldMonth;
	private int mSoldDay;
    
    static final private int SOLD_DATE_DIALOG_ID = 1;
    
	/**
	 * Each date button is also its own label: its text is the formatted date, and a click opens
	 * the matching picker.
	 */
	private Button mPurchaseDate = null;
	private Button mSoldDate = null;
	
	/**
	 * Inputs that getResult reads as text. Each total needs the share count and its price, while
	 * an empty commission is skipped, so it counts as zero.
	 */
	private EditText mNumShareLabel = null;
	private EditText mPurchasePriceLabel = null;
	private EditText mPurchaseCommissionLabel = null;
	private EditText mSoldPriceLabel = null;
	private EditText mSoldCommissionLabel = null;
	/**
	 * Outputs that only getResult writes. No watcher is attached to them, so setting their text
	 * does not call getResult again.
	 */
	private EditText mPurchasedAmountLabel = null;
	private EditText mSoldAmountLabel = null;
	private EditText mNetProfitLabel = null;
	private EditText mNetReturnPercent =null;

	/**
	 * Runs when the user confirms the purchase picker. It keeps the chosen date in the fields and
	 * shows it on the button; no total depends on it.
	 */
	private DatePickerDialog.OnDateSetListener mPurchaseDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
		
                    // monthOfYear is zero-based, the same convention Calendar.set expects, so it
                    // is stored and passed unchanged.
                    public void onDateSet(DatePicker view, int year, 
                                          int monthOfYear, int dayOfMonth) {
                        mBuyYear = year;
                        mBuyMonth = monthOfYear;
                        mBuyDay = dayOfMonth;
                        Calendar c = Calendar.getInstance();
                        // The time is set to midnight because only the date part is formatted.
                        c.set(mBuyYear, mBuyMonth, mBuyDay, 0, 0);
                        updatePurchaseDateDisplay(c.getTime());
                    }
                };
    /**
     * Same steps as mPurchaseDateSetListener, applied to the sale fields and the sale button.
     */
    private DatePickerDialog.OnDateSetListener mSoldDateSetListener =
        new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, 
                                  int monthOfYear, int dayOfMonth) {
                mSoldYear = year;
                mSoldMonth = monthOfYear;
                mSoldDay = dayOfMonth;
                Calendar c = Calendar.getInstance();
                c.set(mSoldYear, mSoldMonth, mSoldDay, 0, 0);
                updateSoldDateDisplay(c.getTime());
            }
        };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which find nothing without
		// it.
		setContentView(R.layout.advanced_cal);
		setTitle(R.string.advance_cal);
		
		mPurchaseDate = (Button) findViewById(R.id.buy_date_btn);
		mSoldDate = (Button) findViewById(R.id.sell_date_btn);
		mNumShareLabel = (EditText) findViewById(R.id.shares);
		mPurchasePriceLabel = (EditText) findViewById(R.id.buy_price);
		mPurchaseCommissionLabel = (EditText) findViewById(R.id.buyc);
		mSoldPriceLabel = (EditText) findViewById(R.id.sell_price);
		mSoldCommissionLabel = (EditText) findViewById(R.id.sellc);
		mPurchasedAmountLabel = (EditText) findViewById(R.id.purchased_amount);
		mSoldAmountLabel = (EditText) findViewById(R.id.sold_amount);
		mNetProfitLabel = (EditText) findViewById(R.id.net_amount);
		mNetReturnPercent = (EditText) findViewById(R.id.net_return_percent);
		
	
		mPurchaseDate.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// The first call builds the dialog through onCreateDialog. Android then reuses
				// that dialog for this id.
				showDialog(PURCHASE_DATE_DIALOG_ID);
			}
		});
		
		mSoldDate.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				showDialog(SOLD_DATE_DIALOG_ID);
			}
		});

		// Each of the five inputs gets an identical watcher and only afterTextChanged acts.
		// getResult therefore sees the text after the edit, and every keystroke reruns the whole
		// calculation.
		mNumShareLabel.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				getResult();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
		});
		
		mPurchasePriceLabel.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				getResult();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
		});

		
		mSoldPriceLabel.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				getResult();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
		});
		
		mPurchaseCommissionLabel.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				getResult();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
		});
		mSoldCommissionLabel.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				getResult();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
		});

		// Both dates start at today. The fields must be set here because onCreateDialog reads them
		// when a dialog is first built.
		Calendar today = Calendar.getInstance();
		// Calendar.MONTH is zero-based as well, so these values can go straight into a
		// DatePickerDialog.
		mBuyYear = today.get(Calendar.YEAR);
		mBuyMonth = today.get(Calendar.MONTH);
		mBuyDay = today.get(Calendar.DAY_OF_MONTH);
		
		// display the current date
		updatePurchaseDateDisplay(today.getTime());
		
		mSoldYear = today.get(Calendar.YEAR);
		mSoldMonth = today.get(Calendar.MONTH);
		mSoldDay = today.get(Calendar.DAY_OF_MONTH);
		
		// display the current date
		updateSoldDateDisplay(today.getTime());
	}
	
	/**
	 * Android calls this once per id, on the first showDialog for that id, so the picker's
	 * starting date comes from the fields as they are at that moment.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case PURCHASE_DATE_DIALOG_ID:
                return new DatePickerDialog(this,
                            mPurchaseDateSetListener,
                            mBuyYear, mBuyMonth, mBuyDay);
            case SOLD_DATE_DIALOG_ID:
                return new DatePickerDialog(this,
                        mSoldDateSetListener,
                        mSoldYear, mSoldMonth, mSoldDay);
        }
        // An unknown id returns null, so no dialog is shown.
        return null;
    }

    /**
     * Only the date part of the given Date appears in the text; the time of day has no effect on
     * it.
     */
    private void updatePurchaseDateDisplay(Date date) {
        // The LONG date style follows the device's default locale.
        String sdate = DateFormat.getDateInstance(DateFormat.LONG).format(date);
        mPurchaseDate.setText(sdate);

    }
    /**
     * Same formatting as updatePurchaseDateDisplay, written to the sale button instead.
     */
    private void updateSoldDateDisplay(Date date) {
        String sdate = DateFormat.getDateInstance(DateFormat.LONG).format(date);
        mSoldDate.setText(sdate);

    }
	
	/**
	 * Each block updates its output only when its own inputs are present. Profit and percent are
	 * written only when both totals were computed in this same call.
	 */
	private void getResult(){
		// All inputs are read fresh on every call and nothing is carried over between calls, so
		// each computed value depends only on the current text.
		String numShares = mNumShareLabel.getText().toString();
		String purchasePrice = mPurchasePriceLabel.getText().toString();
		String purchaseCommission = mPurchaseCommissionLabel.getText().toString();
		String soldCommission = mSoldCommissionLabel.getText().toString();
		// These stay null unless their block computed a value. The profit step below depends on
		// that.
		Double purchasedAmountDouble = null;
		Double soldAmountDouble =null;
		// Rounds to at most two decimals and drops trailing zeros, so 1000.0 shows as 1000 and
		// 1195.0 as 1195.
		DecimalFormat twoDForm = new DecimalFormat("#.##");

		
		//Set purchased amount
		if(numShares != null
				&& !numShares.equals("")
				&& purchasePrice != null
				&& !purchasePrice.equals("")){

			
			// Shown if parsing throws. With shares "." parseDouble fails, the field reads 0.00 and
			// purchasedAmountDouble is reset to null, so the net step is skipped.
			String pPrice = "0.00";
			// A commission that fails to parse throws after purchasedAmountDouble was already set.
			// The catch must therefore reset it, so that the net step never uses a total without
			// its commission.
			try{
				double avgNumShares = Double.parseDouble(numShares);
				double avgPurchasePrice = Double.parseDouble(purchasePrice);
				purchasedAmountDouble = avgNumShares*avgPurchasePrice;
				if(purchaseCommission != null && !purchaseCommission.equals("")){
					// The purchase commission raises the cost: 100 shares at 10 plus 5 gives 1005.
					purchasedAmountDouble = purchasedAmountDouble + Double.parseDouble(purchaseCommission);
				}
				
				pPrice = twoDForm.format(purchasedAmountDouble);
			}catch(Exception e){
				//Some thing went wrong
				purchasedAmountDouble = null;
			}	
			// Written on success and on failure alike, so a bad input replaces the previous total
			// with 0.00.
			mPurchasedAmountLabel.setText(pPrice);
		}
		
	
		// The sale block mirrors the purchase block, using the sale price and commission. It runs
		// whatever the purchase block did.
		String sellPrice = mSoldPriceLabel.getText().toString();
		//Set Sold amount
		if(numShares != null
				&& !numShares.equals("")
				&&sellPrice != null
				&& !sellPrice.equals("")){

			
			String sPrice = "0.00";
			try{
				double avgNumShares = Double.parseDouble(numShares);
				double avgSellPrice = Double.parseDouble(sellPrice);
				soldAmountDouble = avgNumShares*avgSellPrice;
				if(soldCommission !=null && !soldCommission.equals("")){
					// The sale commission lowers the proceeds: 100 shares at 12 less 5 gives 1195.
					soldAmountDouble = soldAmountDouble - Double.parseDouble(soldCommission);
				}
				sPrice = twoDForm.format(soldAmountDouble);
			}catch(Exception e){
				//Some thing went wrong
				soldAmountDouble = null;
			}	
			mSoldAmountLabel.setText(sPrice);
		}
		
		
		// When either total is missing or failed in this call, the profit and percent fields keep
		// what an earlier call wrote. Clearing the share count, for example, leaves 190 and 18.91%
		// on screen.
		if(purchasedAmountDouble != null && soldAmountDouble != null){
			// A loss gives a negative diff, which the format shows with a leading minus: a sale
			// total of 900 against a cost of 1005 gives -105.
			double diff = soldAmountDouble - purchasedAmountDouble;
			// The percent is taken against total cost: (1195 - 1005) / 1005 * 100 = 18.905, shown
			// as "18.91%". A zero cost gives an infinite or NaN double, not an exception.
			double diffPercent = (diff/(purchasedAmountDouble))*100;
			mNetProfitLabel.setText(twoDForm.format(diff));
			// The percent sign is appended after formatting because the pattern has none. A
			// DecimalFormat pattern containing % would multiply the value by 100 a second time.
			mNetReturnPercent.setText(twoDForm.format(diffPercent) + "%"); 
		}
		
	}
}
