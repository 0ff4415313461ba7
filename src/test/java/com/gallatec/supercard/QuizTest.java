/*
 * Robolectric tests for quizzing: the normal quiz started from a pack page, answer checks for the
 * honor, exact text and multiple choice types, saving, resuming and reviewing a quiz, the endless
 * quiz, and the bucket schedule that picks the next card. start() launches a quiz activity for a
 * pack by id, answerHonor() shows the answer and marks it right or wrong, and packWithTypes()
 * saves a pack with chosen quiz types. Results are read from the quiz views and from cards and
 * packs reloaded from the database. In the labels seen here, a right answer on a new card gives
 * 25, a wrong one gives 0 and the top bucket gives 100.
 */
package com.gallatec.supercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.BaseColumns;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatec.supercard.dialog.CardViewDialog;
import com.gallatec.supercard.fragments.CardPackDetailFragment;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	@Before
	public void setUp() {
		TestSupport.freshStart();
	}

	/**
	 * Built up to visible with the pack id in BaseColumns._ID, then settled before the caller
	 * reads currentCard.
	 */
	private static <T extends Quiz> T start(Class<T> type, CardPack pack) {
		Intent intent = new Intent(TestSupport.context(), type).putExtra(BaseColumns._ID, pack.getId());
		T quiz = Robolectric.buildActivity(type, intent).setup().visible().get();
		TestSupport.settle();
		return quiz;
	}

	/**
	 * Shows the answer first, as a user would, then presses correct or wrong.
	 */
	private static void answerHonor(Quiz quiz, boolean right) {
		quiz.findViewById(R.id.show_answer).performClick();
		quiz.findViewById(right ? R.id.correct : R.id.wrong).performClick();
		TestSupport.settle();
	}

	private static String text(Quiz quiz, int id) {
		return ((TextView) quiz.findViewById(id)).getText().toString();
	}

	/**
	 * The three type arguments go to the setters as given, 0 for off and 1 for on in these tests,
	 * and update() writes them before any quiz reads the pack.
	 */
	private static CardPack packWithTypes(String name, int multipleChoice, int exactText, int honor, String... cards) {
		CardPack pack = TestSupport.makePack(name, cards);
		pack.setMultipleChoice(multipleChoice);
		pack.setExactText(exactText);
		pack.setHonorSystem(honor);
		pack.update(TestSupport.context());
		return pack;
	}

	@Test
	public void normalQuizFromPackPageScoresAndMovesBuckets() {
		CardPack pack = TestSupport.makePack("Quiz", "q1", "a1", "q2", "a2", "q3", "a3", "q4", "a4");
		Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
		TestSupport.settle();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Page 4 is the pack made here, after the list and the three sample packs.
		pager.setCurrentItem(4);
		TestSupport.settle();
		CardPackDetailFragment page = (CardPackDetailFragment) pager.getAdapter().instantiateItem(pager, 4);
		page.getView().findViewById(R.id.start_quiz).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.normal_quiz).performClick();
		NormalQuiz quiz = TestSupport.follow(main, NormalQuiz.class);

		assertEquals("1 of 4", text(quiz, R.id.card_index));
		assertEquals(quiz.currentCard.getQuestion(), text(quiz, R.id.current_card_text));
		quiz.findViewById(R.id.flip_card).performClick();
		TestSupport.settle();
		// Flipping hides the question and shows the answer text in its place.
		assertEquals(android.view.View.GONE, quiz.findViewById(R.id.current_card_text).getVisibility());
		assertEquals(android.view.View.VISIBLE, quiz.findViewById(R.id.current_card_answer).getVisibility());
		assertEquals(quiz.currentCard.getAnswer(), text(quiz, R.id.current_card_answer));
		long first = quiz.currentCard.getCardId();
		answerHonor(quiz, true);
		assertEquals("1 right", text(quiz, R.id.cards_right));
		assertEquals("2 of 4", text(quiz, R.id.card_index));
		assertEquals("25", TestSupport.card(first).getBucketLabel());
		assertEquals(1, TestSupport.card(first).getRightCount());
		CardPack saved = CardPack.findById(TestSupport.context(), pack.getId());
		// One card at 25 over four cards gives 25 / 4 = 6.25, shown as 6, and the saved index 1
		// shows that progress is stored after each answer.
		assertEquals("6", saved.getMemorizedAmount());
		assertEquals(1, saved.getNormalQuizCurrentCardIndex());

		long second = quiz.currentCard.getCardId();
		answerHonor(quiz, false);
		assertEquals("1 wrong", text(quiz, R.id.cards_wrong));
		// A wrong answer drops the card to 0 and still counts one view.
		assertEquals("0", TestSupport.card(second).getBucketLabel());
		assertEquals(1, TestSupport.card(second).getViewCount());
	}

	@Test
	public void bucketRisesAtMostToFive() {
		CardPack pack = TestSupport.makePack("Top", "q", "a");
		Card card = TestSupport.card(firstCardId(pack));
		for (int i = 0; i < 6; i++) {
			card.markRight(TestSupport.context(), pack.getId());
		}
		assertEquals("100", TestSupport.card(card.getCardId()).getBucketLabel());
		// A single wrong answer from the top drops the card straight to 0, not one bucket down.
		card.markWrong(TestSupport.context(), pack.getId());
		assertEquals("0", TestSupport.card(card.getCardId()).getBucketLabel());
	}

	private static long firstCardId(CardPack pack) {
		// Assumes the pack has at least one card; the cursor is read right after moveToFirst.
		android.database.Cursor cursor = CardPack.queryCardsInPack(TestSupport.context(), pack.getName());
		cursor.moveToFirst();
		return cursor.getLong(cursor.getColumnIndex("_id"));
	}

	@Test
	public void exactTextIgnoresCaseAndOuterSpaces() {
		CardPack pack = packWithTypes("Exact", 0, 1, 0, "q1", "Paris", "q2", "Rome", "q3", "Oslo", "q4", "Bern");
		NormalQuiz quiz = start(NormalQuiz.class, pack);
		((EditText) quiz.findViewById(R.id.guess)).setText("  " + quiz.currentCard.getAnswer().toUpperCase() + " ");
		quiz.findViewById(R.id.submit).performClick();
		assertEquals("Correct!", text(quiz, R.id.result_text));
		quiz.findViewById(R.id.next).performClick();
		TestSupport.settle();
		((EditText) quiz.findViewById(R.id.guess)).setText("London");
		quiz.findViewById(R.id.submit).performClick();
		assertEquals("Wrong!", text(quiz, R.id.result_text));
		assertEquals("1 right", text(quiz, R.id.cards_right));
		assertEquals("1 wrong", text(quiz, R.id.cards_wrong));
	}

	@Test
	public void multipleChoiceOffersTheAnswerAmongTheCardsOfASmallPack() {
		CardPack pack = packWithTypes("Choice", 1, 0, 0, "q1", "a1", "q2", "a2");
		NormalQuiz quiz = start(NormalQuiz.class, pack);
		// With only two cards, each of the four buttons must show a1 or a2, so answers repeat; the
		// right answer is clicked once, at its first button.
		List<String> answers = Arrays.asList("a1", "a2");
		boolean found = false;
		for (int id : new int[] { R.id.multiple_choice_1, R.id.multiple_choice_2, R.id.multiple_choice_3, R.id.multiple_choice_4 }) {
			String choice = text(quiz, id);
			assertTrue(answers.contains(choice));
			if (choice.equals(quiz.currentCard.getAnswer()) && !found) {
				found = true;
				quiz.findViewById(id).performClick();
			}
		}
		assertTrue(found);
		assertEquals("Correct!", text(quiz, R.id.result_text));
	}

	@Test
	public void choiceButtonFitsItsLayoutTextAndStaysShownWhenMoved() {
		com.gallatec.supercard.view.AutoFitTextButton button = new com.gallatec.supercard.view.AutoFitTextButton(TestSupport.context(),
				Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "Paris").build());
		// A 400 by 200 layout must give a text size above 10. The second layout moves the button
		// down 50 at the same size, and it must stay visible.
		button.layout(0, 0, 400, 200);
		assertTrue(button.getTextSize() > 10);
		assertEquals(android.view.View.VISIBLE, button.getVisibility());
		button.layout(0, 50, 400, 250);
		assertEquals(android.view.View.VISIBLE, button.getVisibility());
	}

	@Test
	public void savedQuizResumesInOrderThenStopsToReview() {
		CardPack pack = TestSupport.makePack("Resume", "q1", "a1", "q2", "a2", "q3", "a3", "q4", "a4");
		NormalQuiz quiz = start(NormalQuiz.class, pack);
		answerHonor(quiz, true);
		long current = quiz.currentCard.getCardId();
		// The card order saved with the pack is kept to check that resuming does not reshuffle.
		String order = Arrays.toString(CardPack.findById(TestSupport.context(), pack.getId()).getNormalQuizCardIds());
		shadowOf(quiz).clickMenuItem(R.id.stop);
		ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
		assertEquals(Main.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());

		NormalQuiz again = start(NormalQuiz.class, pack);
		// Reopening a pack with a saved quiz shows a dialog offering resume.
		ShadowDialog.getLatestDialog().findViewById(R.id.resume).performClick();
		TestSupport.settle();
		assertEquals(current, again.currentCard.getCardId());
		assertEquals(order, Arrays.toString(CardPack.findById(TestSupport.context(), pack.getId()).getNormalQuizCardIds()));
		answerHonor(again, false);

		shadowOf(again).clickMenuItem(R.id.stop);
		// Stopping without saving opens the review: 1 right out of 2 answered, with the wrong list
		// on the first page.
		ShadowDialog.getLatestDialog().findViewById(R.id.stop).performClick();
		NormalQuizReview review = TestSupport.follow(again, NormalQuizReview.class);
		assertEquals("1 out of 2", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.results_text)).getText().toString());
		ViewPager pager = (ViewPager) review.findViewById(R.id.pager);
		assertEquals("Wrong (1)", pager.getAdapter().getPageTitle(0));
		assertEquals("Correct (1)", pager.getAdapter().getPageTitle(1));

		ListView wrongList = (ListView) review.findViewById(android.R.id.list);
		wrongList.performItemClick(wrongList.getChildAt(0), 0, 0);
		TestSupport.settle();
		CardViewDialog dialog = (CardViewDialog) ShadowDialog.getLatestDialog();
		assertEquals(android.view.View.GONE, dialog.findViewById(R.id.edit_controls).getVisibility());
		// The wrong card is `current`; makePack pairs qN with aN, so its answer is its question
		// with q swapped for a.
		assertEquals("a" + TestSupport.card(current).getQuestion().substring(1),
				((TextView) dialog.findViewById(R.id.view_card_answer)).getText().toString());

		review.findViewById(R.id.try_again).performClick();
		assertEquals(NormalQuiz.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
		review.findViewById(R.id.go_home).performClick();
		assertEquals(Main.class.getName(), shadowOf(review).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void startingOverReshufflesFromTheFirstCard() {
		CardPack pack = TestSupport.makePack("Over", "q1", "a1", "q2", "a2", "q3", "a3", "q4", "a4");
		answerHonor(start(NormalQuiz.class, pack), true);
		NormalQuiz again = start(NormalQuiz.class, pack);
		// The previous run saved progress, so the resume dialog appears; starting over resets the
		// index and the score.
		ShadowDialog.getLatestDialog().findViewById(R.id.start_over).performClick();
		TestSupport.settle();
		assertEquals("1 of 4", text(again, R.id.card_index));
		assertEquals("0 right", text(again, R.id.cards_right));
	}

	@Test
	public void endlessQuizKeepsDrawingCardsAndScoring() {
		CardPack pack = packWithTypes("Endless", 0, 1, 0, "q1", "a1", "q2", "a2", "q3", "a3", "q4", "a4");
		EndlessQuiz quiz = start(EndlessQuiz.class, pack);
		for (int i = 0; i < 6; i++) {
			long id = quiz.currentCard.getCardId();
			((EditText) quiz.findViewById(R.id.guess)).setText(i % 2 == 0 ? quiz.currentCard.getAnswer() : "x");
			quiz.findViewById(R.id.submit).performClick();
			assertEquals(i % 2 == 0 ? "25" : "0", TestSupport.card(id).getBucketLabel());
			quiz.findViewById(R.id.next).performClick();
			TestSupport.settle();
		}
		// bucket 1 was seen through twice: after all four cards, then after the two wrong ones
		assertEquals(2, CardPack.findById(TestSupport.context(), pack.getId()).getBucketReviewOrderIndex());
		assertEquals("3 right", text(quiz, R.id.cards_right));
		assertEquals("3 wrong", text(quiz, R.id.cards_wrong));
		// Six answers from a four-card pack still leave a current card, so the endless quiz keeps
		// drawing.
		assertTrue(quiz.currentCard != null);
	}

	@Test
	public void bucketScheduleSkipsEmptyBuckets() {
		CardPack pack = TestSupport.makePack("Schedule", "q1", "a1", "q2", "a2");
		com.gallatec.supercard.database.FlashcardDatabaseHelper.getInstance(TestSupport.context()).getWritableDatabase()
				.execSQL("UPDATE card SET bucket = 3 WHERE card_packs LIKE ?", new Object[] { "%|Schedule|%" });
		Card card = pack.drawNextCard(TestSupport.context());
		assertEquals("50", card.getBucketLabel());
		// After that pass, the pack's review order index ends at 6.
		assertEquals(6, CardPack.findById(TestSupport.context(), pack.getId()).getBucketReviewOrderIndex());
		// A pack without cards draws null.
		assertNull(TestSupport.makePack("Empty").drawNextCard(TestSupport.context()));
	}
}
