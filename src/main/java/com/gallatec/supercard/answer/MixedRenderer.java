/*
 * Honor-system quiz screen where the learner reveals the answer and grades themselves. Show answer
 * flips the card and exposes the correct and wrong buttons. HonorChoiceListener then submits
 * either the card's own answer (the question side when reversed) or a sentinel that cannot match.
 * Whatever the result, both callbacks end the card at once, with no toast or result view.
 */
package com.gallatec.supercard.answer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.gallatec.supercard.R;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.tasks.Dialogs;
import com.gallatec.supercard.view.FontButton;

public class MixedRenderer extends QuizRenderer{
    Button showAnswerButton;
    RelativeLayout promptLayout;
    Button correctButton;
    Button wrongButton;

    /**
     * One listener shared by both grading buttons; it is kept in a field so ShowAnswerListener can
     * reattach it.
     */
    View.OnClickListener choiceListener;

    public MixedRenderer(Context context, CardPresenter callback, ViewGroup container, CardPack cardPack, Card card, boolean reversed) {
        super(context, callback, container, cardPack, card, reversed, R.layout.honor_system);
    }

    @Override
    protected void initViews() {
        showAnswerButton = (FontButton) rootView.findViewById(R.id.show_answer);
        promptLayout = (RelativeLayout) rootView.findViewById(R.id.prompt_layout);
        correctButton = (FontButton) rootView.findViewById(R.id.correct);
        wrongButton = (FontButton) rootView.findViewById(R.id.wrong);

        showAnswerButton.setOnClickListener(new ShowAnswerListener(this));
        choiceListener = new HonorChoiceListener(this);

        Button flipButton = (Button) rootView.findViewById(R.id.flip_card);
        flipButton.setOnClickListener(new HonorFlipListener(this));

        correctButton.setOnClickListener(choiceListener);
        wrongButton.setOnClickListener(choiceListener);
    }

    @Override
    public void onWrongAnswer(String answer) {
        finishCard();
    }

    @Override
    public void onCorrectAnswer() {
        finishCard();
    }

    @Override
    protected void onShown() {
        Dialogs.showDialogIfNeeded(context, 0);
    }
}
