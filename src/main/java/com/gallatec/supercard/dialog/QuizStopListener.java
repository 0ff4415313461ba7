/*
 * Callbacks for the stop-quiz dialog's continue, stop and save buttons.
 */
package com.gallatec.supercard.dialog;

public interface QuizStopListener {
	void continueQuiz();
	void stopQuiz();
	void saveQuiz();
}
