/*
 * Robolectric tests for managing packs from Main: creating and renaming with name checks,
 * deleting, exporting, the quiz-type switches on a pack page, the four-card quiz minimum and
 * recounting. startMain fills the main and pager fields, so any test that uses page() or the pager
 * must call it first. Pack pages sit after the list page: with fresh data, 1 to 3 are the sample
 * packs, and packs a test makes follow from 4. Results are read back both from the views and from
 * CardPack in the database.
 */
package com.gallatec.supercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.provider.BaseColumns;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.gallatec.supercard.dialog.TourDialog;
import com.gallatec.supercard.fragments.CardPackDetailFragment;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class PackTest {

	private Main main;
	private ViewPager pager;

	@Before
	public void setUp() {
		TestSupport.freshStart();
	}

	private void startMain() {
		main = Robolectric.buildActivity(Main.class).setup().visible().get();
		TestSupport.settle();
		pager = (ViewPager) main.findViewById(R.id.pager);
	}

	/**
	 * The pager is moved first so the fragment at that position has a view; instantiateItem then
	 * hands back the fragment shown there. Callers fetch the page again after a switch so they
	 * read the views as they stand after it.
	 */
	private View page(int position) {
		pager.setCurrentItem(position);
		TestSupport.settle();
		return ((CardPackDetailFragment) pager.getAdapter().instantiateItem(pager, position)).getView();
	}

	/**
	 * The listener is called with the menu's own item, as a tap on that item would do, so the
	 * popup must already be open.
	 */
	private static void chooseFromManageMenu(int itemId) {
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
	}

	/**
	 * Counts the rows tagged with the pack, not the pack's stored card count.
	 */
	private static int count(String packName) {
		return CardPack.queryCardsInPack(TestSupport.context(), packName).getCount();
	}

	@Test
	public void createPackChecksTheNameThenMovesToTheNewPage() {
		startMain();
		shadowOf(main).clickMenuItem(R.id.create_card_pack);
		ShadowDialog dialog = shadowOf(ShadowDialog.getLatestDialog());
		EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.new_card_pack_name);
		View save = ShadowDialog.getLatestDialog().findViewById(R.id.save);
		View warning = ShadowDialog.getLatestDialog().findViewById(R.id.no_duplicates);
		// Save is off for an empty name and for a name already taken, and the duplicate warning
		// shows for the taken one.
		assertFalse(save.isEnabled());
		name.setText("(Sample) Astronomy");
		assertFalse(save.isEnabled());
		assertEquals(View.VISIBLE, warning.getVisibility());
		name.setText("");
		assertFalse(save.isEnabled());
		name.setText("Birds");
		assertTrue(save.isEnabled());
		assertEquals(View.GONE, warning.getVisibility());
		save.performClick();
		TestSupport.settle();

		assertTrue(dialog.hasBeenDismissed());
		// Four pages plus the new pack makes 5, and the pager moves to the new last page, index 4,
		// before the add-cards tour shows.
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(4, pager.getCurrentItem());
		assertEquals("Birds", pager.getAdapter().getPageTitle(4));
		TourDialog tour = (TourDialog) ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.add_cards_from_main_tour),
				((TextView) tour.findViewById(R.id.tour_text)).getText().toString());
	}

	@Test
	public void renameFromTheRowMenuKeepsTheCards() {
		startMain();
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// Row 2 is "(Sample) Astronomy", the third pack, whose name fills the rename box.
		list.getChildAt(2).findViewById(R.id.manage_card_pack).performClick();
		chooseFromManageMenu(R.id.rename);
		EditText name = (EditText) ShadowDialog.getLatestDialog().findViewById(R.id.new_card_pack_name);
		View save = ShadowDialog.getLatestDialog().findViewById(R.id.save);
		assertEquals("(Sample) Astronomy", name.getText().toString());
		name.setText("(Sample) Russian Verbs");
		assertFalse(save.isEnabled());
		name.setText("Stars");
		save.performClick();
		TestSupport.settle();

		assertNull(CardPack.findByName(TestSupport.context(), "(Sample) Astronomy"));
		// All 35 of its cards now belong to "Stars", and the title of its page, 3, follows the new
		// name.
		assertEquals(35, count("Stars"));
		assertEquals(0, count("(Sample) Astronomy"));
		assertEquals("Stars", pager.getAdapter().getPageTitle(3));
	}

	@Test
	public void deleteFromALongPressKeepsCardsSharedWithAnotherPack() {
		TestSupport.makePack("A", "q1", "a1", "q2", "a2");
		TestSupport.makePack("B", "q3", "a3");
		Card shared = Card.findByQuestionAndAnswer(TestSupport.context(), "q1", "a1");
		shared.addCardPack("B");
		shared.update(TestSupport.context(), false);
		startMain();
		ListView list = (ListView) main.findViewById(android.R.id.list);
		// A and B follow the three sample packs, so A is row 3; the list is scrolled to it and the
		// child is found relative to the first visible row.
		list.setSelection(3);
		TestSupport.settle();
		list.getChildAt(3 - list.getFirstVisiblePosition()).performLongClick();
		chooseFromManageMenu(R.id.delete);
		ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
		TestSupport.settle();

		assertNull(CardPack.findByName(TestSupport.context(), "A"));
		// q1 is also in B and survives, so B keeps 2 cards, while q2 was only in A and is deleted
		// with it; the pager drops to the list, 3 samples and B.
		assertNull(Card.findByQuestionAndAnswer(TestSupport.context(), "q2", "a2"));
		assertEquals(2, count("B"));
		assertEquals(0, count("A"));
		assertEquals(5, pager.getAdapter().getCount());
	}

	@Test
	public void exportFromThePackPageWritesAZip() throws Exception {
		startMain();
		page(2).findViewById(R.id.manage_card_pack).performClick();
		chooseFromManageMenu(R.id.export);
		TestSupport.settle();

		File file = new File(Environment.getExternalStorageDirectory(), "SuperCard/export/(Sample) Russian Verbs.sc");
		assertEquals("Card pack exported to " + file.getPath(), ShadowToast.getTextOfLatestToast());
		ZipFile zip = new ZipFile(file);
		List<String> names = new ArrayList<String>();
		for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
			names.add(entry.getName());
		}
		// The archive holds just description.txt then cards.csv, and the 50 lines read match the
		// 50 cards of the sample pack, with no header line.
		assertEquals("[description.txt, cards.csv]", names.toString());
		BufferedReader reader = new BufferedReader(new InputStreamReader(zip.getInputStream(zip.getEntry("cards.csv")), "UTF-8"));
		int lines = 0;
		while (reader.readLine() != null) {
			lines++;
		}
		assertEquals(50, lines);
		zip.close();
	}

	@Test
	public void exportThatCannotBeWrittenSaysSo() {
		File file = new File(Environment.getExternalStorageDirectory(), "SuperCard/export/(Sample) Russian Verbs.sc");
		// A folder made at the .sc path itself, with a child inside it, stops the file from being
		// written, so the failure toast must name that path.
		new File(file, "in the way").mkdirs();
		startMain();
		page(2).findViewById(R.id.manage_card_pack).performClick();
		chooseFromManageMenu(R.id.export);
		TestSupport.settle();
		assertEquals("Card pack could not be exported to " + file.getPath(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void packPageSavesQuizTypesAndKeepsOneOn() {
		startMain();
		View page = page(1);
		// Page 1 is "(Sample) Periodic Table" with 36 cards and nothing memorized. Its honor
		// switch starts locked; turning multiple choice on unlocks it, and turning honor off then
		// locks multiple choice, so one type stays on through these steps.
		assertEquals("36", ((TextView) page.findViewById(R.id.card_count)).getText().toString());
		assertEquals("0%", ((TextView) page.findViewById(R.id.percent_memorized)).getText().toString());
		assertFalse(page.findViewById(R.id.honor_system_toggle).isEnabled());
		page.findViewById(R.id.multiple_choice_toggle).performClick();
		page = page(1);
		assertTrue(page.findViewById(R.id.honor_system_toggle).isEnabled());
		page.findViewById(R.id.honor_system_toggle).performClick();
		page = page(1);
		assertFalse(page.findViewById(R.id.multiple_choice_toggle).isEnabled());
		CardPack pack = CardPack.findByName(TestSupport.context(), "(Sample) Periodic Table");
		// The switches are saved to the pack right away, as the database copy shows.
		assertTrue(pack.isMultipleChoice());
		assertFalse(pack.isHonorSystem());

		page.findViewById(R.id.view_cards).performClick();
		android.content.Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(CardList.class.getName(), intent.getComponent().getClassName());
		assertEquals(pack.getId(), intent.getLongExtra(BaseColumns._ID, 0));
	}

	@Test
	public void startQuizNeedsFourCards() {
		TestSupport.makePack("Small", "q1", "a1", "q2", "a2", "q3", "a3");
		startMain();
		// Page 3 is the 35-card Astronomy pack and page 4 the 3-card Small pack, so only the
		// latter has start_quiz off.
		assertTrue(page(3).findViewById(R.id.start_quiz).isEnabled());
		View small = page(4);
		assertFalse(small.findViewById(R.id.start_quiz).isEnabled());
		// a switch saves the pack, and the page's pack of 3 cards gets the 4-card tour
		small.findViewById(R.id.multiple_choice_toggle).performClick();
		TestSupport.settle();
		assertEquals(TestSupport.context().getString(R.string.card_minimum_tour),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tour_text)).getText().toString());
	}

	@Test
	public void recountAndMemorizedAmountFollowTheCards() {
		CardPack pack = TestSupport.makePack("Count", "q1", "a1", "q2", "a2", "q3", "a3", "q4", "a4");
		assertEquals(4, pack.getCardCount());
		com.gallatec.supercard.database.FlashcardDatabaseHelper.getInstance(TestSupport.context()).getWritableDatabase()
				.execSQL("UPDATE card SET bucket = CASE question WHEN 'q1' THEN 1 WHEN 'q2' THEN 3 ELSE 5 END WHERE card_packs LIKE '%|Count|%'");
		pack.recalcMemorizedAmount(TestSupport.context());
		assertEquals("62", CardPack.findById(TestSupport.context(), pack.getId()).getMemorizedAmount());

		java.util.Set<Long> all = new java.util.HashSet<Long>();
		android.database.Cursor cursor = CardPack.queryCardsInPack(TestSupport.context(), "Count");
		while (cursor.moveToNext()) {
			all.add(cursor.getLong(cursor.getColumnIndex("_id")));
		}
		Card.deleteByIds(TestSupport.context(), all);
		// After all cards are deleted, recountCards brings the stored count to 0, and the
		// memorized amount of the empty pack is "0".
		CardPack.recountCards(TestSupport.context());
		pack = CardPack.findById(TestSupport.context(), pack.getId());
		assertEquals(0, pack.getCardCount());
		pack.recalcMemorizedAmount(TestSupport.context());
		assertEquals("0", CardPack.findById(TestSupport.context(), pack.getId()).getMemorizedAmount());
	}
}
