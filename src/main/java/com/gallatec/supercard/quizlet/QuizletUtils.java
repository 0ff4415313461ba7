package com.gallatec.supercard.quizlet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers for talking to Quizlet.
 */
public class QuizletUtils {

	static final String CLIENT_ID = "YOUR_CLIENT_ID";

	/**
	 * The system property "quizlet.origin" points every Quizlet address at another origin; without
	 * it the real origin stays.
	 */
	static String address(String realOrigin) {
		return System.getProperty("quizlet.origin", realOrigin);
	}

	/**
	 * Reads the user id from the token answer's JSON; null when it has none.
	 */
	static String toUserId(String raw) {
		// Quotes around the value are optional. For example, "user_id": 42 and "user_id":"42" both
		// give 42.
		Matcher m = Pattern.compile("\"user_id\"\\s*:\\s*\"?([^\",}]+)").matcher(raw);
		return m.find() ? m.group(1) : null;
	}
}
