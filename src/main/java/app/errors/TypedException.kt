/*
 * Abstract Exception base whose message is the given character sequence converted to a String; a
 * null message stays null.
 */
package app.errors

abstract class TypedException(
    message: kotlin.CharSequence?,
    type: kotlin.String,
) : kotlin.Exception(message?.toString())
