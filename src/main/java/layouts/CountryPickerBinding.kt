package layouts

import android.view.View
import com.quadadex.R

/**
 * The sign-in form's language selector (the country_selector_item include): its container, the
 * French, English and Arabic segments and the segment group.
 */
class CountryPickerBinding(
    val languageContainer: View,
    val french: View?,
    val english: View?,
    val arabic: View?,
    val languageGroup: View?
) {
    companion object {
        @JvmStatic
        fun bind(view: View): CountryPickerBinding = CountryPickerBinding(
            view,
            view.findViewById(R.id.french),
            view.findViewById(R.id.english),
            view.findViewById(R.id.arabic),
            view.findViewById(R.id.languageSegmented)
        )
    }
}
