/*
 * Configures Scribe's OAuth 2 flow for Quizlet: the page where the user authorizes, the endpoint
 * and HTTP verb for exchanging the code, and the reader that takes the token out of the reply.
 */
package com.gallatec.supercard.quizlet;

import org.scribe.builder.api.DefaultApi20;
import org.scribe.extractors.AccessTokenExtractor;
import org.scribe.extractors.JsonTokenExtractor;
import org.scribe.model.OAuthConfig;
import org.scribe.model.Verb;
import org.scribe.utils.OAuthEncoder;

/**
 * Quizlet's OAuth 2 endpoints for Scribe; the token answer is JSON that also holds the user id.
 */
public class QuizletApi extends DefaultApi20 {

	@Override
	public String getAccessTokenEndpoint() {
		// QuizletUtils.address replaces the origin when the quizlet.origin system property is set,
		// so this endpoint and the authorize page move together.
		return QuizletUtils.address("https://api.quizlet.com") + "/oauth/token";
	}

	@Override
	public String getAuthorizationUrl(OAuthConfig config) {
		// Only the callback is URL-encoded; the key and scope go in as they are, and state is a
		// fixed value.
		return QuizletUtils.address("https://quizlet.com") + "/authorize?response_type=code&client_id=" + config.getApiKey()
				+ "&scope=" + config.getScope() + "&state=supercard&redirect_uri=" + OAuthEncoder.encode(config.getCallback());
	}

	@Override
	public Verb getAccessTokenVerb() {
		return Verb.POST;
	}

	@Override
	public AccessTokenExtractor getAccessTokenExtractor() {
		return new JsonTokenExtractor();
	}
}
