package com.gallatec.supercard;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Saves a new card in the current pack from the text fields, a chosen image or a drawing.
 */
class CreateCardSaveClickListener implements View.OnClickListener {

	final CreateCard card;

	CreateCardSaveClickListener(CreateCard card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {

		Card newCard = new Card();
		newCard.addCardPack(card.packName);

		if (card.isDrawing) {
			Calendar c = Calendar.getInstance();
			// File names are timestamps to the second, so a drawing saved in the same second as an
			// existing one replaces that file.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
			String date = sdf.format(c.getTime());
			File f = new File(Environment.getExternalStorageDirectory() + "/SuperCard/images/drawn", date + ".png");
			card.imagePath = f.getAbsolutePath();

			// write the file to storage
			try {
				if (!f.exists()) {
					f.getParentFile().mkdirs();
					f.createNewFile();
				}
				FileOutputStream fo = new FileOutputStream(f);
				// Compressed as PNG; the quality value 100 has no effect on PNG.
				card.drawingView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, fo);
				fo.flush();
				fo.close();
			} catch (IOException e) {
				// A failed write saves no card.
				Log.i("CreateCard", "Could not create file");
				Toast.makeText(card, "Could not save the drawing", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// A non-empty image path makes an image card; otherwise the question field makes a text
		// card.
		if (card.imagePath.length() > 0) {
			newCard.setCardType("image");
			newCard.setImagePath(card.imagePath);
			Log.v("CreateCard", "Saving image at this location: " + card.imagePath);
		} else {
			newCard.setCardType("text");
			newCard.setQuestion(card.questionField.getText().toString());
		}

		newCard.setAnswer(card.answerField.getText().toString());
		newCard.insert(card);
		// Stats and card counts are updated only after the insert, so they include the new card.
		card.cardPack.recalcMemorizedAmount(card);
		CardPack.recountCards(card);
		card.clearFields(); // clear the fields
		Toast.makeText(card, "Card added", Toast.LENGTH_SHORT).show();
	}
}
