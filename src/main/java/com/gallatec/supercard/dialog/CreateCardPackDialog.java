/*
 * Lets the user name a new card pack or pick an import source instead. onCreate reads every pack
 * name once into a bar-delimited string, and updateSaveState checks the typed name against it to
 * enable save and to show the duplicate warning. The save listener inserts the pack, while the
 * import listeners dismiss the dialog and then report to the callback.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gallatec.supercard.R;
import com.gallatec.supercard.model.CardPack;

public class CreateCardPackDialog extends FullWidthDialog {
	Context context;
	CardPackImportCallback listener;
	private String existingNames;
	
	EditText nameInput;
	private View duplicateWarning;
	private Button saveButton;

	public CreateCardPackDialog(Context context, CardPackImportCallback listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.create_card_pack_dialog);
		setTitle(R.string.create_card_pack);
		
		super.onCreate(savedInstanceState);
		
		nameInput = (EditText) this.findViewById(R.id.new_card_pack_name);
		duplicateWarning = (TextView) this.findViewById(R.id.no_duplicates);
		saveButton = (Button) this.findViewById(R.id.save);
	
		// Each name is wrapped in its own pair of bars, so packs "A" and "B" give "|A||B|".
		existingNames = "";
		Cursor c = CardPack.getAllPacks(context);
		if (c.moveToFirst()) {
			do {
				existingNames = existingNames + "|" + c.getString(c.getColumnIndex("name")) + "|";
			} while (c.moveToNext());
		}
		c.close();			
		
		saveButton.setOnClickListener(new CreateCardPackOkListener(this));		
		nameInput.addTextChangedListener(new CreateCardPackTextWatcher(this));
	
			
		// Set the on-click listeners for the buttons.
		Button importExportFile = (Button) this.findViewById(R.id.import_from_export_file);
		importExportFile.setOnClickListener(new ImportExportFileListener(this));
			
		Button importQuizletFile = (Button) this.findViewById(R.id.import_from_quizlet);
		importQuizletFile.setOnClickListener(new ImportQuizletListener(this));	

		Button importFlashcardExchange = (Button) this.findViewById(R.id.import_from_flashcardexchange);
		importFlashcardExchange.setOnClickListener(new ImportFlashcardExchangeListener(this));	
	}		
	
	final void updateSaveState() {
		boolean activeState;
		String name = nameInput.getText().toString();
		if (name.length() > 0 &&
			existingNames.indexOf("|" + name + "|") == -1) {
			activeState = true;
			duplicateWarning.setVisibility(TextView.GONE);
		} else {
			// An empty name also disables save and shows the duplicate warning.
			activeState = false;
			duplicateWarning.setVisibility(TextView.VISIBLE);
		}
		saveButton.setEnabled(activeState);		
	}	
}
