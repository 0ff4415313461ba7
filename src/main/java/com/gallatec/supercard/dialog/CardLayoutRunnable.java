/*
 * Runs after the card viewer is laid out, turns the card container's measured size into the space
 * left for card content, then shows the starting card.
 */
package com.gallatec.supercard.dialog;

class CardLayoutRunnable implements Runnable {
	final CardViewDialog dialog;

	CardLayoutRunnable(CardViewDialog cardViewDialog) {
		dialog = cardViewDialog;
	}

	@Override
	public void run() {
		if (dialog.buttonWrapper != null) {
			dialog.contentWidth = dialog.cardContainer.getWidth() - dialog.cardContainer.getPaddingLeft()
					- dialog.cardContainer.getPaddingRight();
			// Height also excludes the edit bar, so content never overlaps it.
			dialog.contentHeight = dialog.cardContainer.getHeight() - dialog.cardContainer.getPaddingTop()
					- dialog.cardContainer.getPaddingBottom() - dialog.editControls.getHeight();

			dialog.showCardAt(dialog.position);
		}
	}
}
