/*
 * Processes an image from a URI under a given name on whatever thread runs it. It then posts the
 * result string to the UI thread for display.
 */
package com.gallatec.supercard;

import android.net.Uri;

class CreateCardImageSaveRunnable implements Runnable {

	final CreateCard createCard;
	private final String name;
	private final Uri uri;

	CreateCardImageSaveRunnable(CreateCard createCard, String name, Uri uri) {
		this.createCard = createCard;
		this.name = name;
		this.uri = uri;
	}

	@Override
	public void run() {
		String result = CreateCard.processImage(createCard, name, uri);
		createCard.runOnUiThread(new CreateCardImageSaveUiRunnable(this, result));
	}
}
