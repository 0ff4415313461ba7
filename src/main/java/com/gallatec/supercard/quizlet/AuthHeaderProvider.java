package com.gallatec.supercard.quizlet;

import java.util.ArrayList;
import java.util.List;

import retrofit.RequestHeaders;
import retrofit.client.Header;

/**
 * So retrofit can include the bearer token for authentication into the headers
 */
class AuthHeaderProvider implements RequestHeaders {
	private final String token;

	AuthHeaderProvider(String token) {
		this.token = token;
	}

	/**
	 * Builds a fresh header list on each call; a null token yields the literal value "Bearer
	 * null".
	 */
	@Override
	public List<Header> get() {
		ArrayList<Header> headers = new ArrayList<Header>();
		headers.add(new Header("Authorization", "Bearer " + token));
		return headers;
	}

}
