package com.gallatec.supercard;

import android.view.View;

/**
 * Chooses the folder the file chooser shows.
 */
class FileChooserFolderListener implements View.OnClickListener {

	final FileChooser chooser;

	FileChooserFolderListener(FileChooser chooser) {
		this.chooser = chooser;
	}

	@Override
	public void onClick(View v) {
		chooser.choose(chooser.currentPath());
	}
}
