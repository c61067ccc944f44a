/*
 * Handles taps on the order type screen, with kind choosing the action. The actions are:
 * requesting location or deferring to OrderTypeActions, forwarding a tap to the add-address
 * button, opening AddressActivity, switching the pickup layouts, and sending the user on to
 * settings or sign-in with a chosen secondary store. Every action reads or changes the fragment's
 * binding, launchers, adapter, presenter or saved preferences.
 */
package app.order

import android.content.Intent
import android.view.View
import com.quadadex.R
import com.quadadex.auth.views.SignInActivity
import com.quadadex.base.BaseActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.views.AddressActivity
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.SessionPrefs
import com.ixravel.solosdk.api.models.objects.Store
import helpers.ActivityHelper
import views.ViewUtils

/**
 * kind selects the click action; values above 6 reset the screen to plain pickup and clear the
 * saved elvetro car.
 */
public class OrderTypeClickListener2(public val fragment: OrderTypeFragment, public val kind: Int) : View.OnClickListener {
  public override fun onClick(v: View) {
    when (this.kind) {
      0 -> {
        // "LocationDenied" defaults to false, so location updates are requested unless that flag
        // was saved as true. When it is true, the host BaseActivity gets OrderTypeActions with
        // kind 6.
        if (AppPreferences.getInstance().prefs.getBoolean("LocationDenied", false)) {
          val activity = this.fragment.activity
          if (activity != null) {
            ActivityHelper.withActivity(activity as? BaseActivity, OrderTypeActions(this.fragment, 6))
          }
        } else {
          this.fragment.requestLocationUpdates()
        }
      }
      1 -> {
        // Kind 1 forwards the tap only while the no-addresses view is visible. Kinds 2 and 3
        // forward it every time.
        if (ViewUtils.isVisible(this.fragment.binding.noAddresses)) {
          this.fragment.binding.addAddressButton2.performClick()
        }
      }
      2 -> this.fragment.binding.addAddressButton2.performClick()
      3 -> this.fragment.binding.addAddressButton2.performClick()
      // Any exception while launching is only printed, so the tap then has no visible effect.
      4 -> try {
        val activity = this.fragment.activity
        if (activity != null) {
          val intent = Intent(activity, AddressActivity::class.java)
          intent.putExtra("fromCart", false)
          this.fragment.cartLauncher.launch(intent)
          activity.overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd())
        }
      } catch (exception: Exception) {
        exception.printStackTrace()
      }
      5 -> {
        // Kind 5 hides elvetroContainer but leaves elvetroLayout as it is. The fallback branch
        // hides both and also clears the saved car.
        this.fragment.binding.pickupTitle.setText(AppPreferences.getInstance().translate("pickup_from_caps"))
        ViewUtils.show(this.fragment.binding.nonElvetroLayout)
        ViewUtils.hide(this.fragment.binding.elvetroContainer)
      }
      6 -> {
        val elvetroStoreAdapter = this.fragment.elvetroStoreAdapter
        // With no adapter the index is -1, which fails the range check below.
        val selectedPosition = if (elvetroStoreAdapter != null) elvetroStoreAdapter.selectedIndex else -1
        // The address is reset first, so an index outside secondaryStores leaves it as "". With 3
        // stores, index 2 gives that store's id, while 3 or -1 give "".
        this.fragment.selectedAddress = ""
        if (selectedPosition < (this.fragment.orderPresenter as OrderStorePresenter).secondaryStores.size && selectedPosition >= 0) {
          val store = (this.fragment.orderPresenter as OrderStorePresenter).secondaryStores[selectedPosition] as Store
          this.fragment.selectedAddress = store.id
        }
        // Signed-in customers go to settings through settingsLauncher with the elvetro flag;
        // guests go to sign-in marked for elvetro checkout.
        if (SessionPrefs.getInstance().hasCustomer()) {
          // The store id is already set even if no activity is attached and nothing is launched.
          val activity2 = this.fragment.activity
          if (activity2 != null) {
            val intent2 = Intent(activity2, NavigationActivity::class.java)
            intent2.putExtra("navigation", R.id.settings)
            intent2.putExtra("elvetro", true)
            this.fragment.settingsLauncher.launch(intent2)
          }
        } else {
          val intent3 = Intent(this.fragment.context, SignInActivity::class.java)
          intent3.putExtra("sign_in", true)
          intent3.putExtra("guest", false)
          intent3.putExtra("elvetro", true)
          intent3.putExtra("checkout", true)
          val activity3 = this.fragment.activity
          if (activity3 != null) {
            // This branch uses plain startActivity, so no result comes back through a launcher,
            // unlike the settingsLauncher branch.
            activity3.startActivity(intent3)
          }
        }
      }
      else -> {
        // Any kind not matched above, including negative values, lands here.
        this.fragment.binding.pickupTitle.setText(AppPreferences.getInstance().translate("pickup_from_caps"))
        ViewUtils.hide(this.fragment.binding.elvetroContainer)
        ViewUtils.hide(this.fragment.binding.elvetroLayout)
        ViewUtils.show(this.fragment.binding.nonElvetroLayout)
        // Fails when the presenter is not yet initialized
        this.fragment.orderPresenter
        // Clearing the saved car finishes the reset to plain pickup.
        AppPreferences.getInstance().saveElvetroCar(null)
      }
    }
  }
}
