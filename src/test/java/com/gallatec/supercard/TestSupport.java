package com.gallatec.supercard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.database.FlashcardDatabaseHelper;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.tasks.Dialogs;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Executor;

import de.greenrobot.event.EventBus;

/**
 * Helpers for the tests: a fresh start for the app's singletons, tasks run in order, and time that
 * moves on so posted work and animations finish.
 */
public class TestSupport {

	/** Clears what the app keeps in statics between tests and runs tasks in order. */
	public static void freshStart() {
		// Singletons kept in statics would outlive the application they were built for. Clearing
		// them makes each test build its own, against that test's system properties.
		setStatic(FlashcardDatabaseHelper.class, "instance", null);
		setStatic(EventBus.class, "defaultInstance", null);
		setStatic(Dialogs.class, "currentDialog", null);
		setStatic(com.gallatec.supercard.quizlet.QuizletApiManager.class, "instance", null);
		setStatic(com.gallatec.supercard.quizlet.QuizletApiManager.class, "tokenAdapter", null);
		setStatic(com.gallatec.supercard.quizlet.QuizletApiManager.class, "plainAdapter", null);
		setStatic(com.gallatec.supercard.flashcardexchange.ApiClient.class, "instance", null);
		setStatic(com.gallatec.supercard.flashcardexchange.ApiClient.class, "authenticatedAdapter", null);
		setStatic(com.gallatec.supercard.flashcardexchange.ApiClient.class, "publicAdapter", null);
		// Forgets skus an earlier test marked as owned.
		com.a.a.a.d.reset();
		// Background work runs at once on the calling thread. Results posted to the main looper
		// still need settle.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			public void execute(Runnable command) {
				command.run();
			}
		});
	}

	/** Lets a second of time pass on the main looper. */
	public static void settle() {
		// Four 500 ms steps, 2 s in all, so work posted with a short delay during one step still
		// runs in a later one.
		for (int i = 0; i < 4; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Makes a pack of text cards from question, answer pairs. */
	public static CardPack makePack(String name, String... questionsAndAnswers) {
		CardPack pack = new CardPack();
		pack.setName(name);
		pack.insert(context());
		// Arguments come in pairs. An odd count throws on the last question.
		for (int i = 0; i < questionsAndAnswers.length; i += 2) {
			Card card = new Card();
			card.setCardType("text");
			card.addCardPack(name);
			card.setQuestion(questionsAndAnswers[i]);
			card.setAnswer(questionsAndAnswers[i + 1]);
			card.insertCard(context(), false);
		}
		// Counts are refreshed and the pack is read again, so the result carries its id and card
		// count.
		CardPack.recountCards(context());
		return CardPack.findByName(context(), name);
	}

	public static Card card(long id) {
		return CursorMapper.mapFirst(Card.queryByIds(context(), id), Card.class);
	}

	/** Starts the activity the given one started last, checking its class. */
	public static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
		settle();
		return activity;
	}

	public static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (Exception e) {
			// A missing or renamed field fails the test instead of leaving a stale static behind.
			throw new AssertionError(e);
		}
	}
}
