package com.gallatec.supercard.fragments;

import android.view.View;
import android.view.View.OnClickListener;

import com.gallatec.supercard.dialog.QuizChoiceDialog;

/**
 * Click listener for the start quiz button. Displays a dialog asking for quiz type, then opens the
 * appropriate quiz (normal or endless).
 */
class StartQuizClickListener implements OnClickListener {

  /**
   * Fragment for which the button is being displayed.
   */
  final CardPackDetailFragment fragment;
  /**
   * Database id of the card pack that will be launched after clicking the quiz button.
   */
  private final long cardPackId;

  /**
   * Create and save with the click listener a reference to CardPack's ID in the database.
   * 
   * @param cardPackId The database ID of the card pack associated with this quiz button.
   */
  StartQuizClickListener(CardPackDetailFragment fragment, long cardPackId) {
    // The fragment is kept so the dialog can be built from its activity at click time.
    this.fragment = fragment;
    this.cardPackId = cardPackId;
  }

  @Override
  public void onClick(View v) {
    // Ask for the quiz type, then start it
    QuizChoiceDialog choiceDialog = new QuizChoiceDialog(this.fragment.getActivity(),
        new QuizLauncher(this, this.cardPackId));
    // The quiz itself starts from a QuizLauncher callback once the user picks a type.
    choiceDialog.show();
  }
}
