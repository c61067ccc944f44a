/*
 * Keeps a growable list of primitive longs: elements is the backing array and size counts the live
 * slots at its front. Reads only look below size. add and addUnique grow the array before writing.
 * contains scans linearly, and addUnique uses it to skip values already present.
 */
package app.collections

import com.quadadex.cart.CartUtil

class LongList {
    lateinit var elements: LongArray

    @JvmField
    var size: Int = 0

    constructor() {
        elements = LongArray(32)
    }

    // Leaves [elements] uninitialized.
    constructor(unused: Int)

    fun add(element: Long) {
        if (size == elements.size) {
            // Doubling keeps appends cheap: from the default 32 slots the array grows to 64 on the
            // 33rd add, then to 128.
            elements = elements.copyOf(size * 2)
        }
        elements[size++] = element
    }

    fun addUnique(element: Long) {
        if (!contains(element)) {
            if (size >= elements.size) {
                elements = elements.copyOf(maxOf(size + 1, elements.size * 2))
            }
            elements[size] = element
            if (size >= size) {
                size++
            }
        }
    }

    fun contains(element: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == element) {
                return true
            }
        }
        return false
    }

    fun get(index: Int): Long {
        if (index < 0 || index >= size) {
            throw IndexOutOfBoundsException(CartUtil.buildWithInt(index, "Invalid index ", ", size is ").append(size).toString())
        } else {
            return elements[index]
        }
    }

    fun removeAt(index: Int) {
        if (index < size) {
            for (i in index until size - 1) {
                elements[i] = elements[i + 1]
            }
            size--
        }
    }
}
