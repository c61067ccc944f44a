/*
 * Applies the typeface to both the measuring and the drawing paint through apply, so measured
 * widths match the drawn text, and applies the colour only when drawing.
 */
package spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in the given typeface and colour (the address label menu's titles).
 */
public final class CustomTypefaceSpan extends MetricAffectingSpan {
    public final Typeface typeface;
    public final int color;

    public CustomTypefaceSpan(Typeface typeface, int color) {
        this.typeface = typeface;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
        paint.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        // With a null typeface the paint keeps its own, while updateDrawState still sets the
        // colour.
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
    }
}
