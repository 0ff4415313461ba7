/*
 * Multiple-choice quiz screen with four buttons. initViews builds the choice list from the card's
 * distractors plus the correct text, shuffles it and puts it on the buttons. The reversed flag
 * decides which side of each card, question or answer, is used. A tap goes through
 * ChoiceAnswerListener, which detaches all four buttons and submits the tapped text. The result
 * callbacks then swap the prompt for the result view, and only the next button ends the card.
 */
package com.gallatec.supercard.answer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gallatec.supercard.R;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.tasks.Dialogs;
import com.gallatec.supercard.view.AutoFitTextButton;
import com.gallatec.supercard.view.AutoFitTextView;
import com.gallatec.supercard.view.FontApplier;
import com.gallatec.supercard.view.FontButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextRenderer extends QuizRenderer {
    /**
     * Package-visible so ChoiceAnswerListener can clear their listeners after the first tap. Like
     * the other fields they have no initializer, so the values initViews sets during the super
     * constructor survive.
     */
    Button choiceButton1;
    Button choiceButton2;
    Button choiceButton3;
    Button choiceButton4;

    private LinearLayout promptView;
    private RelativeLayout resultView;
    private AutoFitTextView resultText;
    private ImageView resultImage;

    private View.OnClickListener choiceListener;
    private Button nextButton;

    public TextRenderer(Context context, CardPresenter callback, ViewGroup container, CardPack cardPack, Card card, boolean reversed) {
        super(context, callback, container, cardPack, card, reversed, R.layout.multiple_choice);
    }



    @Override
    protected void initViews() {
        promptView = (LinearLayout) rootView.findViewById(R.id.prompt_view);
        resultView = (RelativeLayout) rootView.findViewById(R.id.result_view);

        resultText = (AutoFitTextView) rootView.findViewById(R.id.result_text);
        resultImage = (ImageView) rootView.findViewById(R.id.result_image);

        FontApplier.applyFontStyle(resultText, Typeface.BOLD);

        nextButton = (FontButton) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(new ChoiceNextListener(this));

        choiceButton1 = (AutoFitTextButton) rootView.findViewById(R.id.multiple_choice_1);
        choiceButton2 = (AutoFitTextButton) rootView.findViewById(R.id.multiple_choice_2);
        choiceButton3 = (AutoFitTextButton) rootView.findViewById(R.id.multiple_choice_3);
        choiceButton4 = (AutoFitTextButton) rootView.findViewById(R.id.multiple_choice_4);

        FontApplier.applyFontStyle(choiceButton1, Typeface.BOLD);
        FontApplier.applyFontStyle(choiceButton2, Typeface.BOLD);
        FontApplier.applyFontStyle(choiceButton3, Typeface.BOLD);
        FontApplier.applyFontStyle(choiceButton4, Typeface.BOLD);

        // Created once and shared by all four choice buttons.
        choiceListener = new ChoiceAnswerListener(this);

        Button flipCard = (Button) rootView.findViewById(R.id.flip_card);
        flipCard.setOnClickListener(new ChoiceFlipListener(this));

        // Looks up other cards of the same pack, by pack name, to use as wrong choices, passing
        // the correct text and the reversed flag.
        List<Card> masterList = Card.findDistractors(context,
                cardPack.getName(), reversed ? card.getQuestion() : card.getAnswer(), reversed);

        ArrayList<String> distractorList = new ArrayList<String>();
        // collect the distractor texts
        for(Card c : masterList) {
            // Reversed cards are answered with their question, so the distractors must use the
            // same side.
            if (reversed) {
                distractorList.add(c.getQuestion());
            } else {
                distractorList.add(c.getAnswer());
            }
        }
        // add the correct answer
        distractorList.add(reversed ? card.getQuestion() : card.getAnswer());
        // randomize and display the answers
        Collections.shuffle(distractorList);
        // The modulo repeats entries when there are fewer than four choices: with one distractor
        // the shuffled list has two items, so the buttons show items 0, 1, 0, 1. The list always
        // holds the correct text, so its size is never zero.
        choiceButton1.setText(distractorList.get(0 % distractorList.size()));
        choiceButton2.setText(distractorList.get(1 % distractorList.size()));
        choiceButton3.setText(distractorList.get(2 % distractorList.size()));
        choiceButton4.setText(distractorList.get(3 % distractorList.size()));
        // attach the choice listener to every button
        choiceButton1.setOnClickListener(choiceListener);
        choiceButton2.setOnClickListener(choiceListener);
        choiceButton3.setOnClickListener(choiceListener);
        choiceButton4.setOnClickListener(choiceListener);
    }

    /**
     * Unlike the base class, the card stays open: the prompt is hidden, the result view is shown,
     * and the next button turns red.
     */
    @Override
    public void onWrongAnswer(String answer) {
        promptView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        nextButton.setBackgroundResource(R.drawable.red_button);
        resultImage.setImageDrawable(context.getResources().getDrawable(R.drawable.incorrect));
        resultText.setText("Wrong!");
    }

    @Override
    public void onCorrectAnswer() {
        promptView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        nextButton.setBackgroundResource(R.drawable.green_button);
        resultImage.setImageDrawable(context.getResources().getDrawable(R.drawable.correct));
        resultText.setText("Correct!");
    }

    @Override
    protected void onShown() {
        Dialogs.showDialogIfNeeded(context, 1);
    }
}
