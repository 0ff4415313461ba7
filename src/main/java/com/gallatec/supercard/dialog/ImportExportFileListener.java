/*
 * Dismisses the create-pack dialog, then asks its callback to import from an export file.
 */
package com.gallatec.supercard.dialog;

import android.view.View;

class ImportExportFileListener implements View.OnClickListener {
	final CreateCardPackDialog dialog;

	ImportExportFileListener(CreateCardPackDialog dialog) {
		this.dialog = dialog;
	}
	
	public void onClick(View v) {
		dialog.dismiss();
		dialog.listener.onImportFromExportFile();
	}
}
