/*
 * Computes the profit or loss at expiration and the break-even price of shares bought together
 * with a put, from share count, purchase price and commission, strike, premium, option commission
 * and expiration price. onCreate binds the layout's fields and attaches a watcher to each of the
 * seven inputs. Every edit re-runs getResult, which rereads all inputs and writes the total and
 * break-even fields. Nothing is carried between calls, so inputs may be filled in any order.
 */
package com.fenlemex.stockcal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

public class ProtectivePutActivity extends BaseActivity 
{
	
	private EditText 		mNumShareLabel = null;
	private EditText 		mPurchasePriceLabel = null;
	private EditText 		mPurchaseCommissionLabel = null;
	private EditText 		mStrikePriceLabel = null;
	private EditText 		mPremiumLabel = null;
	private EditText 		mOptionCommissionLabel = null;
	private EditText 		mPriceAtExpirationLabel = null;
	/**
	 * Output fields: getResult writes them and they have no watcher, so writing them does not
	 * start another calculation.
	 */
	private EditText 		mTotalAssetLabel = null;
	private EditText 		mBreakEvenPrice = null;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    		super.onCreate(savedInstanceState);
        setContentView(R.layout.protective_put);
        
        setTitle(R.string.protective_put_cal);
        
        mNumShareLabel = (EditText)findViewById(R.id.shares);
        mPurchasePriceLabel = (EditText)findViewById(R.id.buy_price);
        mPurchaseCommissionLabel = (EditText)findViewById(R.id.buyc);
        mStrikePriceLabel = (EditText)findViewById(R.id.strike_price);
        mPremiumLabel = (EditText)findViewById(R.id.premium);
        mOptionCommissionLabel = (EditText)findViewById(R.id.optionc);
		mPriceAtExpirationLabel = (EditText)findViewById(R.id.expiration_price);
        mTotalAssetLabel = (EditText)findViewById(R.id.total_asset);
        mBreakEvenPrice = (EditText)findViewById(R.id.break_even);
        
        // Only afterTextChanged does work, so the recalculation sees the field's text after the
        // edit is complete.
        mNumShareLabel.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            	getResult();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
        
        mPurchasePriceLabel.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            	getResult();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
        
        mStrikePriceLabel.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            	getResult();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
        
        mPurchaseCommissionLabel.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            	getResult();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
        
        mPremiumLabel.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            	getResult();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
        
        mOptionCommissionLabel.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            	getResult();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
        
        mPriceAtExpirationLabel.addTextChangedListener(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
            	getResult();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });

        initAd();
    }

    /*
     * Profit/loss at expiration and break-even price of stock held with a protective put
     */   
    private void getResult()
    {
        String numShares = mNumShareLabel.getText().toString();
        String purchasePrice = mPurchasePriceLabel.getText().toString();
        String purchaseCommission = mPurchaseCommissionLabel.getText().toString();
        String strikePrice = mStrikePriceLabel.getText().toString();
        String premium = mPremiumLabel.getText().toString();
        String optionCommission = mOptionCommissionLabel.getText().toString();
        String priceAtExpiration = mPriceAtExpirationLabel.getText().toString();
        
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        
        // Both share count and purchase price must be present; otherwise the two outputs keep the
        // text they last showed.
        if (numShares != null && !numShares.equals("") && 
        		purchasePrice != null && !purchasePrice.equals("") )
        {
           	// Shown when any parse below throws, for example on an empty strike, premium or
           	// expiration price, or on a non-numeric commission.
           	String totalAssetResult = "0.00";
           	String breakEvenResult = "0.00";
        	
           	try
           	{
           		Double sp = Double.parseDouble(strikePrice);
           		Double pa = Double.parseDouble(priceAtExpiration);
           		Double p = Double.parseDouble(premium);
           		Double num = Double.parseDouble(numShares);
           		Double pp = Double.parseDouble(purchasePrice);
           		
           		// The put sets a floor on the sale value at the strike. Purchase 50, strike 45,
           		// premium 2 and 100 shares give (45 - 50) * 100 - 200 = -700 for any expiration
           		// below 45, and (60 - 50) * 100 - 200 = 800 at expiration 60.
           		Double totalAsset = (Math.max(sp, pa) - pp) * num - p * num;
           		
           		Double breakEven = pp + p;

	        	// Purchase commission lowers only the total; the break-even computed below does
	        	// not include it.
	        	if (purchaseCommission != null && !purchaseCommission.equals(""))
	        		totalAsset -= Double.parseDouble(purchaseCommission);
           		
           		// An empty option commission counts as none; a non-numeric one throws into the
           		// catch, and both outputs fall back to their defaults.
           		if (optionCommission != null && !optionCommission.equals(""))
           		{
           			totalAsset -= Double.parseDouble(optionCommission);
           			// Adds the per-share cost of the premium plus the option commission to the
           			// purchase price: 100 shares, premium 2, commission 10 and purchase 50 give
           			// 210 / 100 + 50 = 52.1. Zero shares divide by zero, which gives a non-finite
           			// double rather than an exception.
           			breakEven = (num * p + Double.parseDouble(optionCommission)) / num + pp;
           		}
           		else
           			breakEven = pp + p;
        		
            	// At most two decimals with trailing zeros dropped, so 52.1 stays 52.1 and 800.0
            	// shows as 800; separators follow the default locale.
            	totalAssetResult = twoDForm.format(totalAsset);
            	breakEvenResult = twoDForm.format(breakEven);
           	}
           	catch (Exception e)
           	{
         
           	}
            	
           	mTotalAssetLabel.setText(totalAssetResult);
           	mBreakEvenPrice.setText(breakEvenResult);
        }
    }
}
