package com.gallatec.supercard.flashcardexchange;

import android.os.AsyncTask;

import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * Searches FlashcardExchange's public sets, or lists a user's own sets, and hands the callback the
 * result, or null on failure.
 */
public class SearchFlashCardExchangeTask extends AsyncTask<String, Void, SearchFlashCardExchangeTask.ResultSummary> {

	public static class FlashCard {
		String question;
		String answer;
	}

	public static class FlashCardExchangeSetSummary {
		String set_id;
		String title;
		int card_count;
		String user_name;
		ArrayList<FlashCard> cards;
	}

	public static class ResultSummary {
		ArrayList<FlashCardExchangeSetSummary> results;
	}

	public interface SearchFlashCardExchangeResultCallback {
		void run(ResultSummary result);
	}

	private final String query;
	private final String accessToken;
	private final String userId;
	private final SearchFlashCardExchangeResultCallback callback;

	private SearchFlashCardExchangeTask(String query, String accessToken, String userId, SearchFlashCardExchangeResultCallback callback) {
		this.query = query;
		this.accessToken = accessToken;
		this.userId = userId;
		this.callback = callback;
	}

	public static SearchFlashCardExchangeTask newPublicSearch(String query, SearchFlashCardExchangeResultCallback callback) {
		return new SearchFlashCardExchangeTask(query, null, null, callback);
	}

	public static SearchFlashCardExchangeTask newUserSetsSearch(String accessToken, String userId, SearchFlashCardExchangeResultCallback callback) {
		return new SearchFlashCardExchangeTask(null, accessToken, userId, callback);
	}

	@Override
	protected ResultSummary doInBackground(String... params) {
		ApiClient client = ApiClient.getInstance();
		try {
			if (accessToken == null) {
				return client.getPublicAdapter().create(FlashCardExchangeService.class).searchSets(query);
			}
			return client.getAuthenticatedAdapter(accessToken).create(FlashCardExchangeService.class).userSets(userId);
		} catch (RetrofitError e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ResultSummary result) {
		callback.run(result);
	}
}
