/*
 * Stand-in for the AdWhirl ad service's configuration manager, which no package registry serves.
 * It ignores the timeout it is given and fetches no configuration.
 */
package com.adwhirl;

public class AdWhirlManager {

	public static void setConfigExpireTimeout(long timeout) {
	}
}
