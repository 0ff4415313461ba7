/*
 * Exports one card pack as a ZIP archive with the .sc extension under SuperCard/export on external
 * storage. The constructor looks the pack up and fixes the output path. onPreExecute shows a
 * non-cancelable spinner, doInBackground runs prepareExport, and onPostExecute reports the result.
 * prepareExport queries the pack's cards into the shared cursor, writes description.txt and
 * cards.csv to a .tmp folder, then walks the same cursor again to zip those two files plus the
 * image of each image card. A caught failure in either step clears the success flag, and
 * onExportFinished then deletes the partial archive.
 */
package com.gallatec.supercard.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ExportCardPackTask extends AsyncTask<Void, Void, Void>
{
	private final ProgressDialog progressDialog;
	private Context context;
	private CardPack cardPack;
	private Cursor cursor;
	private File descriptionFile;
	private File cardsFile;
	private String exportPath;
	/**
	 * Starts true; writeMetadataFiles and createZipArchive only ever set it to false, and
	 * onExportFinished reads it on the UI thread.
	 */
	private boolean success = true;

	public ExportCardPackTask(Context context, String cardPackName) {
		this.context = context;
		cardPack = CardPack.findByName(context, cardPackName);
		// For example, a pack named Animals gives SuperCard/export/Animals.sc below the external
		// storage directory.
		exportPath = Environment.getExternalStorageDirectory()+"/SuperCard/export/"+cardPackName+".sc";
		progressDialog = new ProgressDialog(context);
	}
	
	// last path segment, or an empty string for a missing path
	private String fileName(String path) {
		// Example: /sdcard/img/cat.png gives cat.png; a path without a slash is returned whole,
		// since lastIndexOf gives -1 and the substring starts at 0.
		if(path == null || path.length() == 0) {
			return "";
		} else return path.substring(path.lastIndexOf("/")+1);
	}
	
	// doubles the quotes, so a quote inside the text does not end its CSV field
	private String escapeQuotes(String text) {
		// String.valueOf turns a null text into the word null rather than throwing; the text say
		// "hi" becomes say ""hi"".
		return String.valueOf(text).replace("\"", "\"\"");
	}
	
	/**
	 * Both steps rewind the cursor with moveToFirst, so it must be open before the first step and
	 * is closed only after the archive is written.
	 */
	private void prepareExport() {
		cursor = CardPack.queryCardsInPack(context, cardPack.getName());
		
		writeMetadataFiles();
		createZipArchive();
		cursor.close();
	}
	
	// adds a file to the ZIP under its own file name
	private void addToZip(ZipOutputStream zo, String filePath) {
		FileInputStream fi;
		ZipEntry zipEntry;
		BufferedInputStream is = null;
		byte[] buffer = new byte[2048];
		int count;
		// A failure on one file is printed and swallowed here, so it does not clear the success
		// flag, and the caller goes on adding the remaining files.
		try {
			fi = new FileInputStream(filePath);
			is = new BufferedInputStream(fi, buffer.length);
			// Entries are stored flat under the bare file name, which matches the file-name column
			// written to cards.csv, so an importer finds each image next to the CSV.
			zipEntry = new ZipEntry(filePath.substring(filePath.lastIndexOf("/")+1));
			zo.putNextEntry(zipEntry);
			// Copies in 2048-byte chunks until read returns -1; the entry is closed by the next
			// putNextEntry or by closing the stream.
			while ((count = is.read(buffer, 0, buffer.length)) != -1) {
				zo.write(buffer, 0, count);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(is != null) try { is.close(); } catch (IOException ignored) {}
		}
		
	}
	
	// cards.csv columns: type, file name, question, answer, card pack
	private void writeMetadataFiles() {
		try {
			// If the file already exists, it is deleted here and then recreated by the FileWriter
			// below, so no earlier content remains.
			descriptionFile = new File(Environment.getExternalStorageDirectory()+"/SuperCard/export/.tmp/description.txt");
			if(!descriptionFile.exists()) {
				descriptionFile.getParentFile().mkdirs();
				descriptionFile.createNewFile();
			} else {
				descriptionFile.delete();
			}
			
			FileWriter fostream;
			fostream = new FileWriter(descriptionFile);
			StringBuilder createTextBuilder = new StringBuilder();
			// Produces three lines, for example Type: Card Pack, Card Pack Name: Animals and
			// Collection: Default, in the form ImportCardPackTask's description pattern reads
			// back.
			createTextBuilder.append("Type: ");
			createTextBuilder.append("Card Pack");
			createTextBuilder.append("\nCard Pack Name: ");
			createTextBuilder.append(cardPack.getName());
			createTextBuilder.append("\nCollection: Default");
			fostream.append(createTextBuilder.toString());
			fostream.flush();
			fostream.close();
			
			
			cardsFile = new File(Environment.getExternalStorageDirectory()+"/SuperCard/export/.tmp/cards.csv");
			if(!cardsFile.exists()) {
				cardsFile.getParentFile().mkdirs();
				cardsFile.createNewFile();
			} else {
				cardsFile.delete();
			}
			
			fostream = new FileWriter(cardsFile);
			Card c;
			// One row per card in cursor order, with every field quoted, for example
			// "image","cat.png","What is this?","Cat","Animals"; a null or empty image path gives
			// an empty file-name field.
			if (cursor.moveToFirst()) {
				do {
					c = CursorMapper.mapRow(cursor, Card.class);
					createTextBuilder = new StringBuilder();
					createTextBuilder.append("\"");
					createTextBuilder.append(c.getCardType());
					createTextBuilder.append("\",");
					createTextBuilder.append("\"");
					createTextBuilder.append(escapeQuotes(fileName(c.getImagePath())));
					createTextBuilder.append("\",");
					createTextBuilder.append("\"");
					createTextBuilder.append(escapeQuotes(c.getQuestion()));
					createTextBuilder.append("\",");
					createTextBuilder.append("\"");
					createTextBuilder.append(escapeQuotes(c.getAnswer()));
					createTextBuilder.append("\",");
					createTextBuilder.append("\"");
					createTextBuilder.append(escapeQuotes(cardPack.getName()));
					createTextBuilder.append("\"\n");
					fostream.append(createTextBuilder.toString());
				} while(cursor.moveToNext());
			}
			fostream.flush();
			fostream.close();
		} catch (IOException e) {
			success = false;
			e.printStackTrace();
		}
	}
	
	// puts the CSV file and related images into a ZIP archive, which gets the .sc extension
	private void createZipArchive() {
		FileOutputStream dest;
		ZipOutputStream zo = null;
		try {
			// An existing archive is deleted first, and FileOutputStream then creates it anew.
			File f = new File(exportPath);
			if(!f.exists()) {
				f.getParentFile().mkdirs();
				f.createNewFile();
			} else {
				f.delete();
			}
			
			dest = new FileOutputStream(exportPath);
			zo = new ZipOutputStream(
		            new BufferedOutputStream(dest));
			// The two metadata files go in first; then the cursor is walked again from the start
			// to add the images of image cards only.
			addToZip(zo, descriptionFile.getAbsolutePath());
			addToZip(zo, cardsFile.getAbsolutePath());
			Card c;
			if (cursor.moveToFirst()) {
				do {
					c = CursorMapper.mapRow(cursor, Card.class);
					if(c.getCardType().equals("image")) {
						addToZip(zo, c.getImagePath());
					}
				} while(cursor.moveToNext());
			}
			// Closing writes the ZIP's central directory; the temporary files are deleted only
			// after that has succeeded, so on an exception they stay in .tmp.
			zo.close();
			
			// massive cleanup
			descriptionFile.delete();
			cardsFile.delete();
		} catch (Exception e) {
			success = false;
			e.printStackTrace();
		} finally {
			// Closes the stream on the path where an exception skipped the close above; a second
			// close has no effect.
			if(zo != null) try { zo.close(); } catch (IOException ignored) {}
		}
	}
	
	protected Void exportInBackground(Void...params) {
		prepareExport();
		return null;
	}

	/**
	 * Runs on the UI thread after the background work. On failure it removes the possibly partial
	 * archive before reporting, and in both cases it dismisses the spinner.
	 */
	protected void onExportFinished(Void v) {
		if(success) {
			Toast.makeText(context, "Card pack exported to "+exportPath, Toast.LENGTH_LONG).show();
		} else {
			new File(exportPath).delete();
			Toast.makeText(context, "Card pack could not be exported to "+exportPath, Toast.LENGTH_LONG).show();
		}
		progressDialog.dismiss();
	}
	
	@Override
	protected Void doInBackground(Void... args) {
		return exportInBackground();
	}

	@Override
	protected void onPostExecute(Void v) {
		onExportFinished(v);
	}
	
	@Override
	protected void onPreExecute() {
		// Non-cancelable, so the spinner stays until onExportFinished dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Exporting...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
}
