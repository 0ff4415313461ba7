/*
 * Receives the chosen quiz kind together with the states of the two swap options.
 */
package com.gallatec.supercard.dialog;

public interface QuizTypeListener {
	void startNormalQuiz(boolean swapQAndA, boolean randomSwapQAndA);
	void startEndlessQuiz(boolean swapQAndA, boolean randomSwapQAndA);
}
