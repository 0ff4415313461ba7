/*
 * Maps a numeric font style to a font asset and sets it as the typeface of a TextView-based view.
 * Each Typeface is cached by file name in a static map. applyFont reads the style from index 0 of
 * the FontTextView styleable, falls back to 1, and does nothing in the layout editor. The
 * preference use_unicode_font forces style 3 on both paths.
 */
package com.gallatec.supercard.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.gallatec.supercard.R;

import java.util.HashMap;

public class FontApplier
{
    private static HashMap<String, Typeface> typefaceCache;

    public static Typeface loadTypeface(Context c, String fontFile)
    {
        if(typefaceCache == null)
            typefaceCache = new HashMap<String, Typeface>();

        // Each asset is loaded once, and later calls with the same file name return the cached
        // Typeface.
        if(typefaceCache.get(fontFile) == null)
            typefaceCache.put(fontFile, Typeface.createFromAsset(c.getAssets(),
                    fontFile));

        return typefaceCache.get(fontFile);
    }

    public static void applyFontStyle(View view, int fontStyle)
    {

        // Make sure unicode font is used if it's set
        if (useUnicodeFont(view.getContext()))
            fontStyle = 3;

        String fontFile;

        switch (fontStyle)
        {
            case 0: fontFile = "Roboto-Regular.ttf"; break;
            case 1: fontFile = "Roboto-Light.ttf"; break;
            case 2: fontFile = "Roboto-Light.ttf"; break;
            case 3: fontFile = "Ubuntu-Regular.ttf"; break;
            case 4: fontFile = "Ubuntu-Light.ttf"; break;
            // Styles 1 and 2 and any unknown value load the same light face.
            default: fontFile = "Roboto-Light.ttf"; break;
        }

        // Throws ClassCastException for a view that is not a TextView.
        TextView tv = (TextView)view;
        tv.setTypeface(FontApplier.loadTypeface(view.getContext(), fontFile));
    }

    public static void applyFont(View view, AttributeSet attrs)
    {
        int defaultFontStyle = 1;

        if (!view.isInEditMode() && useUnicodeFont(view.getContext()))
            defaultFontStyle = 3;


        if(!view.isInEditMode())
        {
            if(attrs != null)
            {
                TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
                applyFontStyle(view, a.getInt(0, defaultFontStyle));
                // Recycling returns the TypedArray for reuse, so it is read before this call.
                a.recycle();
            }
            else
            {
                applyFontStyle(view, defaultFontStyle);
            }
        }
    }


    private static boolean useUnicodeFont(Context c)
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        return sharedPreferences.getBoolean("use_unicode_font", false);

    }
}
