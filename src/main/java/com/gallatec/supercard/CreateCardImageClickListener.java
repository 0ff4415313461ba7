package com.gallatec.supercard;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Switches card creation to an image card and asks the gallery or the camera for the image.
 */
class CreateCardImageClickListener implements View.OnClickListener {

	final CreateCard createCard;

	CreateCardImageClickListener(CreateCard createCard) {
		this.createCard = createCard;
	}

	@Override
	public void onClick(View v) {
		createCard.isDrawing = false;
		createCard.hideInputViews();
		if (v.getId() == R.id.pick_image) {
			createCard.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
		} else {
			createCard.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2);
		}
	}
}
