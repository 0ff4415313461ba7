/*
 * Text view that refits its text whenever its size or its text changes. Those changes only set
 * needsLayout, and the next onLayout calls resizeText, which starts an AutoFitTask with the width
 * and height inside the compound padding. A text change first puts the size back to
 * originalTextSize and keeps the size in use until then as maxTextSize for the next fit.
 */
package com.gallatec.supercard.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * TextView twin of AutoFitTextButton; resizeText() fits the text through AutoFitTask.
 */
public class AutoFitTextView extends FontTextView {

    boolean needsLayout = false;
    float maxTextSize = 0;
    float minTextSize = 10;
    /**
     * Copies of the spacing passed to setLineSpacing, so that measureHeight's StaticLayout wraps
     * lines the same way the view does.
     */
    float lineSpacingMultiplier = 1.0f;
    float lineSpacingExtra = 0.0f;
    float currentTextSize;
    /**
     * The size read at construction; each text change returns to it before the next fit.
     */
    private float originalTextSize;

    public AutoFitTextView(final Context context) {
        super(context);
        currentTextSize = getTextSize();
        originalTextSize = getTextSize();
    }

    public AutoFitTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        currentTextSize = getTextSize();
        originalTextSize = getTextSize();
    }

    int measureHeight(final CharSequence text, final TextPaint paint, final int width, final float textSize) {
        // Works on a copy so that trying a size never changes the paint the view draws with.
        final TextPaint paintCopy = new TextPaint(paint);
        paintCopy.setTextSize(textSize);
        return new StaticLayout(text, paintCopy, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true).getHeight();
    }

    /**
     * Gives the width of the text laid out on one line at textSize.
     */
    int measureWidth(final CharSequence text, final TextPaint paint, final int width, final float textSize) {
        final TextPaint paintCopy = new TextPaint(paint);
        paintCopy.setTextSize(textSize);
        return (int) paintCopy.measureText(text.toString());
    }

    private void resetTextSize() {
        // Does nothing until a positive size has been recorded. It calls super directly so the
        // override below cannot overwrite currentTextSize before that value is saved as
        // maxTextSize. For example, a view fitted down to 24 px from an original 40 px goes back
        // to 40, with maxTextSize set to 24.
        if (currentTextSize > 0) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            maxTextSize = currentTextSize;
            currentTextSize = originalTextSize;
        }
    }

    /**
     * Fits the current text into the area inside the compound padding; the tag keeps the text the
     * fit was started for.
     */
    public void resizeText() {
        setTag(getText().toString());
        // Width 400 with 8 px of compound padding on each side leaves 384 px for the text.
        new AutoFitTask(this, getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight(),
                getHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop()).execute();
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // changed covers new bounds; needsLayout covers size or text changes flagged since then.
        if (changed || needsLayout) {
            resizeText();
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Only sets a flag; the fit waits for onLayout, when getWidth and getHeight return the new
        // size.
        if (w != oldw || h != oldh) {
            needsLayout = true;
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        needsLayout = true;
        resetTextSize();
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // Keeps the resulting size in pixels, whatever unit was passed in.
        currentTextSize = getTextSize();
    }
}
