/*
 * Computes the sell price that gives a target percentage return on a purchase price. onCreate
 * binds the three fields and watches only the purchase price and target return inputs. Each edit
 * to either of them re-runs getResult, which writes its answer into the sell price field.
 */
package com.fenlemex.stockcal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;

public class TargetReturnActivity extends BaseActivity 
{
	private EditText 		mPurchasePriceLabel = null;

	/**
	 * Serves as the output; it has no watcher, so writing it from getResult does not start another
	 * calculation.
	 */
	private EditText 		mSoldPriceLabel = null;
	private EditText 		mTargetReturnLabel = null;
	
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.target_return);
        
        setTitle(R.string.stop_loss_cal);
        
        mPurchasePriceLabel = (EditText)findViewById(R.id.buy_price);

        mSoldPriceLabel = (EditText)findViewById(R.id.sell_price);
        mTargetReturnLabel = (EditText)findViewById(R.id.target_return);

        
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
        
        
        // Only afterTextChanged does work, so the result reflects the field's text once the edit
        // is complete.
        mTargetReturnLabel.addTextChangedListener(new TextWatcher(){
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
    
    // Sell price needed to reach the target return percentage on the purchase price
    private void getResult()
    {
        String purchasePrice = mPurchasePriceLabel.getText().toString();
        String targetReturn = mTargetReturnLabel.getText().toString();
        
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        
        // Both inputs must be present; otherwise the sell price field keeps the text it last
        // showed.
        if (purchasePrice != null && !purchasePrice.equals("") && targetReturn != null && !targetReturn.equals("") )
        {
           	// Shown when a parse throws, for example on non-numeric text such as a lone minus
           	// sign.
           	String result = "0.00";
           	
           	try
           	{
           		// The target is a percentage of the purchase price: purchase 20 with target 15
           		// gives 20 * 1.15 = 23, and a negative target such as -10 gives 18.
           		Double targetSellAmount = Double.parseDouble(purchasePrice) * (1 + Double.parseDouble(targetReturn) / 100);
        		
            	result = twoDForm.format(targetSellAmount);
           	}
           	catch (Exception e)
           	{
         
           	}
            	
           	mSoldPriceLabel.setText(result);
        }
    }
}
