/*
 * Adapts countries to a spinner-style widget using layout_country_item. It shows either each
 * country's name or its nationality, chosen by showName. The closed view shows the flag only when
 * showFlag is true, while the drop-down always shows it. The drop-down replaces the entry at
 * selectedPosition with an empty, zero-height placeholder. Both views set the typeface held in
 * CoreFactory.sharedInstance.payload on the name text.
 */
package app.country

import com.quadadex.R
import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.core.CoreFactory
import com.quadadex.model.Country

class CountryNameAdapter(context: Context, countries: List<Country>, selectedCountry: Int, showName: Boolean, showFlag: Boolean) :
    ArrayAdapter<Country>(context, R.layout.layout_country_item, R.id.item_country_name, countries) {
    @JvmField
    val inflater: LayoutInflater
    @JvmField
    val showName: Boolean
    @JvmField
    val showFlag: Boolean
    @JvmField
    var countries: List<Country>? = null
    @JvmField
    var selectedPosition = 0
    @JvmField
    val layoutRes: Int

    init {
        layoutRes = R.layout.layout_country_item
        inflater = LayoutInflater.from(context)
        // Compared with drop-down positions only. getView ignores it, so the closed view can still
        // show the selected country.
        this.selectedPosition = selectedCountry
        this.showName = showName
        this.showFlag = showFlag
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View? {
        var view = view
        if (position == selectedPosition) {
            // The selected country is hidden from the drop-down list
            view = TextView(context)
            // A view is still returned for this position because the drop-down needs one per
            // entry. Zero height and GONE keep it from taking space.
            view.height = 0
            view.visibility = View.GONE
            return view
        } else {
            // Inflating anew, rather than using the passed-in view, means a placeholder TextView
            // handed back for reuse is never bound as a country row.
            view = inflater.inflate(layoutRes, parent, false)
        }
        if (view != null) {
            val countryFlag = view.findViewById<TextView>(R.id.item_country_flag)!!
            val countryName = view.findViewById<TextView>(R.id.item_country_name)!!
            countryName.typeface = CoreFactory.sharedInstance.payload as Typeface?
            val item = getItem(position)
            // item may be null here, and then the flag and text come out empty instead of
            // throwing.
            countryFlag.text = Html.fromHtml(item?.flag, Html.FROM_HTML_MODE_LEGACY)
            // With showName false, the nationality is shown in the same TextView.
            if (showName) {
                countryName.text = item?.name
            } else {
                countryName.text = item?.nationality
            }
        }
        return view
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var view = view
        if (view == null) {
            view = inflater.inflate(layoutRes, parent, false)
        }
        if (view != null) {
            val countryFlag = view.findViewById<TextView>(R.id.item_country_flag)!!
            val countryName = view.findViewById<TextView>(R.id.item_country_name)!!
            countryName.typeface = CoreFactory.sharedInstance.payload as Typeface?
            val item = getItem(position)
            // Visibility is set in both branches, so a recycled view whose flag was hidden is made
            // visible again when showFlag is true.
            if (showFlag) {
                countryFlag.text = Html.fromHtml(item?.flag, Html.FROM_HTML_MODE_LEGACY)
                countryFlag.visibility = View.VISIBLE
            } else {
                countryFlag.visibility = View.GONE
            }
            if (showName) {
                countryName.text = item?.name
            } else {
                countryName.text = item?.nationality
            }
        }
        return view!!
    }
}
