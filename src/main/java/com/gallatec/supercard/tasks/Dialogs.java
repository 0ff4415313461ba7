/*
 * Shows the tour dialog for a given tour number, but only while no tour dialog is already showing
 * and while the preference from TourDialog.tourKeyFor(tour) is still false or unset.
 */
package com.gallatec.supercard.tasks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.gallatec.supercard.dialog.TourDialog;

public class Dialogs
{
	/**
	 * Static and shared by all callers, so a call made while an earlier tour dialog is still on
	 * screen opens no second one.
	 */
	static Dialog currentDialog;
	public static void showDialogIfNeeded(Context context, int tour)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// the current dialog isn't showing and the user is still on this tutorial
		if (!(currentDialog != null && currentDialog.isShowing()) && prefs.getBoolean(TourDialog.tourKeyFor(tour), false) == false)
		{
			currentDialog = new TourDialog(context, tour);
			currentDialog.show();
		}
	}
}
