/*
 * Receives the create-pack dialog's import choice, one method per source, after the dialog has
 * closed.
 */
package com.gallatec.supercard.dialog;

public interface CardPackImportCallback {
	public void onImportFromQuizlet();
	public void onImportFromFlashcardExchange();
	public void onImportFromExportFile();
}
