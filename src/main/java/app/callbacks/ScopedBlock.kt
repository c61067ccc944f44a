package app.callbacks

/** Wraps the [Emitter] scope together with [owner] and runs [block] with it. */
internal fun scopedBlock(block: FlowBuilder, owner: DelayProvider): suspend (Emitter) -> Unit = { scope ->
    block(ScopedLambda(2, scope, owner))
}
