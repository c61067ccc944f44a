/*
 * Turns an Int into one offset component and passes it to callback, with caseIndex choosing the
 * formula. Cases 0 to 3 work against state.currentSize through calculateOffset. The remaining
 * cases align against the size stored for the transition's target state. Cases 0, 1, 4 and 5 use
 * the high half, and the others use the low half. Within each pair, one case adds a size component
 * to the negated offset and the other subtracts the input.
 */
package app.compose.lambdas

import app.density.LayoutDirection
import app.density.PackedSize
import com.bumptech.glide.c_2
import runtime.StateHolder

// Each case reads one half of a packed value: shr 32 for the first half, the low 32 bits for the second.
class IntOffsetFunction(val state: LayoutState, val callback: (Int) -> Int, val caseIndex: Int) : (Int) -> Int {

    /**
     * Builds the same fields, taking the arguments in the other order.
     */
    constructor(callback: (Int) -> Int, state: LayoutState, caseIndex: Int) : this(state, callback, caseIndex)

    override fun invoke(p0: Int): Int {
        return when (caseIndex) {
            // Example: a currentSize high half of 100 and a computed offset high half of 30 give
            // callback(70).
            0 -> {
                val value = p0
                callback(
                    (state.currentSize shr 32).toInt() -
                        (state.calculateOffset(c_2.a(value, value), state.currentSize) shr 32).toInt()
                )
            }

            // Example: a value of 40 and an offset high half of 30 give callback(-70).
            1 -> {
                val value = p0
                val size = c_2.a(value, value)
                callback(-(state.calculateOffset(size, state.currentSize) shr 32).toInt() - value)
            }

            // Works like case 0, but on the low 32 bits.
            2 -> {
                val value = p0
                callback(
                    (state.currentSize and 0xffffffffL).toInt() -
                        (state.calculateOffset(c_2.a(value, value), state.currentSize) and 0xffffffffL).toInt()
                )
            }

            3 -> {
                val value = p0
                val size = c_2.a(value, value)
                callback(-(state.calculateOffset(size, state.currentSize) and 0xffffffffL).toInt() - value)
            }

            // With no map entry for the target state, packedValue is 0L. An entry that is not a
            // StateHolder, or a value that is not a PackedSize, throws ClassCastException.
            // Alignment always uses LayoutDirection.Ltr.
            4 -> {
                val value = p0
                val packedValue =
                    (state.targetSizeMap.get(state.transition.targetState.value) as StateHolder?)
                        ?.let { (it.value as PackedSize).packedValue } ?: 0L
                val size = c_2.a(value, value)
                callback(-(state.contentAlignment.align(size, packedValue, LayoutDirection.Ltr) shr 32).toInt() - value)
            }

            // Example: a target high half of 200 and an aligned high half of 50 give
            // callback(150). With no map entry, the result is just -50.
            5 -> {
                val value = p0
                val packedValue =
                    (state.targetSizeMap.get(state.transition.targetState.value) as StateHolder?)
                        ?.let { (it.value as PackedSize).packedValue } ?: 0L
                val size = c_2.a(value, value)
                callback(
                    -(state.contentAlignment.align(size, packedValue, LayoutDirection.Ltr) shr 32).toInt() +
                        (packedValue shr 32).toInt()
                )
            }

            // Low-half counterpart of case 4: the negated aligned offset minus the input.
            6 -> {
                val value = p0
                val packedValue =
                    (state.targetSizeMap.get(state.transition.targetState.value) as StateHolder?)
                        ?.let { (it.value as PackedSize).packedValue } ?: 0L
                val size = c_2.a(value, value)
                callback(
                    -(state.contentAlignment.align(size, packedValue, LayoutDirection.Ltr) and 0xffffffffL).toInt() - value
                )
            }

            else -> {
                // Every caseIndex above 6 lands here. It is the low-half counterpart of case 5.
                val value = p0
                val packedValue =
                    (state.targetSizeMap.get(state.transition.targetState.value) as StateHolder?)
                        ?.let { (it.value as PackedSize).packedValue } ?: 0L
                val size = c_2.a(value, value)
                callback(
                    -(state.contentAlignment.align(size, packedValue, LayoutDirection.Ltr) and 0xffffffffL).toInt() +
                        (packedValue and 0xffffffffL).toInt()
                )
            }
        }
    }
}
