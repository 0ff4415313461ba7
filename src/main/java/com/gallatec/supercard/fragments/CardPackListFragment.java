package com.gallatec.supercard.fragments;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.actionbarsherlock.app.SherlockListFragment;
import com.gallatec.supercard.R;
import com.gallatec.supercard.dialog.ConfirmDeleteCardPackDialog;
import com.gallatec.supercard.dialog.EditCardPackDialog;
import com.gallatec.supercard.tasks.ExportCardPackTask;

/**
 * List of all the card packs and their descriptions (statistics). Has a menu corresponding to
 * managing the card packs (rename, delete, export)
 * 
 */
public class CardPackListFragment extends SherlockListFragment {

  /**
   * Set in onCreateView; LoadCardPacksTask puts the adapter on it.
   */
  ListView listView;
  /**
   * Temporary place to store name of the card pack for which the management actions are being taken
   * (need to store it in an instance variable because doesn't get retrieved from the onContextItem
   * function in earlier versions of Android).
   */
  private String selectedPackName;
  /**
   * Cursor with all the database information.
   */
  Cursor cursor;

  public static CardPackListFragment newInstance() {
    return new CardPackListFragment();
  }

  /**
   * Handle the user selection from the overflow menu related to managing card packs.
   * 
   * @param item The user's choice.
   */
  void handleMenuItem(String packName, MenuItem item) {

    switch (item.getItemId()) {
      case R.id.delete:
        new ConfirmDeleteCardPackDialog(this.getActivity(), packName).show();
        break;
      case R.id.rename:
        new EditCardPackDialog(this.getActivity(), packName).show();
        break;
      case R.id.export:
        new ExportCardPackTask(this.getActivity(), packName).execute();
        break;
    }
  }

  /**
   * Show the manage menu for the given card pack, anchored to the given view.
   */
  public void showManageMenu(String packName, View anchorView) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      // The context menu callback has no pack, so the name is stored here for
      // onContextItemSelected.
      this.selectedPackName = packName;
      getActivity().openContextMenu(anchorView);
    } else {
      PopupMenu popup = new PopupMenu(this.getActivity(), anchorView);
      popup.getMenuInflater().inflate(R.menu.manage_card_pack_menu, popup.getMenu());
      // On newer versions the name travels with the listener, so selectedPackName is not used.
      popup.setOnMenuItemClickListener(new PackMenuItemListener(this, packName));
      popup.show();
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Loads the packs off the UI thread; the adapter is set when loading finishes.
    new LoadCardPacksTask(this).execute();
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      // PopupMenus are not supported on these versions. Fallback is a manual
      // ContextMenu.
      registerForContextMenu(this.getListView());
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean result = false;
    // Only the visible fragment acts, so another fragment that receives the same callback ignores
    // it.
    if (this.getUserVisibleHint()) {
      // Uses the name stored by showManageMenu; if no menu was shown first, it is null.
      handleMenuItem(this.selectedPackName, item);
      result = true;
    }
    return result;
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);

    MenuInflater inflater = this.getActivity().getMenuInflater();
    inflater.inflate(R.menu.manage_card_pack_menu, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    super.onCreateView(inflater, parent, savedInstanceState);
    
    View view = inflater.inflate(R.layout.card_pack_list, parent, false);
    // Requires the layout's list to have id android.R.id.list.
    listView = (ListView) view.findViewById(android.R.id.list);
    return view;
  }
}
