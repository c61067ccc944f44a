/*
 * Binds one menu item into a list row and also acts as a MenuView for that row.
 * onCategoryItemsReady does the binding: it sets click listeners on the row, image, favorite area
 * and add button, loads the image through Glide, fills in the name, description and price, and
 * applies the favorite and button styling. The context field must be assigned before that call,
 * because image loading and button tinting dereference it with !!. The favorite tint is recomputed
 * on every bind from the signed-in state and the stored favorites. Opening item detail first
 * fetches and activates remote config.
 */
package com.quadadex.newmenu.viewholder

import app.analytics.facebook.ProductEvent
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import clicks.ItemClickListener
import com.bumptech.glide.Glide
import com.quadadex.R
import com.quadadex.cart.CartUtil
import com.quadadex.menu.MenuMarker
import com.quadadex.menu.MenuView
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.Store
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.bumptech.glide.load.engine.DiskCacheStrategy
import validation.ImageUrlHelper
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class SearchMenuViewHolder(v: View): RecyclerView.ViewHolder(v), MenuView {

    /**
     * Assigned from outside and read with !! in onCategoryItemsReady, so a null here makes binding
     * throw NullPointerException; openItemDetail instead skips its work when it is null.
     */
    @JvmField
    var context: Context? = null
    @JvmField
    var presenter: MenuMarker? = null
    @BindView(R.id.item_name)
    lateinit var itemName: AppCompatTextView
    @BindView(R.id.item_description)
    lateinit var itemDescription: AppCompatTextView
    @BindView(R.id.item_image)
    lateinit var itemImage: ImageView
    @BindView(R.id.item_price)
    lateinit var itemPrice: AppCompatTextView
    @BindView(R.id.add_to_bag)
    lateinit var addToBag: AppCompatButton
    @BindView(R.id.container)
    lateinit var container: ConstraintLayout
    @BindView(R.id.favorite_icon)
    lateinit var favoriteIcon: ImageView
    @BindView(R.id.favorite_container)
    lateinit var favoriteContainer: RelativeLayout
    @BindView(R.id.favorite_card)
    lateinit var favoriteCard: FrameLayout

    override fun setPresenter(presenter: Any?) {

    }

    override fun setupTranslations() {
        addToBag.text = AppPreferences.getInstance().translateOrDefault("add_to_bag", "Add to Bag")
    }

    /**
     * Runs nothing without a context. Otherwise it starts a fetch-and-activate of remote config,
     * and on completion ProductEvent receives the config instance, the item and the context.
     */
    override fun openItemDetail(menuItem: MenuItem) {
        context?.let {
            val executors = FirebaseRemoteConfig.getInstance()
            executors.fetchAndActivate().addOnCompleteListener(ProductEvent(executors, menuItem, it))
        }
    }


    /**
     * Only sets the favorite icon tint. The highlight tint is used only when a customer session
     * exists and the item id is in the stored favorites; a signed-out user and a non-favorite item
     * both get the same neutral tint.
     */
    override fun addItemToCart(item: MenuItem) {
        if (SessionPrefs.getInstance().hasCustomer())
        {
            val favItems = AppPreferences.getInstance().favorites

            if(favItems.contains(item.id))
            {
                favoriteIcon.setColorFilter(Color.parseColor("#F22424"))
            }
            else
            {
                favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"))
            }
        }
        else
        {
            favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"))
        }

    }



    override fun refreshMenu() {

    }


    override fun setupFonts() {

    }

    override fun setupViews() {

    }

    override fun showMenuItems(categories: ArrayList<MenuItem>?) {

    }

    override fun showLoading() {

    }

    override fun showEmptyState() {

    }

    override fun hideProgress() {

    }

    override fun showSkeleton() {

    }

    override fun showError(error: String?) {

    }

    override fun showMessage(error: String?) {

    }

    override fun showSearchResults(searchedMenuItems: ArrayList<MenuItem>?) {

    }

    override fun showFilteredItems(latestOffers: List<MenuItem>?) {

    }

    override fun hideSearch() {

    }

    override fun showFilteredCategories(favorites: ArrayList<MenuCategory>?, multipleCategoryFlag: Boolean) {

    }

    override fun showCategoryList(categories: List<MenuCategory>?, multipleCategoryFlag: Boolean) {

    }

    override fun showAlertDialog2(message: String?, okButton: String?) {

    }

    override fun openItemInCategory(category: MenuCategory?, item: MenuItem?) {

    }

    override fun removeItemFromCart(menuItem: MenuItem?) {

    }

    override fun updateCategoryAt(position: Int, category: MenuCategory?) {

    }

    override fun loadItemImage(menuItem: MenuItem?, imgViewProduct: ImageView?) {

    }

    override fun showItemNutrition(item: MenuItem?) {

    }

    override fun showFavorites(menuItems: ArrayList<MenuItem>?) {

    }

    override fun showStoreInfo(store: Store?) {

    }

    override fun setCartExpiry() {

    }

    fun showAddress(address: String?) {

    }

    override fun onMenuDataReady() {

    }

    /**
     * The container and the image get ItemClickListener instances with the same category and item,
     * differing only in the last argument.
     */
    override fun onCategoryItemsReady(category: MenuCategory?, item: MenuItem) {
        container.setOnClickListener(ItemClickListener(this, category, item, 0))
        itemImage.setOnClickListener(ItemClickListener(this, category, item, 1))


        // Holds either the fixed fallback image or the URL rewritten by ImageUrlHelper, never the
        // raw value unchanged.
        var imageUrl = item.image

        // The null check comes first so the later string calls are safe. A literal "null" in any
        // case, an empty string, or any path containing default-image.png regardless of case (for
        // example "img/Default-Image.PNG") all fall back to the fixed default URL.
        if (imageUrl==null || imageUrl.equals("null",ignoreCase = true) || imageUrl.isEmpty() || imageUrl.lowercase().contains("default-image.png"))
        {
            imageUrl = "https://cdn.images.example/system/default-image.png"
        }

        else
        {
            imageUrl = ImageUrlHelper.getImageUrl(imageUrl)
        }

        // Throws NullPointerException if context was never set. The memory cache stays enabled
        // while the disk cache is turned off, the image is center-cropped, and ItemImageListener
        // is told when the load finishes.
        Glide.with(context!!).load(imageUrl).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE).apply(RequestOptions.centerCropTransform())
                .listener(ItemImageListener(this) as RequestListener<Drawable>).into(itemImage)

        // The description is looked up in the current LocaleHelper language.
        var itemDescriptionDet = item.getDescription(LocaleHelper.getInstance().getLanguage())

        // Null, empty or literal "null" descriptions are written as "" rather than skipped, so a
        // recycled row never keeps the previous item's text.
        if (itemDescriptionDet != null && itemDescriptionDet.isNotEmpty() && !itemDescriptionDet.equals("null",ignoreCase = true)) {
            itemDescription.text = itemDescriptionDet
        } else {
            itemDescription.text = ""
        }

        // Uses the current cart store id only when an order store is set; otherwise it passes null
        // to getPrice.
        var itemPriceDet = item.getPrice(if (AppPreferences.getInstance().orderStore != null) CartUtil.getCurrentStoreId() else null)

        // The text is always set, even when the price is later hidden.
        itemPrice.text = ImageUrlHelper.formatPrice(itemPriceDet)

        // Only a strictly positive price is shown. A price of 0.0 or less becomes INVISIBLE rather
        // than GONE, so the row keeps its layout space.
        if (itemPriceDet > 0.0) {
            itemPrice.visibility = View.VISIBLE
        } else {
            itemPrice.visibility = View.INVISIBLE
        }


        itemName.text = item.getName(LocaleHelper.getInstance().getLanguage())

        // Hidden for signed-out users and for combo items. INVISIBLE keeps the card's space so
        // rows stay aligned.
        favoriteCard.visibility = if(!SessionPrefs.getInstance().hasCustomer()||
            item.isCombo) View.INVISIBLE else View.VISIBLE

        // Re-tints the favorite icon for this item on every bind.
        addItemToCart(item)

        favoriteContainer.setOnClickListener(FavoriteClickListener(this,item))

        // Picks the button tint from the application's menuOnly attribute; both branches
        // dereference context.
        if(AppPreferences.getInstance().application.attributes.menuOnly) {
            addToBag.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.setupGroupBarColor))

        } else {
            addToBag.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context!!, R.color.buttonPrimaryColor))
        }

        // The listener receives the same store-dependent price that was computed and displayed
        // above.
        addToBag.setOnClickListener(AddToBagClickListener(this,item,itemPriceDet))
    }

    override fun selectCategory(category: MenuCategory?) {

    }

    override fun setTotalAmount(totalAmount: Double) {

    }

    override fun showModifierGroups(position: Int, modifierItemGroups: List<ComponentModifierItem>?, selectedQuantity: Int, odSize: Int) {

    }

    override fun addCustomizedItem(item: MenuItem?, category: MenuCategory?, odSize: Double, quantity: Int) {

    }

    override fun showWarning(errorMessage: String?) {

    }

    override fun navigateTo(screenName: String?) {

    }

    override fun scrollToCategory(categoryPosition: Int) {

    }

    override fun getLocalizedName(screen: String?): String? {
        return ""
    }

    override fun showItemsPage(selectedTab: Int, itemCount: Int, updatedList: List<MenuItem>?) {

    }

    override fun logEvent(menuEvent: String?, ecommerceData: HashMap<String, String>?, orderId: String?, revenue: Double) {

    }

    override fun saveMenuJson(json: String?) {

    }

    override fun highlightAllergens(allergens: Set<String>?) {

    }

    override fun setTabSelected(position: Int, setFocus: Boolean) {

    }


    companion object {
        const val defaultCount = 0

    }
}
