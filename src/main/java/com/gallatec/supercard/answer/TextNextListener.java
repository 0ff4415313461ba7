/*
 * Ends the typed-guess card when the next button is tapped.
 */
package com.gallatec.supercard.answer;

import android.view.View;

class TextNextListener implements View.OnClickListener{
    final ImageRenderer screen;
    TextNextListener(ImageRenderer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.finishCard();
    }

}
