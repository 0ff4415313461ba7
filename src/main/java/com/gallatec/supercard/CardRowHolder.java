/*
 * Caches one card row's child views, so bindView looks them up only once per row view.
 */
package com.gallatec.supercard;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatec.supercard.view.AutoFitTextView;

class CardRowHolder {

	ImageView image;
	AutoFitTextView text;
	TextView answer;
	TextView right;
	TextView wrong;
	TextView memorized;
	CheckBox checkbox;
}
