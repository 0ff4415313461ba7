/*
 * Reveals the answer on the self-graded screen: flips the card, swaps the show-answer button for
 * the grading layout, and makes sure both grading buttons carry the shared listener.
 */
package com.gallatec.supercard.answer;

import android.view.View;

class ShowAnswerListener implements View.OnClickListener {
    final MixedRenderer screen;
    ShowAnswerListener(MixedRenderer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.postFlipEvent();
        screen.showAnswerButton.setVisibility(View.GONE);
        screen.promptLayout.setVisibility(View.VISIBLE);
        screen.correctButton.setOnClickListener(screen.choiceListener);
        screen.wrongButton.setOnClickListener(screen.choiceListener);
    }
}
