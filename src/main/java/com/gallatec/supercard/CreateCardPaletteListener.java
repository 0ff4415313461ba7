package com.gallatec.supercard;

import android.view.View;

/**
 * Chooses a drawing color and marks only its button as active.
 */
class CreateCardPaletteListener implements View.OnClickListener {

	final CreateCard card;

	CreateCardPaletteListener(CreateCard card) {
		this.card = card;
	}

	@Override
	public void onClick(View v) {

		// reset all the buttons
		card.paletteBlack.setBackgroundColor(card.getResources().getColor(R.color.palette_color_inactive));
		card.paletteRed.setBackgroundColor(card.getResources().getColor(R.color.palette_color_inactive));
		card.paletteBlue.setBackgroundColor(card.getResources().getColor(R.color.palette_color_inactive));
		card.paletteOrange.setBackgroundColor(card.getResources().getColor(R.color.palette_color_inactive));
		card.paletteWhite.setBackgroundColor(card.getResources().getColor(R.color.palette_color_inactive));
		card.paletteWhite.setBackgroundColor(card.getResources().getColor(R.color.palette_color_inactive));

		int id = v.getId();

		// An id that matches no palette button leaves all buttons inactive and the color
		// unchanged.
		if (id == R.id.palette_black) {
			card.drawingView.setColor(card.getResources().getColor(R.color.black));
			card.paletteBlack.setBackgroundColor(card.getResources().getColor(R.color.palette_color_active));
		}
		else if (id == R.id.palette_red) {
			card.drawingView.setColor(card.getResources().getColor(R.color.red));
			card.paletteRed.setBackgroundColor(card.getResources().getColor(R.color.palette_color_active));
		}
		else if (id == R.id.palette_blue) {
			card.drawingView.setColor(card.getResources().getColor(R.color.blue));
			card.paletteBlue.setBackgroundColor(card.getResources().getColor(R.color.palette_color_active));
		}
		else if (id == R.id.palette_orange) {
			card.drawingView.setColor(card.getResources().getColor(R.color.orange));
			card.paletteOrange.setBackgroundColor(card.getResources().getColor(R.color.palette_color_active));
		}
		else if (id == R.id.palette_white) {
			card.drawingView.setColor(card.getResources().getColor(R.color.white));
			card.paletteWhite.setBackgroundColor(card.getResources().getColor(R.color.palette_color_active));
		}
	}
}
