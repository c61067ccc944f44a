/*
 * Feeds a spinner with one row per allowed country, showing only its dial code with a leading
 * plus. Items are the AllowedCountries objects themselves, and item ids are their positions.
 */
package app.auth.otp

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quadadex.R
import com.ixravel.solosdk.api.models.objects.AllowedCountries

class CountryAdapter : BaseAdapter{
    val countries: ArrayList<AllowedCountries>
    val inflater: LayoutInflater


    override fun getCount(): Int = countries.size

    override fun getItem(position: Int): Any = countries[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A fresh row is inflated on each call, so convertView is never reused.
        val view = inflater.inflate(R.layout.layout_spinner_item, parent, false)
        val dialCodeText = view.findViewById<View>(R.id.dialCodeSpinnerValue) as TextView
        val dialCode = countries[position].dialCode
        // A code such as "44" is shown as "+44", while a code such as "+1" is shown unchanged.
        dialCodeText.text = if (!dialCode.startsWith("+")) "+".plus(dialCode) else dialCode
        return view
    }

    constructor(context: Context, countries: ArrayList<AllowedCountries>){
        this.countries = countries
        // The inflater comes from the context's layout inflater service.
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
