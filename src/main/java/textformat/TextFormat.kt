package textformat

/**
 * The text reduced to the characters that are safe in a key or an e-mail's local part: letters
 * and digits.
 */
fun String.toSafeKey(): String = filter { it.isLetterOrDigit() }
