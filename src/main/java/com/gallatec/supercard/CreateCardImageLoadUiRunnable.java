/*
 * On the UI thread, hides the create-card loading view and shows the image named by the processed
 * result string.
 */
package com.gallatec.supercard;

import android.view.View;

class CreateCardImageLoadUiRunnable implements Runnable {

	final CreateCardImageLoadRunnable runnable;
	private final String result;

	CreateCardImageLoadUiRunnable(CreateCardImageLoadRunnable runnable, String result) {
		this.runnable = runnable;
		this.result = result;
	}

	@Override
	public void run() {
		runnable.createCard.loadingView.setVisibility(View.GONE);
		runnable.createCard.showImage(result);
	}
}
