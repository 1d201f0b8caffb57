/*
 * Base activity for screens that show a banner ad in a LinearLayout with id ad_space. A subclass
 * calls initAd after setContentView, since initAd looks that layout up. initAd takes test mode
 * from Constant, caps the ad size at 320 by 52 dp scaled to pixels, and adds the centred ad view
 * to the layout.
 */
package com.fenlemex.stockcal;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;
import com.google.android.apps.analytics.easytracking.TrackedActivity;

public class BaseActivity extends TrackedActivity implements AdWhirlLayout.AdWhirlInterface {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	protected void initAd() {
		// The product is 300000, passed as the lifetime of the fetched AdWhirl configuration.
		AdWhirlManager.setConfigExpireTimeout(1000 * 60 * 5);
		//AdWhirl Testing Mode
		if(Constant.AD_TEST_MODE){
			AdWhirlTargeting.setTestMode(true);
		}else{
			AdWhirlTargeting.setTestMode(false);
		}
		AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, Constant.ADWHIRL_KEY);
		
		RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		final int diWidthPixels = 320;
		
		final int diHeightPixels =  52;	

        // Ad size is given in dp and scaled to pixels by the screen density
        float density = getResources().getDisplayMetrics().density;
        
        adWhirlLayout.setAdWhirlInterface(this);
        // The cast truncates: at density 1.5 the caps are 480 by 78 pixels, and at 1.33 the width
        // is 425.
        adWhirlLayout.setMaxWidth((int)(diWidthPixels*density));
        adWhirlLayout.setMaxHeight((int)(diHeightPixels*density));

        adWhirlLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The content view must already contain ad_space, or this returns null and the next call
        // throws.
        LinearLayout layout = (LinearLayout)findViewById(R.id.ad_space);
        
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        
		layout.addView(adWhirlLayout, adWhirlLayoutParams);
        
		layout.invalidate();
	}

	/**
	 * AdWhirlInterface requires this callback; it does nothing here.
	 */
	@Override
	public void adWhirlGeneric() {
		
	}

}
