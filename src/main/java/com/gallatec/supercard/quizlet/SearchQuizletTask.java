/*
 * Runs one Quizlet request off the UI thread, in one of two modes fixed at construction: a public
 * set search by query, or a listing of a user's sets through a token adapter. Each factory leaves
 * the other mode's fields null, and doInBackground picks the mode by whether token is null. The
 * result reaches the callback on the UI thread.
 */
package com.gallatec.supercard.quizlet;

import android.os.AsyncTask;

import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * Searches Quizlet's public sets, or lists a user's own sets, and hands the callback the result,
 * or null on failure.
 */
public class SearchQuizletTask extends AsyncTask<Void, Void, SearchQuizletTask.ResultSummary> {

	public static class QuizletTerm {
		String term;
		String definition;
	}

	/**
	 * Field names such as created_by and term_count stay as written, because Retrofit's default
	 * Gson conversion maps JSON keys to fields by name.
	 */
	public static class QuizletSet {
		String id;
		String title;
		String description;
		String created_by;
		int term_count;
		ArrayList<QuizletTerm> terms;
	}

	public static class ResultSummary {
		ArrayList<QuizletSet> sets;
	}

	public interface SearchQuizletResultCallback {
		void run(ResultSummary summary);
	}

	private final String query;
	private final String token;
	private final String userId;
	private final SearchQuizletResultCallback callback;

	/**
	 * Private, so tasks are only made through the two factories, each of which sets the fields of
	 * one mode.
	 */
	private SearchQuizletTask(String query, String token, String userId, SearchQuizletResultCallback callback) {
		this.query = query;
		this.token = token;
		this.userId = userId;
		this.callback = callback;
	}

	public static SearchQuizletTask forQuery(String query, SearchQuizletResultCallback callback) {
		return new SearchQuizletTask(query, null, null, callback);
	}

	public static SearchQuizletTask forUser(String token, String userId, SearchQuizletResultCallback callback) {
		return new SearchQuizletTask(null, token, userId, callback);
	}

	@Override
	protected ResultSummary doInBackground(Void... params) {
		QuizletApiManager manager = QuizletApiManager.getInstance();
		try {
			// A null token means a public search, which already returns a ResultSummary.
			if (token == null) {
				return manager.getPlainAdapter().create(QuizletService.class).searchSets(query, QuizletUtils.CLIENT_ID);
			}
			ResultSummary summary = new ResultSummary();
			// The user-sets call returns a bare list, so it is wrapped in a ResultSummary and both
			// modes share one result type.
			summary.sets = new ArrayList<QuizletSet>(manager.getTokenAdapter(token).create(QuizletService.class).userSets(userId));
			return summary;
		} catch (RetrofitError e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(ResultSummary summary) {
		callback.run(summary);
	}
}
