/*
 * Clips an image view along one diagonal edge and can stroke that edge as a border. Layout
 * attributes set the side of the cut (start), its slope (end), its depth in pixels (distance) and
 * the border style. updatePaths combines these with the measured size to build a clip polygon and
 * a border segment. onMeasure and invalidate rebuild both paths, and onDraw and dispatchDraw clip
 * to the polygon whenever it is non-empty. When start is NONE the paths are reset to empty, and
 * drawing falls back to the plain image.
 */
package com.santalu.diagonalimageview

import diagonal.DiagonalPosition
import diagonal.DiagonalImageViewStyleable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class DiagonalImageView(context: Context, attrs: AttributeSet?)
    : AppCompatImageView(context, attrs, 0) {

    /**
     * Closed polygon of the visible region, in view pixels; while it is empty, no clipping
     * happens.
     */
    private val clipPath = Path()
    /**
     * Single diagonal segment stroked over the image. It is filled only if borderEnabled was true
     * when the paths were last built.
     */
    private val borderPath = Path()
    /**
     * Takes its style, color and width only in init. Later changes to borderColor or borderSize do
     * not reach it.
     */
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var start: DiagonalPosition = DiagonalPosition.NONE
    /**
     * Only checked for TOP or LEFT against anything else, which picks which end of the start edge
     * the cut slopes toward.
     */
    var end: DiagonalPosition = DiagonalPosition.NONE
    var borderSize = 0f
    /**
     * Depth of the cut in pixels, measured along the edge that start names.
     */
    var distance = 0f
    var borderEnabled = false
    var borderColor: Int = Color.BLACK

    private fun isTopOrLeft(position: DiagonalPosition): Boolean {
        return position == DiagonalPosition.TOP || position == DiagonalPosition.LEFT
    }

    /**
     * Example: start LEFT, end TOP, width 100, height 50 and distance 20 give the polygon (20,0),
     * (100,0), (100,50), (0,50). This cuts the triangle (0,0), (20,0), (0,50) off the top-left
     * corner.
     */
    private fun updatePaths() {
        val width = measuredWidth.toFloat()
        val height = measuredHeight.toFloat()

        // Returning before the resets keeps the earlier paths while the view has no positive size.
        if (width <= 0 || height <= 0f) {
            return
        }

        clipPath.reset()
        borderPath.reset()

        when (start) {
            DiagonalPosition.LEFT -> {

                if (isTopOrLeft(end)) {

                    clipPath.moveTo(distance, 0f)
                    clipPath.lineTo(width, 0f)
                    clipPath.lineTo(width, height)
                    clipPath.lineTo(0f, height)

                    if (borderEnabled) {
                        borderPath.moveTo(distance, 0f)
                        borderPath.lineTo(0f, height)
                    }
                } else {
                    // With end not TOP or LEFT, the bottom-left corner moves inward by distance
                    // instead, so the cut slopes from (0,0) down to (distance, height).
                    clipPath.moveTo(0f, 0f)
                    clipPath.lineTo(width, 0f)
                    clipPath.lineTo(width, height)
                    clipPath.lineTo(distance, height)

                    if (borderEnabled) {
                        borderPath.moveTo(0f, 0f)
                        borderPath.lineTo(distance, height)
                    }
                }
            }
            DiagonalPosition.TOP -> {

                if (isTopOrLeft(end)) {

                    clipPath.moveTo(0f, 0f)
                    // The right edge starts distance below the top, so the top edge slopes
                    // downward from the top-left corner.
                    clipPath.lineTo(width, distance)
                    clipPath.lineTo(width, height)
                    clipPath.lineTo(0f, height)

                    if (borderEnabled) {
                        borderPath.moveTo(0f, 0f)
                        borderPath.lineTo(width, distance)
                    }
                } else {
                    clipPath.moveTo(0f, distance)
                    clipPath.lineTo(width, 0f)
                    clipPath.lineTo(width, height)
                    clipPath.lineTo(0f, height)

                    if (borderEnabled) {
                        borderPath.moveTo(0f, distance)
                        borderPath.lineTo(width, 0f)
                    }
                }
            }
            DiagonalPosition.RIGHT -> {

                if (isTopOrLeft(end)) {

                    clipPath.moveTo(0f, 0f)
                    clipPath.lineTo(width, 0f)
                    // The bottom-right corner moves left by distance, cutting a triangle from the
                    // lower right.
                    clipPath.lineTo(width - distance, height)
                    clipPath.lineTo(0f, height)

                    if (borderEnabled) {
                        borderPath.moveTo(width, 0f)
                        borderPath.lineTo(width - distance, height)
                    }
                } else {
                    clipPath.moveTo(0f, 0f)
                    clipPath.lineTo(width - distance, 0f)
                    clipPath.lineTo(width, height)
                    clipPath.lineTo(0f, height)

                    if (borderEnabled) {
                        borderPath.moveTo(width - distance, 0f)
                        borderPath.lineTo(width, height)
                    }
                }
            }
            DiagonalPosition.BOTTOM -> {

                if (isTopOrLeft(end)) {

                    clipPath.moveTo(0f, 0f)
                    clipPath.lineTo(width, 0f)
                    // The right edge ends distance above the bottom, so the bottom edge rises
                    // toward the right.
                    clipPath.lineTo(width, height - distance)
                    clipPath.lineTo(0f, height)

                    if (borderEnabled) {
                        borderPath.moveTo(0f, height)
                        borderPath.lineTo(width, height - distance)
                    }
                } else {
                    clipPath.moveTo(0f, 0f)
                    clipPath.lineTo(width, 0f)
                    clipPath.lineTo(width, height)
                    clipPath.lineTo(0f, height - distance)

                    if (borderEnabled) {
                        borderPath.moveTo(0f, height - distance)
                        borderPath.lineTo(width, height)
                    }
                }
            }
            else -> return
        }

        // close joins each path back to its first point. On the two-point borderPath this retraces
        // the same line, so the stroke still covers only the diagonal.
        clipPath.close()
        borderPath.close()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clips here too, so anything drawn in dispatchDraw stays inside the cut shape.
        if (!clipPath.isEmpty) canvas?.clipPath(clipPath)
        super.dispatchDraw(canvas)
    }

    /**
     * The paths can be rebuilt after the redraw request because drawing happens later. Changes to
     * start, end, distance or borderEnabled show only after invalidate or a new measure.
     */
    override fun invalidate() {
        super.invalidate()
        updatePaths()
    }

    /**
     * save and restore keep the clip from reaching later drawing. The border lies on an edge of
     * the clip, so the half of its stroke outside the polygon is cut off.
     */
    override fun onDraw(canvas: Canvas) {
        if (clipPath.isEmpty) {
            super.onDraw(canvas)
        } else {
            canvas?.apply {
                save()
                clipPath(clipPath)
                super.onDraw(this)
                if (!borderPath.isEmpty) drawPath(borderPath, borderPaint)
                restore()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updatePaths()
    }

    init {
        // Runs only when attributes are given. A view built without them keeps the default paint
        // and layer settings.
        attrs?.let {
            val typedArray = context
                    .obtainStyledAttributes(it, DiagonalImageViewStyleable.attributes)
            // Positions are stored in the attributes by their ordinal
            start = typedArray
                    .getInt(5, 0)
                    .let { typed -> DiagonalPosition.values()
                            .find { value -> value.ordinal == typed }
                    } ?: DiagonalPosition.NONE
            // Any int that matches no ordinal, including a negative one, falls back to NONE.
            end = typedArray
                    .getInt(4, 0)
                    .let { typed -> DiagonalPosition.values()
                            .find { value -> value.ordinal == typed }
                    } ?: DiagonalPosition.NONE
            // getDimensionPixelSize returns whole pixels, so distance and borderSize are always
            // integral values.
            distance = typedArray
                    .getDimensionPixelSize(3, 0)
                    .toFloat()
            borderEnabled = typedArray
                    .getBoolean(1, false)
            borderSize = typedArray
                    .getDimensionPixelSize(2, 0)
                    .toFloat()
            borderColor = typedArray
                    .getColor(0, Color.BLACK)
            // The TypedArray goes back to the system here and must not be read afterward.
            typedArray.recycle()

            borderPaint.style = Paint.Style.STROKE
            borderPaint.color = borderColor
            borderPaint.strokeWidth = borderSize

            setLayerType(LAYER_TYPE_HARDWARE, null)
        }

    }
}
