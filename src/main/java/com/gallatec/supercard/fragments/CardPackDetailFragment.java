package com.gallatec.supercard.fragments;

import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.gallatec.supercard.R;
import com.gallatec.supercard.dialog.ConfirmDeleteCardPackDialog;
import com.gallatec.supercard.dialog.EditCardPackDialog;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.tasks.ExportCardPackTask;
import com.gallatec.supercard.view.FontButton;
import com.gallatec.supercard.view.FontTextView;

import de.ankri.views.Switch;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing summary information about a card pack, including how many cards it has, what
 * type of quizzes are available and its memorized score. Can also start the quiz, open a list of
 * all the cards, or manage the card pack (rename, delete, export).
 * 
 */
public class CardPackDetailFragment extends SherlockFragment {

  /**
   * Tag identifying this class.
   */
  private final String tag = "CardPackDetail";
  /**
   * TextView to show how many cards the card pack has.
   */
  private TextView cardCountView;
  /**
   * Progress bar to show how well you've learned the cards.
   */
  private SeekBar percentBar;
  /**
   * TextView also showing your learned score with numbers.
   */
  private TextView percentView;
  /**
   * Button to start the quiz.
   */
  private Button startQuizButton;
  /**
   * Button to open the list of all the cards.
   */
  private Button viewCardsButton;
  /**
   * Button to open the menu for managing the card pack.
   */
  ImageButton manageButton;
  /**
   * Toggle for multiple-choice quiz type.
   */
  private Switch multipleChoiceToggle;
  /**
   * Toggle for exact-text quiz type.
   */
  private Switch exactTextToggle;
  /**
   * Toggle for honor-system quiz type.
   */
  private Switch honorSystemToggle;
  /**
   * Click listener for all types of quiz toggles.
   */
  private OnClickListener toggleListener;
  /**
   * A collection of all the toggles, put together for convenience.
   */
  private List<Switch> toggles;
  /**
   * The card pack with all the fields filled in.
   */
  CardPack cardPack;

  /**
   * Get a new instance of this fragment, with the given card pack id, from which all the other data
   * associated with the card pack can be found
   * 
   * @param cardPackId The ID of the CardPack this fragment will display quiz information on.
   * 
   * @return The fragment to be added to the view hierarchy.
   */
  public static CardPackDetailFragment newInstance(long cardPackId) {
    // Only the id goes into the arguments; the full CardPack is looked up again in
    // onActivityCreated.
    CardPackDetailFragment fragment = new CardPackDetailFragment();

    Bundle args = new Bundle();
    // The key is BaseColumns._ID, which onActivityCreated reads back with getLong.
    args.putLong(BaseColumns._ID, cardPackId);
    fragment.setArguments(args);

    return fragment;
  }

  /**
   * Update the views with all the info about the pack.
   */
  private void updateViews() {

    // Requires cardPack to be loaded, so this must run after onActivityCreated has set it.
    cardCountView.setText(String.valueOf(cardPack.getCardCount()));

    // getMemorizedAmount returns a String here; anything other than a plain integer such as "75"
    // makes parseInt throw NumberFormatException.
    percentBar.setProgress(Integer.parseInt(cardPack.getMemorizedAmount()));
    // The "%" is appended to the String before valueOf, so "75" shows as "75%".
    percentView.setText(String.valueOf(cardPack.getMemorizedAmount() + "%"));

    // A pack with fewer than four cards cannot start a quiz, so three cards disables the button
    // and four enables it.
    if (this.cardPack.getCardCount() < 4) {
      startQuizButton.setEnabled(false);
    } else {
      startQuizButton.setEnabled(true);
    }

  }

  /**
   * Handle the user selection of one of the context menu items.
   * 
   * @param item The menu item that was selected by the user.
   */
  void handleMenuItem(MenuItem item) {
    // Item ids outside delete, rename and export fall through and do nothing.
    switch (item.getItemId()) {
      // Show ConfirmDeleteCardPackDialog
      case R.id.delete:
        // Each action is given the pack's name, not its id.
        new ConfirmDeleteCardPackDialog(getActivity(), this.cardPack.getName()).show();
        break;
      // Show EditCardPackDialog
      case R.id.rename:
        new EditCardPackDialog(getActivity(), this.cardPack.getName()).show();
        break;
      // Run ExportCardPackTask
      case R.id.export:
        new ExportCardPackTask(getActivity(), this.cardPack.getName()).execute();
        break;
    }
  }

  /**
   * Enable all the toggles, then disable the only checked one if just one is checked.
   */
  final void updateToggles() {

    // Tracks the last checked toggle seen; it is only used when exactly one toggle is checked.
    Switch toggleOn = null;
    int offCount = 0;

    // Every toggle is re-enabled first so one disabled on an earlier pass becomes usable again.
    for (Switch toggle : toggles) {
      toggle.setEnabled(true);
      if (!toggle.isChecked()) {
        offCount++;
      } else {
        toggleOn = toggle;
      }
    }

    // Case if only one toggle is checked
    if ((toggles.size() - offCount) == 1 && toggleOn != null) {
      toggleOn.setEnabled(false);
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Must use the same key that newInstance stored the id under.
    long cardPackId = getArguments().getLong(BaseColumns._ID);

    // The views from onCreateView must already exist, because updateViews runs straight after
    // this.
    this.cardPack = CardPack.findById(getActivity(), cardPackId);

    updateViews();

    // Switches are checked from the stored pack before the listener is attached, so these
    // setChecked calls do not write back.
    multipleChoiceToggle.setChecked(cardPack.isMultipleChoice());
    exactTextToggle.setChecked(cardPack.isExactText());
    honorSystemToggle.setChecked(cardPack.isHonorSystem());

    // The list has to be built before updateToggles, which iterates over it.
    toggles = new ArrayList<Switch>();
    toggles.add(multipleChoiceToggle);
    toggles.add(exactTextToggle);
    toggles.add(honorSystemToggle);

    updateToggles();

    toggleListener = new ToggleClickListener(this);

    startQuizButton.setOnClickListener(new StartQuizClickListener(this, cardPackId));
    viewCardsButton.setOnClickListener(new CardListClickListener(this, cardPackId));
    manageButton.setOnClickListener(new ManageClickListener(this));
    // Below Honeycomb the manage button uses a context menu; later versions use a PopupMenu in
    // ManageClickListener.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
      this.registerForContextMenu(manageButton);
    }

    multipleChoiceToggle.setOnClickListener(toggleListener);
    exactTextToggle.setOnClickListener(toggleListener);
    honorSystemToggle.setOnClickListener(toggleListener);
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    boolean result = false;

    // Only the fragment the user can see handles the item, so hidden fragments that got the same
    // callback ignore it.
    if (this.getUserVisibleHint()) {
      handleMenuItem(item);
      result = true;
    }

    return result;
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);

    MenuInflater inflater = this.getActivity().getMenuInflater();
    // The same menu resource as the PopupMenu, so item ids match handleMenuItem.
    inflater.inflate(R.menu.manage_card_pack_menu, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.card_pack_detail, parent, false);

    cardCountView = (FontTextView) view.findViewById(R.id.card_count);

    percentBar = (SeekBar) view.findViewById(R.id.percent_memorized_bar);
    percentView = (FontTextView) view.findViewById(R.id.percent_memorized);

    startQuizButton = (FontButton) view.findViewById(R.id.start_quiz);
    viewCardsButton = (FontButton) view.findViewById(R.id.view_cards);

    multipleChoiceToggle = (Switch) view.findViewById(R.id.multiple_choice_toggle);
    exactTextToggle = (Switch) view.findViewById(R.id.exact_text_toggle);
    honorSystemToggle = (Switch) view.findViewById(R.id.honor_system_toggle);

    manageButton = (ImageButton) view.findViewById(R.id.manage_card_pack);

    // The bar only displays progress, so the user cannot drag it.
    percentBar.setEnabled(false);

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Refreshes counts and score when returning, for example from a quiz or the card list.
    cardPack.reload(getActivity());
    updateViews();
  }
}
