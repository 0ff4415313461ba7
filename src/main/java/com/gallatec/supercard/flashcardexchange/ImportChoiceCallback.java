package com.gallatec.supercard.flashcardexchange;

/**
 * The user's import choice for a set: in order, or shuffled.
 */
interface ImportChoiceCallback {
	void onImportChosen(boolean shuffle);
}
