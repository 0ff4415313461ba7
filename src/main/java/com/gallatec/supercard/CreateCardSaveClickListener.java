/*
 * Saves a new card into the current pack when the save button is clicked. In drawing mode, the
 * canvas bitmap is first written as a timestamp-named PNG under SuperCard/images/drawn on external
 * storage, and that path becomes the image path. A non-empty image path makes an image card;
 * otherwise the question field's text makes a text card. The answer field fills the answer either
 * way. After the insert, the pack's memorized amount and card counts are recalculated and the
 * fields are cleared.
 */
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

class CreateCardSaveClickListener implements View.OnClickListener {

	final CreateCard createCard;

	CreateCardSaveClickListener(CreateCard createCard) {
		this.createCard = createCard;
	}

	@Override
	public void onClick(View v) {

		Card newCard = new Card();
		newCard.addCardPack(createCard.packName);

		if (createCard.isDrawing) {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
			String date = sdf.format(c.getTime());
			// File names have one-second resolution, taken from the pattern above.
			File f = new File(Environment.getExternalStorageDirectory() + "/SuperCard/images/drawn", date + ".png");
			createCard.imagePath = f.getAbsolutePath();

			// write the file to storage
			try {
				if (!f.exists()) {
					f.getParentFile().mkdirs();
					f.createNewFile();
				}
				FileOutputStream fo = new FileOutputStream(f);
				// PNG is lossless, so the quality argument 100 has no effect on the output.
				createCard.drawingView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, fo);
				fo.flush();
				fo.close();
			} catch (IOException e) {
				// A failed write saves no createCard.
				Log.i("CreateCard", "Could not create file");
				Toast.makeText(createCard, "Could not save the drawing", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// A non-empty image path makes an image card; otherwise the question field makes a text
		// createCard.
		if (createCard.imagePath.length() > 0) {
			newCard.setCardType("image");
			newCard.setImagePath(createCard.imagePath);
			Log.v("CreateCard", "Saving image at this location: " + createCard.imagePath);
		} else {
			newCard.setCardType("text");
			newCard.setQuestion(createCard.questionField.getText().toString());
		}

		newCard.setAnswer(createCard.answerField.getText().toString());
		newCard.insert(createCard);
		createCard.cardPack.recalcMemorizedAmount(createCard);
		CardPack.recountCards(createCard);
		createCard.clearFields(); // clear the fields
		Toast.makeText(createCard, "Card added", Toast.LENGTH_SHORT).show();
	}
}
