/*
 * Performs one of several order-screen actions on an activity passed in as Any?, chosen by the
 * mode given at construction. Each branch casts that activity to the type it needs: MainActivity,
 * NavigationActivity or BaseActivity. A caller must pass the matching kind, or the cast throws
 * ClassCastException. The branches read and write the fragment's shared state, namely its binding
 * views, presenter, map, adapters and navigation arguments. Any mode without its own branch opens
 * the cart dialog.
 */
package app.order

import androidx.recyclerview.widget.LinearLayoutManager
import adapters.AddressAdapter
import adapters.StoreAdapter
import androidx.core.content.ContextCompat
import app.ui.handlers.MultiClickListener
import com.quadadex.utils.helper.AppUtils
import com.quadadex.base.BaseActivity
import com.quadadex.cart.views.CartDialogFragment
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences

internal class OrderTypeActions(private val fragment: OrderTypeFragment,val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(activity: Any?) {
        when(mode) {
            // Coming from the cart with no address requested, the user is sent on with the
            // fragment's arguments; in every other case the whole navigation activity is closed.
            1 -> {
                val navigationActivity = activity as NavigationActivity
                if ((fragment.args.value as OrderTypeFragmentArgs).fromCart && !fragment.isAddressRequested) {
                    OrderTypeFragment.navigateWithArgs(fragment)
                } else {
                    navigationActivity.finish()
                }
            }
            // Modes 3 and 2 do the same thing: the left column background becomes transparent.
            3 -> {
                val baseActivity = activity as BaseActivity
                fragment.binding.leftColumn.setBackgroundColor(ContextCompat.getColor(baseActivity, android.R.color.transparent))
            }
            2 -> {
                val baseActivity = activity as BaseActivity
                fragment.binding.leftColumn.setBackgroundColor(ContextCompat.getColor(baseActivity, android.R.color.transparent))
            }
            4 -> {
                val baseActivity = activity as BaseActivity
                    // Mode 4 builds the bookmark and other-address lists and the pickup (true) and
                    // elvetro (false) store adapters.
                    fragment.binding.headerText.setLayoutManager(LinearLayoutManager(fragment.activity))
                    val fragmentActivity = fragment.activity

                    val presenter = fragment.orderPresenter
                    val favoriteAdapter = AddressAdapter(fragmentActivity, presenter,isBookmark = true, isAddressSelection = false)
                    fragment.bookmarkAdapter = favoriteAdapter
                    fragment.binding.headerText.setAdapter(favoriteAdapter)
                    fragment.binding.footerValue.setLayoutManager(LinearLayoutManager(fragment.activity))
                    val detailAdapter = AddressAdapter(fragment.activity, fragment.orderPresenter, false, isAddressSelection = false)
                    fragment.otherAddressAdapter = detailAdapter
                    fragment.binding.footerValue.setAdapter(detailAdapter)
                    val manager = LinearLayoutManager(fragment.activity)
                    // Only the layout manager is set on the stores list here; the two store
                    // adapters are kept on the fragment but are not attached in this mode.
                    fragment.binding.storesRecyclerView.setLayoutManager(manager)
                    fragment.pickupStoreAdapter = StoreAdapter(fragment.orderPresenter, true)
                    fragment.elvetroStoreAdapter = StoreAdapter(fragment.orderPresenter, false)
                    val actions = MultiClickListener(3, baseActivity, fragment, false)
                    fragment.binding.confirmButton.setOnClickListener(actions)
            }
            5 -> {
                val baseActivity = activity as BaseActivity
                // GoogleMap.setPadding keeps the bottom 255 dp free of map controls and moves the
                // camera's center up; dpToPx turns that value into pixels for the activity's
                // screen.
                fragment.googleMap?.setPadding(0, 0, 0, AppUtils.dpToPx(baseActivity, 255))
            }
            6 -> {
                val baseActivity = activity as BaseActivity
                val title = AppPreferences.getInstance().translateOrDefault("permission_required", "Permission Required")
                val message = AppPreferences.getInstance().translateOrDefault("location_permission_message",  "This app needs location permission to function properly. Please enable it in the settings.")
                val positiveLabel = AppPreferences.getInstance().translateOrDefault("go_to_settings", "Go to Settings")
                // Unlike the other three labels, the cancel label has no fallback text.
                val negativeLabel = AppPreferences.getInstance().translate("cancel")
                // Go to Settings runs OpenSettingsOrStoreListener, and Cancel runs
                // OrderTypeDialogClickListener in mode 1.
                baseActivity.showAlertDialog(title, message, positiveLabel , OpenSettingsOrStoreListener(baseActivity,fragment), negativeLabel, OrderTypeDialogClickListener(fragment, 1))
            }
            0 -> {
                val mainActivity = activity as MainActivity
                // Both flags are changed before navigating, so the main activity no longer forces
                // the location step once this screen moves on.
                mainActivity.forceLocation = false
                mainActivity.forceLocationDismissed = true
                OrderTypeFragment.navigateWithArgs(fragment)
            }
            else -> {
                val baseActivity = activity as BaseActivity
                // Open dialogs are dismissed first so the cart dialog is not shown on top of them;
                // the cart dialog takes the order presenter as its adapter.
                baseActivity.dismissDialogs()
                val dialog = CartDialogFragment()
                dialog.adapter = fragment.orderPresenter
                val manager = baseActivity.supportFragmentManager
                dialog.show(manager, "CartDialogFragment")
            }
        }
    }

}
