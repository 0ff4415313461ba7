/*
 * Robolectric tests for the three ways cards come in: a .sc export archive, a CSV file and a
 * folder of images. The UI paths run from a Main or CardList menu to a FileChooser, and the
 * chooser's result is handed back to the starting activity, where the import runs. Other checks
 * call ImportCardPackTask and ImportImageFolderTask directly. The helpers go in order: chooser()
 * catches the started FileChooser, open() walks its rows, then handBack() delivers its result.
 */
package com.gallatec.supercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.BaseColumns;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.database.FlashcardDatabaseHelper;
import com.gallatec.supercard.dialog.ErrorDialog;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.tasks.ExportCardPackTask;
import com.gallatec.supercard.tasks.ImportCardPackTask;
import com.gallatec.supercard.tasks.ImportImageFolderTask;
import com.gallatec.supercard.tasks.NamedEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImportTest {

	@Before
	public void setUp() {
		TestSupport.freshStart();
	}

	/** Opens the named rows of the chooser one after the other; the last one is chosen. */
	private static void open(FileChooser chooser, String... names) {
		for (String name : names) {
			ListView list = chooser.getListView();
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (((NamedEntry) list.getAdapter().getItem(i)).getName().equals(name)) {
					shadowOf(list).performItemClick(i);
					break;
				}
			}
			TestSupport.settle();
		}
	}

	/**
	 * The type extra is read with default 0 and must equal the expected kind. These tests pass 1
	 * for export files, 2 for CSV and 3 for image folders, so a chooser started for the wrong kind
	 * fails here.
	 */
	private static FileChooser chooser(Activity from, int type) {
		FileChooser chooser = TestSupport.follow(from, FileChooser.class);
		assertEquals(type, chooser.getIntent().getIntExtra("type", 0));
		return chooser;
	}

	/**
	 * Robolectric does not return a finished activity's result by itself, so the chooser's result
	 * code and intent are fed to `to` through receiveResult with a request aimed at FileChooser.
	 * The isFinishing check makes sure a row or button actually ended the chooser before its
	 * result is used.
	 */
	private static void handBack(Activity to, FileChooser chooser) {
		assertTrue(chooser.isFinishing());
		Intent request = new Intent(to, FileChooser.class);
		shadowOf(to).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		TestSupport.settle();
	}

	/**
	 * The pack goes in by its id in the BaseColumns._ID extra, and the activity is brought up to
	 * visible so its options menu can be clicked.
	 */
	private static CardList cardList(CardPack pack) {
		Intent intent = new Intent(TestSupport.context(), CardList.class).putExtra(BaseColumns._ID, pack.getId());
		CardList list = Robolectric.buildActivity(CardList.class, intent).setup().visible().get();
		TestSupport.settle();
		return list;
	}

	/**
	 * Parent folders are made first because nested paths such as cards/words.csv may not exist yet
	 * under external storage.
	 */
	private static void write(File file, String text) throws Exception {
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}

	@Test
	public void exportFileComesBackAsAPackWithItsCards() {
		// Round trip: the sample pack is written to SuperCard/export, removed, then read back from
		// that file through the UI.
		new ExportCardPackTask(TestSupport.context(), "(Sample) Russian Verbs").execute();
		CardPack.deleteCardPack(TestSupport.context(), "(Sample) Russian Verbs");
		Main main = Robolectric.buildActivity(Main.class).setup().visible().get();
		TestSupport.settle();
		shadowOf(main).clickMenuItem(R.id.create_card_pack);
		// The create dialog's import button opens the chooser in type 1, and a tour dialog is
		// expected on top of it.
		ShadowDialog.getLatestDialog().findViewById(R.id.import_from_export_file).performClick();
		FileChooser chooser = chooser(main, 1);
		assertEquals(main.getString(R.string.import_from_sc_tour),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tour_text)).getText().toString());
		open(chooser, "SuperCard", "export", "(Sample) Russian Verbs.sc");
		handBack(main, chooser);

		CardPack pack = CardPack.findByName(TestSupport.context(), "(Sample) Russian Verbs");
		// Both the pack's stored card count and the rows actually tagged with the pack must be 50,
		// including a card with Cyrillic text.
		assertEquals(50, pack.getCardCount());
		assertEquals(50, CardPack.queryCardsInPack(TestSupport.context(), pack.getName()).getCount());
		assertTrue(Card.findByQuestionAndAnswer(TestSupport.context(), "мочь/смочь", "to be able") != null);
	}

	private static int packCount() {
		return CardPack.getAllPacks(TestSupport.context()).getCount();
	}

	@Test
	public void packFileKeepsQuotesAndLineBreaksAndPassesOverOtherRows() throws Exception {
		// The question has quotes and a comma, and the answer has a line break, so the export's
		// quoting has to survive the import unchanged.
		TestSupport.makePack("Quotes", "say \"hi\",\"there\"", "two\nlines");
		new ExportCardPackTask(TestSupport.context(), "Quotes").execute();
		CardPack.deleteCardPack(TestSupport.context(), "Quotes");
		File exported = new File(Environment.getExternalStorageDirectory(), "SuperCard/export/Quotes.sc");
		new ImportCardPackTask(TestSupport.context(), exported.getPath()).execute();
		assertTrue(Card.findByQuestionAndAnswer(TestSupport.context(), "say \"hi\",\"there\"", "two\nlines") != null);

		// a folder entry first, a header row and a blank line
		File hand = new File(Environment.getExternalStorageDirectory(), "hand.sc");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(hand));
		zip.putNextEntry(new ZipEntry("notes/"));
		zip.putNextEntry(new ZipEntry("notes/readme.txt"));
		zip.putNextEntry(new ZipEntry("description.txt"));
		zip.write("Type: Card Pack\nCard Pack Name: Hand\nCollection: Default".getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("cards.csv"));
		// Only the quoted card row may become a card: the header row and the trailing blank line
		// must be passed over, so the pack ends with 1 card.
		zip.write("type,file,question,answer,pack\n\"text\",\"\",\"q\",\"a\",\"Hand\"\n\n".getBytes("UTF-8"));
		zip.close();
		new ImportCardPackTask(TestSupport.context(), hand.getPath()).execute();
		assertEquals(1, CardPack.findByName(TestSupport.context(), "Hand").getCardCount());
		assertEquals(1, CardPack.queryCardsInPack(TestSupport.context(), "Hand").getCount());

		// a broken archive imports nothing, not the files left from the import before
		int packs = packCount();
		File broken = new File(Environment.getExternalStorageDirectory(), "broken.sc");
		FileOutputStream out = new FileOutputStream(broken);
		// Every zip local header is at least 30 bytes, so the first 40 bytes stop inside the two
		// leading entries and hold neither description.txt nor cards.csv.
		out.write(Arrays.copyOf(Files.readAllBytes(hand.toPath()), 40));
		out.close();
		new ImportCardPackTask(TestSupport.context(), broken.getPath()).execute();
		assertEquals(packs, packCount());
	}

	@Test
	public void csvImportTakesAllThreeLineForms() throws Exception {
		CardPack pack = TestSupport.makePack("Lines");
		// Three line forms: quoted fields with commas inside, a bare comma with spaces around it
		// that are trimmed, and a tab between question and answer.
		write(new File(Environment.getExternalStorageDirectory(), "cards/words.csv"),
				"\"un, deux\",\"one, two\"\ntrois , three\nquatre\tfour\n");
		CardList list = cardList(pack);
		shadowOf(list).clickMenuItem(R.id.import_csv);
		FileChooser chooser = chooser(list, 2);
		open(chooser, "cards", "words.csv");
		handBack(list, chooser);

		assertTrue(Card.findByQuestionAndAnswer(TestSupport.context(), "un, deux", "one, two") != null);
		assertTrue(Card.findByQuestionAndAnswer(TestSupport.context(), "trois", "three") != null);
		assertTrue(Card.findByQuestionAndAnswer(TestSupport.context(), "quatre", "four") != null);
		assertEquals(3, CardPack.findById(TestSupport.context(), pack.getId()).getCardCount());
		assertEquals(3, list.listView.getAdapter().getCount());
	}

	@Test
	public void csvLineInNoFormShowsItsNumberAndImportsNothing() throws Exception {
		CardPack pack = TestSupport.makePack("Bad");
		write(new File(Environment.getExternalStorageDirectory(), "bad.csv"), "a,b\nno separator here\nc,d\n");
		CardList list = cardList(pack);
		shadowOf(list).clickMenuItem(R.id.import_csv);
		FileChooser chooser = chooser(list, 2);
		open(chooser, "bad.csv");
		handBack(list, chooser);

		ErrorDialog error = (ErrorDialog) ShadowDialog.getLatestDialog();
		String text = ((TextView) error.findViewById(R.id.error_text)).getText().toString();
		assertTrue(text, text.contains("Line 2 ") && text.contains("no separator here"));
		assertNull(Card.findByQuestionAndAnswer(TestSupport.context(), "a", "b"));
		assertEquals(0, CardPack.queryCardsInPack(TestSupport.context(), "Bad").getCount());
	}

	@Test
	public void imageFolderGivesOneCardPerImage() throws Exception {
		CardPack pack = TestSupport.makePack("Pictures");
		File folder = new File(Environment.getExternalStorageDirectory(), "pics");
		// The two image names differ in extension case (.png and .JPG) and both must become cards,
		// while notes.txt must not.
		write(new File(folder, "Eiffel Tower.png"), "png");
		write(new File(folder, "colosseum.JPG"), "jpg");
		write(new File(folder, "notes.txt"), "not an image");
		CardList list = cardList(pack);
		shadowOf(list).clickMenuItem(R.id.import_images);
		FileChooser chooser = chooser(list, 3);
		open(chooser, "pics");
		assertEquals(3, chooser.getListView().getAdapter().getCount());
		// choose_folder picks the folder now open rather than a row in it.
		chooser.findViewById(R.id.choose_folder).performClick();
		handBack(list, chooser);

		List<Card> cards = CursorMapper.mapAll(CardPack.queryCardsInPack(TestSupport.context(), "Pictures"), Card.class);
		assertEquals(2, cards.size());
		// Each answer is the file name without its extension, and the image path is the file's
		// absolute path.
		assertEquals("Eiffel Tower", cards.get(0).getAnswer());
		assertEquals("colosseum", cards.get(1).getAnswer());
		assertEquals(new File(folder, "Eiffel Tower.png").getAbsolutePath(), cards.get(0).getImagePath());
		assertEquals(View.GONE, list.loadingScreen.getVisibility());

		// Passing a file instead of a folder must add nothing and must not leave a transaction
		// open on the shared database.
		new ImportImageFolderTask(TestSupport.context(), "Pictures", new File(folder, "notes.txt").getPath()).execute();
		assertFalse(FlashcardDatabaseHelper.getInstance(TestSupport.context()).getWritableDatabase().inTransaction());
		assertEquals(2, CardPack.queryCardsInPack(TestSupport.context(), "Pictures").getCount());
	}
}
