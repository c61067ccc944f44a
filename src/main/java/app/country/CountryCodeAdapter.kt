/*
 * Shows a scrollable list of countries, each row with the country's name and its flag rendered
 * from HTML, and highlights the one row whose position equals selectedCountry. The caller sets
 * countries and selectedCountry from outside. onCreateViewHolder attaches a ClickDispatcher built
 * with 8, this adapter and the new holder to each row's container, and onBindViewHolder then fills
 * the row from the list.
 */
package app.country

import com.quadadex.R
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.core.content.ContextCompat
import app.databinding.EmojiItemAltBinding
import app.menu.adapter.ClickDispatcher
import com.quadadex.model.Country

class CountryCodeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var countries: List<Country?>? = null
    @JvmField
    var selectedCountry: Int = 0
    @JvmField
    var listener: CountrySelectionListener? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: EmojiItemAltBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.emoji_item_alt,
                parent,
                false
            ) as EmojiItemAltBinding
        val holder: CountryCodeHolder = CountryCodeHolder(binding)
        binding.container.setOnClickListener(ClickDispatcher(8, this, holder))
        return holder
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh: CountryCodeHolder = holder as CountryCodeHolder
        val country: Country? = countries!!.get(position)
        val binding: EmojiItemAltBinding = vh.binding
        binding.executePendingBindings()
        binding.label.text = country!!.name
        binding.executePendingBindings()
        binding.emojiText.text = Html.fromHtml(country.flag, Html.FROM_HTML_MODE_LEGACY)
        // Icon visibility and background are set in both branches because holders are recycled.
        // Without that, a holder once bound as the selected row would carry the icon and red
        // background to another position.
        binding.icon.visibility = if (position != selectedCountry) View.GONE else View.VISIBLE
        if (position == selectedCountry) {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.dd_dark_red
                )
            )
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    public override fun getItemCount(): Int {
        return countries!!.size
    }
}
