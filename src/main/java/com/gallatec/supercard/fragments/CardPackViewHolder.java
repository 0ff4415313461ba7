/*
 * Caches one card pack row's views so CardPackAdapter looks them up once per row view, not at
 * every bind.
 */
package com.gallatec.supercard.fragments;

import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

class CardPackViewHolder {
    TextView nameView;
    TextView cardCountView;
    TextView memorizedView;
    SeekBar percentBar;
    ImageButton manageButton;
}
