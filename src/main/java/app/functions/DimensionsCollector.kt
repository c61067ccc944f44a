/*
 * Casts m to a0.o_2 and state to C_2, then returns a two-Int list read from a() and b() on that
 * state's d.
 */
package app.functions

object DimensionsCollector : Function2<Any?, Any?, Any?> {
    override fun invoke(m: Any?, state: Any?): Any? {
        m as a0.o_2
        return listOf(*
            arrayOfNulls<Int>(2).also {
                it[0] = ((state as C_2).d).a()
                it[1] = (state.d).b()
            }
        )
    }
}
