/*
 * Handles taps on the five palette buttons of the drawing screen. Each tap first gives every
 * button the inactive background. The tapped view's id then picks the drawing color and gives only
 * that button the active background, so at most one button looks active afterwards.
 */
package com.gallatec.supercard;

import android.view.View;

class CreateCardPaletteListener implements View.OnClickListener {

	final CreateCard createCard;

	CreateCardPaletteListener(CreateCard createCard) {
		this.createCard = createCard;
	}

	@Override
	public void onClick(View v) {

		// reset all the buttons
		createCard.paletteBlack.setBackgroundColor(createCard.getResources().getColor(R.color.palette_color_inactive));
		createCard.paletteRed.setBackgroundColor(createCard.getResources().getColor(R.color.palette_color_inactive));
		createCard.paletteBlue.setBackgroundColor(createCard.getResources().getColor(R.color.palette_color_inactive));
		createCard.paletteOrange.setBackgroundColor(createCard.getResources().getColor(R.color.palette_color_inactive));
		createCard.paletteWhite.setBackgroundColor(createCard.getResources().getColor(R.color.palette_color_inactive));

		// The view id, not the view object, picks the color. An id matching no palette button
		// leaves the drawing color unchanged and every button inactive.
		int id = v.getId();

		if (id == R.id.palette_black) {
			// Each branch sets the color and highlights the button together, so the highlight
			// always names the color in use.
			createCard.drawingView.setColor(createCard.getResources().getColor(R.color.black));
			createCard.paletteBlack.setBackgroundColor(createCard.getResources().getColor(R.color.palette_color_active));
		}
		else if (id == R.id.palette_red) {
			createCard.drawingView.setColor(createCard.getResources().getColor(R.color.red));
			createCard.paletteRed.setBackgroundColor(createCard.getResources().getColor(R.color.palette_color_active));
		}
		else if (id == R.id.palette_blue) {
			createCard.drawingView.setColor(createCard.getResources().getColor(R.color.blue));
			createCard.paletteBlue.setBackgroundColor(createCard.getResources().getColor(R.color.palette_color_active));
		}
		else if (id == R.id.palette_orange) {
			createCard.drawingView.setColor(createCard.getResources().getColor(R.color.orange));
			createCard.paletteOrange.setBackgroundColor(createCard.getResources().getColor(R.color.palette_color_active));
		}
		else if (id == R.id.palette_white) {
			createCard.drawingView.setColor(createCard.getResources().getColor(R.color.white));
			createCard.paletteWhite.setBackgroundColor(createCard.getResources().getColor(R.color.palette_color_active));
		}
	}
}
