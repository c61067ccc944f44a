/*
 * Shows search results in a RecyclerView, one row per SearchMenuItemAdapterItem, with a single
 * layout and no view types. onCreateViewHolder finds the five required children in a fixed order
 * and throws naming the first one missing. onBindViewHolder fills the image, name, description and
 * price from the item's menu item, using the current locale and the stored cart key. Row taps go
 * to a ClickDispatcher built with this adapter and the bound item.
 */
package app.menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import callbacks.OnSelectCallback as MenuSelectCallback
import app.helper.PriceFormatter
import com.bumptech.glide.Glide
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.google.android.material.imageview.ShapeableImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import callbacks.OnSelectCallback
import searchbinding.BindingHolder
import searchitems.SearchMenuItemAdapterItem
import viewutils.ViewFinder
import java.util.Locale
import validation.ImageUrlHelper

class SearchMenuItemAdapter(host: MenuSelectCallback): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val host: OnSelectCallback = host

    /**
     * Results in display order; replacing or changing this list does not notify RecyclerView by
     * itself.
     */
    var items: MutableList<SearchMenuItemAdapterItem> = mutableListOf()

    override fun getItemCount() = items.size

    /**
     * Uses the same fail-fast lookup as the menu item row. missingId moves ahead before each
     * lookup so the exception names the first child the layout lacks, and the root must be a
     * RelativeLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558929, parent, false)
        // Id of the first required child that could not be found
        var missingId = 2131362993
        val image = ViewFinder.findChildViewById(2131362993, view) as ShapeableImageView?
        if (image != null) {
            missingId = 2131363070
            val layout = ViewFinder.findChildViewById(2131363070, view) as ConstraintLayout?
            if (layout != null) {
                missingId = 2131364158
                val description = ViewFinder.findChildViewById(2131364158, view) as TextView?
                if (description != null) {
                    missingId = 2131364168
                    val name = ViewFinder.findChildViewById(2131364168, view) as TextView?
                    if (name != null) {
                        missingId = 2131364178
                        val price = ViewFinder.findChildViewById(2131364178, view) as TextView?
                        if (price != null) {
                            return SearchMenuItemViewHolder(
                                BindingHolder(view as RelativeLayout, image, layout, description, name, price)
                            )
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SearchMenuItemViewHolder
        val item = items.get(position)

        // Set on every bind, so a reused row dispatches the item it now shows.
        holder.itemLayout.setOnClickListener(ClickDispatcher(1, this, item))

        // Set the menu item properties accordingly
        val menuItem = item.menuItem
        // Uses the same fallback as the menu rows: a null or empty URL, the text null in any case,
        // or a URL containing default-image.png all load the fixed default image.
        var imageUrl = menuItem.getImage()
        if (imageUrl.isNullOrEmpty() || imageUrl.equals("null", true) ||
            imageUrl.lowercase(Locale.getDefault()).contains("default-image.png")) {
            imageUrl = "https://cdn.example/system/default-image.png"
        }

        Glide.with(holder.itemView.context)
            .load(imageUrl)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(holder.binding.image)

        // Unlike the menu rows, the name is shown as returned, without normalizeWords.
        holder.binding.name.text = menuItem.getName(LocaleHelper.getInstance().getLocale())
        holder.binding.description.text = menuItem.getDescription(LocaleHelper.getInstance().getLocale())
        val price = menuItem.getPrice(AppPreferences.getCartKey())
        holder.binding.price.text = ImageUrlHelper.formatPrice(price)

    }

}
