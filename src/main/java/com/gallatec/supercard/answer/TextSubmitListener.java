/*
 * Flips the card, then submits whatever is in the guess field, even if empty, as the answer.
 */
package com.gallatec.supercard.answer;

import android.view.View;

class TextSubmitListener implements View.OnClickListener {
    final ImageRenderer screen;
    TextSubmitListener(ImageRenderer screen) {
        this.screen = screen;
    }
    @Override
    public void onClick(View view) {
        screen.postFlipEvent();
        screen.submitAnswer(screen.guessInput.getText().toString());
    }
}
