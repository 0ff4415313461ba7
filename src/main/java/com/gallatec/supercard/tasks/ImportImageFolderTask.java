/*
 * Adds each file directly inside a chosen folder whose lower-cased name ends with one of
 * Card.IMAGE_EXTENSIONS to a named card pack, within one database transaction. The answer is the
 * file name without its folder and extension. A card with the same image path and answer is linked
 * to the pack and updated; otherwise a new image card is inserted. Afterwards the card counts and
 * the memorized amount are recomputed, and a TextHolder event with the pack name is posted.
 */
package com.gallatec.supercard.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.gallatec.supercard.database.FlashcardDatabaseHelper;
import com.gallatec.supercard.events.TextHolder;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import de.greenrobot.event.EventBus;

import java.io.File;

public class ImportImageFolderTask extends AsyncTask<Void, Void, Void>
{
	private final ProgressDialog progressDialog;
	private Context context;
	private String folderPath;
	private String cardPackName;
	private CardPack cardPack;

	public ImportImageFolderTask(Context context, String cardPackName, String folderPath) {
		this.context = context;
		this.cardPackName = cardPackName;
		cardPack = CardPack.findByName(context, cardPackName);
		
		progressDialog = new ProgressDialog(context);
		this.folderPath = folderPath;
	}

	/**
	 * Example: /sdcard/pics/red.apple.jpg gives red.apple, since only the part after the last
	 * separator and before the last dot is kept; a name without a dot is returned whole.
	 */
	private String baseName(String filePath)
	{
		int sep = filePath.lastIndexOf(File.separator);
		if (sep != -1)
		{
			filePath = filePath.substring(sep + 1);
		}
		int dot = filePath.lastIndexOf(".");
		if (dot != -1)
		{
			filePath = filePath.substring(0, dot);
		}
		return filePath;
	}
	
	protected Void importInBackground(Void... params) {
		FlashcardDatabaseHelper helper = FlashcardDatabaseHelper.getInstance(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		// All inserts and updates below share this transaction, which is marked successful
		// whenever the method reaches its end, even if the folder could not be listed.
		db.beginTransaction();

		// folder to import the images from
		File folder = new File(folderPath);
		// Set only when an existing card was relinked; new inserts alone do not trigger the event
		// posted below.
		boolean added = false;
		// null for a path that is no readable folder
		File[] listOfFiles = folder.listFiles(); 
		if(listOfFiles != null) {

			for (File file : listOfFiles)
			{
				for(String ext: Card.IMAGE_EXTENSIONS)
				{
					if (file.getName().toLowerCase().endsWith(ext)) {
						String filePath = file.getAbsolutePath();
						String answer = baseName(file.getName());

						Card existingCard = Card.findByImagePathAndAnswer(context, filePath, answer);
						if(existingCard != null) {
							added = true;	// success (it's the same)
							// card exists. Add card pack to link
							existingCard.addCardPack(cardPackName);
							// and update answer / question if need be.
							existingCard.update(context, false);
						} else {
							Card c = new Card();
							c.setCardType("image");
							c.addCardPack(cardPackName);
							c.setImagePath(filePath);
							c.setAnswer(answer);
							c.insertCard(context, false);
						}
					}
				}
			}
		}
		if(added) {
			EventBus.getDefault().post(new TextHolder(cardPackName));
		}
		
		// Runs inside the same transaction, so the recount sees the cards just written.
		CardPack.recountCards(context);
		cardPack.reload(context);
		cardPack.recalcMemorizedAmount(context);
		db.setTransactionSuccessful();
		db.endTransaction();
		return null;
	}
	

	protected void onImportFinished(Void v) {
		progressDialog.dismiss();

		// Posted on every finish, so listeners refresh even if no card was relinked.
		EventBus.getDefault().post(new TextHolder(cardPackName));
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
