/*
 * A Button that shrinks its text by a binary search between minTextSize and a ceiling. Size and
 * text changes set needsLayout. The next onLayout passes the padded inner width and height to
 * autoFit. autoFit measures candidate sizes with copies of the paint, applies the largest one that
 * fits and clears the flag. The setTextSize overrides keep currentTextSize in pixels.
 * resetTextSize restores the original size when the text changes.
 */
package com.gallatec.supercard.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Button that auto adjusts text size to fit within the view.
 */


public class AutoFitTextButton extends Button {


    private OnResizeListener onResizeListener;

    /**
     * autoFit does nothing until this is true, and it clears the flag after applying a size.
     */
    private boolean needsLayout = false;

    /**
     * Search ceiling in pixels, where 0 means none; resetTextSize sets it to the size applied
     * last.
     */
    private float maxTextSize = 0;
    /**
     * Search floor, and the size applied when no midpoint fits.
     */
    private float minTextSize = 10;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    private boolean addEllipsis = true;

    /**
     * Pixel size last set through the setTextSize overrides below.
     */
    private float currentTextSize;

    private float originalTextSize;

    public AutoFitTextButton(final Context context) {
        this(context, null);
    }

    public AutoFitTextButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        // getTextSize reports pixels, so both fields are in pixels.
        currentTextSize = getTextSize();
        originalTextSize = getTextSize();
    }


    /**
     * Measures the text to determine whether the text needs to shrink.
     */
    private int measureHeight(final CharSequence text, final TextPaint paint, final int width, final float textSize) {
        // A copy of the paint is used so that measuring never changes the size of the button's own
        // paint.
        final TextPaint paintCopy = new TextPaint(paint);
        paintCopy.setTextSize(textSize);
        // With includePad set, font padding counts toward the height, and the stored spacing
        // matches what autoFit reapplies.
        final StaticLayout layout = new StaticLayout(text, paintCopy, width, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, true);
        return layout.getHeight();
    }

    private int measureWidth(CharSequence text, TextPaint paint, int width, float textSize) {
        TextPaint paintCopy = new TextPaint(paint);
        paintCopy.setTextSize(textSize);
        // The width is truncated to an int, so 120.8 becomes 120.
        return (int) (paintCopy.measureText(text.toString()));
    }


    public void resetTextSize() {
        // A call made before the constructor body sets currentTextSize sees 0 and changes nothing.
        if (currentTextSize > 0) {
            // The super call keeps the override from touching currentTextSize. For example, with
            // original 40 and fitted 20, this leaves maxTextSize at 20 and currentTextSize at 40.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize);
            maxTextSize = currentTextSize;
            currentTextSize = originalTextSize;
        }
    }


    public void autoFit(final int width, final int height) {


        // The current text is kept as the tag.
        setTag(getText());

        CharSequence text = getText();

        // Returns with the view as it is when no layout is pending, text is empty, the area is not
        // positive or the size is zero.
        if (!needsLayout || text == null || text.length() == 0 || height <= 0 || width <= 0 || currentTextSize == 0) {
            return;
        }

        // The view stays hidden until a size is applied.
        setVisibility(View.INVISIBLE);


        // The widest word is measured at the current size so that no single word exceeds the width
        // at the chosen size.
        String[] parts = text.toString().split(" ");
        String longest = "";

        for (String part : parts) {
            if (getPaint().measureText(part) > getPaint().measureText(longest)) {
                longest = part;
            }

        }


        final TextPaint localPaint = getPaint();
        float targetFontSize = localPaint.getTextSize();
        if (maxTextSize > 0) {
            targetFontSize = Math.min(currentTextSize, maxTextSize);
        } else {
            targetFontSize = currentTextSize;
        }


        // Until a text is set, maxTextSize is 0 and the search starts from the current size.
        float high = maxTextSize > 0 ? maxTextSize : targetFontSize;
        float low = minTextSize;

        // The search stops once the gap is 3 or less, so high 20 and low 10 test only 15 and then
        // 17.5 or 12.5.
        while (high - low > 3) {
            float nextSize = (high + low) / 2;
            int nextHeight = measureHeight(text, localPaint, width, nextSize);
            int nextWidth = measureWidth(longest, localPaint, width, nextSize);

            if (nextHeight <= height && nextWidth <= width) {
                low = nextSize;
            } else {
                high = nextSize;
            }


        }
        // The override also stores low as currentTextSize.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
        // Reapplies the recorded spacing that measureHeight assumed.
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        setVisibility(View.VISIBLE);
        needsLayout = false;

    }


    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (changed || needsLayout) {
            // Compound padding is subtracted so the fit uses only the area available for text.
            autoFit(right - left - getCompoundPaddingLeft() - getCompoundPaddingRight(), bottom - top
                    - getCompoundPaddingBottom()
                    - getCompoundPaddingTop());
        }

        // The size is fitted before super.onLayout so the button lays out at the new size.
        super.onLayout(changed, left, top, right, bottom);

    }


    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        // Only a real change of dimension marks the text for refitting on the next onLayout.
        if (w != oldw || h != oldh) {
            needsLayout = true;
        }
    }


    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // super.setText also triggers this, so a call through setText resets the size here as
        // well.
        needsLayout = true;
        resetTextSize();
    }


    public void setAddEllipsis(final boolean addEllipsis) {
        this.addEllipsis = addEllipsis;
    }


    @Override
    public void setLineSpacing(final float add, final float mult) {
        super.setLineSpacing(add, mult);
        // Stored so that measureHeight builds its layouts with the same spacing.
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }


    /**
     * Set the upper text size limit and invalidate the view
     */
    public void setMaxTextSize(float maxTextSize) {
        this.maxTextSize = maxTextSize;
        requestLayout();
        invalidate();
    }


    /**
     * Set the lower text size limit and invalidate the view
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
        invalidate();
    }


    public void setOnResizeListener(OnResizeListener onResizeListener) {
        this.onResizeListener = onResizeListener;
    }


    public void setText(CharSequence text, TextView.BufferType type) {
        // The flag is set before the text changes so the next onLayout refits.
        needsLayout = true;
        resetTextSize();
        super.setText(text, type);
    }


    public void setTextSize(float size) {
        super.setTextSize(size);
        // setTextSize(float) takes sp, and getTextSize converts the size back to pixels for
        // storage.
        currentTextSize = getTextSize();
    }


    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        currentTextSize = getTextSize();
    }
}
