package com.gallatec.supercard.quizlet;

import com.gallatec.supercard.view.FontTextView;

/**
 * The holder for the list row for a specific search result object from quizlet
 * 
 * 
 */
class SetViewHolder {
	/**
	 * Set on construction and never reassigned; the holder keeps a reference to its adapter.
	 */
	final QuizletSetAdapter adapter;

	FontTextView name;
	FontTextView description;
	FontTextView author;
	FontTextView count;
	/**
	 * Refreshed on every getView call, so a recycled row reports the set it currently shows.
	 */
	String setId;

	SetViewHolder(QuizletSetAdapter adapter) {
		this.adapter = adapter;
	}
}
