/*
 * Shows one of ten help messages chosen by index, with a don't-show-again checkbox. In onCreate
 * the index picks the title and text. Through tourKeyFor it also picks the preference key that
 * DontShowAgainClickListener writes when OK is clicked with the box ticked.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallatec.supercard.R;
import com.gallatec.supercard.view.FontButton;
import com.gallatec.supercard.view.FontTextView;

public class TourDialog extends FullWidthDialog {
	Context context;
	private TextView tourText;
	/**
	 * Preference key for this tour; it is null when the index is outside 0–9.
	 */
	String tourKey;
	CheckBox dontShowAgain;
	private int tourIndex;

	public TourDialog(final Context context, final int tourIndex) {
		super(context);
		this.context = context;
		this.tourIndex = tourIndex;
		tourKey = tourKeyFor(this.tourIndex);
	}

	/**
	 * Maps index 0–9 to "TOUR:" followed by that digit, so 3 gives "TOUR:3"; any other index
	 * returns null.
	 */
	public static String tourKeyFor(final int index) {
		String tourKey = null;
		switch (index){
			case 0:
				tourKey = "TOUR:0";
				break;
			case 1:
				tourKey = "TOUR:1";
				break;
			case 2:
				tourKey = "TOUR:2";
				break;
			case 3:
				tourKey = "TOUR:3";
				break;
			case 4:
				tourKey = "TOUR:4";
				break;
			case 5:
				tourKey = "TOUR:5";
				break;
			case 6:
				tourKey = "TOUR:6";
				break;
			case 7:
				tourKey = "TOUR:7";
				break;
			case 8:
				tourKey = "TOUR:8";
				break;
			case 9:
				tourKey = "TOUR:9";
				break;
		}
		return tourKey;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		setContentView(R.layout.tour_dialog);
		super.onCreate(savedInstanceState);

		tourText = (FontTextView) findViewById(R.id.tour_text);
		// An index outside 0–9 matches no case, leaving the title and text unset.
		switch (tourIndex){
			case 0:
				setTitle("Honor System");
				tourText.setText(R.string.honor_system_tour);
				break;
			case 1:
				setTitle("Multiple Choice");
				tourText.setText(R.string.multiple_choice_tour);
				break;
			case 2:
				setTitle("Exact Match");
				tourText.setText(R.string.exact_text_tour);
				break;
			case 3:
				setTitle("Create a Card Pack");
				tourText.setText(R.string.create_card_pack_tour);
				break;
			case 4:
				setTitle("Import images");
				tourText.setText(R.string.import_from_folder_tour);
				break;
			case 5:
				setTitle("Import from CSV");
				tourText.setText(R.string.import_from_csv_tour);
				break;
			case 6:
				setTitle("You need 4 cards");
				tourText.setText(R.string.card_minimum_tour);
				break;
			case 7:
				setTitle("Add cards");
				tourText.setText(R.string.add_cards_from_main_tour);
				break;
			case 8:
				setTitle("Add cards");
				tourText.setText(R.string.add_cards_from_list_tour);
				break;
			case 9:
				setTitle("Import from export file");
				tourText.setText(R.string.import_from_sc_tour);
				break;
		}

		dontShowAgain = (CheckBox) findViewById(R.id.dont_show_again);
		// The box starts ticked, so a plain OK click stores the key unless the user unticks it
		// first.
		dontShowAgain.setChecked(true);

		final Button ok = (FontButton) findViewById(R.id.ok);

		// The listener reads dontShowAgain and tourKey from this dialog, so both must be set
		// before OK can be clicked.
		ok.setOnClickListener(new DontShowAgainClickListener(this));
	}
}
