/*
 * Reads a UTF-8 text file line by line and turns each line into a text card of a named card pack,
 * all inside one database transaction. A matching line gives a trimmed question and answer. An
 * existing card with the same pair is relinked to the pack and updated; otherwise a new text card
 * is inserted. A read error, or the first line that matches none of the formats, clears success.
 * The transaction then ends without being committed, and onImportFinished shows an ErrorDialog
 * instead of posting the refresh event.
 */
package com.gallatec.supercard.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.gallatec.supercard.database.FlashcardDatabaseHelper;
import com.gallatec.supercard.dialog.ErrorDialog;
import com.gallatec.supercard.events.TextHolder;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImportTextFileTask extends AsyncTask<Void, Void, Void>
{
	private final ProgressDialog progressDialog;
	private Context context;
	private String filePath;
	private String cardPackName;
	private CardPack cardPack;
	private boolean success;
	
	/**
	 * Track the line being read when the import stopped; rowCount is 1-based, and both values go
	 * to the ErrorDialog.
	 */
	private int rowCount = 0;
	private String lastLine="";

	public ImportTextFileTask(Context context, String cardPackName, String filePath) {
		this.context = context;
		this.cardPackName = cardPackName;
		cardPack = CardPack.findByName(context, cardPackName);
		
		progressDialog = new ProgressDialog(context);
		this.filePath = filePath;
		success = true;
	}
	
	protected Void importInBackground(Void... params) {
		boolean added = false;
		FlashcardDatabaseHelper helper = FlashcardDatabaseHelper.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		
		db.beginTransaction();
		
		// file to read from
		File file = new File(filePath);
		
		String question, answer;
		
		// "question" , "answer"
		// question , answer
		//  question \t answer
		Pattern p = Pattern.compile("^\"(.*?)\"\\s*,\\s*\"(.*?)\"$|^(.*?)\\s*,\\s*(.*?)$|^(.*?)\t(.*?)$", Pattern.MULTILINE);
		// A missing file reads no lines and leaves success true, so the transaction is still
		// committed and the pack recounted.
		if(file.exists()) {
			BufferedReader br = null;
			try {
				br = new BufferedReader(
				        new InputStreamReader(
				                new FileInputStream(file), "UTF-8")); 
				String line;
				Matcher m;

				while((line = br.readLine()) != null) {
					rowCount+=1;
					lastLine=line;
					
					m = p.matcher(line);
					Log.v("ImportFromFile", line);

					question = "";
					answer = "";
					if(m.find()) {
						
						// The groups of the alternatives that did not match are null, which shows
						// which form the line used.
						if(m.group(1)!=null&&m.group(2)!=null) {
							question = m.group(1);
							answer = m.group(2);
						} else
						if(m.group(3)!=null&&m.group(4)!=null) {
							question = m.group(3);
							answer = m.group(4);
						} else
						if(m.group(5)!=null&&m.group(6)!=null) {
							question = m.group(5);
							answer = m.group(6);
						}
						
						// The lookup uses the same trimmed values that a new card stores.
						Card existingCard = Card.findByQuestionAndAnswer(context, question.trim(), answer.trim());
						if(existingCard != null) {
							added = true;	// success (it's the same)
							// card exists. Add card pack to link
							existingCard.addCardPack(cardPackName);
							// and update answer / question if need be.
							existingCard.update(context, false);
						} else {
							Card c = new Card();
							c.setCardType("text");
							c.addCardPack(cardPackName);
							c.setQuestion(question.trim());
							c.setAnswer(answer.trim());
							c.insertCard(context, false);
						}
					} else {
						// a line in none of the formats stops the import
						success = false;
						break;
					}
				} // end while loop through file
			} catch (IOException e) {
				success = false;
				e.printStackTrace();
			} finally {
				if(br != null) try { br.close(); } catch (IOException ignored) {}
			}
		} // end if(file.exists())
		
		// Commits only if every line was read and matched.
		if(success) {
			if(added)
				EventBus.getDefault().post(new TextHolder(cardPackName));
			
			CardPack.recountCards(context);
			cardPack.reload(context);
			cardPack.recalcMemorizedAmount(context);
			db.setTransactionSuccessful();
		}
		// Without setTransactionSuccessful, this rolls back every card inserted or updated by
		// earlier lines.
		db.endTransaction();
		return null;
	}

	protected void onImportFinished(Void v) {
		progressDialog.dismiss();

		if(success) {
			EventBus.getDefault().post(new TextHolder(cardPackName));
		} else {
			new ErrorDialog(context, rowCount, lastLine).show();
		}
	}
	
	@Override
	protected Void doInBackground(Void... args) {
		return importInBackground();
	}

	@Override
	protected void onPostExecute(Void v) {
		onImportFinished(v);
	}
	
	@Override
	protected void onPreExecute() {
		progressDialog.setCancelable(false);
		progressDialog.setMessage("Importing...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
}
