/*
 * Told which confirmation-dialog button was pressed, before the dialog is dismissed.
 */
package com.gallatec.supercard.dialog;

public interface ConfirmationCallback {
	public void onConfirm();
	public void onCancel();
}
