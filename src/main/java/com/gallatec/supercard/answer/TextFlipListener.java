/*
 * Passes a tap on the flip button to the typed-guess renderer's flip event.
 */
package com.gallatec.supercard.answer;

import android.view.View;

class TextFlipListener implements View.OnClickListener {
    final ImageRenderer screen;
    TextFlipListener(ImageRenderer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.postFlipEvent();
    }
}
