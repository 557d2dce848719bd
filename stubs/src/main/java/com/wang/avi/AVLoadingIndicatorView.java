/*
 * Stand-in for com.wang.avi.AVLoadingIndicatorView (the AVLoadingIndicatorView library, of which
 * no version is served from Maven Central). It keeps only the members the app calls: the layout
 * constructors, setIndicator(String) and setIndicatorColor(int). Whatever indicator is named, it
 * draws one spinning arc in the indicator colour.
 */
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private String indicatorName;
    private float angle;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        // No layout attributes are read here, so an indicatorName or indicatorColor set in XML has
        // no effect, unlike the library, which reads both (white when no colour is set).
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFFFFFF);
    }

    /** Names the indicator style (the real library's indicator class name). */
    public void setIndicator(String indicatorName) {
        this.indicatorName = indicatorName;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + stroke / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + stroke / 2f;
        bounds.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(bounds, angle, 270f, false, paint);
        if (getVisibility() == VISIBLE) {
            angle = (angle + 8f) % 360f;
            postInvalidateOnAnimation();
        }
    }
}
