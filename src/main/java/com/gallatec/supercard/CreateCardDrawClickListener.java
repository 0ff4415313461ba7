/*
 * Switches the create-card screen into drawing mode. It sets the drawing flag, hides the input
 * views, and shows the drawing layout with a canvas sized to the image frame.
 */
package com.gallatec.supercard;

import android.view.View;
import android.widget.LinearLayout;

class CreateCardDrawClickListener implements View.OnClickListener {

	final CreateCard createCard;

	CreateCardDrawClickListener(CreateCard createCard) {
		this.createCard = createCard;
	}

	@Override
	public void onClick(View v) {
		createCard.isDrawing = true;
		createCard.hideInputViews();

		// size the drawing canvas to match the image frame
		int width = createCard.imageFrame.getWidth();
		int height = createCard.imageFrame.getHeight();
		createCard.drawingView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		createCard.drawingLayout.setVisibility(View.VISIBLE);
		createCard.refreshControls();
	}
}
