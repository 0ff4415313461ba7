package com.gallatec.supercard.fragments;

import android.os.Build;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupMenu;

import com.gallatec.supercard.R;

/**
 * Click listener for the manage button of the card pack detail. On Honeycomb and later opens a
 * PopupMenu, on earlier versions a ContextMenu; the chosen item is handled by the fragment.
 */
class ManageClickListener implements OnClickListener {

  /**
   * Fragment for which the menu is being displayed.
   */
  final CardPackDetailFragment fragment;

  ManageClickListener(CardPackDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Matches the registerForContextMenu call in the fragment, which is only made below Honeycomb.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      fragment.getActivity().openContextMenu(v);
    } else {
      // Anchored to the fragment's manageButton, which is the clicked view for this listener.
      PopupMenu popup = new PopupMenu(fragment.getActivity(), fragment.manageButton);
      popup.getMenuInflater().inflate(R.menu.manage_card_pack_menu, popup.getMenu());
      popup.setOnMenuItemClickListener(new ManageMenuItemListener(this));
      popup.show();
    }

  }

}
