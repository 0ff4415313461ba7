package com.gallatec.supercard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.BaseColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;
import com.gallatec.supercard.model.CardPack;
import com.gallatec.supercard.view.CanvasContainerScrollView;
import com.gallatec.supercard.view.CardDrawer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adds cards to a pack: a text card, an image card from the gallery or camera, or a drawn card.
 */
public class CreateCard extends SherlockActivity {

	String packName;
	CardPack cardPack;
	EditText questionField;
	EditText answerField;
	View textInputContainer;
	View imageFrame;
	ImageView cardImage;
	String imagePath = "";
	View loadingView;
	boolean isDrawing;
	View drawingLayout;
	CardDrawer drawingView;
	View paletteBlack;
	View paletteRed;
	View paletteBlue;
	View paletteOrange;
	View paletteWhite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_card);
		cardPack = CardPack.findById(this, getIntent().getLongExtra(BaseColumns._ID, 0));
		packName = cardPack.getName();
		setTitle(packName);

		questionField = (EditText) findViewById(R.id.question_input);
		answerField = (EditText) findViewById(R.id.answer_input);
		textInputContainer = findViewById(R.id.text_input_container);
		imageFrame = findViewById(R.id.image_frame);
		cardImage = (ImageView) findViewById(R.id.card_image);
		loadingView = findViewById(R.id.loading_screen);
		drawingLayout = findViewById(R.id.drawing_layout);
		drawingView = (CardDrawer) findViewById(R.id.drawing_view);
		drawingView.setScrollViewParent((CanvasContainerScrollView) findViewById(R.id.canvas_scroll));
		paletteBlack = findViewById(R.id.palette_black);
		paletteRed = findViewById(R.id.palette_red);
		paletteBlue = findViewById(R.id.palette_blue);
		paletteOrange = findViewById(R.id.palette_orange);
		paletteWhite = findViewById(R.id.palette_white);

		View.OnClickListener paletteListener = new CreateCardPaletteListener(this);
		for (View button : new View[] { paletteBlack, paletteRed, paletteBlue, paletteOrange, paletteWhite }) {
			button.setOnClickListener(paletteListener);
		}
		View.OnClickListener imageListener = new CreateCardImageClickListener(this);
		findViewById(R.id.pick_image).setOnClickListener(imageListener);
		findViewById(R.id.take_photo).setOnClickListener(imageListener);
		findViewById(R.id.text_mode).setOnClickListener(new CreateCardShowKeyboardListener(this));
		findViewById(R.id.draw_mode).setOnClickListener(new CreateCardDrawClickListener(this));
		findViewById(R.id.save).setOnClickListener(new CreateCardSaveClickListener(this));
		findViewById(R.id.clear).setOnClickListener(new CreateCardClearListener(this));
	}

	/**
	 * Request 1 is an image from the gallery, request 2 one from the camera.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			loadingView.setVisibility(View.VISIBLE);
			String name = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
			new Thread(requestCode == 1 ? new CreateCardImageLoadRunnable(this, name, data.getData())
					: new CreateCardImageSaveRunnable(this, name, data.getData())).start();
		}
	}

	/**
	 * Copies the image behind the uri to the app's image folder as name.png, and gives its path,
	 * or "" when it cannot be read as an image.
	 */
	static String processImage(CreateCard createCard, String name, Uri uri) {
		File f = new File(Environment.getExternalStorageDirectory() + "/SuperCard/images/created", name + ".png");
		try {
			InputStream in = createCard.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap == null) {
				return "";
			}
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return f.getAbsolutePath();
		} catch (IOException e) {
			return "";
		}
	}

	void showImage(String path) {
		imagePath = path;
		cardImage.setImageBitmap(path.length() > 0 ? BitmapFactory.decodeFile(path) : null);
		cardImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the inputs of every card kind and forgets a chosen image.
	 */
	void hideInputViews() {
		textInputContainer.setVisibility(View.GONE);
		drawingLayout.setVisibility(View.GONE);
		cardImage.setVisibility(View.GONE);
		imagePath = "";
	}

	/**
	 * Starts each drawing in black.
	 */
	void refreshControls() {
		new CreateCardPaletteListener(this).onClick(paletteBlack);
	}

	void clearFields() {
		questionField.setText("");
		answerField.setText("");
		imagePath = "";
		cardImage.setImageBitmap(null);
		drawingView.clearCanvas();
		drawingView.invalidate();
	}
}
