/*
 * A ScrollView whose scrolling can be switched off through the public scrollEnabled flag. While
 * the flag is false, touches are neither taken from children nor handled here.
 */
package com.gallatec.supercard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CanvasContainerScrollView extends ScrollView
{
	public boolean scrollEnabled = true; //controlled by the drawer
		
	public CanvasContainerScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		// Returning false leaves each gesture with the child that received it.
		if(scrollEnabled)
			return super.onInterceptTouchEvent(event);
		else
			return false;	
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{		
		if(scrollEnabled)
			return super.onTouchEvent(event);
		else
			return false;	
	}
}
