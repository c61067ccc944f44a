package app.menu.callbacks

/** Kind 4 of ViewModelOwnerLambda.invoke, moved verbatim: a library's value holder known only by its R8 names. */
object ViewModelOwnerLambdaLibraryCopies {
    fun invoke(instance: () -> Any?): Any? {
        return when (4) {
            4->{
                val value = instance.invoke() as qe.n_2<*>
                if(value is qe.j)  value.h() else value
            }
            else -> null
        }
    }
}
