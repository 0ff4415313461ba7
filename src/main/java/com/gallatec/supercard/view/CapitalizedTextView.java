/*
 * A TextView that upper-cases any text passed through setText before storing and showing it.
 */
package com.gallatec.supercard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class CapitalizedTextView extends TextView implements ViewTreeObserver.OnPreDrawListener
{
	public CapitalizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
	}
	
	public CapitalizedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	
	public CapitalizedTextView(Context context) {
		super(context);

	}
	
	@Override
	public void setText(CharSequence text, BufferType type)
	{
		// toUpperCase uses the default locale, and a null text throws here because toString is
		// called on it.
		super.setText(text.toString().toUpperCase(), type);		
	}
	

	
	public boolean onPreDraw() 
	{		
		// If this listener is registered, returning false cancels the current drawing pass.
		return false;
	}
}
