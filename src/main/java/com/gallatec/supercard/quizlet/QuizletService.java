/*
 * Declares the Quizlet REST calls for Retrofit to implement. The public search and the single-set
 * lookup pass the client id as a query parameter.
 */
package com.gallatec.supercard.quizlet;

import com.gallatec.supercard.quizlet.SearchQuizletTask.QuizletSet;
import com.gallatec.supercard.quizlet.SearchQuizletTask.ResultSummary;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The Quizlet API calls the app makes.
 */
interface QuizletService {

	@GET("/search/sets")
	ResultSummary searchSets(@Query("q") String query, @Query("client_id") String clientId);

	/**
	 * Takes no client id; SearchQuizletTask calls it through the token adapter instead.
	 */
	@GET("/users/{user}/sets")
	List<QuizletSet> userSets(@Path("user") String user);

	@GET("/sets/{id}")
	QuizletSet set(@Path("id") String id, @Query("client_id") String clientId);
}
