package com.gallatec.supercard.flashcardexchange;

import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.FlashCardExchangeSetSummary;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.ResultSummary;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * The FlashcardExchange API calls the app makes.
 */
interface FlashCardExchangeService {

	@GET("/search/sets")
	ResultSummary searchSets(@Query("q") String query);

	@GET("/users/{user_id}/sets")
	ResultSummary userSets(@Path("user_id") String userId);

	@GET("/sets/{set_id}")
	FlashCardExchangeSetSummary set(@Path("set_id") String setId);
}
