/*
 * With v 0 it only checks that its argument is a Q_2 and returns Unit. Any other v builds a C_2
 * from a list's first two numbers, so [3.7, 2] gives C_2(3, 2).
 */
package app.functions

import z0.Q_2

class IntPairParser(val v: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (v) {
        0 -> {
            p1 as Q_2
            Unit
        }
        else -> {
            p1 as List<*>
            C_2((p1[0] as Number).toInt(), (p1[1] as Number).toInt())
        }
    }
    companion object {
        val UNIT_INSTANCE = IntPairParser(0)
        val PAIR_INSTANCE = IntPairParser(1)
    }
}
