package com.gallatec.supercard.quizlet;

/**
 * The user's import choice for a set: plainly, or merging identical cards.
 */
interface ImportChoice {
	/**
	 * merge is true to merge identical cards, and false for a plain import.
	 */
	void onChoice(boolean merge);
}
