/*
 * Works out the cost of buying and the proceeds of selling a number of shares, with an optional
 * commission on each side, and from these the net profit and percentage return. onCreate binds the
 * fields and watches the five inputs, and each edit re-runs getResult. getResult computes the
 * bought side first, then the sold side, and fills the net fields only when both sides produced a
 * value in the same call. Each side writes its own output on its own, so one can update while the
 * other is still incomplete.
 */
package com.fenlemex.stockcal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

public class SimpleStockCalActivity extends BaseActivity 
{
	
	private EditText 		mNumShareLabel = null;
	private EditText 		mPurchasePriceLabel = null;
	private EditText 		mPurchaseCommissionLabel = null;
	private EditText 		mSoldPriceLabel = null;
	private EditText 		mSoldCommissionLabel = null;
	/**
	 * Output fields: getResult writes them and they have no watcher, so writing them starts no
	 * further calculation.
	 */
	private EditText 		mPurchasedAmountLabel = null;
	private EditText 		mSoldAmountLabel = null;
	private EditText 		mNetProfitLabel = null;
	private EditText 		mNetReturnPercent = null;

	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
    		super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_cal);
        
        setTitle(R.string.simple_cal);
        
        mNumShareLabel = (EditText)findViewById(R.id.shares);
        mPurchasePriceLabel = (EditText)findViewById(R.id.buy_price);
        mPurchaseCommissionLabel = (EditText)findViewById(R.id.buyc);
        mSoldPriceLabel = (EditText)findViewById(R.id.sell_price);
        mSoldCommissionLabel = (EditText)findViewById(R.id.sellc);
        mPurchasedAmountLabel = (EditText)findViewById(R.id.purchased_amount);
        mSoldAmountLabel = (EditText)findViewById(R.id.sold_amount);
        mNetProfitLabel = (EditText)findViewById(R.id.net_amount);
        mNetReturnPercent = (EditText)findViewById(R.id.net_return_percent);

        // Only afterTextChanged does work; every input shares the same handler, and each edit
        // recomputes both sides in full.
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
        
        mSoldPriceLabel.addTextChangedListener(new TextWatcher(){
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
        
        mSoldCommissionLabel.addTextChangedListener(new TextWatcher(){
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
     * Purchased and sold amounts, net profit and net return of a simple stock trade
     */
    private void getResult()
    {
        String numShares = mNumShareLabel.getText().toString();
        String purchasePrice = mPurchasePriceLabel.getText().toString();
        String purchaseCommission = mPurchaseCommissionLabel.getText().toString();
        String soldCommission = mSoldCommissionLabel.getText().toString();
        
        // These stay null unless their section below computes its whole value. The net step
        // relies on that to know both sides are available.
        Double amountBought = null;
        Double amountSold = null;

        DecimalFormat twoDForm = new DecimalFormat("#.##");
        
        if (numShares != null && !numShares.equals("") && 
        		purchasePrice != null && !purchasePrice.equals("") )
        {
           	String result = "0.00";
           	
           	try
           	{
           		amountBought = Double.parseDouble(numShares) * Double.parseDouble(purchasePrice);
           		
           		// The commission adds to the cost: 100 shares at 10 with commission 5 give 1005.
           		if (purchaseCommission != null && !purchaseCommission.equals(""))
           			amountBought += Double.parseDouble(purchaseCommission);
        		
            	result = twoDForm.format(amountBought);
           	}
           	catch (Exception e)
           	{
           		// The multiplication above may already have set a total before the commission
           		// parse failed, so it is reset here to keep the net step from using a partial
           		// cost.
           		amountBought = null;
           	}
            	
           	mPurchasedAmountLabel.setText(result);
        }

        String sellPrice = mSoldPriceLabel.getText().toString();
        
        // Needs share count and sell price; when either is empty, the sold amount and net fields
        // keep their previous text.
        if (numShares != null && !numShares.equals("") && 
        		sellPrice != null && !sellPrice.equals("") )
        {
           	String result = "0.00";
           	
           	try
           	{
           		amountSold = Double.parseDouble(numShares) * Double.parseDouble(sellPrice);
           		
           		// The commission reduces the proceeds: 100 shares at 12 with commission 5 give
           		// 1195.
           		if (soldCommission != null && !soldCommission.equals(""))
           			amountSold -= Double.parseDouble(soldCommission);
        		
            	result = twoDForm.format(amountSold);
           	}
           	catch (Exception e)
           	{
           		// Reset for the same reason as on the bought side: a product may be set before the
           		// commission parse throws.
           		amountSold = null;
           	}
            	
           	mSoldAmountLabel.setText(result);
        }

        if (amountBought != null && amountSold != null)
        {
	        double netChange = (amountSold - amountBought);
	        // Return is measured against the full cost including commission: 1195 - 1005 = 190,
	        // and 190 / 1005 * 100 is about 18.905, shown as 18.91. A cost of zero gives a
	        // non-finite double rather than an exception.
	        double netChangePercentage = (netChange / amountBought) * 100; 
	       
	        mNetProfitLabel.setText(twoDForm.format(netChange));
	        // The percent sign is appended after formatting, so the number itself follows the same
	        // two-decimal pattern.
	        mNetReturnPercent.setText(twoDForm.format(netChangePercentage) + "%");
        }
    }
}
