/*
 * Lists countries with their nationality and flag, highlighting the row at selectedCountry by
 * showing its avatar and giving it the dd_dark_red background. The caller fills countries and
 * selectedCountry. onCreateViewHolder attaches a ClickDispatcher built with 7, this adapter and
 * the holder to each row's container, and onBindViewHolder paints the row from the list.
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
import app.databinding.EmojiItemBinding
import app.menu.adapter.ClickDispatcher
import com.quadadex.model.Country

class CountryFlagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var countries: List<Country?>? = null
    @JvmField
    var selectedCountry: Int = 0
    @JvmField
    var listener: CountrySelectionListener? = null

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: EmojiItemBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.emoji_item,
                parent,
                false
            ) as EmojiItemBinding
        val holder: CountryFlagHolder = CountryFlagHolder(binding)
        binding.container.setOnClickListener(ClickDispatcher(7, this, holder))
        return holder
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh: CountryFlagHolder = holder as CountryFlagHolder
        val country: Country? = countries!!.get(position)
        val binding = vh.binding
        binding.executePendingBindings()
        // This adapter shows nationality, not name, in the row's text.
        binding.name.setText(country!!.nationality)
        binding.message.text = Html.fromHtml(country.flag, Html.FROM_HTML_MODE_LEGACY)
        // Both the avatar and the background are reset in each branch, because a recycled holder
        // may still show the selected state from another position.
        binding.avatar.visibility = if (position != selectedCountry) View.GONE else View.VISIBLE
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
