/*
 * Handles taps for several unrelated screens through one click listener. The action value chooses
 * the handler and also fixes how the three untyped slots are read. Each case casts first, second
 * and third to the types it needs, so a listener built with the wrong action or arguments fails
 * with ClassCastException on the first tap. The handlers cover a menu favourite icon, passing a
 * category and item to a callback, editing a favourite, sending an OTP code, returning a chosen
 * order type, choosing a delivery address and opening a map for an order's store. The listener
 * itself keeps only the values it was constructed with.
 */
package app.menu.adapter

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.otp.ActivityActionHandler
import app.auth.otp.OtpVerificationFragment
import app.core.RequestHandler
import androidx.navigation.fragment.NavHostFragment
import com.quadadex.R
import com.quadadex.auth.views.SignInActivity
import com.quadadex.firebase.FirebaseService
import com.quadadex.history.views.OrderFragment
import com.quadadex.menu.MenuPresenter
import com.quadadex.order.views.OrderTypeDialogFragment
import com.quadadex.subscription.premade.adapter.AddressAdapter
import com.quadadex.subscription.premade.views.PreMadeStep1Activity
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.card.MaterialCardView
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Favorite
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody
import androidx.core.os.bundleOf
import formatting.normalizeInput
import headers.ApiHeaders
import menu.FavoriteViewHolder
import api.ApiClient
import app.results.FragmentResults
import service.ApiService

/**
 * Click listener shared by several screens; [action] selects the handler and
 * how [first], [second] and [third] are interpreted.
 */
class MenuClickListener(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val action: Int
) : View.OnClickListener {

    /**
     * Builds an address-selection listener for action 5, with the adapter as first, the address as
     * second and the asap text as third.
     */
    constructor(adapter: AddressAdapter, address: Address, position: Int, asap: String)
            : this(adapter, address, asap, 5)

    override fun onClick(v: View?) {
        when (action) {
            // The heart is chosen from the stored favourites before
            // menuCategoryItemAdapter.listener is called, so it shows the state from before
            // whatever that listener changes; an item whose id is already stored gets the red
            // heart.
            0 -> {
                val favoriteImage = first as AppCompatImageView
                val menuItemAdapterItem = second as MenuItemAdapterItem
                val menuCategoryItemAdapter = third as MenuCategoryItemAdapter
                val favItems = AppPreferences.getInstance().favorites
                val menuItem = menuItemAdapterItem.menuItem
                val imageId = if (favItems.contains(menuItem.id)) {
                    R.drawable.ic_heart_red
                } else {
                    R.drawable.ic_heart_menu_gray
                }
                favoriteImage.setImageResource(imageId)
                menuCategoryItemAdapter.listener(menuItem)
            }
            // The lambda cast is unchecked, so a function of another shape is only caught when it
            // is invoked with the category and item.
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as (MenuCategory, MenuItem) -> Unit
                callback(second as MenuCategory, third as MenuItem)
            }
            // In menu-only mode the tap just posts a notification with the translated message, or
            // the English default. Otherwise the favourite's stored price and the menu item go to
            // the presenter's loadItemForEdit, along with image3 and the literal 1.
            2 -> {
                val favoriteViewHolder = first as FavoriteViewHolder
                val menuOnly = AppPreferences.getInstance().application.attributes.menuOnly
                val binding = favoriteViewHolder.binding
                if (menuOnly) {
                    val msg = AppPreferences.getInstance().translateOrDefault(
                        "menu_only_message",
                        "Sorry, ordering is not available at the moment"
                    )
                    FirebaseService.createNotification(binding.image1.context, msg)
                } else {
                    val presenter = favoriteViewHolder.presenter as MenuPresenter
                    val price = (third as Favorite).attributes.price
                    presenter.loadItemForEdit(binding.image3, second as MenuItem, price, 1)
                }
            }
            3 -> {
                val fragment = first as OtpVerificationFragment
                fragment.activity?.let {
                    val signInActivity = it as? SignInActivity
                    // The action handler is created on every tap but is only invoked when the
                    // hosting activity is a SignInActivity; a null activity skips it as well.
                    val otpAction = ActivityActionHandler(1, 6)
                    if (signInActivity != null) {
                        otpAction.invoke(signInActivity)
                    }
                }
                // Without a presenter nothing more happens: there is no validation and no request.
                val presenter = fragment.presenter
                if (presenter != null) {
                    // Every plus sign is stripped from the phone before it is normalized, so
                    // "+15550001" becomes "15550001" first.
                    val phone = (third as String?)
                        ?.replace("+", "")
                        .normalizeInput()
                    val code = fragment.binding?.codeInput?.text
                        .toString()
                        .trim()
                        .normalizeInput()
                    // An empty code stops here with the translated code_required message shown
                    // through showNameError, and no request is sent.
                    if (code.isEmpty()) {
                        val msg = AppPreferences.getInstance()
                            .translate("code_required")
                        presenter.view.showNameError(msg)
                    } else {
                        val sms = CustomerSMSVerificationBody(code)
                        val apiClient = ApiClient.getInstance()
                        // The request path uses the string form of the customer id, while
                        // RequestHandler gets the nullable value together with the phone.
                        val rawCustomerId = second as String?
                        val customerId = rawCustomerId.toString()
                        val handler = RequestHandler(presenter, phone, rawCustomerId)
                        val headers = ApiHeaders.instance.headers()
                        val call = (apiClient.service as ApiService).verifySms(
                            headers,
                            customerId,
                            sms
                        )
                        // The verification call goes through ApiClient.enqueue, and its outcome is
                        // left to handler.
                        apiClient.enqueue(call, handler)
                    }
                }
            }
            4 -> {
                val dialog = second as OrderTypeDialogFragment
                // Color.parseColor throws IllegalArgumentException when the stored main colour is
                // not a valid colour string, which aborts the tap before any result is set.
                val color = Color.parseColor(AppPreferences.getInstance().colorMain)
                (first as MaterialCardView).strokeColor = color
                // The tapped layout's tag must hold an OrderType. Its value is handed back under
                // the key "orderType" in the fragment result, which is set before the dialog is popped.
                val orderType = ((third as ConstraintLayout).tag as OrderType).value
                val pairs = arrayOf(Pair("orderType", orderType))
                FragmentResults.setFragmentResult(dialog, bundleOf(*pairs))
                // Popping comes only after the result is set, so the orderType bundle is already
                // in place when the dialog leaves the back stack.
                NavHostFragment.findNavController(dialog).popBackStack()
            }
            // Stores the asap text and the address id on the activity, then rebinds the whole list
            // so the selection follows selectedAddress.
            5 -> {
                val addressAdapter = first as AddressAdapter
                // The adapter's listener must be a PreMadeStep1Activity; the list rebound below is
                // the activity's own addressAdapter.
                val activity = addressAdapter.listener as PreMadeStep1Activity
                activity.deliveryAddressText = third as String?
                val selectedAddress = (second as Address).id
                activity.addressSelectionText = selectedAddress
                activity.addressAdapter.apply {
                    this.selectedAddress = selectedAddress
                    notifyDataSetChanged()
                }
            }
            else -> {
                // The order and fragment casts run before the store check, but when the store is
                // null nothing is opened.
                val item = second as OrderDetails
                val fragment = third as OrderFragment
                (first as Store?)?.also {
                    // Pickup orders open the store location; other orders open driving directions.
                    val uri = if (
                        item.deliveryOption.equals("to-go", true) ||
                        item.deliveryOption.equals("pickup", true) ||
                        item.deliveryOption.equals("امسك", true)) {
                        // For example, a store at 24.71, 46.67 gives geo:24.71,46.67?z=16, which
                        // is a map centred on the store at zoom level 16.
                        Uri.parse("geo:${it.attributes.lat},${it.attributes.lng}?z=16")
                    } else {
                        val builder = Uri.Builder()
                            .scheme("https")
                            .authority("www.google.com")
                            .appendPath("maps")
                            .appendPath("dir")
                            .appendPath("")
                            .appendQueryParameter("api", "1")
                            .appendQueryParameter("travelmode", "driving")
                            .appendQueryParameter(
                                "origin", "${item.customerLat}," +
                                        item.customerLng.toString()
                            )
                            .appendQueryParameter(
                                "destination",
                                "${it.attributes.lat},${it.attributes.lng}"
                            )
                        builder.build()
                    }
                    val action = Intent(Intent.ACTION_VIEW, uri)
                    // Only pickup-type orders are pinned to the Maps app package; the directions
                    // address may open in any app that handles it.
                    if (item.deliveryOption.equals("to-go", true)
                        || item.deliveryOption.equals("pickup", true)
                        || item.deliveryOption.equals("امسك", true)) {
                        action.setPackage("com.google.android.apps.maps")
                    }
                    // Started through the order fragment, so that fragment must be attached to an
                    // activity when the tap arrives.
                    fragment.startActivity(action)
                }
            }
        }
    }
}
