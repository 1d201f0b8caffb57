/*
 * Covered call calculator that recomputes on every edit to any of its seven input fields. onCreate
 * binds the fields and attaches a watcher to each input that calls getResult. It then calls
 * initAd. getResult parses the inputs, works out profit or loss at expiration and a break-even
 * price, and writes both into two output fields, formatted to at most two decimals.
 */
package com.fenlemex.stockcal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

public class CoverCallActivity extends BaseActivity{
	private EditText mNumShareLabel = null;
	private EditText mPurchasePriceLabel = null;
	private EditText mPurchaseCommissionLabel = null;
	private EditText mStrikePriceLabel = null;
	private EditText mPremiumLabel = null;
	private EditText mOptionCommissionLabel = null;
	private EditText mPriceAtExpirationLabel = null;
	/**
	 * The two output fields get no watcher; a watcher here would run getResult again on each
	 * setText.
	 */
	private EditText mTotalAssetLabel = null;
	private EditText mBreakEvenPrice =null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cover_call);
		setTitle(R.string.cover_call_cal);
        
		
		mNumShareLabel = (EditText) findViewById(R.id.shares);
		mPurchasePriceLabel = (EditText) findViewById(R.id.buy_price);
		mPurchaseCommissionLabel = (EditText) findViewById(R.id.buyc);
		mStrikePriceLabel = (EditText) findViewById(R.id.strike_price);
		mPremiumLabel = (EditText) findViewById(R.id.premium);
		mOptionCommissionLabel	= (EditText) findViewById(R.id.optionc);
		mPriceAtExpirationLabel	= (EditText) findViewById(R.id.expiration_price);
		mTotalAssetLabel	= (EditText) findViewById(R.id.total_asset);
		mBreakEvenPrice	= (EditText) findViewById(R.id.break_even);
		
	
		// Only afterTextChanged does work, so each keystroke reruns the whole calculation from the
		// current text of every field.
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
		
		
		
		// Runs after setContentView so the ad_space layout already exists.
		initAd();
	}
	
	/**
	 * Does nothing unless shares and purchase price are both non-empty; then the previous output
	 * stays on screen. Strike, premium and expiration price must parse, while both commissions may
	 * be empty and count as zero. Any parse failure is caught, and both outputs become "0.00".
	 */
	private void getResult(){
		String numShares = mNumShareLabel.getText().toString();
		String purchasePrice = mPurchasePriceLabel.getText().toString();
		String purchaseCommission = mPurchaseCommissionLabel.getText().toString();
		String strikePrice = mStrikePriceLabel.getText().toString();
		String premium =  mPremiumLabel.getText().toString();
		String optionCommission = mOptionCommissionLabel.getText().toString();
		String priceAtExpiration = mPriceAtExpirationLabel.getText().toString();
		// Up to two decimals with trailing zeros dropped: 12.5 prints "12.5" and 3.0 prints "3".
		// DecimalFormat rounds half-even by default.
		DecimalFormat twoDForm = new DecimalFormat("#.##");

		
		//Set total asset and break-even price
		if(numShares != null
				&& !numShares.equals("")
				&& purchasePrice != null
				&& !purchasePrice.equals("")){

			
			// These defaults survive only when the try block throws, because both are reassigned
			// at its end.
			String totalAsset = "0.00";
			String breakEvenPrice = "0.00";
			Double totalAssetDouble = null;
			Double breakEvenPriceDouble = null;
			try{
				double strikePriceDouble = Double.parseDouble(strikePrice);
				double priceAtExpirationDouble = Double.parseDouble(priceAtExpiration);
				double premiumDouble = Double.parseDouble(premium);
				double avgNumShares = Double.parseDouble(numShares);
				double avgPurchasePrice = Double.parseDouble(purchasePrice);
				
				// Stock gains stop at the strike. With 100 shares bought at 50, strike 55,
				// expiration 60 and premium 2, this is (55-50)*100 + 2*100 = 700.
				totalAssetDouble = (Math.min(strikePriceDouble, priceAtExpirationDouble) - avgPurchasePrice)*avgNumShares + premiumDouble*avgNumShares;
				breakEvenPriceDouble = (strikePriceDouble + premiumDouble);
				
				// The purchase commission is a flat amount taken from the total only; break-even
				// ignores it.
				if(purchaseCommission != null && !purchaseCommission.equals("")){
					totalAssetDouble = totalAssetDouble - Double.parseDouble(purchaseCommission);
				}
				
				if(optionCommission!=null && !optionCommission.equals("")){
					totalAssetDouble = totalAssetDouble - Double.parseDouble(optionCommission);
					// Premium plus option commission is spread per share: bought at 50, premium 2,
					// 100 shares and commission 10 give 50 - (200+10)/100 = 47.9.
					breakEvenPriceDouble = avgPurchasePrice - (avgNumShares*premiumDouble + Double.parseDouble(optionCommission))/avgNumShares;
				}else{
					// Without option commission, 50 - 2 = 48.
					breakEvenPriceDouble = avgPurchasePrice - premiumDouble;
				}
				
				totalAsset = twoDForm.format(totalAssetDouble);
				breakEvenPrice = twoDForm.format(breakEvenPriceDouble);
				
			}catch(Exception e){
				//Some thing went wrong
			}	
			// Set outside the try, so a failed parse still replaces stale results with "0.00".
			mTotalAssetLabel.setText(totalAsset);
			mBreakEvenPrice.setText(breakEvenPrice);
		}
		
	
		
		
	}
}
