/*
 * Abstract Exception base whose message is the given text converted to a String, or null when none
 * is given.
 */
package app.errors

abstract class TypedError(message: CharSequence?, type: String) :
    Exception(message?.toString())
