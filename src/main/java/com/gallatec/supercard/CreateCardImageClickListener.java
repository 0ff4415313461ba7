package com.gallatec.supercard;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Switches card creation to an image card and asks the gallery or the camera for the image.
 */
class CreateCardImageClickListener implements View.OnClickListener {

	final CreateCard card;

	CreateCardImageClickListener(CreateCard card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		card.isDrawing = false;
		card.hideInputViews();
		if (v.getId() == R.id.pick_image) {
			card.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
		} else {
			card.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
		}
	}
}
