package com.quadadex.utils.helper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Keyed on CoroutineExceptionHandler, so adding it to a context replaces any other handler there.
 */
class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Uncaught exceptions reaching this handler go to ErrorLogger instead of the default handler.
        logging.ErrorLogger.log(exception)
    }

    companion object {
        val EXCEPTION_HANDLER: CoroutineErrorHandler = CoroutineErrorHandler()
    }
}
