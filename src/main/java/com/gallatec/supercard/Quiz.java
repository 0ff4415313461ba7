/*
 * Base for quiz screens. A subclass calls setupQuiz from its onCreate, which binds the shared
 * views, loads the pack from the "_id" extra, reads the swap flags, prepares the slide animations
 * and shows or removes the ad. Subclasses supply updateStats and getPresenter. pickRenderer shows
 * the current card through one of the answer modes the pack enables, chooseSwap decides whether
 * question and answer trade places, and loadBitmap decodes card images at a size fitting maxWidth
 * and maxHeight. While resumed, each EmptyMarker event starts a half-turn of the card container.
 */
package com.gallatec.supercard;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.google.ads.AdView;
import com.gallatec.supercard.events.EmptyMarker;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.answer.CardPresenter;
import com.gallatec.supercard.answer.ImageRenderer;
import com.gallatec.supercard.answer.MixedRenderer;
import com.gallatec.supercard.answer.QuizRenderer;
import com.gallatec.supercard.answer.TextRenderer;
import com.gallatec.supercard.view.AutoFitTextView;
import com.gallatec.supercard.view.FontApplier;
import com.gallatec.supercard.view.FontTextView;

import de.greenrobot.event.EventBus;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class Quiz extends SherlockFragmentActivity {

    /**
     * Divides the side picked by the width-versus-height branch. A 2000x1000 image with a 500x250
     * target is wider than tall, so it divides height: round(1000/250) = 4. An 800x1200 image with
     * a 400x600 target divides width, giving 2. If neither side exceeds its target, the result is
     * 1.
     */
    private int calculateSampleSize (BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw image height and width
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Determine how much to scale down the image
        if (height > reqHeight || width > reqWidth) {

            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    protected int                     correctCount      = 0;
    protected int                     wrongCount        = 0;
    /**
     * swapQandA is the per-card decision that chooseSwap makes from the two flags read in
     * setupQuiz.
     */
    protected boolean                 swapQandA;
    protected boolean                 swapQandAEnabled;
    protected boolean                 randomSwapQandA;
    protected CardPresenter           cardPresenter;
    protected ImageView               cardImage;
    protected AutoFitTextView         questionText;
    protected AutoFitTextView         answerText;
    protected CardPack                cardPack;
    protected Card                    currentCard;
    protected QuizRenderer            renderer;
    protected TextView                rightCountView;
    protected TextView                wrongCountView;
    protected LinearLayout            progressContainer;
    protected LinearLayout            cardContainer;
    protected Animation               slideInAnimation;
    protected Animation               slideOutAnimation;
    protected boolean                 cardLoaded;
    protected boolean                 slideOutDone;
    protected LinearLayout            bottomBar;
    protected AdView                  bannerAd;
    protected ViewGroup               promptContainer;
    protected RelativeLayout          mainWindow;
    /**
     * scaledWidth and scaledHeight hold the fitted size from the last loadBitmap call.
     */
    protected Bitmap                  cardBitmap;
    protected int                     scaledWidth;
    protected int                     scaledHeight;
    protected int                     questionSide      = 1;
    protected int                     answerSide        = -1;
    protected int                     flipFactor        = -1;
    /**
     * Field initializers run in order, so this copies 1 from questionSide.
     */
    protected int                     currentSide       = questionSide;
    /**
     * Bounds for loadBitmap, which must be positive before it runs.
     */
    protected int                     maxWidth;
    protected int                     maxHeight;

    /**
     * The slide-in animation is started by the subclass's updateStats. Each animation reports to a
     * listener that is given this activity.
     */
    private void initAnimations () {
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        slideInAnimation.setAnimationListener(new QuizShowCardAnimationListener(this));
        slideOutAnimation.setAnimationListener(new QuizHideCardAnimationListener(this));
    }

    /*
     * Shows or hides the advert, based on the prefs "is_premium" and "show_ads"
     */
    private void applyAdVisibility () {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final boolean isPremium = prefs.getBoolean("is_premium", false);
        final boolean showAds = prefs.getBoolean("show_ads", true);
        // The two flags are the ones Main.updatePremiumState and the settings screen keep. When
        // ads show, the card shrinks to card_height_with_ad; otherwise the ad view is removed from
        // its parent, which must be a LinearLayout.
        if (!isPremium && showAds) {
            bannerAd.setVisibility(View.VISIBLE);
            cardContainer.getLayoutParams().height = (int) getResources().getDimension(R.dimen.card_height_with_ad);
        } else {
            ((LinearLayout) bannerAd.getParent()).removeView(bannerAd);
        }
    }

    void pickRenderer () {
        // Each answer mode enabled on the pack adds one renderer, and a shuffle picks the first,
        // so with two modes on, each has an even chance. At least one mode must be enabled,
        // because get(0) on an empty list throws IndexOutOfBoundsException.
        final List<QuizRenderer> renderers = new ArrayList<QuizRenderer>();
        if (cardPack.isMultipleChoice()) {
            // Q and A are swapped only for text cards. currentCard must be set before this runs.
            renderers.add(new TextRenderer(this, getPresenter(), promptContainer, cardPack, currentCard, swapQandA && currentCard.isTextCard()));
        }
        if (cardPack.isExactText()) {
            renderers.add(new ImageRenderer(this, getPresenter(), promptContainer, cardPack, currentCard, swapQandA && currentCard.isTextCard()));
        }
        if (cardPack.isHonorSystem()) {
            renderers.add(new MixedRenderer(this, getPresenter(), promptContainer, cardPack, currentCard,
                    swapQandA && currentCard.isTextCard()));
        }
        Collections.shuffle(renderers);
        renderer = renderers.get(0);
        renderer.show();
    }

    /**
     * Loads a bitmap scaled down to fit the maximum image width and height
     * @param filename path to the image file
     * @return bitmap to display in imageview
     */
    public Bitmap loadBitmap (String filename) {
        final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        // determine the image size
        decodeOptions.inJustDecodeBounds = true;
        // Stays null if opening or decoding throws an IOException; the stack trace is printed and
        // null is returned.
        Bitmap bitmap = null;
        try {
            InputStream stream = new BufferedInputStream(new FileInputStream(filename));
            BitmapFactory.decodeStream(stream, null, decodeOptions);
            stream.close();
            // Computes the fit factor for the whole image. With bounds 600x400 and a 1200x600
            // image, min(0.5, 0.667) = 0.5 gives 600x300. calculateSampleSize then returns
            // round(600/300) = 2.
            final float scale = Math.min((float) maxWidth / decodeOptions.outWidth, (float) maxHeight / decodeOptions.outHeight);
            scaledWidth = (int) (decodeOptions.outWidth * scale);
            scaledHeight = (int) (decodeOptions.outHeight * scale);
            decodeOptions.inSampleSize = calculateSampleSize(decodeOptions, scaledWidth, scaledHeight);
            decodeOptions.inJustDecodeBounds = false;
            // The bounds pass consumed the first stream, so a fresh one is opened for the full
            // decode at the chosen sample size.
            stream = new BufferedInputStream(new FileInputStream(filename));
            bitmap = BitmapFactory.decodeStream(stream, null, decodeOptions);
            stream.close();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /*
     * Updates the views showing correct, wrong counts (and any other data)
     */
    protected abstract void updateStats ();

    /**
     * Must be called from a subclass's onCreate in place of super.onCreate, because it makes that
     * call first. The layout given must contain every id looked up below.
     */
    public void setupQuiz (Bundle savedInstanceState, int layoutId) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        cardImage = (ImageView) findViewById(R.id.current_card_image);
        questionText = (AutoFitTextView) findViewById(R.id.current_card_text);
        answerText = (AutoFitTextView) findViewById(R.id.current_card_answer);
        rightCountView = (FontTextView) findViewById(R.id.cards_right);
        wrongCountView = (FontTextView) findViewById(R.id.cards_wrong);
        progressContainer = (LinearLayout) findViewById(R.id.progress_container);
        cardContainer = (LinearLayout) findViewById(R.id.card_container);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        bannerAd = (AdView) findViewById(R.id.adView);
        promptContainer = (ViewGroup) findViewById(R.id.prompt);
        mainWindow = (RelativeLayout) findViewById(R.id.main_window);
        FontApplier.applyFontStyle(questionText, Typeface.BOLD);
        FontApplier.applyFontStyle(answerText, Typeface.BOLD);
        // A missing "_id" extra falls back to 0.
        cardPack = CardPack.findById(this, getIntent().getLongExtra("_id", 0));
        swapQandAEnabled = getIntent().getBooleanExtra("SWAP_Q_AND_A", false);
        randomSwapQandA = getIntent().getBooleanExtra("RANDOM_SWAP_Q_AND_A", false);
        setTitle(cardPack.getName());
        // Animations and ad visibility come last because they need cardContainer and bannerAd
        // bound above.
        initAnimations();
        applyAdVisibility();
    }

    protected abstract CardPresenter getPresenter ();

    /*
     * Determines, based on user preferences, whether to swap the question and answer of each card.
     */
    protected void chooseSwap () {
        // A fixed swap wins over a random one. With random swap, each call flips a fresh coin, so
        // about one card in two is swapped.
        if (swapQandAEnabled) {
            swapQandA = true;
        } else if (randomSwapQandA) {
            swapQandA = Math.random() > 0.5;
        } else {
            swapQandA = false;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
	public void onConfigurationChanged (Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * EventBus delivers this on the main thread while the activity is resumed. It turns the card
     * container about its Y axis from 0 to 90 degrees in 200 ms, leaving it edge-on.
     * QuizFlipAnimatorListener is attached to the set to act on its events.
     */
    public void onEventMainThread (EmptyMarker marker) {
        final AnimatorSet flipCardAnimatorSet = new AnimatorSet();
        flipCardAnimatorSet.addListener(new QuizFlipAnimatorListener(this));
        final ObjectAnimator halfTurn = ObjectAnimator.ofFloat(cardContainer, "rotationY", 0.0f, 90.0f).setDuration(200L);
        flipCardAnimatorSet.play(halfTurn);
        flipCardAnimatorSet.start();
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onPause()
     */
    @Override
	protected void onPause () {
        super.onPause();
        // Registration covers only EmptyMarker and lasts from onResume to onPause, so a paused
        // quiz starts no flip.
        EventBus.getDefault().unregister(this, EmptyMarker.class);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onResume()
     */
    @Override
	protected void onResume () {
        super.onResume();
        EventBus.getDefault().register(this, EmptyMarker.class);
    }

}
