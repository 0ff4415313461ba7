package com.gallatec.supercard.answer;

import android.view.View;

import com.gallatec.supercard.R;

/**
 * Correct submits the same card side TextRenderer treats as the answer: the question when
 * reversed.
 */
class HonorChoiceListener implements View.OnClickListener {
    final MixedRenderer screen;
    HonorChoiceListener(MixedRenderer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {

        // Any other view id submits nothing.
        switch (view.getId()) {
            case R.id.correct:
                // submit the card's own answer so it always counts as correct
                screen.submitAnswer(screen.reversed ? screen.card.getQuestion() : screen.card.getAnswer());
                break;
            case R.id.wrong:
                // use a sentinel value that can not be the answer
                screen.submitAnswer("*****WRONG ANSWER!*****");
        }
    }

}
