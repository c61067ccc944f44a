/*
 * Inflates the country picker sheet layout and pairs its root with the title, subtitle, list and
 * scroll views found inside it, so callers get every view from one inflate call.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.quadadex.R

/**
 * Views of bottom_sheet_country_picker, the country and nationality sheets' list with its two
 * titles.
 */
class CountryPickerBinding(
    val root: View,
    val titleText: TextView,
    val subtitleText: TextView,
    val recyclerView: RecyclerView,
    val scrollView: NestedScrollView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): CountryPickerBinding {
            // With attachToParent true, inflate returns parent itself, so root would be the parent
            // and the lookups would search all of it.
            val root = inflater.inflate(R.layout.bottom_sheet_country_picker, parent, attachToParent)
            // A missing id throws from its !! here, at inflate time.
            return CountryPickerBinding(
                root,
                root.findViewById<TextView>(R.id.titleText)!!,
                root.findViewById<TextView>(R.id.subtitleText)!!,
                root.findViewById<RecyclerView>(R.id.recyclerView)!!,
                root.findViewById<NestedScrollView>(R.id.scrollView)!!
            )
        }
    }
}
