package com.gallatec.supercard.fragments;

import android.view.View;

import com.gallatec.supercard.R;

import de.ankri.views.Switch;

/**
 * Click listener for all card pack quiz toggles. Changes the properties of the card pack object and
 * updates them in the database.
 */
class ToggleClickListener implements View.OnClickListener {

  /**
   * Fragment whose card pack is being changed.
   */
  final CardPackDetailFragment fragment;

  /**
   * Holds the fragment to reach its cardPack and to re-run updateToggles.
   */
  ToggleClickListener(CardPackDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Assumes it is attached only to Switch views; any other view causes a ClassCastException.
    Switch toggle = (Switch) v;
    int id = v.getId();
    int toggleValue;
    // The pack setters take 1 for checked and 0 for unchecked.
    if (toggle.isChecked()) {
      toggleValue = 1;
    } else {
      toggleValue = 0;
    }
    if (id == R.id.multiple_choice_toggle) {
      this.fragment.cardPack.setMultipleChoice(toggleValue);
    } else if (id == R.id.exact_text_toggle) {
      this.fragment.cardPack.setExactText(toggleValue);
    } else if (id == R.id.honor_system_toggle) {
      this.fragment.cardPack.setHonorSystem(toggleValue);
    }
    // Toggles are updated before saving, so the last remaining checked toggle is locked at once.
    this.fragment.updateToggles();
    // Every click writes the pack to the database right away.
    this.fragment.cardPack.update(this.fragment.getActivity());
  }
}
