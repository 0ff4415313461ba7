/*
 * Receives a renderer's submitted answer and its signal that the card is done.
 */
package com.gallatec.supercard.answer;

public interface CardPresenter {
    void onAnswer(String answer);
    void onFinish();
}
