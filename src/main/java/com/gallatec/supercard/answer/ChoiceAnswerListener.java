/*
 * Handles a tap on one of the four multiple-choice buttons: it flips the card, detaches the
 * listener from all four buttons so a second tap cannot submit again, then submits the tapped
 * button's text.
 */
package com.gallatec.supercard.answer;

import android.view.View;
import android.widget.Button;

class ChoiceAnswerListener implements View.OnClickListener {
    final TextRenderer screen;
    ChoiceAnswerListener(TextRenderer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {

        // flip the card and prevent future button clicks
        screen.postFlipEvent();
        screen.choiceButton1.setOnClickListener(null);
        screen.choiceButton2.setOnClickListener(null);
        screen.choiceButton3.setOnClickListener(null);
        screen.choiceButton4.setOnClickListener(null);

        // submit the answer
        Button b = (Button) view;
        screen.submitAnswer(b.getText().toString());
    }
}
