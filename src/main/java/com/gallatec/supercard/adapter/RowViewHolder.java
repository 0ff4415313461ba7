/*
 * Caches a chooser row's icon and name views; the holder is kept in the row's tag.
 */
package com.gallatec.supercard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RowViewHolder {
	ImageView icon;
	TextView name;
}
