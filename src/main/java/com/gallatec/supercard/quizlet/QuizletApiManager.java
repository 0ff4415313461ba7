package com.gallatec.supercard.quizlet;

import retrofit.RestAdapter;

/**
 * Singleton that builds Quizlet RestAdapters
 */
public class QuizletApiManager {

	private final String baseUrl = QuizletUtils.address("https://api.quizlet.com") + "/2.0/";

	private static QuizletApiManager instance;

	/**
	 * Static and built once, so the token passed on the first call is kept; later calls with a
	 * different token still get the first adapter.
	 */
	private static RestAdapter tokenAdapter;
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
		if (tokenAdapter == null) {
			tokenAdapter = new RestAdapter.Builder().setServer(baseUrl).setDebug(true).setRequestHeaders(new AuthHeaderProvider(token)).build();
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
