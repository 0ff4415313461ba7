/*
 * Callback run when the user confirms card deletion.
 */
package com.gallatec.supercard.dialog;

public interface DeleteCardsListener {
	void onDeleteCards();
}
