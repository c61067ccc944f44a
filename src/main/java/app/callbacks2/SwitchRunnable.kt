/*
 * Runs one UI or session callback picked by caseId, casting self to the type that case expects. An
 * unmatched caseId does nothing, and a self of the wrong type throws ClassCastException at the
 * cast. Cases 4, 6 and 7 sign the user out: they log out of LoginManager, clear the cart, the
 * session, the dispatcher token and the stored customer, then open SignInActivity with from_delete
 * set and finish the current activity. Other cases dismiss dialogs, navigate up, stop a shimmer,
 * show promotions, hide a container, or load the menu or offers after checking the delivery
 * address.
 */
package app.callbacks2

import android.content.Intent
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.dispatch5.Dispatcher
import account.listeners.DelayedCallbackRunner
import androidx.credentials.CredentialManager
import com.quadadex.account.views.AccountActivity
import com.quadadex.account.views.AccountDialogFragment
import com.quadadex.account.views.CompleteProfileActivity
import com.quadadex.account.views.EditProfileActivity
import com.quadadex.auth.views.SignInActivity
import com.quadadex.cart.MenuLoadCallback
import com.quadadex.cart.ApplicationLoadCallback
import com.quadadex.cart.CartPresenter
import com.quadadex.country.CountriesDialogFragment
import com.quadadex.country.CountriesFragment
import com.quadadex.main.MainActivity
import com.quadadex.notification.views.NotificationFragment
import com.quadadex.payment.views.OrderDialogFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody
import checks.ExcludedAppsChecker
import headers.ApiHeaders
import navigation.NavigationHelper
import api.ApiClient
import session.SessionManager
import com.facebook.login.LoginManager
import app.databinding.SlidingPanelBinding
import api.CartApi

/** Runnable that performs one of several callbacks on [self], chosen by [caseId]. */
class SwitchRunnable(@JvmField val self: Any, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            2 -> {
                // Vibrates once for 500 ms at the default amplitude (-1), then shows a short toast
                // with the translated item_added_to_cart text.
                val b = self as FragmentActivity
                (b.getSystemService("vibrator") as Vibrator).vibrate(VibrationEffect.createOneShot(500L, -1))
                Toast.makeText(b, AppPreferences.getInstance().translate("item_added_to_cart"), Toast.LENGTH_SHORT).show()
            }
            4 -> {
                val b = self as AccountActivity
                LoginManager.getInstance().logOut()
                // Only case 4 calls handleGoogleLogout. Cases 6 and 7 instead start a
                // DelayedCallbackRunner with a CredentialManager client, passing 0 and 1
                // respectively.
                b.handleGoogleLogout()
                AppPreferences.getInstance().clearCart()
                SessionManager.getInstance().clear()
                // getInstance may return null, so the token is cleared only when a dispatcher
                // exists.
                Dispatcher.getInstance()?.clearToken()
                SessionPrefs.getInstance().setCustomer(null)
                val intent = Intent(b, SignInActivity::class.java)
                intent.putExtra("from_delete", true)
                // startActivity runs before finish, so the sign-in screen opens as this activity
                // closes.
                b.startActivity(intent)
                b.finish()
            }
            5 -> {
                (self as AccountDialogFragment).dismiss()
            }
            6 -> {
                val b = self as CompleteProfileActivity
                LoginManager.getInstance().logOut()
                val client = CredentialManager.create(b)
                // The runner gets its own thread, so the cleanup steps below do not wait for it to
                // finish.
                Thread(DelayedCallbackRunner(client, 0)).start()
                AppPreferences.getInstance().clearCart()
                SessionManager.getInstance().clear()
                Dispatcher.getInstance()?.clearToken()
                SessionPrefs.getInstance().setCustomer(null)
                val intent = Intent(b, SignInActivity::class.java)
                intent.putExtra("from_delete", true)
                b.startActivity(intent)
                b.finish()
            }
            7 -> {
                val b = self as EditProfileActivity
                LoginManager.getInstance().logOut()
                val client = CredentialManager.create(b)
                Thread(DelayedCallbackRunner(client, 1)).start()
                AppPreferences.getInstance().clearCart()
                SessionManager.getInstance().clear()
                Dispatcher.getInstance()?.clearToken()
                SessionPrefs.getInstance().setCustomer(null)
                val intent = Intent(b, SignInActivity::class.java)
                intent.putExtra("from_delete", true)
                b.startActivity(intent)
                b.finish()
            }
            12 -> {
                val b = self as NotificationFragment
                // navigateUp leaves the notification screen by going up one level in navigation.
                NavigationHelper.findNavigator(b).navigateUp()
            }
            14 -> {
                val b = self as SlidingPanelBinding
                val shimmer = b.shimmerBinding.root
                shimmer.stopShimmer()
            }
            16 -> {
                val b = self as OrderDialogFragment
                // The fragment dismisses only when it is attached and its dialog is showing.
                // dismissAllowingStateLoss also works after the host state has been saved.
                if (b.isAdded && b.dialog != null && b.dialog!!.isShowing) {
                    b.dismissAllowingStateLoss()
                }
            }
            21 -> {
                val b = self as CartPresenter
                val items = b.cartItems
                val extraItems = b.loyaltyItems
                // Re-renders promotions from the presenter's current cart and loyalty items, with
                // both trailing flags false.
                b.view.showPromotions(items, extraItems, false, false)
            }
            22 -> {
                val b = self as ApplicationLoadCallback
                // Chooses one of three paths. A saved delivery address leads to the menu or
                // offers. An order delivery address is first created on the server. Having neither
                // shows a translated error.
                val address = AppPreferences.getInstance().getDeliveryAddress()
                val presenter = b.cart
                if (address != null) {
                    // Upsell defaults to true, so the menu request is sent when no value is
                    // stored. Its reply goes to a MenuLoadCallback for the same presenter.
                    if (AppPreferences.getInstance().prefs.getBoolean("Upsell", true)) {
                        val code = ExcludedAppsChecker.buildUrl()
                        val client = ApiClient.getInstance()
                        val callback = MenuLoadCallback(presenter, 0)
                        val headers = ApiHeaders.instance.buildHeaders()
                        client.enqueue((client.service as CartApi).getMenu(headers, code), callback)
                    } else {
                        presenter.fetchOffers(false)
                    }
                } else if (AppPreferences.getInstance().getOrderDeliveryAddress() != null) {
                    // Builds the address from the stored OrderDelivery preferences. Latitude and
                    // longitude must be stored as strings that parse as doubles.
                    val body = CreateCustomerAddressBody("", AppPreferences.getInstance().prefs.getString("OrderDeliveryLabel", null), "", "", "", "", "", AppPreferences.getInstance().getOrderDeliveryAddress(), AppPreferences.getInstance().prefs.getString("OrderDeliveryLatitude", null)!!.toDouble(), AppPreferences.getInstance().prefs.getString("OrderDeliveryLongitude", null)!!.toDouble(), AppPreferences.getInstance().prefs.getString("OrderDeliveryTelephone", null), AppPreferences.getInstance().getOrderDeliveryInstructions(), "")
                    // The reply is handled by a new ApplicationLoadCallback built on the same
                    // presenter.
                    ApiClient.getShared().createAddress(body, SessionManager.getAccessToken(), ApplicationLoadCallback(presenter, true, 1))
                } else {
                    presenter.view.showError(AppPreferences.getInstance().translate("an_error_occurred"))
                }
            }
            23 -> {
                (self as CountriesDialogFragment).reloadApplication()
            }
            24 -> {
                CountriesFragment.performSaveCountry(self as CountriesFragment)
            }
            25 -> {
                val b = self as MainActivity
                // GONE removes the schedule container from the layout instead of only hiding it.
                b.binding.scheduleContainer.visibility = View.GONE
            }
        }
    }
}
