package com.gallatec.supercard.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Closes the about dialog and opens the app's page in the store.
 */
class RateAppClickListener implements View.OnClickListener {
	final AboutDialog dialog;

	RateAppClickListener(AboutDialog aboutDialog) {
		dialog = aboutDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dialog.context.getPackageName()));
		// With no app able to open the store page, a toast is shown instead of crashing.
		try {
			dialog.context.startActivity(intent);
		} catch (final ActivityNotFoundException ex) {
			Toast.makeText(dialog.context, "There is no app store installed.", Toast.LENGTH_SHORT).show();
		}
	}
}
