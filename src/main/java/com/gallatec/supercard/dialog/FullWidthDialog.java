/*
 * Base dialog for this package: applies the dark dialog style and, in onCreate, stretches the
 * window to the screen width. Subclasses set their content view first and then call this onCreate.
 */
package com.gallatec.supercard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.gallatec.supercard.R;

public class FullWidthDialog extends Dialog {
	public FullWidthDialog(final Context context) {
		super(context, R.style.DarkDialog);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);
	}
}
