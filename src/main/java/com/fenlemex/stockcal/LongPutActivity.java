/*
 * Computes the profit or loss at expiration and the break-even price of a long put from share
 * count, strike, premium, an optional option commission and the expiration price. onCreate binds
 * the layout's fields and attaches a watcher to each of the five inputs, and every edit to any of
 * them re-runs getResult, which rereads all inputs and writes the two output fields. Nothing is
 * kept between calls except the view references, so inputs may be filled in any order.
 */
package com.fenlemex.stockcal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

public class LongPutActivity extends BaseActivity 
{
	
	private EditText 		mNumShareLabel = null;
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
        setContentView(R.layout.long_put);
        
        setTitle(R.string.long_put_cal);
        
        mNumShareLabel = (EditText)findViewById(R.id.shares);
        mStrikePriceLabel = (EditText)findViewById(R.id.strike_price);
        mPremiumLabel = (EditText)findViewById(R.id.premium);
        mOptionCommissionLabel = (EditText)findViewById(R.id.optionc);
		mPriceAtExpirationLabel = (EditText)findViewById(R.id.expiration_price);
        mTotalAssetLabel = (EditText)findViewById(R.id.total_asset);
        mBreakEvenPrice = (EditText)findViewById(R.id.break_even);
        
        // Only afterTextChanged does work, so each recalculation sees the field's text after the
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

    // Profit/loss at expiration and break-even price of a long put
    private void getResult()
    {
        String numShares = mNumShareLabel.getText().toString();
        String strikePrice = mStrikePriceLabel.getText().toString();
        String premium = mPremiumLabel.getText().toString();
        String optionCommission = mOptionCommissionLabel.getText().toString();
        String priceAtExpiration = mPriceAtExpirationLabel.getText().toString();
        
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        
        // Share count gates the whole calculation; when it is empty both output fields keep
        // whatever they last showed.
        if (numShares != null && !numShares.equals("") )
        {
           	// Shown when any parse below throws, for example on an empty or non-numeric strike,
           	// premium, expiration price or commission.
           	String totalAssetResult = "0.00";
           	String breakEvenResult = "0.00";
           	
           	try
           	{
           		Double sp = Double.parseDouble(strikePrice);
           		Double pa = Double.parseDouble(priceAtExpiration);
           		Double p = Double.parseDouble(premium);
           		Double num = Double.parseDouble(numShares);
           		Double totalAsset = null;

        		// Payoff is the larger of losing the whole premium and the exercise value less the
        		// premium, so the loss never exceeds the premium. Strike 50, expiration 45,
        		// premium 2 and 100 shares give max(-200, 500 - 200) = 300; at expiration 55 they
        		// give max(-200, -700) = -200.
        		totalAsset = Math.max(-1.0 * p * num, (sp - pa) * num - p * num);
        		Double breakEven = sp + p;
            	if (optionCommission != null && !optionCommission.equals(""))
           		{
           			// The commission is one flat amount for the whole position, subtracted once.
           			totalAsset -= Double.parseDouble(optionCommission);
           			// Spreads the commission over the shares: strike 50, premium 2, 100 shares and
           			// commission 10 give 50 - 210 / 100 = 47.9. Zero shares divide by zero here,
           			// which for doubles yields a non-finite value rather than an exception.
           			breakEven = sp - (num * p + Double.parseDouble(optionCommission)) / num;
           		}
            	else
            		breakEven = sp - p;
        		
            	// The pattern keeps at most two decimals and drops trailing zeros, so 300.0 shows
            	// as 300; separators follow the default locale.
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
