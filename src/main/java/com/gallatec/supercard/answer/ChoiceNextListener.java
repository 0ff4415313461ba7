/*
 * Ends the multiple-choice card when the next button is tapped.
 */
package com.gallatec.supercard.answer;

import android.view.View;

class ChoiceNextListener implements View.OnClickListener{
    final TextRenderer screen;
    ChoiceNextListener(TextRenderer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.finishCard();
    }
}
