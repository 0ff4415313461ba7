package com.gallatec.supercard.quizlet;

import android.content.Context;
import android.os.AsyncTask;

import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.quizlet.SearchQuizletTask.QuizletSet;
import com.gallatec.supercard.quizlet.SearchQuizletTask.QuizletTerm;

/**
 * Fetches a set's terms and puts them as text cards (term as question, definition as answer) into
 * the pack named as the set, making the pack when it is missing.
 */
public class ImportQuizletSetTask extends AsyncTask<Void, Void, Void> {

	public interface ImportQuizletSetCallback {
		void done();
	}

	private final Context context;
	private final QuizletSet set;
	private final boolean merge;
	private final ImportQuizletSetCallback callback;

	public ImportQuizletSetTask(Context context, QuizletSet set, boolean merge, ImportQuizletSetCallback callback) {
		this.context = context;
		this.set = set;
		this.merge = merge;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Fetches the set by id to read its terms. A failed fetch throws from here, and done()
		// runs only after success.
		QuizletSet full = QuizletApiManager.getInstance().getPlainAdapter().create(QuizletService.class)
				.set(set.id, QuizletUtils.CLIENT_ID);
		// Cards join packs by name, so an existing pack with the set's title also receives these
		// cards.
		if (CardPack.findByName(context, set.title) == null) {
			CardPack pack = new CardPack();
			pack.setName(set.title);
			pack.insert(context);
		}
		for (QuizletTerm term : full.terms) {
			// With merge, a card with the same question and answer joins the pack instead of a copy.
			Card existing = merge ? Card.findByQuestionAndAnswer(context, term.term, term.definition) : null;
			if (existing != null) {
				existing.addCardPack(set.title);
				existing.update(context, false);
			} else {
				Card card = new Card();
				card.setCardType("text");
				card.addCardPack(set.title);
				card.setQuestion(term.term);
				card.setAnswer(term.definition);
				card.insertCard(context, false);
			}
		}
		// Counts are redone once, after all cards are in, rather than once per card.
		CardPack.recountCards(context);
		// The pack exists at this point, because it was made above when it was missing.
		CardPack.findByName(context, set.title).recalcMemorizedAmount(context);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread after doInBackground has returned.
		callback.done();
	}
}
