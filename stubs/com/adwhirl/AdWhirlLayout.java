/*
 * Stand-in for the AdWhirl ad service's banner view, which no package registry serves. It is an
 * empty layout that keeps the settings it is given: it shows no ad, sends nothing and makes no
 * network call.
 */
package com.adwhirl;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdWhirlLayout extends RelativeLayout {

	/** Called back by the ad service; the stand-in never calls it. */
	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	private final String mKey;
	private AdWhirlInterface mAdWhirlInterface;
	private int mMaxWidth;
	private int mMaxHeight;

	public AdWhirlLayout(Activity context, String key) {
		super(context);
		mKey = key;
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
		mAdWhirlInterface = adWhirlInterface;
	}

	public void setMaxWidth(int width) {
		mMaxWidth = width;
	}

	public void setMaxHeight(int height) {
		mMaxHeight = height;
	}
}
