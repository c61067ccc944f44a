package com.quadadex.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A corner label ("SOLD OUT") drawn on a diagonal band across the view's top corner. State 0 slants
 * across the top-left corner, state 1 (right-to-left layouts) across the top-right one. Callers set
 * {@link #text} and then call postInvalidate.
 */
public class SlantedTextView extends View {

    public static final int STATE_LEFT = 0;
    public static final int STATE_RIGHT = 1;

    public String text = "";

    private int state = STATE_LEFT;
    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path band = new Path();

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    /** The menu cards' form of setState: direction 0 slants across the right corner, 1 the left. */
    public void setDirection(int direction) {
        setState(direction == 0 ? STATE_RIGHT : STATE_LEFT);
    }

    /** The menu list's form of setState: mode 0 slants across the right corner, 1 the left. */
    public void setMode(int mode) {
        setDirection(mode);
    }

    public String getTextData() {
        return text;
    }

    public void setTextData(String textData) {
        this.text = textData;
    }

    public String getLabelText() {
        return text;
    }

    public void setLabelText(String labelText) {
        this.text = labelText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float bandWidth = textPaint.getTextSize() * 2;
        canvas.save();
        if (state == STATE_RIGHT) {
            // Mirror the left-corner drawing onto the right corner.
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }
        band.reset();
        band.moveTo(0, size - bandWidth);
        band.lineTo(size - bandWidth, 0);
        band.lineTo(size, 0);
        band.lineTo(0, size);
        band.close();
        canvas.drawPath(band, bandPaint);
        float center = size - bandWidth / 2;
        canvas.rotate(-45, center / 2, center / 2);
        if (state == STATE_RIGHT) {
            // Keep the text readable after the mirror.
            canvas.scale(-1, 1, center / 2, center / 2);
        }
        float baseline = center / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text == null ? "" : text, center / 2, baseline, textPaint);
        canvas.restore();
    }
}
