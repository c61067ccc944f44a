// Stand-in for com.github.vipulasri:timelineview (not served by the registry): TimelineView, a
// vertical timeline cell: a marker drawable in the middle with a line above it (start line) and
// one below it (end line). The line type (from getTimeLineViewType) hides the start line on the
// first row, the end line on the last, and both on a lone row.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static class LineType {
        public static final int NORMAL = 0;
        public static final int START = 1;
        public static final int END = 2;
        public static final int ONLYONE = 3;
    }

    private final Paint startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint endPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;
    private final int markerSize;
    private boolean drawStartLine = true;
    private boolean drawEndLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet only reaches the View base here, so the marker size (20dp) and the grey 2dp
     * lines are fixed, unlike the library, which reads its own timeline attributes from XML.
     */
    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = (int) (20 * density);
        startPaint.setStrokeWidth(2 * density);
        endPaint.setStrokeWidth(2 * density);
        startPaint.setColor(Color.GRAY);
        endPaint.setColor(Color.GRAY);
    }

    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return LineType.ONLYONE;
        if (position == 0) return LineType.START;
        if (position == totalSize - 1) return LineType.END;
        return LineType.NORMAL;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void setMarker(Drawable marker, int color) {
        if (marker != null) marker.setTint(color);
        setMarker(marker);
    }

    public Drawable getMarker() {
        return marker;
    }

    public void setStartLineColor(int color, int viewType) {
        startPaint.setColor(color);
        initLine(viewType);
    }

    public void setEndLineColor(int color, int viewType) {
        endPaint.setColor(color);
        initLine(viewType);
    }

    public int getStartLineColor() {
        return startPaint.getColor();
    }

    public int getEndLineColor() {
        return endPaint.getColor();
    }

    public void initLine(int viewType) {
        drawStartLine = viewType != LineType.START && viewType != LineType.ONLYONE;
        drawEndLine = viewType != LineType.END && viewType != LineType.ONLYONE;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = markerSize + getPaddingLeft() + getPaddingRight();
        int h = markerSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int cx = (left + right) / 2;
        int cy = getHeight() / 2;
        int size = Math.min(markerSize, Math.min(right - left, getHeight()));
        int top = cy - size / 2;
        int bottom = top + size;
        if (drawStartLine) canvas.drawLine(cx, 0, cx, top, startPaint);
        if (drawEndLine) canvas.drawLine(cx, bottom, cx, getHeight(), endPaint);
        if (marker != null) {
            marker.setBounds(cx - size / 2, top, cx - size / 2 + size, bottom);
            marker.draw(canvas);
        }
    }
}
