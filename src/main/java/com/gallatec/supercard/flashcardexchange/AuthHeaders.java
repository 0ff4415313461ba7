/*
 * Supplies the headers for authenticated requests: each request gets one Authorization header, the
 * word Bearer followed by the stored access token.
 */
package com.gallatec.supercard.flashcardexchange;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestHeaders;
import retrofit.client.Header;

class AuthHeaders implements RequestHeaders {

	final ApiClient client;
	private final String accessToken;

	AuthHeaders(ApiClient client, String accessToken) {
		this.client = client;
		this.accessToken = accessToken;
	}

	@Override
	public List<Header> get() {
		List<Header> headers = new ArrayList<Header>();
		headers.add(new Header("Authorization", "Bearer " + accessToken));
		return headers;
	}
}
