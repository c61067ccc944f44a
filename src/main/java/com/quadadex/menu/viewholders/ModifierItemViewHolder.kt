/*
 * Binds one modifier option row of a menu item: its checkbox, optional picture, name with price,
 * and a quantity stepper. bindModifier sets every one of these views on each call, so a recycled
 * row never keeps another modifier's state. Taps on the check, row, minus and plus views go to
 * fresh ModifierClickListener instances that get this holder, the modifier, its group and both
 * positions; the holder changes no data itself. Where the price sign goes and whether the name or
 * the price comes first depend on LocaleHelper's direction and on whether the translated name
 * holds Arabic-block characters.
 */
package com.quadadex.menu.viewholders

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quadadex.R
import com.quadadex.menu.MenuView
import app.ui.handlers.ModifierItemPresenterHelper
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.ixravel.solosdk.api.models.objects.Concept
import com.ixravel.solosdk.api.models.objects.CurrencyFormat
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierGroup
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.Store

import analytics.AnalyticsTracker
import handlers.ModifierCallback
import app.ui.handlers.ModifierClickListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import images.ImageOptions
import validation.ImageUrlHelper

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class ModifierItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), MenuView {


  /**
   * Must be set before bindModifier runs for a modifier with a usable image, since
   * Glide.with(context) reads it and an unset lateinit throws
   * UninitializedPropertyAccessException.
   */
  lateinit var context: Context
  var callback: ModifierCallback? = null

  private val check: ImageView = itemView.findViewById(R.id.check)
  private val checkLayout: FrameLayout = itemView.findViewById(R.id.checkLayout)

  private val clickableLayout: LinearLayout = itemView.findViewById(R.id.clickableLayout)
  private val image: ImageView = itemView.findViewById(R.id.image)
  private val modifierNameAndPrice: TextView = itemView.findViewById(R.id.modifierNameAndPrice)
  private val container: ConstraintLayout = itemView.findViewById(R.id.container)
  private val quantityContainer: ConstraintLayout = itemView.findViewById(R.id.quantityContainer)
  private val minus: ImageButton = itemView.findViewById(R.id.minus)
  private val quantity: TextView = itemView.findViewById(R.id.quantity)
  private val plus: ImageButton = itemView.findViewById(R.id.plus)

  override fun setPresenter(presenter: Any) {
    presenter as ModifierItemPresenterHelper
  }

  /**
   * position and modifierGroupPosition are only handed on to the click listeners, which are
   * rebuilt on every bind so they refer to the modifier currently bound.
   */
  fun bindModifier(
    position: Int,
    modifierGroup: ModifierGroup,
    modifierGroupPosition: Int,
    modifierItem: ModifierItem
  ) {
    // Both branches set a drawable, so a recycled row always shows this modifier's own selection.
    if (modifierItem.attributes.isSelected) {
        check.setImageResource(R.drawable.ic_checked)
    } else {
        check.setImageResource(R.drawable.ic_unchecked)
    }

    // The last argument tells the listener which control was tapped: 0 check, 1 row, 2 minus, 3 plus
    checkLayout.setOnClickListener(
      ModifierClickListener(this, modifierItem, position, modifierGroup, modifierGroupPosition, 0)
    )

    clickableLayout.setOnClickListener(
      ModifierClickListener(this, modifierItem, position, modifierGroup, modifierGroupPosition, 1)
    )

    // A picture is shown only when the URL is non-null, is not the text "null" in any case, is
    // non-empty, and does not contain default-image.png ignoring case; for example a URL ending in
    // Default-Image.PNG hides the view.
    if (modifierItem.attributes.image != null && !modifierItem.attributes.image.equals("null", ignoreCase = true) && modifierItem.attributes.image.isNotEmpty() && !modifierItem.attributes.image.lowercase(Locale.getDefault()).contains("default-image.PNG".lowercase())) {
      
      image.setVisibility(View.VISIBLE)
      val request = Glide.with(context).load(modifierItem.attributes.image).apply(ImageOptions.defaultOptions())

      // DiskCacheStrategy.NONE keeps Glide from reading or writing this image on disk, so a bind
      // fetches it again unless Glide's memory cache still holds it; dontAnimate sets it without a
      // transition.
      request.dontAnimate().diskCacheStrategy(
          DiskCacheStrategy.NONE)
        .into(image)

    } else {
      image.setVisibility(View.GONE)
    }

      quantity.text =
        ImageUrlHelper.localizeDigits(modifierItem.attributes.quantity.toString())
      val signedPrice: String
      // English or left-to-right puts the sign before formatPrice's text. Right-to-left uses the
      // concept-based format below with the sign in front when the name has an Arabic-block
      // character, and otherwise formatPrice's text with the sign after it.
      if (LocaleHelper.getInstance().isEnglish() || LocaleHelper.getInstance().isLeftToRight()) {
        signedPrice = "+${ImageUrlHelper.formatPrice(modifierItem.attributes.price)}"
      } else {
        var showArabicPrice = false
        // The labelled run lets return@loop leave the forEach at the first match instead of
        // scanning the rest of the name.
        run loop@{
          modifierItem.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage()).forEach {
            val c: Int = it.code
            // 1536..1760 is the Arabic Unicode block
            if (c in 1536..1760) {
              showArabicPrice = true
              return@loop
            }
          }
        }
        if (showArabicPrice) {
          val amount = modifierItem.attributes.price
          val concept: Concept = AppPreferences.getInstance().getConcept()
          val symbols = DecimalFormatSymbols(Locale.getDefault(Locale.Category.DISPLAY))
          // Counts the digits after the first dot of amount's toString: 2.75 gives 2 and 3.0 gives
          // 1.
          val decimalLength = amount.toString().substringAfter('.', "").length
          // Traced: decimalPlaces 2 gives "#,##0.00", so 1234.5 prints as 1,234.50 with the
          // display locale's separators; decimalPlaces 0, roundingMode "none" and an amount such
          // as 2.75 that AnalyticsTracker.hasDecimals accepts give "#,##0.00" from its own two
          // digits; anything else gives "#", which has no grouping and no fraction, so
          // DecimalFormat's default half-even rounding turns 2.5 into 2.
          val pattern = if (concept.decimalPlaces > 0) {
            "#,##0." + "0".repeat(concept.decimalPlaces)
          } else if (concept.decimalPlaces == 0 && concept.roundingMode == "none"
            && AnalyticsTracker.hasDecimals(amount) && decimalLength > 0) {
            "#,##0." + "0".repeat(decimalLength)
          } else {
            "#"
          }
          val formattedAmount = DecimalFormat(pattern, symbols).format(amount)
          // As an expression without else, this when must cover every CurrencyFormat value to
          // compile. The two cases named currency-first append the localized amount before the
          // currency text, and the two named amount-first append the currency text first, each
          // with one space between.
          val formattedPrice = when (concept.currencyFormat) {
            CurrencyFormat.currencySymbolAmount -> {
              val builder = SpannableStringBuilder()
              builder.append(AppUtils.localizeDigits(formattedAmount))
              builder.append(" ")
              builder.append(AppPreferences.getInstance().localize(concept.currencySymbol))
              SpannedString(builder)
            }
            CurrencyFormat.currencyCodeAmount -> {
              val builder = SpannableStringBuilder()
              builder.append(AppUtils.localizeDigits(formattedAmount))
              builder.append(" ")
              builder.append(AppPreferences.getInstance().localize(concept.currencyCode))
              SpannedString(builder)
            }
            CurrencyFormat.amountCurrencySymbol -> {
              val builder = SpannableStringBuilder()
              builder.append(AppPreferences.getInstance().localize(concept.currencySymbol))
              builder.append(" ")
              builder.append(AppUtils.localizeDigits(formattedAmount))
              SpannedString(builder)
            }
            CurrencyFormat.amountCurrencyCode -> {
              val builder = SpannableStringBuilder()
              builder.append(AppPreferences.getInstance().localize(concept.currencyCode))
              builder.append(" ")
              builder.append(AppUtils.localizeDigits(formattedAmount))
              SpannedString(builder)
            }
          }
          // The string template keeps only the characters of formattedPrice, not any spans.
          signedPrice = "+$formattedPrice"
        } else {
          signedPrice = "${ImageUrlHelper.formatPrice(modifierItem.attributes.price)}+"
        }
      }
      var price = ""
      // A price of zero or below leaves price empty, so the row shows only the name; a positive
      // price is wrapped in a font tag that Html.fromHtml turns into a coloured span.
      if (!(modifierItem.attributes.price <= 0.0)) {
        price = "<font color='#D62300'>$signedPrice</font>"
      }
      // The name comes before the price for English or left-to-right, and for right-to-left names
      // holding an Arabic-block character; other right-to-left names put the price first. The scan
      // repeats the one done for the price on the same translated name.
      if (LocaleHelper.getInstance().isEnglish() || LocaleHelper.getInstance().isLeftToRight()) {
        modifierNameAndPrice.setText(
          Html.fromHtml(
            "${modifierItem.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage())} $price"
          ),
          TextView.BufferType.SPANNABLE
        )
      } else {
        var showArabicTitle = false
        run loop@{
          modifierItem.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage()).forEach {
            val c: Int = it.code
            if (c in 1536..1760) {
              showArabicTitle = true
              return@loop
            }
          }


        }
        if (showArabicTitle) {
          modifierNameAndPrice.setText(
            Html.fromHtml(
              "${modifierItem.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage())} $price"
            ),
            TextView.BufferType.SPANNABLE
          )
        } else {
          modifierNameAndPrice.setText(
            Html.fromHtml(
              "$price ${modifierItem.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage())}"
            ),
            TextView.BufferType.SPANNABLE
          )
        }

      }



      // The stepper shows only when the group allows more than one choice, this modifier is
      // selected, and its own maximum is above one; a group maximum of 3 with an item maximum of 1
      // keeps it hidden.
      if (modifierGroup.attributes.maximum > 1 && modifierItem.attributes.isSelected && modifierItem.attributes.maximum > 1)
        quantityContainer.visibility = View.VISIBLE
      else
        quantityContainer.visibility = View.GONE
      // The listeners go first: setting one makes a button clickable again.
      minus.setOnClickListener(
        ModifierClickListener(this, modifierItem, position, modifierGroup, modifierGroupPosition, 2)
      )
      // Only a quantity of exactly 1 disables minus; 0 or any other value leaves it enabled.
      minus.isFocusable =  modifierItem.attributes.quantity != 1
      minus.isClickable =  modifierItem.attributes.quantity != 1

      if (modifierItem.attributes.quantity != 1) {
          minus.setImageResource(R.drawable.ic_minus_dark)
      } else {
          minus.setImageResource(R.drawable.ic_minus_disabled)
      }
    plus.setOnClickListener(
          ModifierClickListener(this, modifierItem, position, modifierGroup, modifierGroupPosition, 3)
        )

    // Plus stays enabled while quantity is below the item's maximum; at quantity 2 with maximum 2
    // it is disabled and shows the disabled icon.
    plus.setFocusable(modifierItem.attributes.quantity < modifierItem.attributes.maximum)
    plus.setClickable(if (modifierItem.attributes.quantity < modifierItem.attributes.maximum) true else false)

    if (modifierItem.attributes.quantity < modifierItem.attributes.maximum) {
        plus.setImageResource(R.drawable.ic_plus_dark)
    } else {
            plus.setImageResource(R.drawable.ic_plus_disabled)
    }
       
      }

    /**
     * This and every MenuView override below have empty bodies, so presenter calls on this holder
     * change nothing; getLocalizedName returns an empty string.
     */
    override fun highlightAllergens(allergens: Set<String>) {
    }

    override fun addCustomizedItem(menuItem: MenuItem, menuCategory: MenuCategory, change: Double, position: Int) {
    }

    override fun showMenuItems(menuItems: ArrayList<Any>) {
    }

    override fun loadItemImage(originalItem: MenuItem, predicted_item: ImageView) {
    }

    override fun showError(message: String?) {
    }

    override fun showFilteredCategories(categoryList: ArrayList<Any>, isHeaderVisible: Boolean) {
    }

    override fun showStoreInfo(store: Store?) {
    }

    override fun showModifierGroups(position: Int, forWhat: List<ModifierGroup>, modifierItemPositionToBeUpdated: Int, quantity: Int) {
    }

    override fun navigateTo(whichActivityName: String?) {
    }

    override fun showCategoryList(menuCategories: List<MenuCategory>?, showList: Boolean) {
    }

    override fun refreshMenu() {
    }

    override fun showSkeleton() {
    }

    override fun showAlertDialog2(title: String, msg: String) {
    }

    override fun logEvent(eventName: String?, params: HashMap<String, String>, source: String, value: Double) {
    }

    override fun showWarning(message: String?) {
    }

    override fun showItemNutrition(menuItem: MenuItem?) {
    }

    override fun saveMenuJson(studentModelList: String?) {
    }

    override fun selectCategory(menuCategory: MenuCategory?) {
    }

    override fun showFavorites(favorites: ArrayList<Any>?) {
    }

    override fun hideSearch() {
    }

    override fun showSearchResults(searchResults: ArrayList<Any>) {
    }

    override fun setupFonts() {
    }

    override fun showLoading() {
    }

    override fun removeItemFromCart(menuItem: MenuItem) {

    }

    override fun showFilteredItems(filteredItems: List<Any>) {

    }

    override fun setCartExpiry() {
    }

    override fun addItemToCart(menuItem: MenuItem) {
    }

    override fun openItemInCategory(menuCategory: MenuCategory, menuItem: MenuItem) {
    }

    override fun onMenuDataReady() {
    }

    override fun showMessage(message: String?) {
    }

    override fun setupViews() {
    }

    override fun showEmptyState() {
    }

    override fun showItemsPage(page: Int, positionToScroll: Int, fetchedMenuItem: List<MenuItem>) {
    }

    override fun scrollToCategory(position: Int) {
    }

    override fun onCategoryItemsReady(menuCategory: MenuCategory?, menuItem: MenuItem?) {
    }

    override fun openItemDetail(menuItem: MenuItem) {
    }

    override fun setTabSelected(position: Int, isNotFromClick: Boolean) {
    }

    override fun setTotalAmount(pricee: Double) {
    }

    override fun setupTranslations() {
    }

    override fun hideProgress() {
    }

    override fun updateCategoryAt(itemPosition: Int, forWhat: MenuCategory?) {
    }

    override fun getLocalizedName(key: String): String {
      return ""
    }
}
