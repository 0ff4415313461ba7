/*
 * Callbacks for the resume prompt: resume, start over, or dismissal by back press.
 */
package com.gallatec.supercard.dialog;

public interface NormalQuizListener {
	void resumeQuiz();
	void startOver();
	void onDismissed();
}
