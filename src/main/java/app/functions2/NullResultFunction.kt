package app.functions2

import kotlin.jvm.internal.Lambda

/** A function that takes no arguments and always returns null. */
internal object NullResultFunction : Lambda<Any?>(0), () -> Any? {
    /**
     * Arity 0 passed to Lambda matches this no-argument invoke.
     */
    override fun invoke(): Any? = null
}
