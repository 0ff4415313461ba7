package com.gallatec.supercard;

import android.net.Uri;

/**
 * Processes a chosen image off the UI thread, then shows the result on it.
 */
class CreateCardImageSaveRunnable implements Runnable {

	final CreateCard card;
	private final String text;
	private final Uri uri;

	CreateCardImageSaveRunnable(CreateCard card, String text, Uri uri) {
		this.card = card;
		this.text = text;
		this.uri = uri;
	}

	@Override
	public void run() {
		String result = CreateCard.processImage(card, text, uri);
		// View updates have to run on the UI thread.
		card.runOnUiThread(new CreateCardImageSaveUiRunnable(this, result));
	}
}
