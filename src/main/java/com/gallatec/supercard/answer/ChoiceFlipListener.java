/*
 * Passes a tap on the flip button to the multiple-choice renderer's flip event.
 */
package com.gallatec.supercard.answer;

import android.view.View;

class ChoiceFlipListener implements View.OnClickListener {
    final TextRenderer screen;

    ChoiceFlipListener(TextRenderer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.postFlipEvent();
    }
}
