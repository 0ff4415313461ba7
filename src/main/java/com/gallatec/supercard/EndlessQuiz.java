package com.gallatec.supercard;

import android.os.Bundle;
import android.support.v4.app.NavUtils;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.gallatec.supercard.answer.CardPresenter;
import com.gallatec.supercard.dialog.EndlessQuizHelpDialog;

/**
 * A quiz that never ends by itself: cards keep coming from the pack's bucket schedule.
 */
public class EndlessQuiz extends Quiz {

    @Override
    protected void updateStats () {
        rightCountView.setText(correctCount + " right");
        wrongCountView.setText(wrongCount + " wrong");
        cardContainer.startAnimation(slideInAnimation);
    }

    @Override
    protected CardPresenter getPresenter () {
        return cardPresenter;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.setupQuiz(savedInstanceState, R.layout.normal_quiz);
        cardPresenter = new EndlessQuizAnswerListener(this);
        // Posted so the first card is drawn once the layout is attached.
        mainWindow.post(new EndlessQuizFinishRunnable(this));
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getSupportMenuInflater().inflate(R.menu.endless_quiz_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            return true;
        }
        if (item.getItemId() == R.id.help) {
            new EndlessQuizHelpDialog(this).show();
        }
        return super.onOptionsItemSelected(item);
    }
}
