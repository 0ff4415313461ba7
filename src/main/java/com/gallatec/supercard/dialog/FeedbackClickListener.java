/*
 * Opens an email chooser for sending feedback. It closes the about dialog, then builds a
 * plain-text send intent whose recipient carries a tag taken from the app's package name and whose
 * subject is the app name. If no app can handle the intent, it shows a toast instead.
 */
package com.gallatec.supercard.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.gallatec.supercard.R;

class FeedbackClickListener implements View.OnClickListener {
	final AboutDialog dialog;

	FeedbackClickListener(AboutDialog aboutDialog) {
		dialog = aboutDialog;
	}

	@Override
	public void onClick(final View v) {
		dialog.dismiss();
		String packageName = dialog.context.getPackageName();
		// Keeps the text after the last dot, so a package name "a.b.app" becomes "app"; when there
		// is no dot, lastIndexOf gives -1 and the whole name stays.
		packageName = packageName.substring(packageName.lastIndexOf(".") + 1);

		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"Example Apps <android.feedback+" + packageName + "@mail.example>"});
		intent.putExtra(Intent.EXTRA_SUBJECT, dialog.context.getString(R.string.app_name) + " feedback");
		String sendMail = dialog.context.getString(R.string.send_mail);

		try {
			dialog.context.startActivity(Intent.createChooser(intent, sendMail));
		} catch (final ActivityNotFoundException ex) {
			Toast.makeText(dialog.context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}
}
