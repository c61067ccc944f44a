/*
 * Shows the promotion campaigns on offer for the current cart and handles the user's choice of
 * one. When the view is created, the fragment prices the saved cart itself and builds an order
 * JSON from stored preferences: customer, totals, order type, location or address, and items with
 * their modifiers. It posts that JSON to the promotions endpoint, and the response goes to
 * PromotionsHolder's onCampaignsLoaded. setCampaigns fills the list, removes the loading overlay
 * and toggles the empty state. A tapped campaign opens its detail through openCampaign, and
 * onCampaignAction then stores or drops the campaign and moves on to the cart or to branch
 * selection.
 */
package com.quadadex.promotions.views

import analytics.AnalyticsHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.RecyclerView
import app.di.BaseFragment
import viewutils.ViewFinder
import callbacks.ResponseListener
import com.quadadex.R
import com.quadadex.cart.CartUtil
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.OrderType
import databinding.PromotionsBinding
import app.dispatch4.DispatchLambda
import extensions.hide
import extensions.show
import headers.ApiHeaders
import app.campaign.CampaignAdapter
import app.promotions.PromotionsContract
import app.promotions.PromotionsHolder
import app.results.FragmentResults
import api.ApiClient
import helpers.ModifierHelper
import app.util.MiscUtils
import java.util.Locale

/**
 * Implements PromotionsContract so that PromotionsHolder, which is built with this fragment in
 * onCreate, can call back into it. binding is assigned in onCreateView, so setCampaigns and
 * setupTranslations must not run before the view exists; reading an unset lateinit throws
 * UninitializedPropertyAccessException.
 */
class PromotionsFragment : BaseFragment(), PromotionsContract {
    /**
     * Set in onCreate and replaceable through setPresenter. When it is null, onViewCreated skips
     * both the translations and the promotions request.
     */
    private var presenter: PromotionsHolder? = null
    private lateinit var binding: PromotionsBinding
    /**
     * Built on first access through DispatchLambda and cast to CampaignAdapter. Being a fragment
     * field, it keeps its data when the view is recreated for the same fragment instance.
     */
    private val adapter by lazy { DispatchLambda(this, 24)() as CampaignAdapter }
    /**
     * The fragment's own copy of the last loaded campaigns. It outlives view recreation, which
     * lets onViewCreated skip the loading overlay when results are already held.
     */
    private val campaigns = ArrayList<Campaign>()


    /**
     * Called with the loaded campaigns. It hides the blocker and shimmer first, so the loading
     * state ends even when the list is empty.
     */
    fun setCampaigns(campaigns: ArrayList<Campaign>) {
        binding.blocker.hide()
        binding.promotionShimmer.hide()
        // Clearing before addAll replaces the old results instead of appending, so duplicates do
        // not build up over repeated loads.
        this.campaigns.apply {
            clear()
            addAll(campaigns)
        }
        // With zero campaigns, the empty message is shown and the list stays blank.
        binding.emptyLayout.visibility = if (this.campaigns.isEmpty()) View.VISIBLE else View.GONE
        // The adapter gets a fresh array snapshot. Later changes to the campaigns list are not
        // seen until this method runs again and notifyDataSetChanged rebinds every row.
        adapter.campaigns = this.campaigns.toTypedArray(); adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created once per fragment instance, before any view exists.
        presenter = PromotionsHolder(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_promotions, container, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported
        var id = R.id.blocker
        // id is updated before each lookup, so after the nested checks it names the first view
        // that was not found.
        val blocker = ViewFinder.findChildViewById(id, view)
        if (blocker != null) {
            id = R.id.emptyLayout
            val emptyLayout = ViewFinder.findChildViewById(id, view) as LinearLayout?
            if (emptyLayout != null) {
                id = R.id.title
                val title = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                if (title != null) {
                    id = R.id.message
                    val message = ViewFinder.findChildViewById(id, view) as AppCompatTextView?
                    if (message != null) {
                        // The inflated root is cast directly. A layout whose root is not a
                        // ConstraintLayout throws ClassCastException here rather than reporting a
                        // missing id.
                        val root = view as ConstraintLayout
                        id = R.id.promotionShimmer
                        val promotionShimmer = ViewFinder.findChildViewById(id, view) as ShimmerFrameLayout?
                        if (promotionShimmer != null) {
                            id = R.id.campaignsList
                            val campaignsList = ViewFinder.findChildViewById(id, view) as RecyclerView?
                            if (campaignsList != null) {
                                // PromotionsBinding is assembled by hand from the looked-up
                                // children. Every later access to these views goes through this
                                // binding.
                                binding = PromotionsBinding(
                                    root,
                                    blocker,
                                    emptyLayout,
                                    title,
                                    message,
                                    promotionShimmer,
                                    campaignsList
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the id is turned into its resource name for
        // the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before any data arrives, so setCampaigns only has to swap its
        // contents.
        binding.campaignsList.adapter = adapter

        presenter?.let {
            // Calls setupTranslations through the presenter's view reference, which fills the
            // empty-state title and message.
            it.view.setupTranslations()
        }

        // The blocker and shimmer cover the screen only when nothing has loaded yet. A view
        // recreated over held campaigns shows them straight away.
        if (campaigns.isEmpty()) {
            binding.blocker.show()
            binding.promotionShimmer.show()
        }

        // Everything below runs on each view creation: it prices the cart, builds the order JSON
        // and requests promotions for it.
        presenter?.let { currentPresenter ->
            val isDelivery = AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY &&
                    (AppPreferences.getInstance().getDeliveryAddress() != null ||
                            AppPreferences.getInstance().getDeliveryLocation() != null)
            // PICKUP and DINE_IN always count. ELVETRO counts only with a selected store.
            val isPickup = AppPreferences.getInstance().getOrderType() == OrderType.PICKUP ||
                    AppPreferences.getInstance().getOrderType() == OrderType.DINE_IN ||
                    (AppPreferences.getInstance().getOrderType() == OrderType.ELVETRO &&
                            AppPreferences.getInstance().getSelectedStore() != null)
            val customer = SessionPrefs.getInstance().getCustomer()
            val concept = AppPreferences.getInstance().getConcept()
            val store = AppPreferences.getInstance().getSelectedStore()
            val cart = AppPreferences.getInstance().getCart()
            // The presenter keeps the cart, and the items payload further down reads it back from
            // there.
            currentPresenter.cart = cart

            var subtotal = 0.0
            for (item in cart) {
                // The base price is asked for with the current store id when a store is selected,
                // or with null otherwise.
                var price = item.getPrice(
                    if (AppPreferences.getInstance().getSelectedStore() != null) CartUtil.getCurrentStoreId() else null
                )
                // Index of the selected size, used to pick the matching combo
                var sizeIndex = 0
                // For a non-promo item with sizes, the base is reset to zero so that the selected
                // size's price becomes the price. A promo item keeps its price and adds the size
                // on top.
                if (item.sizes.modifierItems.size > 0) {
                    if (!item.isPromo()) {
                        price = 0.0
                    }
                    val sizeIterator = CartUtil.sizeModifierIterator(item)
                    var index = 0
                    // Only the first selected size counts. Its position in the iterator becomes
                    // sizeIndex, which stays 0 when no size is selected.
                    while (sizeIterator.hasNext()) {
                        val size = sizeIterator.next() as ModifierItem
                        if (size.attributes.isSelected()) {
                            price = ModifierHelper.addModifierPrice(size, price)
                            sizeIndex = index
                            break
                        }
                        index++
                    }
                }
                val optionIterator = ModifierHelper.getOptionModifiers(item)
                // As with sizes, the break means only the first selected option adds to the price.
                while (optionIterator.hasNext()) {
                    val option = optionIterator.next() as ModifierItem
                    if (option.attributes.isSelected()) {
                        price = ModifierHelper.addModifierPrice(option, price)
                        break
                    }
                }
                val extraIterator = CartUtil.friesModifierIterator(item)
                // Only the first selected extra from the fries modifier iterator is priced.
                while (extraIterator.hasNext()) {
                    val extra = extraIterator.next() as ModifierItem
                    if (extra.attributes.isSelected()) {
                        price = ModifierHelper.addModifierPrice(extra, price)
                        break
                    }
                }
                for (group in item.modifierGroups) {
                    val visibilityConfig = group.attributes.visibilityConfig
                    // Groups whose visibility starts as hidden are left out of the price; the
                    // items payload skips the same groups.
                    if (visibilityConfig == null || !visibilityConfig.initialValue.equals("hidden", ignoreCase = true)) {
                        // Selected modifiers up to the group's free count are not charged
                        var freeCount = 0
                        for (modifier in group.modifierItems) {
                            if (modifier.attributes.isSelected()) {
                                val modifierPrice: Double
                                val chargedQuantity: Double
                                // Selected modifiers fill the group's free allowance first. For
                                // example, with freeModifiersCount 2 and freeCount 0, if
                                // addModifierQuantity returns 3, freeCount becomes 2 and the
                                // modifier is charged for 3 − 2 = 1 unit.
                                if (group.attributes.freeModifiersCount > 0 &&
                                    freeCount < group.attributes.freeModifiersCount
                                ) {
                                    val newCount = ModifierHelper.addModifierQuantity(modifier, freeCount)
                                    // Still under the allowance means the modifier is entirely
                                    // free: the running count grows and nothing is charged.
                                    if (newCount < group.attributes.freeModifiersCount) {
                                        freeCount = ModifierHelper.addModifierQuantity(modifier, freeCount)
                                        continue
                                    }
                                    freeCount = group.attributes.freeModifiersCount
                                    modifierPrice = modifier.attributes.price
                                    chargedQuantity = (newCount - group.attributes.freeModifiersCount).toDouble()
                                } else {
                                    // Once the allowance is used up, or when the group has none,
                                    // the modifier's full quantity is charged.
                                    modifierPrice = modifier.attributes.price
                                    chargedQuantity = modifier.attributes.quantity.toDouble()
                                }
                                price = modifierPrice * chargedQuantity + price
                            }
                        }
                    }
                }
                // Each selected ingredient adds its price once, whatever its quantity.
                for (ingredient in item.ingredients) {
                    if (ingredient.attributes.isSelected()) {
                        price += ingredient.attributes.price
                    }
                }
                // item.combo is indexed by the selected size's position. Any exception here is
                // printed and swallowed, so the item keeps the price built so far and is still
                // counted.
                try {
                    if (item.isCombo) {
                        for (components in item.combo[sizeIndex].components) {
                            for (component in components.items) {
                                if (component.selected) {
                                    // Sandwich-only items skip the component's own price, but the
                                    // component's selected modifiers are still charged, each at
                                    // price times quantity.
                                    if (!item.isSandwichOnly) {
                                        price += component.price
                                    }
                                    if (component.modifierGroups.isNotEmpty()) {
                                        for (group in component.modifierGroups) {
                                            val size = group.modifierItems.size
                                            for (i in 0 until size) {
                                                if (group.modifierItems[i].attributes.isSelected()) {
                                                    price = group.modifierItems[i].attributes.price *
                                                            group.modifierItems[i].attributes.quantity + price
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The unit price built above is multiplied by the item's quantity and added to the
                // subtotal.
                subtotal += price * item.attributes.quantity
            }

            var deliveryCharge = concept.deliveryCharge
            try {
                // A zero threshold turns the special price off. For example, a threshold of 50 and
                // a subtotal of 60 charge specialDeliveryPrice instead of deliveryCharge.
                val minimumOrderAmountFreeDelivery = concept.minimumOrderAmountFreeDelivery
                if (minimumOrderAmountFreeDelivery != 0.0 && subtotal >= minimumOrderAmountFreeDelivery) {
                    deliveryCharge = concept.specialDeliveryPrice
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val order = JsonObject()
            if (SessionPrefs.getInstance().isLoggedIn()) {
                // The customer id is sent only for a logged-in session.
                order.addProperty("customer", customer.id)
            }
            order.addProperty("source", "Android")
            order.addProperty("notes", AppPreferences.getInstance().getNotes())
            val locale = Locale.ENGLISH
            order.addProperty("subtotal", String.format(locale, "%.2f", subtotal).toDouble())
            val couponCode = AppPreferences.getInstance().getCouponCode()
            // A null or empty coupon code leaves the field out.
            if (!couponCode.isNullOrEmpty()) {
                order.addProperty("coupon-code", couponCode)
            }
            // The campaign id is sent only when both a campaign and a campaign offer are saved.
            if (AppPreferences.getInstance().getCampaign() != null &&
                AppPreferences.getInstance().getCampaignOffer() != null
            ) {
                order.addProperty("campaign-id", AppPreferences.getInstance().getCampaign().id)
            }
            // The discount starts at zero. The clamp keeps discountedTotal at or above zero and
            // caps the discount at the subtotal.
            var discount = 0.0
            var discountedTotal = subtotal - discount
            if (discountedTotal < 0.0) {
                discountedTotal = 0.0
                discount = subtotal
            }
            order.addProperty("discount", String.format(locale, "%.2f", discount).toDouble())

            // When neither flag holds, no type or location is added and the concept's delivery
            // charge stays in the total.
            if (isDelivery || isPickup) {
                when (AppPreferences.getInstance().getOrderType()) {
                    OrderType.PICKUP -> {
                        // Pickup is sent as "to-go" when the store's settings also offer DINE_IN,
                        // and as "pickup" otherwise.
                        if (AppPreferences.getInstance().getStoreSettings().attributes.orderTypes
                                .contains(OrderType.DINE_IN)
                        ) {
                            order.addProperty("type", "to-go")
                        } else {
                            order.addProperty("type", "pickup")
                        }
                        if (store != null) {
                            order.addProperty("location", store.id)
                        }
                        // Every non-delivery branch zeroes the delivery charge, so only DELIVERY
                        // adds it to the total.
                        deliveryCharge = 0.0
                    }

                    OrderType.DINE_IN -> {
                        order.addProperty("type", "eat-in")
                        if (store != null) {
                            order.addProperty("location", store.id)
                        }
                        deliveryCharge = 0.0
                    }

                    OrderType.DELIVERY -> {
                        order.addProperty("type", "deliver")
                        // The address id is sent only when an address is saved, even though a
                        // saved location alone is enough to count as delivery.
                        val address = AppPreferences.getInstance().getDeliveryAddress()
                        if (address != null) {
                            order.addProperty("address", address.id)
                        }
                    }

                    OrderType.ELVETRO -> {
                        if (AppPreferences.getInstance().getSelectedStore() != null) {
                            order.addProperty("location", AppPreferences.getInstance().getSelectedStore().id)
                        }
                        // The elvetro type is sent only when a car is chosen. Without a car, only
                        // the location goes out.
                        if (AppPreferences.getInstance().getCar() != null) {
                            order.addProperty("type", "elvetro")
                            order.addProperty("car-id", AppPreferences.getInstance().getCar().id)
                        }
                        deliveryCharge = 0.0
                    }

                    else -> deliveryCharge = 0.0
                }
            }
            // The total is rounded through the same English-locale format and then floored at zero
            // before it is sent.
            val total = String.format(locale, "%.2f", discountedTotal + deliveryCharge + 0.0).toDouble()
            order.addProperty("total", if (total < 0.0) 0.0 else total)

            val items = JsonArray()
            // Item prices in the payload use the client location id as the price type, unlike the
            // subtotal loop, which uses the current store id.
            val priceType = AppPreferences.getClientLocationId()
            for (item in currentPresenter.cart) {
                val itemJson = JsonObject()
                val modifiers = JsonArray()
                val ingredients = JsonArray()
                itemJson.addProperty("id", item.id)
                itemJson.addProperty("price", String.format(Locale.ENGLISH, "%.2f", item.getPrice(priceType)).toDouble())
                itemJson.addProperty("quantity", item.attributes.quantity)
                itemJson.addProperty("is-reorder", item.attributes.isReorder())
                itemJson.addProperty("is-promotion", item.isPromo())
                itemJson.addProperty("notes", item.attributes.notes)
                // Each selected size is sent with its rounded price, or with 0 for promo items;
                // the same rule applies to options, extras and group modifiers below.
                for (modifier in item.sizes.modifierItems) {
                    if (modifier.attributes.isSelected()) {
                        val modifierJson = JsonObject()
                        modifierJson.addProperty("id", modifier.id)
                        val modifierPrice: Number = if (item.isPromo()) {
                            0
                        } else {
                            String.format(Locale.ENGLISH, "%.2f", ModifierHelper.getModifierPrice(modifier)).toDouble()
                        }
                        modifierJson.addProperty("price", modifierPrice)
                        modifierJson.addProperty("quantity", modifier.attributes.quantity)
                        modifiers.add(modifierJson)
                    }
                }
                val optionIterator = ModifierHelper.getOptionModifiers(item)
                while (optionIterator.hasNext()) {
                    val modifier = optionIterator.next() as ModifierItem
                    if (modifier.attributes.isSelected()) {
                        val modifierJson = JsonObject()
                        modifierJson.addProperty("id", modifier.id)
                        val modifierPrice: Number = if (item.isPromo()) {
                            0
                        } else {
                            String.format(Locale.ENGLISH, "%.2f", ModifierHelper.getModifierPrice(modifier)).toDouble()
                        }
                        modifierJson.addProperty("price", modifierPrice)
                        modifierJson.addProperty("quantity", modifier.attributes.quantity)
                        modifiers.add(modifierJson)
                    }
                }
                val extraIterator = CartUtil.friesModifierIterator(item)
                while (extraIterator.hasNext()) {
                    val modifier = extraIterator.next() as ModifierItem
                    if (modifier.attributes.isSelected()) {
                        val modifierJson = JsonObject()
                        modifierJson.addProperty("id", modifier.id)
                        val modifierPrice: Number = if (item.isPromo()) {
                            0
                        } else {
                            String.format(Locale.ENGLISH, "%.2f", ModifierHelper.getModifierPrice(modifier)).toDouble()
                        }
                        modifierJson.addProperty("price", modifierPrice)
                        modifierJson.addProperty("quantity", modifier.attributes.quantity)
                        modifiers.add(modifierJson)
                    }
                }
                // Hidden groups are skipped here too, matching the subtotal loop.
                for (group in item.modifierGroups) {
                    val visibilityConfig = group.attributes.visibilityConfig
                    if (visibilityConfig != null && visibilityConfig.initialValue.equals("hidden", ignoreCase = true)) {
                        continue
                    }
                    for (modifier in group.modifierItems) {
                        if (modifier.attributes.isSelected()) {
                            val modifierJson = JsonObject()
                            modifierJson.addProperty("id", modifier.id)
                            val modifierPrice: Number = if (item.isPromo()) {
                                0
                            } else {
                                String.format(Locale.ENGLISH, "%.2f", ModifierHelper.getModifierPrice(modifier)).toDouble()
                            }
                            modifierJson.addProperty("price", modifierPrice)
                            modifierJson.addProperty("quantity", modifier.attributes.quantity)
                            modifiers.add(modifierJson)
                        }
                    }
                }
                // Every entry in item.modifierItems is sent, with no check that it is selected.
                for (modifier in item.modifierItems) {
                    val modifierJson = JsonObject()
                    modifierJson.addProperty("id", modifier.id)
                    val modifierPrice: Number = if (item.isPromo()) {
                        0
                    } else {
                        String.format(Locale.ENGLISH, "%.2f", ModifierHelper.getModifierPrice(modifier)).toDouble()
                    }
                    modifierJson.addProperty("price", modifierPrice)
                    modifierJson.addProperty("quantity", modifier.attributes.quantity)
                    modifiers.add(modifierJson)
                }
                // Ingredients that are not selected
                for (ingredient in item.ingredients) {
                    if (!ingredient.attributes.isSelected()) {
                        // Unselected ingredients are sent with their quantity, priced at 0 for
                        // promo items.
                        val ingredientJson = JsonObject()
                        ingredientJson.addProperty("id", ingredient.id)
                        val ingredientPrice: Number = if (item.isPromo()) {
                            0
                        } else {
                            String.format(Locale.ENGLISH, "%.2f", ingredient.attributes.price).toDouble()
                        }
                        ingredientJson.addProperty("price", ingredientPrice)
                        ingredientJson.addProperty("quantity", ingredient.attributes.quantity)
                        ingredients.add(ingredientJson)
                    }
                }
                itemJson.add("ingredients", ingredients)
                itemJson.add("modifiers", modifiers)
                items.add(itemJson)
            }
            order.add("items", items)

            val apiClient = ApiClient.getInstance()
            // The loaded campaigns are handed to the presenter's onCampaignsLoaded when the
            // response arrives through ResponseListener.
            val onCampaignsLoaded = { loaded: ArrayList<Campaign> -> currentPresenter.onCampaignsLoaded(loaded) }
            val headers = ApiHeaders.instance.getHeaders()
            // The request is built with the current API headers and the order JSON assembled
            // above.
            apiClient.orderApi.getPromotions(headers, order).enqueue(ResponseListener(onCampaignsLoaded))
        }
    }

    override fun setPresenter(holder: Any?) {
        // Accepts null. Any object that is not a PromotionsHolder throws ClassCastException.
        presenter = holder as PromotionsHolder?
    }

    override fun setupViews() {
    }

    override fun setupFonts() {
    }

    override fun setupTranslations() {
        // Each text uses the stored translation for its key, or the English default when there is
        // none.
        binding.title.text = AppPreferences.getInstance()
            .translateOrDefault("no_promo_is_available", "No promo is available")
        binding.message.text = AppPreferences.getInstance()
            .translateOrDefault("no_promo_available_message", "Sorry, there is no promo available right now, try checking next time.")
    }

    companion object {
        /**
         * Opens the tapped campaign's detail (PromotionFragment); its button comes back here as its
         * result's "action" once this screen shows again.
         */
        @JvmStatic
        fun openCampaign(instance: PromotionsFragment, campaign: Campaign) {
            // The result listener is registered before navigating, so the detail screen's result
            // reaches onCampaignAction along with the tapped campaign.
            FragmentResults.setResultListener(instance) { _, result -> onCampaignAction(instance, campaign, result.getString("action")) }
            // The campaign is passed to the detail screen as Gson JSON under "campaignJson".
            MiscUtils.findNavController(instance).navigate(R.id.nav_promotion, Bundle().apply { putString("campaignJson", Gson().toJson(campaign)) })
        }

        /**
         * "add" keeps the campaign as the cart's and opens the cart, which prices the order with it
         * (isFromPromotions), or first the branch selection when no store is chosen; "remove"
         * drops the kept campaign.
         */
        @JvmStatic
        fun onCampaignAction(instance: PromotionsFragment, campaign: Campaign, action: String?) {
            // The listener is cleared on every result, so each registration handles exactly one
            // answer; any other action value does nothing further.
            FragmentResults.clearResultListener(instance)
            if (action == "remove") {
                // Both saved campaign values are cleared, and the rows are then rebound.
                AppPreferences.getInstance().saveCampaignPromo(null)
                AppPreferences.getInstance().saveCampaignPromotion(null)
                instance.adapter.notifyDataSetChanged()
            } else if (action == "add") {
                // The campaign is saved before navigating, so it is already stored when the cart
                // or branch selection opens.
                AppPreferences.getInstance().saveCampaign(campaign)
                if (AppPreferences.getInstance().getSelectedStore() == null) {
                    openBranchSelection(instance, true)
                } else {
                    // With a store already chosen, the cart opens with isFromPromotions set.
                    MiscUtils.findNavController(instance).navigate(R.id.cartFragment, Bundle().apply { putBoolean("isFromPromotions", true) })
                }
            }
        }

        /**
         * Logs a "view_cart" event when a tracker exists, then moves to branch selection only if
         * the current destination defines that action. Its target must be non-zero and found in
         * the current graph, or in the parent graph of a plain destination; otherwise nothing
         * happens.
         */
        @JvmStatic
        fun openBranchSelection(instance: PromotionsFragment, isFromPromotion: Boolean) {
            AnalyticsHolder.tracker?.logEvent("view_cart")
            val navController = MiscUtils.findNavController(instance)
            if (navController != null) {
                val currentDestination = navController.currentDestination
                if (currentDestination != null) {
                    val action = currentDestination.getAction(R.id.action_to_branch_selection_frag)
                    if (action != null) {
                        val destination = if (currentDestination is NavGraph) {
                            currentDestination
                        } else {
                            currentDestination.parent
                        }
                        val actionId = action.destinationId
                        if (actionId != 0 && destination != null && destination.findNode(
                                actionId
                            ) != null
                        ) {
                            // The branch is never preselected from here, and isFromPromotions is
                            // passed on as the caller's flag.
                            val extras = Bundle()
                            extras.putBoolean("isBranchPreselected", false)
                            extras.putBoolean("isFromPromotions", isFromPromotion)
                            navController.navigate(R.id.action_to_branch_selection_frag, extras, null)
                        }
                    }
                }
            }
        }
    }
}
