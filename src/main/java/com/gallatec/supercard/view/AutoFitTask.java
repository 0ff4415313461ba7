/*
 * Computes a text size for an AutoFitTextView on a background thread and applies it on the main
 * thread. The constructor runs on the creating thread and takes a snapshot of the text and a copy
 * of the paint. doInBackground runs the binary search in computeFontSize. onPostExecute passes the
 * result to applyFontSize, which sets the size, reapplies line spacing, shows the view and clears
 * needsLayout.
 */
package com.gallatec.supercard.view;

import android.os.AsyncTask;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

class AutoFitTask extends AsyncTask<Void, Void, Float> {

    final AutoFitTextView textView;
    private final int width;
    private final int height;
    // read on the main thread, so the background fit never touches the view's own text or paint
    private final CharSequence text;
    private final TextPaint paint;

    AutoFitTask(AutoFitTextView textView, int width, int height){
        this.textView = textView;
        this.width = width;
        this.height = height;
        this.text = textView.getText();
        this.paint = new TextPaint(textView.getPaint());
    }

    protected Float computeFontSize(Void... params) {

        // Returns null, which applyFontSize ignores, when no layout is pending, the text is empty,
        // either side of the area is not positive, or the current size is zero.
        if (!textView.needsLayout || text == null || text.length() == 0 || width <= 0 || height <= 0 || textView.currentTextSize == 0) {
            return null;
        }

        // Words are split only on single spaces, and the widest one at the paint's current size is
        // used later for the width check.
        String[] parts = text.toString().split(" ");
        String longest = "";

        for (String part : parts) {
            if (paint.measureText(part) > paint.measureText(longest)) {
                longest = part;
            }

        }


        final TextPaint localPaint = paint;
        float targetFontSize = localPaint.getTextSize();
        if (textView.maxTextSize > 0) {
            targetFontSize = Math.min(textView.currentTextSize, textView.maxTextSize);
        } else {
            targetFontSize = textView.currentTextSize;
        }


        float high = textView.maxTextSize > 0 ? textView.maxTextSize : targetFontSize;
        float low = textView.minTextSize;

        // Each pass keeps the half whose midpoint still fits both height and width. For example,
        // high 40 and low 10 give 25 (fits, low=25), then 32.5 (too big, high=32.5), then 28.75
        // (fits), then 30.625 (fits), and the loop stops at a gap of 1.875.
        while (high - low > 3) {
            float nextSize = (high + low) / 2;
            int nextHeight = textView.measureHeight(text, localPaint, width, nextSize);
            int nextWidth = textView.measureWidth(longest, localPaint, width, nextSize);

            if (nextHeight <= height && nextWidth <= width) {
                low = nextSize;
            } else {
                high = nextSize;
            }


        }

        // low is the largest midpoint that fitted, or minTextSize if none did.
        return low;
    }

    protected void applyFontSize(Float result) {
        // Leaves the view unchanged when no size was computed or when the string of the tag does
        // not equal the view's current text.
        if (result == null || !textView.getTag().toString().equals(textView.getText())) {
            return;
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, result);
        textView.setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier);
        textView.setVisibility(View.VISIBLE);
        textView.needsLayout = false;
    }

    @Override
    protected Float doInBackground(Void... params) {
        return computeFontSize(params);
    }

    @Override
    protected void onPostExecute(Float result) {
        applyFontSize(result);
    }
}
