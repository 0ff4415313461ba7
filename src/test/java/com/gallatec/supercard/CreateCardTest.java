/*
 * Robolectric tests that CreateCard saves text, gallery-image and drawn cards into a pack that
 * already holds one card. Each test prepares the card, then saveWithAnswer types the answer,
 * presses save, checks the toast and the emptied answer field, and finds the new card in the pack
 * by its answer.
 */
package com.gallatec.supercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.BaseColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateCardTest {

	private CardPack pack;
	private CreateCard create;

	@Before
	public void setUp() {
		TestSupport.freshStart();
		pack = TestSupport.makePack("Made", "q1", "a1");
		Intent intent = new Intent(TestSupport.context(), CreateCard.class).putExtra(BaseColumns._ID, pack.getId());
		create = Robolectric.buildActivity(CreateCard.class, intent).setup().visible().get();
		TestSupport.settle();
	}

	/**
	 * Reads the pack's cards through a new cursor on each call, so it sees cards saved since the
	 * previous call.
	 */
	private List<Card> cards() {
		Cursor cursor = CardPack.queryCardsInPack(TestSupport.context(), "Made");
		return CursorMapper.mapAll(cursor, Card.class);
	}

	private Card saveWithAnswer(String answer) {
		((EditText) create.findViewById(R.id.answer_input)).setText(answer);
		create.findViewById(R.id.save).performClick();
		assertEquals("Card added", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) create.findViewById(R.id.answer_input)).getText().toString());
		for (Card card : cards()) {
			if (card.getAnswer().equals(answer)) {
				return card;
			}
		}
		// Fails the test when no card in the pack has the given answer.
		throw new AssertionError("no card " + answer);
	}

	@Test
	public void createsATextCard() {
		create.findViewById(R.id.text_mode).performClick();
		((EditText) create.findViewById(R.id.question_input)).setText("Capital of Peru");
		Card card = saveWithAnswer("Lima");
		assertEquals("Capital of Peru", card.getQuestion());
		assertTrue(card.isTextCard());
		// The pack started with q1/a1, so one new card makes the count 2.
		assertEquals(2, CardPack.findById(TestSupport.context(), pack.getId()).getCardCount());
	}

	@Test
	public void createsAnImageCardFromTheGallery() throws Exception {
		// Writes a real 8 by 8 PNG to external storage, so the picked URI points to a readable
		// file.
		File image = new File(Environment.getExternalStorageDirectory(), "photo.png");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", image);
		create.findViewById(R.id.pick_image).performClick();
		Intent pick = shadowOf(create).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Returns the file's URI as the picker result, as a gallery app would.
		shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		// Waits up to 100 tries of 20 ms, about two seconds, while the loading view is shown; the
		// image view must be visible afterwards.
		for (int i = 0; i < 100 && create.loadingView.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(20);
			TestSupport.settle();
		}
		assertEquals(View.VISIBLE, create.cardImage.getVisibility());
		Card card = saveWithAnswer("Photo");
		assertTrue(card.isImageCard());
		assertTrue(new File(card.getImagePath()).exists());
	}

	@Test
	public void createsADrawnCard() {
		create.findViewById(R.id.draw_mode).performClick();
		TestSupport.settle();
		assertEquals(View.VISIBLE, create.drawingLayout.getVisibility());
		create.findViewById(R.id.palette_red).performClick();
		long now = SystemClock.uptimeMillis();
		// A single stroke from (10,10) to (60,40), with all three events sharing one timestamp.
		create.drawingView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		create.drawingView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 60, 40, 0));
		create.drawingView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 40, 0));
		Card card = saveWithAnswer("Sketch");
		assertTrue(card.isImageCard());
		// A drawn card is stored as an image card under the drawn images folder, and its file must
		// not be empty.
		assertTrue(card.getImagePath().contains("/SuperCard/images/drawn/"));
		assertTrue(new File(card.getImagePath()).length() > 0);
	}
}
