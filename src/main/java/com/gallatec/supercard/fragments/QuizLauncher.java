/*
 * Receives the quiz choice from QuizChoiceDialog through QuizTypeListener and starts the chosen
 * quiz activity from the detail fragment's activity, reached through the parent click listener.
 */
package com.gallatec.supercard.fragments;

import android.content.Intent;
import android.provider.BaseColumns;

import com.gallatec.supercard.EndlessQuiz;
import com.gallatec.supercard.NormalQuiz;
import com.gallatec.supercard.dialog.QuizTypeListener;

/**
 * Handles starting the correct quiz type for a specific card pack.
 */
class QuizLauncher implements QuizTypeListener {

  private final long cardPackId;
  final StartQuizClickListener parent;

  QuizLauncher(StartQuizClickListener parent, long cardPackId) {
    this.parent = parent;
    this.cardPackId = cardPackId;
  }

  @Override
  public void startNormalQuiz(boolean swapQandA, boolean randomSwap) {
    // Start the quiz
    Intent intent = new Intent(this.parent.fragment.getActivity(), NormalQuiz.class);
    // Both start methods put the same three extras, the pack id under BaseColumns._ID and the
    // flags under SWAP_Q_AND_A and RANDOM_SWAP_Q_AND_A, and differ only in the activity class.
    intent.putExtra(BaseColumns._ID, this.cardPackId);
    intent.putExtra("SWAP_Q_AND_A", swapQandA);
    intent.putExtra("RANDOM_SWAP_Q_AND_A", randomSwap);
    this.parent.fragment.getActivity().startActivity(intent);
  }

  @Override
  public void startEndlessQuiz(boolean swapQandA, boolean randomSwap) {
    Intent intent = new Intent(this.parent.fragment.getActivity(), EndlessQuiz.class);
    intent.putExtra(BaseColumns._ID, this.cardPackId);
    intent.putExtra("SWAP_Q_AND_A", swapQandA);
    intent.putExtra("RANDOM_SWAP_Q_AND_A", randomSwap);
    this.parent.fragment.getActivity().startActivity(intent);
  }
}
