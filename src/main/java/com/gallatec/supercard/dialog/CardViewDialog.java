/*
 * Shows one card at a time from a cursor of card rows, with previous/next stepping, an image or
 * text question, and in-place editing. onCreate wires the widgets and click listeners. A posted
 * CardLayoutRunnable then measures the content area and shows the starting position. Every later
 * move goes through showCardAt, which maps the cursor row to a Card, renders it and reports the
 * index to the listener. The package-private fields are state shared with the listener classes,
 * which toggle the edit widgets and read or write the current card.
 */
package com.gallatec.supercard.dialog;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gallatec.database.CursorMapper;
import com.gallatec.supercard.R;
import com.gallatec.supercard.model.Card;
import com.gallatec.supercard.view.AutoFitTextView;
import com.gallatec.supercard.view.FontApplier;
import com.gallatec.supercard.view.FontButton;
import com.gallatec.supercard.view.FontTextView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CardViewDialog extends FullWidthDialog {
	/**
	 * Used by the edit listeners to get the input-method service and to save the card.
	 */
	Context context;
	private Cursor cursor;

	/**
	 * Pixel space for card content, set by CardLayoutRunnable. Images are fitted into it, so it
	 * must be measured before an image card is shown.
	 */
	int contentWidth;
	int contentHeight;

	private ImageButton nextButton;

	private ImageButton previousButton;
	private ImageView cardImage;
	TextView answerText;
	AutoFitTextView questionText;
	private ScrollView dialogWindow;
	LinearLayout buttonWrapper;
	LinearLayout cardContainer;
	/**
	 * Display size of the current image, computed by loadScaledBitmap and applied as the image
	 * view's layout size in showCard.
	 */
	private int imageWidth;
	private int imageHeight;
	/**
	 * Index of the shown row; the next and previous listeners change it before they call
	 * showCardAt.
	 */
	int position;
	LinearLayout editControls;
	ImageButton editButton;
	ImageButton cancelEditButton;
	ImageButton saveEditButton;
	private Button okButton;
	EditText questionEdit;
	EditText answerEdit;
	LinearLayout questionEditContainer;
	/**
	 * Row currently shown, replaced on each showCardAt; the edit listeners change this object and
	 * then save it.
	 */
	Card card;
	private CardPositionListener listener;

	public CardViewDialog(final Context context, final Cursor cursor, final int position, final CardPositionListener listener) {
		super(context);
		this.context = context;
		this.cursor = cursor;
		this.position = position;
		this.listener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Returns the decode subsampling factor by comparing the image's shorter side with the
	 * matching requested side, or 1 when the image already fits both limits. Example: a 4000x3000
	 * image requested at 1000x750 is wider than tall, so 3000/750 gives 4; requested at 1000x800
	 * it gives 3.75, which rounds to 4.
	 */
	private int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			if(width>height){
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}

	/**
	 * Fills the widgets from card, which showCardAt must already have set; the position parameter
	 * only drives the enabling of the step buttons.
	 */
	private void showCard(final int position) {
		answerText.setText(card.getAnswer());

		// Both question views start hidden, so only the one matching the card type becomes
		// visible.
		cardImage.setVisibility(View.GONE);
		questionText.setVisibility(View.GONE);

		// Any type other than "image" is rendered as text.
		if (card.getCardType().equals("image")) {
			cardImage.setVisibility(View.VISIBLE);
			cardImage.setImageBitmap(loadScaledBitmap(card.getImagePath()));
			final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
			cardImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cardImage.setLayoutParams(layoutParams);

		} else {
			questionText.setVisibility(View.VISIBLE);
			questionText.setText(card.getQuestion());
			questionText.resizeText();
		}

		// Disabling previous at index 0 and next at the last row keeps the step listeners inside
		// the cursor; a one-card cursor disables both.
		if (position == 0) {
			previousButton.setBackgroundResource(R.drawable.disabled_buton);
			previousButton.setEnabled(false);
		} else {
			previousButton.setBackgroundResource(R.drawable.orange_button);
			previousButton.setEnabled(true);
		}

		if (position == cursor.getCount() - 1) {
			nextButton.setBackgroundResource(R.drawable.disabled_buton);
			nextButton.setEnabled(false);
		} else {
			nextButton.setBackgroundResource(R.drawable.orange_button);
			nextButton.setEnabled(true);
		}
	}

	/**
	 * Decodes the file in two passes: the first reads only the dimensions, and the second decodes
	 * subsampled pixels. Returns null when the file cannot be read.
	 */
	public Bitmap loadScaledBitmap(final String path) {
		final Bitmap bitmap;
		final BitmapFactory.Options options = new BitmapFactory.Options();
		InputStream is;
		options.inJustDecodeBounds = true;
		try {
			is = new BufferedInputStream(new FileInputStream(path));
			BitmapFactory.decodeStream(is, null, options);
			is.close();
			// Scale factor that fits the whole image inside the content area. Example: content
			// 1000x800 and image 4000x3000 give min(0.25, 0.267) = 0.25, so the image is shown at
			// 1000x750.
			final float ratio = Math.min(contentWidth / (float) options.outWidth, contentHeight / (float) options.outHeight);
			imageWidth = (int) (options.outWidth * ratio);
			imageHeight = (int) (options.outHeight * ratio);
			options.inSampleSize = calculateInSampleSize(options, imageWidth, imageHeight);
			options.inJustDecodeBounds = false;
			is = new BufferedInputStream(new FileInputStream(path));
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close();
		} catch (final IOException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// The content view is set before the base onCreate widens the window to full width.
		setContentView(R.layout.card_view_dialog);
		super.onCreate(savedInstanceState);

		cardImage = (ImageView) findViewById(R.id.view_card_image);
		questionText = (AutoFitTextView) findViewById(R.id.view_card_text);
		answerText = (FontTextView) findViewById(R.id.view_card_answer);
		previousButton = (ImageButton) findViewById(R.id.previous_card);
		nextButton = (ImageButton) findViewById(R.id.next_card);
		dialogWindow = (ScrollView) findViewById(R.id.dialog_window);
		buttonWrapper = (LinearLayout) findViewById(R.id.button_wrapper);
		cardContainer = (LinearLayout) findViewById(R.id.card_container);
		editControls = (LinearLayout) findViewById(R.id.edit_controls);
		editButton = (ImageButton) findViewById(R.id.edit);
		cancelEditButton = (ImageButton) findViewById(R.id.cancel_edit);
		saveEditButton = (ImageButton) findViewById(R.id.save_edit);
		questionEdit = (EditText) findViewById(R.id.edit_question);
		answerEdit = (EditText) findViewById(R.id.edit_answer);
		questionEditContainer = (LinearLayout) findViewById(R.id.edit_question_container);

		FontApplier.applyFontStyle(questionText, Typeface.BOLD);

		previousButton.setOnClickListener(new PreviousCardClickListener(this));
		nextButton.setOnClickListener(new NextCardClickListener(this));

		okButton = (FontButton) findViewById(R.id.ok);
		okButton.setOnClickListener(new OkClickListener(this));
		editButton.setOnClickListener(new EditCardClickListener(this));
		cancelEditButton.setOnClickListener(new CancelEditClickListener(this));
		saveEditButton.setOnClickListener(new SaveEditClickListener(this));

		// Showing the first card waits for this posted runnable so the container has a measured
		// size; before layout its width and height read as zero.
		dialogWindow.post(new CardLayoutRunnable(this));
	}

	public void hideEditControls() {
		editControls.setVisibility(View.GONE);
	}

	/**
	 * Single entry point for displaying a row: moves the cursor, maps the row to a Card, renders
	 * it and then notifies the listener. position must be a valid row index.
	 */
	public void showCardAt(final int position) {
		cursor.moveToPosition(position);
		card = CursorMapper.mapRow(cursor, Card.class);
		showCard(position);
		listener.onPositionChanged(position);
	}

	/**
	 * Swaps the source cursor; the shown card is not refreshed until the next showCardAt.
	 */
	public void setCursor(final Cursor cursor) {
		this.cursor = cursor;
	}
}
