/*
 * Caches a card review row's views; CardReviewAdapter stores it as the row's tag so lookups happen
 * once per row view.
 */
package com.gallatec.supercard.fragments;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatec.supercard.view.AutoFitTextView;

class CardViewHolder {
    ImageView imageView;
    AutoFitTextView cardTextView;
    TextView answerView;
    TextView rightView;
    TextView wrongView;
    TextView percentageView;
    CheckBox checkBox;
}
