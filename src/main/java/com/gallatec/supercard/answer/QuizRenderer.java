/*
 * Base for the quiz screens: it keeps the card, its pack and the reversed flag, inflates the given
 * layout and lets the subclass wire its views. show() puts the view on screen. Answers go up
 * through submitAnswer to the CardPresenter, and finishCard tells it the card is done.
 */
package com.gallatec.supercard.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.gallatec.supercard.events.EmptyMarker;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import de.greenrobot.event.EventBus;

public abstract class QuizRenderer {
    protected Context context;
    private CardPresenter callback;
    private ViewGroup container;
    private LayoutInflater inflater;
    protected View rootView;

    protected CardPack cardPack;
    protected Card card;
    protected boolean reversed;

    public QuizRenderer(Context context, CardPresenter callback, ViewGroup container, CardPack cardPack, Card card, boolean reversed, int layoutId) {
        this.context = context;
        this.callback = callback;
        this.container = container;
        this.cardPack = cardPack;
        this.card = card;
        this.reversed = reversed;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // build the overall view
        rootView = inflater.inflate(layoutId, null);

        // Runs last so subclasses see context, cardPack, card, reversed and rootView. It runs
        // before subclass constructors finish, so a subclass field initializer would overwrite
        // what initViews set.
        initViews();
    }

    protected abstract void initViews();

    /**
     * Default reaction: a short toast naming the correct answer, then the card ends at once.
     * Subclasses override this.
     */
    public void onWrongAnswer(String correctAnswer) {
        Toast.makeText(context, "Wrong. The answer is: " + correctAnswer, Toast.LENGTH_SHORT).show();
        finishCard();
    }

    public void onCorrectAnswer() {
        Toast.makeText(context, "Correct!", Toast.LENGTH_SHORT).show();
        finishCard();
    }

    protected void submitAnswer(String answer) {
        callback.onAnswer(answer);
    }

    protected abstract void onShown();

    public void show() {
        // put the view into the container
        container.removeAllViews();
        container.addView(rootView);
        onShown();
    }

    /**
     * Only posts an EmptyMarker on the default EventBus; no view is changed here.
     */
    protected void postFlipEvent() {
        EventBus.getDefault().post(new EmptyMarker());
    }

    protected void finishCard() {
        callback.onFinish();
    }
}
