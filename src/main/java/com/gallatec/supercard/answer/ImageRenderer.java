/*
 * Quiz screen where the learner types a guess, submits it, then sees a correct or wrong result
 * before moving on. initViews wires the submit, flip and next buttons. Submitting posts a flip and
 * passes the guess text up through submitAnswer to the presenter. The two result callbacks hide
 * the keyboard, replace the prompt with the result view and colour the next button red or green.
 * The card only ends when next is tapped.
 */
package com.gallatec.supercard.answer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gallatec.supercard.R;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.tasks.Dialogs;
import com.gallatec.supercard.view.AutoFitTextView;
import com.gallatec.supercard.view.FontApplier;
import com.gallatec.supercard.view.FontButton;

public class ImageRenderer extends QuizRenderer{
    /**
     * Package-visible so the submit listener can read the typed guess.
     */
    EditText guessInput;
    private LinearLayout promptView;
    private RelativeLayout resultView;
    private AutoFitTextView resultText;
    private ImageView resultImage;

    private Button nextButton;

    public ImageRenderer(Context context, CardPresenter callback, ViewGroup container, CardPack cardPack, Card card, boolean reversed) {
        super(context, callback, container, cardPack, card, reversed, R.layout.exact_text);
    }
    /**
     * Closes the soft keyboard using the guess field's window token; it runs before the result
     * view appears so the keyboard does not cover it.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)  context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(guessInput.getWindowToken(), 0);

    }

    @Override
    protected void initViews() {
        promptView = (LinearLayout) rootView.findViewById(R.id.prompt_view);
        resultView = (RelativeLayout) rootView.findViewById(R.id.result_view);

        resultText = (AutoFitTextView) rootView.findViewById(R.id.result_text);
        resultImage = (ImageView) rootView.findViewById(R.id.result_image);

        FontApplier.applyFontStyle(resultText, Typeface.BOLD);

        nextButton = (FontButton) rootView.findViewById(R.id.next);
        nextButton.setOnClickListener(new TextNextListener(this));

        guessInput = (EditText) rootView.findViewById(R.id.guess);

        FontButton submitButton = (FontButton) rootView.findViewById(R.id.submit);
        submitButton.setOnClickListener(new TextSubmitListener(this));

        Button flipCard = (Button) rootView.findViewById(R.id.flip_card);
        flipCard.setOnClickListener(new TextFlipListener(this));

    }

    /**
     * Overrides the base toast-and-finish: the card stays open on the result view, and the answer
     * passed in is not shown.
     */
    @Override
    public void onWrongAnswer(String answer) {
        hideKeyboard();
        promptView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        nextButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.red_button));
        resultImage.setImageDrawable(context.getResources().getDrawable(R.drawable.incorrect));
        resultText.setText("Wrong!");
    }

    /**
     * Same layout switch as the wrong case, but with the green button and the correct image and
     * text.
     */
    @Override
    public void onCorrectAnswer() {
        hideKeyboard();
        promptView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        nextButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_button));
        resultImage.setImageDrawable(context.getResources().getDrawable(R.drawable.correct));
        resultText.setText("Correct!");
    }

    @Override
    protected void onShown() {
        Dialogs.showDialogIfNeeded(context, 2);
    }
}
