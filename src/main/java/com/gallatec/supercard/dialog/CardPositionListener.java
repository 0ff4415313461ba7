/*
 * Callback that receives the cursor index each time the card viewer shows a card.
 */
package com.gallatec.supercard.dialog;

public interface CardPositionListener {
	void onPositionChanged(int index);
}
