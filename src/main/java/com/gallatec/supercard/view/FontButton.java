/*
 * A Button that hands itself and its XML attributes to FontApplier in every constructor to set its
 * typeface, passing null attributes when built in code.
 */
package com.gallatec.supercard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FontButton extends Button
{

    public FontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontApplier.applyFont(this, attrs);
    }

    public FontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontApplier.applyFont(this, attrs);
    }


    public FontButton(Context context) {
        super(context);
        FontApplier.applyFont(this, null);
    }

}
