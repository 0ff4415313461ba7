package com.gallatec.supercard.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu.OnMenuItemClickListener;

/**
 * Listener for when you click on the "manage" button and choose rename/delete/export.
 */
class ManageMenuItemListener implements OnMenuItemClickListener {

  final ManageClickListener owner;

  ManageMenuItemListener(ManageClickListener owner) {
    this.owner = owner;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Hands the item to the fragment, which shows the dialog or runs the export.
    owner.fragment.handleMenuItem(item);

    // Returns false to report the click as not consumed.
    return false;
  }
}
