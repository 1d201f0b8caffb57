/*
 * Stand-in for the AdWhirl ad service's banner view, which no package registry serves. It is an
 * empty layout that ignores the settings it is given: it shows no ad, sends nothing and makes no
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

	public AdWhirlLayout(Activity context, String key) {
		super(context);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
	}

	public void setMaxWidth(int width) {
	}

	public void setMaxHeight(int height) {
	}
}
