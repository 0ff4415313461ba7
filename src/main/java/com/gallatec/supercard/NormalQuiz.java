/*
 * Runs a normal quiz over one card pack on top of Quiz. onCreate does the shared setup, installs a
 * NormalQuizAnswerHandler as the presenter and posts QuizStarter to the main window, so startQuiz
 * runs after onCreate has returned. startQuiz either offers to resume a saved quiz or loads the
 * pack's cards. updateStats then shows position and right and wrong counts, and showReview opens
 * NormalQuizReview for the pack.
 */
package com.gallatec.supercard;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.gallatec.supercard.dialog.ConfirmStopQuizDialog;
import com.gallatec.supercard.dialog.NormalQuizHelpDialog;
import com.gallatec.supercard.dialog.ResumeQuizDialog;
import com.gallatec.supercard.answer.CardPresenter;
import com.gallatec.supercard.view.FontTextView;

/**
 * A class responsible for quizes.
 */
public class NormalQuiz extends Quiz {
    /**
     * The quiz's cards and the zero-based position in them. Both are package-visible and read by
     * updateStats.
     */
    Cursor                            cards;
    int                               cardIndex;
    private TextView                  cardIndexView;
    private final String              logTag            = "NormalQuiz";

    /*
     * Assigns the answer handler to the cardPresenter
     */
    private void initPresenter () {
        cardPresenter = new NormalQuizAnswerHandler(this);
    }

    /*
     * Offers to resume a saved quiz, otherwise loads the cards of the pack.
     */
	final void startQuiz () {
        // The saved-quiz flag is an int, and only the value 1 counts as a saved quiz.
        if (cardPack.getHasSavedNormalQuiz() == 1) {
            new ResumeQuizDialog(this, new NormalQuizResultHandler(this)).show();
        } else {
            new NormalQuizCardLoader(this, false).execute(cardPack);
        }
    }

    final void showReview () {
        final Intent intent = new Intent(this, NormalQuizReview.class);
        // NormalQuizReview reads this key with getLongExtra.
        intent.putExtra("card_pack_id", cardPack.getId());
        startActivity(intent);
    }

    @Override
    protected void updateStats () {
        // cardIndex is zero-based, so index 0 in a 10-card cursor reads "1 of 10". The right and
        // wrong counts are the lengths of the pack's id arrays, and then the card slides in.
        cardIndexView.setText(String.valueOf(cardIndex + 1) + " of " + cards.getCount());
        rightCountView.setText(String.valueOf(cardPack.getCorrectCardIds().length) + " right");
        wrongCountView.setText(String.valueOf(cardPack.getWrongCardIds().length) + " wrong");
        cardContainer.startAnimation(slideInAnimation);
    }

    @Override
	protected CardPresenter getPresenter () {
        return cardPresenter;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        // setupQuiz calls super.onCreate itself, so it takes that call's place and must run before
        // any view lookup.
        super.setupQuiz(savedInstanceState, R.layout.normal_quiz);
        cardIndexView = (FontTextView) findViewById(R.id.card_index);
        initPresenter();
        final Runnable runnable = new QuizStarter(this);
        mainWindow.post(runnable);
    }

    @Override
	public boolean onCreateOptionsMenu (Menu menu) {
        final MenuInflater inflater = this.getSupportMenuInflater();
        inflater.inflate(R.menu.normal_quiz_menu, menu);
        return true;
    }

    @Override
	public boolean onOptionsItemSelected (MenuItem item) {
        boolean handled = false;
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            handled = true;
        } else {
            // Stop and help open a dialog but still return the superclass's answer; only home is
            // reported as handled here.
            if (itemId == R.id.stop) {
                new ConfirmStopQuizDialog(this, new NormalQuizDialogHandler(this)).show();
            } else if (itemId == R.id.help) {
                new NormalQuizHelpDialog(this).show();
            }
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

}
