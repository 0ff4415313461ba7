/*
 * A freehand drawing view. Touch-down starts a path, moves extend it with smoothed curves, and
 * touch-up or cancel draws the path into an off-screen bitmap and resets it. onDraw paints white,
 * then the bitmap, then the stroke in progress. onSizeChanged creates the bitmap and its canvas.
 * setScrollViewParent must be called before any touch, because the touch handler turns that scroll
 * view's scrolling off and on.
 */
package com.gallatec.supercard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CardDrawer extends View
{


    private Bitmap bitmap;
    private Canvas canvas;
    private Path path;
    private Paint bitmapPaint;

    private float lastX;
    private float lastY;

    private CanvasContainerScrollView scrollView;


    public CardDrawer(Context c, AttributeSet attrs, int defStyle)
    {
        super(c, attrs, defStyle);
        this.initPaints();
    }


    public CardDrawer(Context c, AttributeSet attrs)
    {
        super(c, attrs);
        this.initPaints();
    }


    public CardDrawer(Context c)
    {
        super(c);
        this.initPaints();
    }

    private void startStroke(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    /**
     * The curve ends at the midpoint between the last point and the finger. From (0,0), a finger
     * at (10,2) adds a curve to (5,1), while a later finger at (12,3) moves under 4 pixels on both
     * axes and is ignored.
     */
    private void continueStroke(float x, float y) {

        //only draw if the finger is a few pixels away from its last location
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }

    }


    private void initPaints() {

        path = new Path();
        bitmapPaint = new Paint(Paint.DITHER_FLAG);


        // strokePaint's field initializer runs before any constructor body, so strokePaint already
        // exists when initPaints is called.
        strokePaint.setAntiAlias(true);
        strokePaint.setDither(true);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(12);
    }


    private void finishStroke() {
        // Extends the path to the last recorded point, since each curve stopped at a midpoint.
        path.lineTo(lastX, lastY);
        canvas.drawPath(path, strokePaint);
        // After the reset the committed stroke is drawn only from the bitmap.
        path.reset();
    }


    private Paint strokePaint = new Paint();

    public void clearCanvas() {
        // Fills only the bitmap, and does nothing before the first onSizeChanged.
        if (canvas != null)
            canvas.drawColor(Color.WHITE);
    }


    public Bitmap getBitmap() {
        // Returns the same bitmap object that later strokes draw into.
        return bitmap;
    }


    @Override
    protected void onDraw(Canvas c)
    {
        c.drawColor(Color.WHITE);
        c.drawBitmap(bitmap, 0, 0, bitmapPaint);
        c.drawPath(path, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH)
    {
        super.onSizeChanged(w, h, oldW, oldH);

        // Each size change replaces the bitmap, so earlier drawing is discarded.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        float x = e.getX();
        float y = e.getY();

        switch (e.getAction())
        {

            // Scrolling of the parent is off from touch-down until touch-up or cancel.
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();

                // Now that you started drawing, your canvas shouldn't scroll
                scrollView.scrollEnabled = false;

                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishStroke();
                invalidate();

                // Let your canvas scroll again
                scrollView.scrollEnabled = true;

                break;
        }
        // Every event is claimed so that moves and the final up reach this view.
        return true;
    }

    public void setScrollViewParent(CanvasContainerScrollView sv)
    {
        scrollView = sv;
    }

    public void setColor(int color) {
        // Changes in-progress and future strokes, while committed strokes keep their colour.
        strokePaint.setColor(color);
    }
}
