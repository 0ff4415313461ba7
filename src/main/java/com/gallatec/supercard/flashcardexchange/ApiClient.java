/*
 * Builds and caches Retrofit adapters aimed at the FlashCardExchange v2 base address: one without
 * extra headers for public calls, and one that sends a bearer token. The adapters and the last
 * token are static fields, so every caller shares them.
 */
package com.gallatec.supercard.flashcardexchange;

import retrofit.RestAdapter;

public class ApiClient {

	private final String baseUrl = FlashCardExchangeApi.address() + "/v2/";
	private static ApiClient instance;
	private static RestAdapter authenticatedAdapter;
	private static String adapterToken;
	private static RestAdapter publicAdapter;

	public ApiClient() {
	}

	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public RestAdapter getAuthenticatedAdapter(String accessToken) {
		// The adapter is cached, and built again when a call gives another token.
		if (authenticatedAdapter == null || !accessToken.equals(adapterToken)) {
			// accessToken must not be null, because equals is called on it above; the adapter
			// built here carries that token in its headers.
			authenticatedAdapter = new RestAdapter.Builder()
					.setServer(baseUrl)
					.setRequestHeaders(new AuthHeaders(this, accessToken))
					.build();
			adapterToken = accessToken;
		}

		return authenticatedAdapter;
	}

	public RestAdapter getPublicAdapter() {
		if (publicAdapter == null) {
			publicAdapter = new RestAdapter.Builder()
					.setServer(baseUrl)
					.build();
		}
		return publicAdapter;
	}
}
