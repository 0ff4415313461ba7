package com.gallatec.supercard.flashcardexchange;

import org.scribe.builder.api.DefaultApi20;
import org.scribe.extractors.AccessTokenExtractor;
import org.scribe.extractors.JsonTokenExtractor;
import org.scribe.model.OAuthConfig;
import org.scribe.model.Verb;
import org.scribe.utils.OAuthEncoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * FlashcardExchange's OAuth 2 endpoints for Scribe. The system property
 * "flashcardexchange.origin" points every FlashcardExchange address at another origin.
 */
public class FlashCardExchangeApi extends DefaultApi20 {

	static String address() {
		return System.getProperty("flashcardexchange.origin", "https://api.flashcardexchange.com");
	}

	/**
	 * Reads the user id from the token answer's JSON; null when it has none.
	 */
	static String parseUserId(String raw) {
		Matcher m = Pattern.compile("\"user_id\"\\s*:\\s*\"?([^\",}]+)").matcher(raw);
		return m.find() ? m.group(1) : null;
	}

	@Override
	public String getAccessTokenEndpoint() {
		return address() + "/oauth2/token";
	}

	@Override
	public String getAuthorizationUrl(OAuthConfig config) {
		return address() + "/oauth2/authorize?response_type=code&client_id=" + config.getApiKey()
				+ "&scope=" + config.getScope() + "&redirect_uri=" + OAuthEncoder.encode(config.getCallback());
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
