/*
 * Renames a card pack. The input starts with the current name, and every pack name is read once
 * into a bar-delimited string. updateSaveState enables save only for a non-empty name that no pack
 * already has.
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

public class EditCardPackDialog extends FullWidthDialog {
	Context context;
	String originalName;
	
	private String existingNames;
	
	EditText nameInput;
	private View duplicateWarning;
	private Button saveButton;


	public EditCardPackDialog(Context context, String originalName) {
		super(context);
		this.context = context;
		this.originalName = originalName;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.edit_card_pack_dialog);
		setTitle("Edit card pack");
		
		super.onCreate(savedInstanceState);
		
		nameInput = (EditText) this.findViewById(R.id.new_card_pack_name);
		duplicateWarning = (TextView) this.findViewById(R.id.no_duplicates);
		saveButton = (Button) this.findViewById(R.id.save);
	
		// The text watcher is added only later, so setting the starting name does not notify it.
		nameInput.setText(originalName);
		existingNames = "";
		Cursor c = CardPack.getAllPacks(context);
		if (c.moveToFirst()) {
			do {
				existingNames = existingNames + "|" + c.getString(c.getColumnIndex("name")) + "|";
			} while (c.moveToNext());
		}
		c.close();			
		
		saveButton.setOnClickListener(new EditCardPackOkListener(this));		
		nameInput.addTextChangedListener(new EditCardPackTextWatcher(this));	
	}	
	
	final void updateSaveState() {
		boolean activeState = false;
		String name = nameInput.getText().toString();
		if (name.length() > 0 &&
			existingNames.indexOf("|" + name + "|") == -1) {
			activeState = true;
			duplicateWarning.setVisibility(TextView.GONE);
		} else if (name.equals(originalName)){
			// Treat it as okay for the new name to equal the
			// original name.
			duplicateWarning.setVisibility(TextView.GONE);
		} else {
			activeState = false;
			duplicateWarning.setVisibility(TextView.VISIBLE);
		}
		saveButton.setEnabled(activeState);		
	}
}
