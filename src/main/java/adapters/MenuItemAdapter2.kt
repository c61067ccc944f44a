/*
 * Binds an array of menu items to card views in a RecyclerView. Each card shows the name,
 * description, calories, price, a struck-through list price, an image, a favorite heart and an
 * add-to-bag button. onCreateViewHolder inflates the card layout, looks up each child view and
 * wraps them in a ContentBinding held by a CardViewHolder. For each position, onBindViewHolder
 * reads shared state from AppPreferences, SessionPrefs and LocaleHelper. Clicks go out through the
 * three callbacks passed to the constructor, partly through ItemSelectListener and
 * AddToCartClickListener, and the Glide request options in the companion are shared by every bind.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ContentBinding
import app.menu.adapter.ImageLoadListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.quadadex.common.views.SlantedTextView
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import callbacks.OnAddToCartCallback
import callbacks.OnFavoriteCallback
import callbacks.OnSelectCallback
import validation.ImageUrlHelper
import java.util.Locale
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat

/**
 * category may be declared null, but onBindViewHolder dereferences it with !!, so a null category
 * makes the first bind throw; items is a public var, so callers replacing it must notify the
 * adapter themselves.
 */
class MenuItemAdapter2(
    private val category: MenuCategory?,
    var items: Array<MenuItem>,
    private val onSelect: OnSelectCallback,
    private val onAddRemoveFavorite: OnFavoriteCallback,
    private val onAddToCart: OnAddToCartCallback,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The count follows the current items array, so reassigning items changes what RecyclerView
     * sees after the next notify call.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only CardViewHolder instances come out of onCreateViewHolder, so this cast matches what
        // this adapter creates.
        val holder = holder as CardViewHolder
        // This guards against a position past the end, for example when items was replaced by a
        // shorter array before RecyclerView was notified; in that case the card keeps its previous
        // contents.
        if (position >= items.size) return
        val item = items[position]
        val category = category!!
        val context: Context = holder.itemView.context

        val typedValue = TypedValue()
        // Reads colorPrimary as a styled attribute, with 0 as the fallback color when it cannot be
        // resolved; the TypedArray must be recycled after getColor, which happens right below.
        val typedArray: TypedArray = context.obtainStyledAttributes(
            typedValue.data,
            intArrayOf(android.R.attr.colorPrimary)
        )
        val color = typedArray.getColor(0, 0)

        typedArray.recycle()
        val primaryColor = ColorStateList.valueOf(color)
        val secondaryColor = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorSecondary))
        val soldOutColor = ContextCompat.getColor(context, R.color.menuItemCardBackgroundColor_v4)
        val unsoldOutColor = ContextCompat.getColor(context, android.R.color.transparent)

        // Returning true consumes long presses, so a long press on the container never falls
        // through to the click listeners.
        holder.cardBinding.container.setOnLongClickListener { true }

        val clientLocationId = AppPreferences.getClientLocationId()

        //Favorite icon color depending on whether the item is a favorite or not
        var finalSelectedColor = holder.borderColor
        if (AppPreferences.instance.favorites.contains(item.id)) {
            finalSelectedColor = holder.badgeColor
        }
        (holder.cardBinding.leadingView as ImageView).setColorFilter(finalSelectedColor)

        // The price depends on the client location and is computed once, then reused by the click
        // listeners and the price label so they all agree.
        val price = item.getPrice(clientLocationId)

        // A click on the card root goes through ItemSelectListener, which receives the same price
        // that the label shows.
        val onItemClick = ItemSelectListener(
            onSelect,
            category,
            item,
            holder,
            price
        )

        holder.cardBinding.root.setOnClickListener(
            onItemClick
        )

        // A tap on the image calls onSelect directly with the category and item, without the price
        // or holder that the root click carries.
        holder.cardBinding.trailingView.setOnClickListener {
            onSelect(
                category,
                item
            )
        }

        var imageUrl = item.image
        // Null, empty and the literal text "null" in any case all fall back to the shared default
        // image URL.
        if (imageUrl == null || imageUrl.equals("null", ignoreCase = true) || imageUrl.isEmpty()) {
            imageUrl = "https://cdn.example/system/default-image.png"
        } else {
            val url = imageUrl.lowercase(Locale.getDefault())
            // The check is case-insensitive through the lowercase copy, so "x/Default-Image.PNG"
            // also maps to the default URL instead of being passed to buildImageUrl.
            if (url.contains("default-image.png")) {
                imageUrl = "https://cdn.example/system/default-image.png"
            } else {
                imageUrl = ImageUrlHelper.buildImageUrl(imageUrl)
            }
        }

        // The same URL is loaded twice: a 120x120 thumbnail shows first, then the 450x450 image
        // replaces it; ImageLoadListener is told about both the holder and the request.
        val requestManager: RequestManager = Glide.with(context)
        requestManager
            .load(imageUrl)
            .thumbnail(requestManager.load(imageUrl).apply(thumbnailOptions))
            .apply(fullImageOptions)
            .listener(ImageLoadListener(holder, 1))
            .into(holder.cardBinding.trailingView as ImageView)

        //Description
        var productDescription = item.getDescription(LocaleHelper.instance.getLanguage())
        // A missing description, or the text "null", becomes an empty string so a recycled card
        // never shows the previous item's text.
        if (productDescription.isNullOrEmpty() || productDescription.equals(
                "null",
                ignoreCase = true
            )
        ) {
            productDescription = ""
        }
        holder.cardBinding.secondLabel.text = productDescription

        //Calories label
        val calories = item.calories
        val calorieCount = item.calorieCount
        val caloriesString: String
        // Each check trims characters up to the space code, so " 0 " and " null " count as absent;
        // the untrimmed text is what gets substituted for "(x)".
        if (calories != null && !calories.isEmpty() && calories.trim { it <= ' ' } != "null" && calories
                .trim { it <= ' ' } != "0"
        ) {
            caloriesString = AppPreferences.instance.getTranslations("calories_label", "(x) cal")
                .replace("(x)", calories)
        } else if (calorieCount != 0) {
            caloriesString = AppPreferences.instance.getTranslations("calories_label", "(x) cal")
                .replace("(x)", calorieCount.toString())
        } else {
            caloriesString = ""
        }

        // The text is assigned in both branches, so a recycled card does not keep stale calories
        // while its container is GONE.
        if (caloriesString.length > 0) {
            holder.cardBinding.topView.visibility = View.VISIBLE
            holder.cardBinding.firstLabel.text = caloriesString
        } else {
            holder.cardBinding.topView.visibility = View.GONE
            holder.cardBinding.firstLabel.text = caloriesString
        }

        //Price label
        val priceString = ImageUrlHelper.formatPrice(price)
        holder.cardBinding.fourthLabel.text = priceString

        // A price of 0 or less hides the label with INVISIBLE rather than GONE, so the card keeps
        // its layout space.
        if (price > 0.0) {
            holder.cardBinding.fourthLabel.visibility = View.VISIBLE
        } else {
            holder.cardBinding.fourthLabel.visibility = View.INVISIBLE
        }

        //Product name label
        var productName = item.getName(LocaleHelper.instance.getLanguage())
        holder.cardBinding.thirdLabel.text = productName

        //Heart icon visibility
        if (SessionPrefs.instance.hasCustomer() && !item.isCombo) {
            holder.cardBinding.frame.visibility = View.VISIBLE
        } else {
            holder.cardBinding.frame.visibility = View.INVISIBLE
        }

        //Favorite icon color depending on whether the item is a favorite or not
        finalSelectedColor = holder.borderColor
        // This second color pass runs after the earlier one and overrides it, adding the customer
        // and non-combo conditions, so a favorite id alone does not tint the icon.
        if (SessionPrefs.instance.hasCustomer() && !item.isCombo && AppPreferences.instance.favorites.contains(
                item.id
            )
        ) {
            finalSelectedColor = holder.badgeColor
        }
        (holder.cardBinding.leadingView as ImageView).setColorFilter(finalSelectedColor)

        //Add favorite/remove favorite listeners
        val favoriteListener = View.OnClickListener {
            // The icon shows the state after the toggle; the callback adds or removes the favorite.
            val isFavorite = !AppPreferences.instance.favorites.contains(item.id)
            (holder.cardBinding.leadingView as ImageView).setColorFilter(if (isFavorite) holder.badgeColor else holder.borderColor)
            onAddRemoveFavorite(isFavorite, category, item)
        }

        // The whole group takes the toggle click, and the favorite state is read when the click
        // happens, not when the card was bound.
        holder.cardBinding.group.setOnClickListener(favoriteListener)

        //'Add to bag' button
        val buttonString = AppPreferences.instance.getTranslations("add_to_bag", "Add to Bag")
        holder.cardBinding.actionButton.text = buttonString
        // The tint set in the menuOnly branch is replaced further down by the stock-state tint, so
        // only the drawable choice made here lasts.
        if (AppPreferences.instance.application.attributes.menuOnly) {
            holder.cardBinding.actionButton.backgroundTintList = secondaryColor
        } else {
            holder.cardBinding.actionButton.setBackgroundResource(R.drawable.circule_button_1)
        }

        // Add-to-cart uses the location price computed above, the same one the price label shows.
        holder.cardBinding.actionButton.setOnClickListener(
            AddToCartClickListener(
                holder,
                onAddToCart,
                item,
                price
            )
        )

        //Ribbon direction
        if (LocaleHelper.instance.isRtl()) {
            (holder.cardBinding.accessoryView as SlantedTextView).setDirection(0)
        } else {
            (holder.cardBinding.accessoryView as SlantedTextView).setDirection(1)
        }

        //Strike-through list price
        if (item.listPrice > 0) {
            // The strike span covers the whole formatted string, from 0 to its length, with no
            // span flags.
            holder.cardBinding.middleView.visibility = View.VISIBLE
            holder.cardBinding.fifthLabel.visibility = View.VISIBLE
            val strikePriceString = ImageUrlHelper.formatPrice(item.listPrice)
            val spannable = SpannableString(strikePriceString)
            spannable.setSpan(StrikethroughSpan(), 0, strikePriceString.length, 0)
            holder.cardBinding.fifthLabel.text = spannable
        } else {
            holder.cardBinding.middleView.visibility = View.GONE
            holder.cardBinding.fifthLabel.visibility = View.GONE
        }

        //'Out of stock' label
        if (clientLocationId != null && item.outOfStockLocations.contains(
                clientLocationId
            )
        ) {
            (holder.cardBinding.accessoryView as SlantedTextView).labelText =
                AppPreferences.instance.getTranslations("sold_out", "SOLD OUT")
            (holder.cardBinding.accessoryView as SlantedTextView).postInvalidate()
            (holder.cardBinding.accessoryView as SlantedTextView).visibility = View.VISIBLE

            (holder.cardBinding.trailingView as ImageView).setColorFilter(soldOutColor)

            //Disable 'add to bag' button
            holder.cardBinding.actionButton.backgroundTintList = secondaryColor
            // A card counts as sold out only when a client location id exists and is listed in
            // outOfStockLocations; with a null id, every item stays purchasable.
            holder.cardBinding.actionButton.isEnabled = false
        } else {
            (holder.cardBinding.trailingView as ImageView).setColorFilter(unsoldOutColor)

            // Both branches set the tint, enabled state and ribbon visibility, so a recycled
            // sold-out card is fully reset here.
            holder.cardBinding.actionButton.backgroundTintList = primaryColor

            //Enable 'add to bag' button
            (holder.cardBinding.accessoryView as SlantedTextView).visibility = View.GONE
            holder.cardBinding.actionButton.isEnabled = true
        }
    }

    /**
     * A child view that cannot be found makes this method throw instead of returning a holder with
     * missing views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.content, parent, false)
        //Look up each child view; the first one that is missing is reported
        var missingId = R.id.button
        run {
            val button = ViewBindings.findChildViewById(view, R.id.button) as AppCompatButton? ?: return@run
            missingId = R.id.content_layout
            val contentLayout = ViewBindings.findChildViewById(view, R.id.content_layout) as ConstraintLayout? ?: return@run
            missingId = R.id.calories_card
            val caloriesCard = ViewBindings.findChildViewById(view, R.id.calories_card) as MaterialCardView? ?: return@run
            missingId = R.id.list_price_image
            val listPriceImage = ViewBindings.findChildViewById(view, R.id.list_price_image) as ImageView? ?: return@run
            missingId = R.id.frame_view
            val frameView = ViewBindings.findChildViewById(view, R.id.frame_view) as FrameLayout? ?: return@run
            missingId = R.id.favorite_container
            val favoriteContainer = ViewBindings.findChildViewById(view, R.id.favorite_container) as RelativeLayout? ?: return@run
            missingId = R.id.favorite_icon
            val favoriteIcon = ViewBindings.findChildViewById(view, R.id.favorite_icon) as AppCompatImageView? ?: return@run
            missingId = R.id.item_image
            val itemImage = ViewBindings.findChildViewById(view, R.id.item_image) as AppCompatImageView? ?: return@run
            missingId = R.id.calories_text
            val caloriesText = ViewBindings.findChildViewById(view, R.id.calories_text) as AppCompatTextView? ?: return@run
            missingId = R.id.description_text
            val descriptionText = ViewBindings.findChildViewById(view, R.id.description_text) as AppCompatTextView? ?: return@run
            missingId = R.id.name_text
            val nameText = ViewBindings.findChildViewById(view, R.id.name_text) as AppCompatTextView? ?: return@run
            missingId = R.id.price_text
            val priceText = ViewBindings.findChildViewById(view, R.id.price_text) as AppCompatTextView? ?: return@run
            missingId = R.id.list_price_text
            val listPriceText = ViewBindings.findChildViewById(view, R.id.list_price_text) as AppCompatTextView? ?: return@run
            missingId = R.id.slanted_label
            val slantedLabel = ViewBindings.findChildViewById(view, R.id.slanted_label) as SlantedTextView? ?: return@run
            // The views are passed by position, so their order must match the ContentBinding
            // constructor.
            val binding = ContentBinding(
                view as CardView,
                button,
                contentLayout,
                caloriesCard,
                listPriceImage,
                frameView,
                favoriteContainer,
                favoriteIcon,
                itemImage,
                caloriesText,
                descriptionText,
                nameText,
                priceText,
                listPriceText,
                slantedLabel
            )
            // This return leaves onCreateViewHolder itself, not just the run block, so the
            // exception below is reached only when a lookup failed.
            return CardViewHolder(binding)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * lock() makes both option sets immutable, so every bind can share them without copying.
     */
    companion object {
        val fullImageOptions: RequestOptions = RequestOptions()
            .centerInside()
            .format(format)
            .diskCacheStrategy(strategy)
            .override(450, 450)
            .lock()

        val thumbnailOptions: RequestOptions = RequestOptions()
            .centerInside()
            .format(format)
            .diskCacheStrategy(strategy).override(120, 120)
            .lock()
        /**
         * format and strategy have custom getters and no backing fields, so the initializers above
         * get real values even though these are declared later.
         */
        private val format: DecodeFormat
            get() = DecodeFormat.PREFER_RGB_565
        private val strategy: DiskCacheStrategy
            get() = DiskCacheStrategy.AUTOMATIC
    }
}
