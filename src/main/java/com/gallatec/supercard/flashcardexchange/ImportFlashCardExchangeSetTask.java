package com.gallatec.supercard.flashcardexchange;

import android.content.Context;
import android.os.AsyncTask;

import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.FlashCard;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchangeTask.FlashCardExchangeSetSummary;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;

import java.util.Collections;
import java.util.List;

/**
 * Fetches a set's cards and puts them as text cards into the pack named as the set, making the
 * pack when it is missing; with shuffle they go in in random order.
 */
public class ImportFlashCardExchangeSetTask extends AsyncTask<Void, Void, Void> {

	public interface ImportFlashCardExchangeSetCallback {
		void done();
	}

	private final Context context;
	private final FlashCardExchangeSetSummary set;
	private final boolean shuffle;
	private final ImportFlashCardExchangeSetCallback callback;

	public ImportFlashCardExchangeSetTask(Context context, FlashCardExchangeSetSummary set, boolean shuffle,
			ImportFlashCardExchangeSetCallback callback) {
		this.context = context;
		this.set = set;
		this.shuffle = shuffle;
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		List<FlashCard> cards = ApiClient.getInstance().getPublicAdapter().create(FlashCardExchangeService.class)
				.set(set.set_id).cards;
		if (shuffle) {
			Collections.shuffle(cards);
		}
		if (CardPack.findByName(context, set.title) == null) {
			CardPack pack = new CardPack();
			pack.setName(set.title);
			pack.insert(context);
		}
		for (FlashCard flashCard : cards) {
			Card card = new Card();
			card.setCardType("text");
			card.addCardPack(set.title);
			card.setQuestion(flashCard.question);
			card.setAnswer(flashCard.answer);
			card.insertCard(context, false);
		}
		CardPack.recountCards(context);
		CardPack.findByName(context, set.title).recalcMemorizedAmount(context);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		callback.done();
	}
}
