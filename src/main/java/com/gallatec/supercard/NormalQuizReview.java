/*
 * Shows the results of a quiz for one card pack. onCreate reads the pack id from the
 * "card_pack_id" extra and loads the pack. It then wires the try-again and home buttons, shows the
 * pack name and opens a results dialog. onResume rebuilds the results pager and its indicator each
 * time the screen returns, using the pack loaded in onCreate.
 */
package com.gallatec.supercard;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.gallatec.supercard.adapter.QuizResultsPagerAdapter;
import com.gallatec.supercard.dialog.EndlessQuizHelpDialog;
import com.gallatec.supercard.dialog.QuizResultsDialog;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.view.FontButton;
import com.gallatec.supercard.view.FontTextView;
import com.viewpagerindicator.PageIndicator;
import com.viewpagerindicator.TitlePageIndicator;

public class NormalQuizReview extends SherlockFragmentActivity{

    private QuizResultsPagerAdapter reviewAdapter;
    private ViewPager         pager;
    private PageIndicator indicator;
    private CardPack                 cardPack;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.normal_quiz_review);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Defaults to -1 when the extra is missing. The same id goes to the try-again listener.
        final long cardPackId = getIntent().getLongExtra("card_pack_id", -1);
        cardPack = CardPack.findById(this, cardPackId);
        final FontButton tryAgain = (FontButton) findViewById(R.id.try_again);
        final FontButton goHome = (FontButton) findViewById(R.id.go_home);
        tryAgain.setOnClickListener(new ReviewItemClickListener(this, cardPackId));
        goHome.setOnClickListener(new ReviewHomeClickListener(this));
        final FontTextView packName = (FontTextView) findViewById(R.id.card_pack_name);
        packName.setText(cardPack.getName());

        final int right = cardPack.getCorrectCardIds().length;
        final int wrong = cardPack.getWrongCardIds().length;
        // The dialog gets the right count and the total, so 7 right and 3 wrong give 7 and 10.
        new QuizResultsDialog(this, right, wrong + right).show();
    }

    @Override
	public boolean onOptionsItemSelected (MenuItem item) {
        boolean handled = false;
        final int itemId = item.getItemId();
        // Home navigates up. Help opens EndlessQuizHelpDialog and, like any other item, returns
        // the superclass's answer.
        if (itemId == android.R.id.home) {
            NavUtils.navigateUpFromSameTask(this);
            handled = true;
        } else {
            if (itemId == R.id.help) {
                new EndlessQuizHelpDialog(this).show();
            }
            handled = super.onOptionsItemSelected(item);
        }
        return handled;

    }

    @Override
	protected void onResume () {
        super.onResume();
        // A new adapter is built on each resume, but the pack is not reloaded here, so it keeps
        // the state read in onCreate.
        reviewAdapter = new QuizResultsPagerAdapter(this, getSupportFragmentManager(), cardPack);
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (TitlePageIndicator) findViewById(R.id.indicator);
        pager.setAdapter(reviewAdapter);
        indicator.setViewPager(pager);

    }
}
