package com.gallatec.supercard;

import android.net.Uri;

/**
 * Processes a loaded image off the UI thread, then shows the result on it.
 */
class CreateCardImageLoadRunnable implements Runnable {

	final CreateCard card;
	private final String text;
	private final Uri uri;

	CreateCardImageLoadRunnable(CreateCard card, String text, Uri uri) {
		this.card = card;
		this.text = text;
		this.uri = uri;
	}

	@Override
	public void run() {
		String result = CreateCard.processImage(card, text, uri);
		// View updates have to run on the UI thread.
		card.runOnUiThread(new CreateCardImageLoadUiRunnable(this, result));
	}
}
