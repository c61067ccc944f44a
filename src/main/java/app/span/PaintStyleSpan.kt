/*
 * Character span that sets how the paint draws text from a style object, either filled or stroked
 * with given width, miter, join and cap. Because it implements UpdateAppearance, it changes only
 * how text looks, not its measurements.
 */
package app.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import app.drawing.AddToCartClickListener
import app.drawing.ConsumeLongClickListener
import app.drawing.FavoriteClickListener
import app.graphics.ItemDetailsDirections

class PaintStyleSpan : CharacterStyle, UpdateAppearance {
    @JvmField
    val style: ConsumeLongClickListener?

    constructor(style: ConsumeLongClickListener?) {
        this.style = style
    }

    override fun updateDrawState(paint: TextPaint?) {
        // With a null paint or style the paint is left as it is.
        if (paint == null || style == null) {
            return
        }
        // Any style that is neither this instance nor an AddToCartClickListener leaves the paint
        // unchanged.
        if (style == FavoriteClickListener.INSTANCE) {
            paint.style = Paint.Style.FILL
        } else if (style is AddToCartClickListener) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = (style as AddToCartClickListener).width
            paint.strokeMiter = (style as AddToCartClickListener).miter
            val join = (style as AddToCartClickListener).join
            // Join codes 0, 1 and 2 give MITER, ROUND and BEVEL, and any other value falls back to
            // MITER.
            paint.strokeJoin = when {
                ItemDetailsDirections.joinEquals(join, 0) -> {
                    Paint.Join.MITER
                }
                ItemDetailsDirections.joinEquals(join, 1) -> {
                    Paint.Join.ROUND
                }
                ItemDetailsDirections.joinEquals(join, 2) -> {
                    Paint.Join.BEVEL
                }
                else -> {
                    Paint.Join.MITER
                }
            }
            val cap = (style as AddToCartClickListener).cap
            // Cap codes 0, 1 and 2 give BUTT, ROUND and SQUARE, and any other value falls back to
            // BUTT.
            paint.strokeCap = when {
                ItemDetailsDirections.capEquals(cap, 0) -> {
                    Paint.Cap.BUTT
                }
                ItemDetailsDirections.capEquals(cap, 1) -> {
                    Paint.Cap.ROUND
                }
                ItemDetailsDirections.capEquals(cap, 2) -> {
                    Paint.Cap.SQUARE
                }
                else -> {
                    Paint.Cap.BUTT
                }
            }
            // Clearing the path effect means the stroke is drawn plain, whatever effect the paint
            // already had.
            paint.pathEffect = null
        }
    }
}
