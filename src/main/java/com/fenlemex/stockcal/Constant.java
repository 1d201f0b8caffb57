/*
 * Shared constants: the AdWhirl key and test-mode switch read by initAd, and string keys. The
 * three ANSWER_MODE keys are protected, so only this package and subclasses see them.
 */
package com.fenlemex.stockcal;

public class Constant {
	/**
	 * Passed to the AdWhirlLayout constructor in both base activities.
	 */
	public static final String ADWHIRL_KEY = "YOUR_ADWHIRL_KEY";
	/**
	 * When true, initAd switches AdWhirl into test mode.
	 */
	public static final boolean AD_TEST_MODE = false;
	public static final String QUESTION_ID = "QUESTION_ID";
	public static final String QUIZ_ID = "QUIZ_ID";
	protected static final String ANSWER_MODE = "ANSWER_MODE";
	protected static final String ANSWER_MODE_HINT = "ANSWER_MODE_HINT";
	protected static final String ANSWER_MODE_ANSWER = "ANSWER_MODE_ANSWER";
	static public final String QUIZ_NAME = "QUIZ_NAME";
	public static final String TEXT = "TEXT";
}
