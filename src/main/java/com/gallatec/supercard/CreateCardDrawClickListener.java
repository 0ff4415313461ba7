package com.gallatec.supercard;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Switches card creation to drawing mode.
 */
class CreateCardDrawClickListener implements View.OnClickListener {

	final CreateCard card;

	CreateCardDrawClickListener(CreateCard card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		card.isDrawing = true;
		card.hideInputViews();

		// size the drawing canvas to match the image frame
		int width = card.imageFrame.getWidth();
		int height = card.imageFrame.getHeight();
		card.drawingView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		card.drawingLayout.setVisibility(View.VISIBLE);
		card.refreshControls();
	}
}
