/*
 * Stand-in for the AdWhirl ad service's targeting settings, which no package registry serves. It
 * keeps the test mode it is given and targets nothing.
 */
package com.adwhirl;

public class AdWhirlTargeting {
	private static boolean sTestMode;

	public static void setTestMode(boolean testMode) {
		sTestMode = testMode;
	}
}
