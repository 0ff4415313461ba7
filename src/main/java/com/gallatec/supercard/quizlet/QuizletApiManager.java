package com.gallatec.supercard.quizlet;

import retrofit.RestAdapter;

/**
 * Singleton that builds Quizlet RestAdapters
 */
public class QuizletApiManager {

	private final String baseUrl = QuizletUtils.address("https://api.quizlet.com") + "/2.0/";

	private static QuizletApiManager instance;

	/**
	 * Static, and built again when a call gives a token other than the one it was built with.
	 */
	private static RestAdapter tokenAdapter;
	private static String adapterToken;
	private static RestAdapter plainAdapter;

	public QuizletApiManager() {
	}

	/**
	 * Lazy creation is unsynchronized; concurrent first calls could each build an instance.
	 */
	public static QuizletApiManager getInstance() {
		if (instance == null) {
			instance = new QuizletApiManager();
		}
		return instance;
	}

	public RestAdapter getTokenAdapter(String token) {
		if (tokenAdapter == null || !token.equals(adapterToken)) {
			tokenAdapter = new RestAdapter.Builder().setServer(baseUrl).setDebug(true).setRequestHeaders(new AuthHeaderProvider(token)).build();
			adapterToken = token;
		}
		return tokenAdapter;
	}

	public RestAdapter getPlainAdapter() {
		if (plainAdapter == null) {
			plainAdapter = new RestAdapter.Builder().setServer(baseUrl).build();

		}
		return plainAdapter;
	}
}
