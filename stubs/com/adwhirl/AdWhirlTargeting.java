/*
 * Stand-in for the AdWhirl ad service's targeting settings, which no package registry serves. It
 * ignores the test mode it is given and targets nothing.
 */
package com.adwhirl;

public class AdWhirlTargeting {

	public static void setTestMode(boolean testMode) {
	}
}
