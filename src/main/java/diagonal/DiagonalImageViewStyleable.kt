package diagonal

import com.quadadex.R

/**
 * DiagonalImageView's styleable attributes, by index: 0 border colour, 1 border enabled, 2 border
 * size, 3 distance, 4 end, 5 start.
 */
object DiagonalImageViewStyleable {
    @JvmField
    val attributes: IntArray = R.styleable.DiagonalImageView
}
