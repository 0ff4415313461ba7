/*
 * Shows the fixed R.layout.no_cards layout, taking no arguments and keeping no state;
 * onActivityCreated only defers to the superclass, so the fragment adds nothing beyond its
 * inflated view.
 */
package com.gallatec.supercard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.gallatec.supercard.R;

/**
 * Small fragment that simply displays the "no cards" layout.
 *
 */
public class EmptyCardsFragment extends SherlockFragment {

  public static EmptyCardsFragment newInstance() {
    return new EmptyCardsFragment();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager adds the returned view to the parent
    // itself.
    View view = inflater.inflate(R.layout.no_cards, parent, false);

    return view;
  }
}
