/*
 * Handles the three import choices of the create-pack dialog by starting an activity for a result
 * from Main. The Quizlet search gets request code 2, the FlashcardExchange search gets 3, and the
 * file chooser runs in TYPE_SC mode.
 */
package com.gallatec.supercard;

import android.content.Intent;
import android.os.Bundle;

import com.gallatec.supercard.dialog.CardPackImportCallback;
import com.gallatec.supercard.flashcardexchange.SearchFlashCardExchange;
import com.gallatec.supercard.quizlet.SearchQuizlet;

class CreateCardPackListener implements CardPackImportCallback {

    final Main main;

    CreateCardPackListener (Main main) {
        this.main = main;
    }

    @Override
    public void onImportFromQuizlet () {
        final Intent intent = new Intent(main, SearchQuizlet.class);
        main.startActivityForResult(intent, 2);
    }

    @Override
    public void onImportFromFlashcardExchange () {
        final Intent intent = new Intent(main, SearchFlashCardExchange.class);
        main.startActivityForResult(intent, 3);
    }

    @Override
    public void onImportFromExportFile () {
        final Intent intent = new Intent(main, FileChooser.class);
        final Bundle extras = new Bundle();
        // The chooser receives its mode in the "type" extra. TYPE_SC is also the request code that
        // Main.onActivityResult uses to import the chosen file.
        extras.putInt("type", FileChooser.TYPE_SC);
        intent.putExtras(extras);
        main.startActivityForResult(intent, FileChooser.TYPE_SC);
    }

}
