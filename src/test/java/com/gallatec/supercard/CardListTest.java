/*
 * Robolectric tests for CardList on a pack of four cards (q1 apple, q2 banana, q3 cherry, q4
 * date). They cover search filtering and clearing, viewing and editing a card through
 * CardViewDialog, ticking and deleting cards, fitting text in AutoFitTextView, and ending a
 * selection. Before each test, setUp calls TestSupport.freshStart, builds the pack, starts the
 * activity visible with the pack id, and settles pending work.
 */
package com.gallatec.supercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.BaseColumns;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuItemWrapper;
import com.gallatec.supercard.dialog.CardViewDialog;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
// real text measures, so the four rows fit on the screen as they do on a device
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardListTest {

	private CardPack pack;
	private CardList list;

	@Before
	public void setUp() {
		TestSupport.freshStart();
		pack = TestSupport.makePack("Fruit", "q1", "apple", "q2", "banana", "q3", "cherry", "q4", "date");
		Intent intent = new Intent(TestSupport.context(), CardList.class).putExtra(BaseColumns._ID, pack.getId());
		list = Robolectric.buildActivity(CardList.class, intent).setup().visible().get();
		TestSupport.settle();
	}

	/**
	 * Polls up to 50 times, 20 ms apart, which is about one second, settling between tries because
	 * the count can change only after later settles; the final assert shows the count that was
	 * reached.
	 */
	private void waitForCount(int count) throws InterruptedException {
		for (int i = 0; i < 50 && list.listView.getAdapter().getCount() != count; i++) {
			Thread.sleep(20);
			TestSupport.settle();
		}
		assertEquals(count, list.listView.getAdapter().getCount());
	}

	@Test
	public void searchFiltersByAnswerAndClearShowsAll() throws Exception {
		// All four cards must be listed first, so that the later drop is caused by the search.
		waitForCount(4);
		((EditText) list.findViewById(R.id.search)).setText("an");
		// Of the answers, only banana contains "an", and none of the questions q1 to q4 does, so
		// one row is left.
		waitForCount(1);
		android.database.Cursor cursor = (android.database.Cursor) list.listView.getAdapter().getItem(0);
		assertEquals("banana", cursor.getString(cursor.getColumnIndex("answer")));
		list.findViewById(R.id.clear_search).performClick();
		waitForCount(4);
	}

	@Test
	public void viewAndEditACard() {
		ListView view = list.listView;
		// The second row, index 1, holds q2 with banana.
		view.performItemClick(view.getChildAt(1), 1, 0);
		TestSupport.settle();
		CardViewDialog dialog = (CardViewDialog) ShadowDialog.getLatestDialog();
		assertEquals("banana", ((TextView) dialog.findViewById(R.id.view_card_answer)).getText().toString());
		// next_card moves the dialog on to the third card, cherry.
		dialog.findViewById(R.id.next_card).performClick();
		assertEquals("cherry", ((TextView) dialog.findViewById(R.id.view_card_answer)).getText().toString());
		dialog.findViewById(R.id.edit).performClick();
		((EditText) dialog.findViewById(R.id.edit_answer)).setText("cranberry");
		((EditText) dialog.findViewById(R.id.edit_question)).setText("q3 again");
		dialog.findViewById(R.id.save_edit).performClick();
		TestSupport.settle();

		// The dialog, the database and the list's third row must all show the edited answer.
		assertEquals("cranberry", ((TextView) dialog.findViewById(R.id.view_card_answer)).getText().toString());
		assertTrue(Card.findByQuestionAndAnswer(TestSupport.context(), "q3 again", "cranberry") != null);
		assertEquals("cranberry", ((TextView) list.listView.getChildAt(2).findViewById(R.id.answer)).getText().toString());
	}

	@Test
	public void selectTwoCardsAndDeleteThem() {
		((CheckBox) list.listView.getChildAt(0).findViewById(R.id.checkbox)).setChecked(true);
		((CheckBox) list.listView.getChildAt(3).findViewById(R.id.checkbox)).setChecked(true);
		// Rows 0 and 3 are apple and date, the two cards checked as deleted below.
		assertEquals(2, list.selectedIds.size());
		// Drives the action mode directly with a wrapped delete_cards item; the confirm dialog's
		// delete button then carries out the deletion.
		new CardListActionModeCallback(list).onActionItemClicked(null, new MenuItemWrapper(new RoboMenuItem(R.id.delete_cards)));
		ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
		TestSupport.settle();

		assertNull(Card.findByQuestionAndAnswer(TestSupport.context(), "q1", "apple"));
		assertNull(Card.findByQuestionAndAnswer(TestSupport.context(), "q4", "date"));
		// Four cards minus two leaves 2, both in the pack's stored count and in the list, and the
		// selection must then be empty.
		assertEquals(2, CardPack.findById(TestSupport.context(), pack.getId()).getCardCount());
		assertEquals(2, list.listView.getAdapter().getCount());
		assertTrue(list.selectedIds.isEmpty());
	}

	@Test
	public void cardTextFitsItsWideBox() {
		// "one two three" at 60 px in a 400 by 60 box must still be above 30 px after the fit; the
		// NATIVE graphics mode supplies real text widths.
		com.gallatec.supercard.view.AutoFitTextView text = new com.gallatec.supercard.view.AutoFitTextView(list);
		text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, 60);
		text.setText("one two three");
		// Laying out with new bounds makes onLayout run with changed set, which starts the fit.
		text.layout(0, 0, 400, 60);
		TestSupport.settle();
		assertTrue(String.valueOf(text.getTextSize()), text.getTextSize() > 30);
	}

	@Test
	public void untickingTheLastCardEndsTheSelection() {
		CheckBox box = (CheckBox) list.listView.getChildAt(0).findViewById(R.id.checkbox);
		box.setChecked(true);
		box.setChecked(false);
		assertTrue(list.selectedIds.isEmpty());
		Card.deleteByIds(list, list.selectedIds);
		assertEquals(4, CardPack.queryCardsInPack(TestSupport.context(), pack.getName()).getCount());
	}
}
