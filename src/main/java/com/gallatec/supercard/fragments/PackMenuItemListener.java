/*
 * Passes a popup menu choice, together with the pack name captured when the menu opened, to the
 * list fragment's handleMenuItem.
 */
package com.gallatec.supercard.fragments;

import android.view.MenuItem;
import android.widget.PopupMenu.OnMenuItemClickListener;

class PackMenuItemListener implements OnMenuItemClickListener {

  final CardPackListFragment fragment;
  private final String packName;

  PackMenuItemListener(CardPackListFragment fragment, String packName) {
    this.fragment = fragment;
    this.packName = packName;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    this.fragment.handleMenuItem(this.packName, item);
    return false;
  }
}
