/*
 * Passes a tap on the flip button to the self-graded renderer's flip event.
 */
package com.gallatec.supercard.answer;

import android.view.View;

class HonorFlipListener implements View.OnClickListener {
    final MixedRenderer screen;

    HonorFlipListener(MixedRenderer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.postFlipEvent();
    }
}
