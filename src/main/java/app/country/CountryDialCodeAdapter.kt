/*
 * Adapts countries to a spinner-style widget, showing each country's HTML-rendered flag and its
 * dial code. The ArrayAdapter superclass keeps the constructor's list, and getItem reads from it.
 * selectedCountry affects only the open drop-down, where that row gets the item_border background.
 * Both view methods apply the typeface held in CoreFactory.sharedInstance.target to the dial-code
 * text.
 */
package app.country

import com.quadadex.R
import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.CoreFactory
import com.quadadex.model.Country

class CountryDialCodeAdapter(
    context: FragmentActivity,
    resourceId: Int,
    countries: ArrayList<Country?>,
    selectedCountry: Int
) :
    ArrayAdapter<Country?>(context, resourceId, R.id.item_country_name, countries) {
    @JvmField
    val inflater: LayoutInflater
    @JvmField
    var countries: List<Country>? = null
    @JvmField
    var selectedCountry: Int
    @JvmField
    val layoutRes: Int

    init {
        // The same layout serves the closed view and the drop-down rows. It needs
        // item_country_flag and item_country_name, and the drop-down also needs
        // item_country_layout, or the !! lookups throw.
        layoutRes = resourceId
        inflater = LayoutInflater.from(context)
        this.selectedCountry = selectedCountry
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup): View? {
        var view = view
        // A fresh row is inflated on each call, whatever view is passed in, so drop-down rows
        // never reuse an earlier row.
        view = inflater.inflate(layoutRes, parent, false)
        if (view != null) {
            val item_layout = view.findViewById<RelativeLayout?>(R.id.item_country_layout)!!
            val countryFlag = view.findViewById<TextView?>(R.id.item_country_flag)!!
            val countryDialCode = view.findViewById<TextView?>(R.id.item_country_name)!!
            countryDialCode.setTypeface(CoreFactory.sharedInstance.target as Typeface?)

            countryFlag.setText(Html.fromHtml(getItem(position)!!.getFlag(), Html.FROM_HTML_MODE_LEGACY))

            // getItem(position)!! throws if the list holds null at this position.
            countryDialCode.setText(getItem(position)!!.getDialCode())
            // Each row gets one of the two backgrounds, so only the row at selectedCountry is
            // marked. A value outside the list marks none.
            if (position == selectedCountry) {
                item_layout.setBackgroundResource(R.color.item_border)
            } else {
                item_layout.setBackgroundResource(R.color.item_border_no_color)
            }
        }
        return view
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var view = view
        // Unlike the drop-down, the closed view reuses a passed-in view and only rebinds its two
        // texts.
        if (view == null) {
            view = inflater.inflate(layoutRes, parent, false)
        }
        if (view != null) {
            val countryFlag = view.findViewById<TextView?>(R.id.item_country_flag)!!
            val countryDialCode = view.findViewById<TextView?>(R.id.item_country_name)!!
            countryDialCode.setTypeface(CoreFactory.sharedInstance.target as Typeface?)

            countryFlag.setText(Html.fromHtml(getItem(position)!!.getFlag(), Html.FROM_HTML_MODE_LEGACY))

            countryDialCode.setText(getItem(position)!!.getDialCode())
        }
        return view!!
    }
}
