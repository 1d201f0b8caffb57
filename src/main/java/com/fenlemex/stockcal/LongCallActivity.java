/*
 * Long call calculator whose results update on every edit to any of its five inputs. onCreate
 * binds the fields, gives each input a watcher that calls getResult, and calls initAd last.
 * getResult parses shares, strike, premium and expiration price, works out profit or loss and
 * break-even, and writes both to the output fields.
 */
package com.fenlemex.stockcal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

public class LongCallActivity extends BaseActivity{
	private EditText mNumShareLabel = null;
	private EditText mStrikePriceLabel = null;
	private EditText mPremiumLabel = null;
	private EditText mOptionCommissionLabel = null;
	private EditText mPriceAtExpirationLabel = null;
	/**
	 * Written by getResult and not watched, so setText here does not trigger a recalculation.
	 */
	private EditText mTotalAssetLabel = null;
	private EditText mBreakEvenPrice =null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.long_call);
		setTitle(R.string.long_call_cal);
        
		mNumShareLabel = (EditText) findViewById(R.id.shares);
		mStrikePriceLabel = (EditText) findViewById(R.id.strike_price);
		mPremiumLabel = (EditText) findViewById(R.id.premium);
		mOptionCommissionLabel	= (EditText) findViewById(R.id.optionc);
		mPriceAtExpirationLabel	= (EditText) findViewById(R.id.expiration_price);
		mTotalAssetLabel	= (EditText) findViewById(R.id.total_asset);
		mBreakEvenPrice	= (EditText) findViewById(R.id.break_even);
		
	
		// As with every input below, only afterTextChanged acts, recomputing from all fields.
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
	

		mStrikePriceLabel.addTextChangedListener(new TextWatcher() {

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
		
		mPremiumLabel.addTextChangedListener(new TextWatcher() {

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
		
		mOptionCommissionLabel.addTextChangedListener(new TextWatcher() {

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
		
		mPriceAtExpirationLabel.addTextChangedListener(new TextWatcher() {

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
		
		// After setContentView, so initAd can find ad_space.
		initAd();
	}
	
	/**
	 * Runs only when the share count is non-empty; otherwise the outputs keep their last values.
	 * Strike, premium and expiration price must parse, and the option commission may be empty. Any
	 * exception is caught, and both outputs show "0.00".
	 */
	private void getResult(){
		String numShares = mNumShareLabel.getText().toString();
		String strikePrice = mStrikePriceLabel.getText().toString();
		String premium =  mPremiumLabel.getText().toString();
		String optionCommission = mOptionCommissionLabel.getText().toString();
		String priceAtExpiration = mPriceAtExpirationLabel.getText().toString();
		// At most two decimal places, with trailing zeros dropped.
		DecimalFormat twoDForm = new DecimalFormat("#.##");

		
		//Set total asset and break-even price
		if(numShares != null
				&& !numShares.equals("")){

			
			String totalAsset = "0.00";
			String breakEvenPrice = "0.00";
			Double totalAssetDouble = null;
			Double breakEvenPriceDouble = null;
			try{
				double strikePriceDouble = Double.parseDouble(strikePrice);
				double priceAtExpirationDouble = Double.parseDouble(priceAtExpiration);
				double premiumDouble = Double.parseDouble(premium);
				double avgNumShares = Double.parseDouble(numShares);
				
				// The loss is capped at the premium paid. With 100 shares, premium 2 and strike
				// 55, expiration 60 gives max(-200, 500-200) = 300, and expiration 50 gives
				// max(-200, -700) = -200.
				totalAssetDouble = Math.max(-1*premiumDouble*avgNumShares, (priceAtExpirationDouble - strikePriceDouble) * avgNumShares  - premiumDouble*avgNumShares);
				breakEvenPriceDouble = (strikePriceDouble + premiumDouble);
				
				
				if(optionCommission != null && !optionCommission.equals("")){
					// Subtracted after the cap, so the worst case above becomes -210 with a
					// commission of 10.
					totalAssetDouble = totalAssetDouble - Double.parseDouble(optionCommission);
					// The commission per share is added to the premium: (100*2 + 10)/100 + 55 =
					// 57.1.
					breakEvenPriceDouble = (avgNumShares*premiumDouble + Double.parseDouble(optionCommission))/avgNumShares + strikePriceDouble;
				}else{
					// Strike plus premium, e.g. 55 + 2 = 57.
					breakEvenPriceDouble = strikePriceDouble + premiumDouble;
				}
				
				totalAsset = twoDForm.format(totalAssetDouble);
				breakEvenPrice = twoDForm.format(breakEvenPriceDouble);
				
			}catch(Exception e){
				//Some thing went wrong
			}	
			// Outside the try, so a parse failure still overwrites both outputs with "0.00".
			mTotalAssetLabel.setText(totalAsset);
			mBreakEvenPrice.setText(breakEvenPrice);
		}
		
	
		
		
	}
}
