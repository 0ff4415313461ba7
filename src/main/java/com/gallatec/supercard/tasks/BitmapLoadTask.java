package com.gallatec.supercard.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.gallatec.supercard.R;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a thumbnail off the main thread for an ImageView whose tag holds the image file path.
 * The bitmap is shown only if the view still carries that same tag when decoding ends.
 */
public class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap>
{
	private Context context;
	private ImageView imageView;
	private String tag;
	
	public BitmapLoadTask(Context context, ImageView imageView) {
		this.context = context;
		this.imageView = imageView;
		// the tag of the image view will let us know if this view is still needed when bitmap is done
		if (imageView != null && imageView.getTag() != null) {
			tag = imageView.getTag().toString(); // path of the image file
		} else tag = null;
	}

	// sample size from the ratio of the smaller side to the requested size,
	// so the decoded bitmap stays close to the requested values (reqWidth, reqHeight)
	private int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight)
	{
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;

		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth)
		{
			if (width > height)
			{
				// The smaller side sets the scale. Example: 2000x1500 with 300 requested gives
				// width > height, so 1500/300 = 5 and every 5th pixel is kept. The result is 1
				// when the image is already within the requested size.
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}
	
	public Bitmap decodeFile(String filePath)
	{
		Bitmap b = null;

		InputStream in = null;		
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the dimensions and allocates no pixels. The stream is
			// consumed by it, so a fresh stream is opened for the real decode.
			o.inJustDecodeBounds = true;
			
			in = new BufferedInputStream(new FileInputStream(filePath));
			BitmapFactory.decodeStream(in, null, o);
			in.close();
		    

			// The size derived from the dimension
			int REQUIRED_SIZE = (int)context.getResources().getDimension(R.dimen.thumnail_card_size);
			
			// Find the scale value, then decode the full image
			o.inSampleSize = calculateInSampleSize(o, REQUIRED_SIZE, REQUIRED_SIZE);
			o.inJustDecodeBounds = false;
			in = new BufferedInputStream(new FileInputStream(filePath));
			b = BitmapFactory.decodeStream(in, null, o);
			in.close();
			
		} catch (IOException e) {
			b = null;
			e.printStackTrace();
		} 		

		return b;
	}
	
	protected Bitmap loadInBackground(Void...params) {
		// Without a tag there is no path to decode, so the result is null.
		return tag == null ? null : decodeFile(tag);
	}
	
	protected void showBitmap(Bitmap bitmap) {
		// The view may have been reused for another image while this one decoded. A changed tag
		// means this bitmap is stale, and it is dropped.
		if (imageView.getTag().toString().equals(tag)) {
	        imageView.setVisibility(ImageView.VISIBLE);
	        imageView.setImageBitmap(bitmap);
		}
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return loadInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap b) {
		showBitmap(b);
	}
}
