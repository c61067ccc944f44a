/*
 * Each call returns the style's alpha when selector is 0, otherwise the style itself.
 */
package brush

internal class BrushStyleSelector(
    private val style: ShaderStyle,
    private val selector: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (selector) {
            0 -> style.getAlpha()
            else -> style
        }
    }

}
