/*
 * Iterates a trie of nested 32-slot arrays in both directions. path holds one node per level, from
 * the root at path[0] to the current leaf at path[depth - 1]. next and previous move index by one
 * and rebuild only the levels whose segment wrapped.
 */
package trie

import java.util.NoSuchElementException

class TrieIterator(
    root: Array<*>,
    index: Int,
    size: Int,
    var depth: Int
) : BaseListIterator<Any?>(index, size) {

    var path: Array<Any?> = arrayOfNulls<Any?>(depth)
    var leafExhausted = size == index

    init {
        path[0] = root
        // At the end (index == size) the path is built for index - 1, so it points at the last
        // element's leaf.
        fillPath(index - (if (leafExhausted) 1 else 0), 1)
    }

    fun currentElement(): Any? {
        val idx = index and 0x1f
        val tail = path[depth - 1] as Array<Any?>
        return tail[idx]
    }

    // Descends from fromLevel to the leaf, following the segments of indexInTrie.
    fun fillPath(indexInTrie: Int, fromLevel: Int) {
        var shift = (depth - fromLevel) * 5
        for (level in fromLevel until depth) {
            path[level] = (path[level - 1] as Array<Any>)[indexSegment(indexInTrie, shift)]
            shift -= 5
        }
    }

    // Rebuilds only the levels whose segments wrapped around to targetValue.
    fun alignPath(targetValue: Int) {
        var level = 0
        while (true) {
            if (indexSegment(index, level) != targetValue) break
            level += 5
        }

        if (level > 0) {
            // Example: stepping next to index 32, the segment at shift 0 is 0 and at shift 5 is 1,
            // so level is 5 and only path[depth - 1] is reset to path[depth - 2][1].
            val fromLevel = depth - 1 - level / 5
            fillPath(index, fromLevel + 1)
        }
    }

    override operator fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()

        val element = currentElement()
        index++

        if (index == size) {
            leafExhausted = true
        } else {
            alignPath(0)
        }

        return element
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()

        index--
        if (leafExhausted) {
            leafExhausted = false
        } else {
            alignPath(31)
        }

        return currentElement()
    }
}

/** The 5-bit slot of [index] at trie level [shift]. */
private fun indexSegment(index: Int, shift: Int): Int = (index shr shift) and 31
