package app.text

import java.util.Locale

/**
 * One word of a lowercased name in title case: its first letter upper case, the rest as given
 * ("chicken" gives "Chicken"; an empty word stays empty).
 */
object WordTransform : (String) -> CharSequence {

    override fun invoke(word: String): CharSequence =
        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}
