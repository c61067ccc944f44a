/*
 * Feeds a RecyclerView menu screen from a flat list of adapter items, where each item's viewType()
 * chooses between a category header, a sub-category header and a full menu item row.
 * onCreateViewHolder inflates the layout for that type. For menu item rows, it looks up each
 * required child in a fixed order and fails at once with the name of the first one missing.
 * onBindViewHolder then casts the item at the position to the class that matches the holder's
 * type. It fills the row from the current locale, the stored cart key, app translations and the
 * session's favorites. Visibility, tint, text and click listeners are set again on each bind,
 * because RecyclerView reuses holders across positions.
 */
package app.menu.adapter

import allergenbinding.AllergenItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.LayoutInflaterHelper
import callbacks.OnSelectCallback as MenuSelectCallback
import app.helper.PriceFormatter
import app.menu.callbacks.MenuStateCallback
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.quadadex.R
import com.quadadex.common.views.SlantedTextView
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.imageview.ShapeableImageView
import com.ixravel.solosdk.api.models.objects.Allergen
import com.ixravel.solosdk.api.models.objects.MenuCategory
import headerbinding.MenuCategoryHeaderBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import listeners.MenuItemListener
import callbacks.OnSelectCallback
import databinding.MenuItemBinding
import utils.CollectionUtils
import app.util.MiscUtils.normalizeWords
import viewext.gone
import viewext.visible
import viewutils.ViewFinder
import java.util.Locale
import validation.ImageUrlHelper

class MenuCategoryItemAdapter(host: MenuSelectCallback, listener: MenuStateCallback): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val host: OnSelectCallback = host
    val listener: MenuItemListener = listener

    /**
     * Rows in display order; the position RecyclerView passes is used directly as an index into
     * this list. Assigning a new list does not notify RecyclerView by itself, so whoever replaces
     * it has to trigger the refresh.
     */
    var items: List<MenuAdapterItem> = listOf()

    /**
     * Returns null when position is at or past the end, or when the row there is a header rather
     * than a MenuItemAdapterItem. For example, with three items, position 3 returns null without
     * reading the list.
     */
    fun getMenuCategory(position: Int): MenuCategory? {
        if (position >= items.size || items.get(position) !is MenuItemAdapterItem) {
            return null
        }

        val item = items.get(position) as MenuItemAdapterItem

        return item.menuCategory
    }

    /**
     * Delegates to the item, so every item class must report 0, 1 or 2 to match the cases in
     * onCreateViewHolder and onBindViewHolder; any other value ends in IllegalArgumentException.
     */
    override fun getItemViewType(position: Int) = items[position].viewType()

    override fun getItemCount() = items.size

    // View types: 0 = category header, 1 = sub-category header, 2 = menu item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Header layouts must have a TextView as their root, and that one view is passed as
            // both the binding's root and its text. A null inflation result throws
            // NullPointerException with the message rootView.
            0 -> {
                val view = LayoutInflaterHelper.inflate(parent, 2131558492, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as TextView
                MenuCategoryViewHolder(MenuCategoryHeaderBinding(textView, textView))
            }
            // Built like the category header, but with its own layout and holder class so binding
            // can tell the two kinds of header apart.
            1 -> {
                val view = LayoutInflaterHelper.inflate(parent, 2131558494, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                val textView = view as TextView
                MenuSubCategoryViewHolder(MenuCategoryHeaderBinding(textView, textView))
            }
            2 -> {
                // missingId is moved to the next id just before each lookup, so when a lookup
                // returns null it holds the id that failed. For example, if the favorite button
                // and image are found but the next child is not, missingId is 2131362996 when the
                // exception below is built.
                val view = LayoutInflaterHelper.inflate(parent, 2131558493, parent, false)
                // Id of the first required child that could not be found
                var missingId = 2131362078
                val btnFavorite = ViewFinder.findChildViewById(2131362078, view) as AppCompatImageView?
                if (btnFavorite != null) {
                    missingId = 2131362993
                    val image = ViewFinder.findChildViewById(2131362993, view) as ShapeableImageView?
                    if (image != null) {
                        missingId = 2131362996
                        // This child, and the ones looked up with 2131363064 and 2131364176, only
                        // have to exist; they are not stored in the binding.
                        if ((ViewFinder.findChildViewById(2131362996, view) as AppCompatImageView?) != null) {
                            missingId = 2131363062
                            val layoutAllergens = ViewFinder.findChildViewById(2131363062, view) as FlexboxLayout?
                            if (layoutAllergens != null) {
                                missingId = 2131363063
                                val layoutCalories = ViewFinder.findChildViewById(2131363063, view) as LinearLayout?
                                if (layoutCalories != null) {
                                    missingId = 2131363064
                                    if ((ViewFinder.findChildViewById(2131363064, view) as ConstraintLayout?) != null) {
                                        missingId = 2131363067
                                        val layoutMenuItem = ViewFinder.findChildViewById(2131363067, view) as ConstraintLayout?
                                        if (layoutMenuItem != null) {
                                            missingId = 2131363916
                                            val slantedText = ViewFinder.findChildViewById(2131363916, view) as SlantedTextView?
                                            if (slantedText != null) {
                                                missingId = 2131363924
                                                val spaceCalories = ViewFinder.findChildViewById(2131363924, view)
                                                if (spaceCalories != null) {
                                                    missingId = 2131364149
                                                    val tvCalories = ViewFinder.findChildViewById(2131364149, view) as TextView?
                                                    if (tvCalories != null) {
                                                        missingId = 2131364155
                                                        val customisableLabel = ViewFinder.findChildViewById(2131364155, view) as TextView?
                                                        if (customisableLabel != null) {
                                                            missingId = 2131364158
                                                            val description = ViewFinder.findChildViewById(2131364158, view) as TextView?
                                                            if (description != null) {
                                                                missingId = 2131364168
                                                                val name = ViewFinder.findChildViewById(2131364168, view) as TextView?
                                                                if (name != null) {
                                                                    missingId = 2131364176
                                                                    if ((ViewFinder.findChildViewById(2131364176, view) as TextView?) != null) {
                                                                        missingId = 2131364178
                                                                        val price = ViewFinder.findChildViewById(2131364178, view) as TextView?
                                                                        if (price != null) {
                                                                            missingId = 2131364353
                                                                            val viewTop = ViewFinder.findChildViewById(2131364353, view)
                                                                            if (viewTop != null) {
                                                                                // Reached only when every required child was found;
                                                                                // the root must be a RelativeLayout or this cast
                                                                                // throws.
                                                                                return MenuItemViewHolder(
                                                                                    MenuItemBinding(
                                                                                        view as RelativeLayout,
                                                                                        btnFavorite, image, layoutAllergens, layoutCalories,
                                                                                        layoutMenuItem, slantedText, spaceCalories, tvCalories,
                                                                                        customisableLabel, description, name, price, viewTop
                                                                                    )
                                                                                )
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached whenever a lookup above returned null; getResourceName turns missingId
                // into a resource name, so the message says which child the layout lacks.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * The holder's own view type decides how the item at position is cast, so the classes must
     * match. Type 0 needs a MenuCategoryAdapterItem, type 1 a MenuSubCategoryAdapterItem and type
     * 2 a MenuItemAdapterItem; any mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.getItemViewType()) {
            0 -> {
                val item = items.get(position) as MenuCategoryAdapterItem
                val menuCategoryHeaderBinding = (holder as MenuCategoryViewHolder).binding

                // The locale is read at bind time, so after a locale change only rows bound
                // afterwards show the new language.
                val locale = LocaleHelper.getInstance().getLocale()
                (menuCategoryHeaderBinding.text as TextView).text = item.menuCategory.getName(locale)
            }
            1 -> {
                val item = items.get(position) as MenuSubCategoryAdapterItem
                val menuCategoryHeaderBinding = (holder as MenuSubCategoryViewHolder).binding
                // The sub-category value fills both of the first two arguments; the customisable
                // label call further down fills those two slots with a translation key and its
                // default text.
                LayoutInflaterHelper.setTranslatedText(item.menuSubCategory, item.menuSubCategory, menuCategoryHeaderBinding.text as TextView)
            }
            2 -> {
                val item = items.get(position) as MenuItemAdapterItem

                val menuItemHolderBinding = (holder as MenuItemViewHolder).binding
                // Both click listeners are replaced on every bind, so a reused holder acts on the
                // item now at this position and not the one it showed before.
                holder.layoutMenuItem.setOnClickListener(ClickDispatcher(0, this, item))
                holder.btnFavorite.setOnClickListener(MenuClickListener(holder.btnFavorite, item, this, 0))

                // Set the primary text
                val name = item.menuItem.getName(LocaleHelper.getInstance().getLocale())
                // Only the name goes through normalizeWords; the description is shown as returned.
                menuItemHolderBinding.name.text = normalizeWords(name)

                val description = item.menuItem.getDescription(LocaleHelper.getInstance().getLocale())
                menuItemHolderBinding.description.text = description

                // Set the price
                val price = item.menuItem.getPrice(AppPreferences.getCartKey())
                // The price is looked up with the stored cart key and then passed to
                // ImageUrlHelper.formatPrice for the displayed text.
                menuItemHolderBinding.price.text = ImageUrlHelper.formatPrice(price)

                var imageUrl = item.menuItem.getImage()
                // Each of these cases loads one fixed default image: a null or empty URL, the
                // literal text null in any letter case, or any URL that contains default-image.png
                // in any case.
                if (imageUrl.isNullOrEmpty() || imageUrl.equals("null", ignoreCase = true)
                    || imageUrl.lowercase(Locale.getDefault()).contains("default-image.png")) {
                    imageUrl = "https://cdn.example/system/default-image.png"
                }

                // Glide skips its disk cache for this load but may still use its memory cache,
                // since skipMemoryCache is false.
                Glide.with(holder.itemView.context)
                    .load(imageUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(menuItemHolderBinding.image)

                //Calories
                val displayCaloriesLayout = menuItemHolderBinding.layoutCalories
                val displayCaloriesTextview = menuItemHolderBinding.tvCalories
                val displaySpace = menuItemHolderBinding.spaceCalories
                val numberOfCalories: String? = item.menuItem.getCalories()
                val numberOfCaloriesValue = item.menuItem.getCalorieCount()

                // The calorie text is chosen in order. A nonzero count wins; otherwise a non-empty
                // string is used if, once trimmed, it is neither null nor 0; otherwise the calorie
                // row and its spacer are hidden. For example, count 250 gives 250 Cal. with the
                // default translation, count 0 with string " 0 " hides the row, and count 0 with
                // string "120" gives 120 Cal.
                val hasCaloriesNumber = numberOfCaloriesValue != 0
                val hasCaloriesZeroString = !numberOfCalories.isNullOrEmpty() && numberOfCalories.trim { it <= ' ' } != "0"

                var caloriesDisplay: String? = ""
                if (hasCaloriesNumber) {
                    displayCaloriesLayout.visible()
                    displaySpace.visible()
                    caloriesDisplay = AppPreferences.getInstance()
                        .getTranslations("calories_value", "(x) Cal.")
                        .replace(
                            "(x)",
                            numberOfCaloriesValue.toString())
                } else if (!numberOfCalories.isNullOrEmpty()) {
                    if (numberOfCalories.trim { it <= ' ' } != "null" && hasCaloriesZeroString) {
                        displayCaloriesLayout.visible()
                        displaySpace.visible()
                        // The untrimmed string is put in place of (x), so any whitespace around it
                        // in the source stays in the shown text.
                        caloriesDisplay =
                            AppPreferences.getInstance()
                                .getTranslations("calories_value", "(x) Cal.")
                                .replace(
                                    "(x)",
                                    numberOfCalories)
                    } else {
                        displayCaloriesLayout.gone()
                        displaySpace.gone()
                        caloriesDisplay = ""
                    }
                } else {
                    displayCaloriesLayout.gone()
                    displaySpace.gone()
                    caloriesDisplay = ""
                }
                // Set on every path, so a recycled row never keeps the previous item's calories.
                displayCaloriesTextview.text = caloriesDisplay

                val allergenLayout = menuItemHolderBinding.layoutAllergens
                // Clears the chips left by the item this holder showed before; without this, a
                // reused row would pile up allergens from earlier binds.
                allergenLayout.removeAllViews()
                // Marked transient while the allergen chips are rebuilt, then cleared again once
                // the chips are in place.
                holder.itemView.setHasTransientState(true)

                if (item.menuItem.getAllergens().isEmpty()) {
                    allergenLayout.gone()
                } else {
                    // Inside the loop, item names the Allergen and shadows the row's
                    // MenuItemAdapterItem, so the menu item cannot be reached by that name here.
                    for (item: Allergen in item.menuItem.getAllergens()) {
                        //inflate the separate object layout
                        val allergens = LayoutInflater.from(holder.itemView.context)
                            .inflate(R.layout.item_allergen, allergenLayout, false)

                        // missingId starts at the image id and moves to the name id only after the
                        // image is found, so the exception below names whichever child of
                        // item_allergen is absent. A complete chip ends with continue and never
                        // reaches the throw.
                        var missingId = R.id.imageAllergen
                        val img = ViewFinder.findChildViewById(R.id.imageAllergen, allergens) as AppCompatImageView?
                        if (img != null) {
                            val layoutAllergen = allergens as LinearLayout
                            val allergenName = ViewFinder.findChildViewById(R.id.txtAllergenName, allergens) as TextView?
                            if (allergenName != null) {
                                val allergenBinding = AllergenItemBinding(layoutAllergen, img, allergenName)

                                val imgUrl: String? =
                                    item.getAttributes().getIcon(LocaleHelper.getInstance().getLocale())
                                // With no icon URL, the chip's image is hidden and only the
                                // allergen name shows.
                                if (!imgUrl.isNullOrEmpty()) {
                                    Glide.with(holder.itemView.context)
                                        .load(imgUrl)
                                        .skipMemoryCache(false)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .addListener(AllergenImageListener(allergenBinding, 0))
                                        .into(img)
                                    img.visible()
                                } else {
                                    img.gone()
                                }

                                allergenName.setText(
                                    item.getAttributes().getName(LocaleHelper.getInstance().getLocale())
                                )

                                //add view to the allergens layout
                                allergenLayout.addView(layoutAllergen)
                                continue
                            }
                            missingId = R.id.txtAllergenName
                        }
                        throw NullPointerException("Missing required view with ID: " + allergens.resources.getResourceName(missingId))
                    }
                    // Made visible explicitly, because an earlier item with no allergens may have
                    // hidden this layout on the same reused holder.
                    allergenLayout.visible()
                }
                holder.itemView.setHasTransientState(false);

                // Slanted label direction
                val isRTL = LocaleHelper.getInstance().isRTL()
                // Mode 0 is used for right-to-left locales and mode 1 otherwise; both branches set
                // it, so a reused row always follows the current direction.
                if (isRTL){
                    menuItemHolderBinding.slantedText.setMode(0)
                } else {
                    menuItemHolderBinding.slantedText.setMode(1)
                }

                // Set the "Sold Out" state
                val cartKey = AppPreferences.getCartKey()
                // An item counts as sold out only when a cart key is stored and the item's
                // out-of-stock locations contain that key. With no cart key, every item shows as
                // available.
                if (cartKey != null && item.menuItem.getOutOfStockLocations().contains(AppPreferences.getCartKey())) {
                    val soldoutText = AppPreferences.getInstance().getTranslations("sold_out", "Sold out")
                    menuItemHolderBinding.slantedText.textData = soldoutText
                    // postInvalidate asks for a redraw so the label is drawn with its new text.
                    menuItemHolderBinding.slantedText.postInvalidate()

                    menuItemHolderBinding.slantedText.visibility = View.VISIBLE
                    menuItemHolderBinding.image.setColorFilter(
                        ContextCompat.getColor(menuItemHolderBinding.root.context, R.color.colorSoldOut)
                    )
                } else {
                    // The transparent filter clears any sold-out tint left on a reused image view.
                    menuItemHolderBinding.image.setColorFilter(
                        ContextCompat.getColor(menuItemHolderBinding.root.context, android.R.color.transparent)
                    )
                    menuItemHolderBinding.slantedText.visibility = View.GONE
                }

                // Without a customer in the session, the favorite button is hidden. With one, its
                // icon shows whether the item's id is among the stored favorites.
                if (SessionPrefs.getInstance().hasCustomer()) {
                    menuItemHolderBinding.btnFavorite.setImageResource(
                        if (AppPreferences.getInstance().favorites.contains(item.menuItem.getId())) R.drawable.ic_favorited else R.drawable.ic_non_favorited
                    )
                    menuItemHolderBinding.btnFavorite.visibility = View.VISIBLE
                } else {
                    menuItemHolderBinding.btnFavorite.visibility = View.GONE
                }
                // The label text is set on every bind. Exactly one of viewTop and the label is
                // shown, depending on whether CollectionUtils treats the item as customizable.
                LayoutInflaterHelper.setTranslatedText("customisable", "Customisable", menuItemHolderBinding.customisableLabel)
                val isCustomizable = CollectionUtils.isCustomizable(item.menuItem)
                if (isCustomizable) {
                    menuItemHolderBinding.viewTop.gone()
                    menuItemHolderBinding.customisableLabel.visible()
                } else {
                    menuItemHolderBinding.customisableLabel.gone()
                    menuItemHolderBinding.viewTop.visible()
                }
            }
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

}
