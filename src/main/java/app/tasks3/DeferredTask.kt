/*
 * Bundles several unrelated deferred jobs behind one Runnable, where the kind code picks a branch
 * and the three untyped slots are cast to that branch's types. Kind 0 finds a transport backend
 * for an event request, schedules an event task and reports the outcome to a completer. Kind 1
 * opens the cart screen from the menu, and kind 2 hides the favorites loading views and shows a
 * toast. Kind 3 checks loyalty points typed into the redeem dialog, and any other kind checks cart
 * items against the store's menu database before the order moves on. Callers must pass objects
 * matching the chosen branch's casts, or run throws ClassCastException.
 */
package app.tasks3

import analytics.AnalyticsHolder
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import backends.BackendFactory
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.database.entities.MenuCategoryEntity
import com.quadadex.database.entities.MenuItemEntity
import com.quadadex.favorites.FavoritesFragment
import com.quadadex.loyalty.RedeemLoyaltyDialog
import com.quadadex.main.NavigationActivity
import com.quadadex.order.OrderStorePresenter
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.SessionPrefs
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.textfield.TextInputEditText
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import events.EventData
import events.EventRequest
import executors.Scheduler
import app.menu2.MenuFragment2
import results.ResultCompleter
import tasks.EventTask
import validation.ImageUrlHelper

/** Runnable that carries several unrelated deferred actions; [kind] selects which one runs. */
class DeferredTask(
    @JvmField val owner: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // These casts happen before the try, so a slot of the wrong type is thrown out of
                // run instead of reaching the completer.
                val e = owner as EventScheduler
                val t = first as EventRequest
                val f = second as ResultCompleter
                val s = third as EventData
                try {
                    // A null lookup for the request's backend name means no backend is registered
                    // under it.
                    val factory = e.registry.find(t.backendName)
                    if (factory == null) {
                        val msg = "Transport backend '" + t.backendName + "' is not registered"
                        EventScheduler.logger.warning(msg)
                        // The IllegalArgumentException goes to the completer as its result instead
                        // of being thrown, and nothing is scheduled.
                        f.complete(java.lang.IllegalArgumentException(msg))
                    } else {
                        // The backend is built from the event data, then a new EventTask with code
                        // 1 is handed to the scheduler.
                        val b = (factory as BackendFactory).create(s)
                        (e.scheduler as Scheduler).schedule(EventTask(e, t, b, 1))
                        // A null result marks success and is sent as soon as schedule returns.
                        f.complete(null)
                    }
                } catch (ex: Exception) {
                    // Any exception from the lookup, the backend creation or the scheduling is
                    // logged and passed to the completer.
                    EventScheduler.logger.warning("Error scheduling event ${ex.message}")
                    f.complete(ex)
                }
            }
            1 -> {
                val fragment = owner as MenuFragment2
                val activity = first as FragmentActivity
                val categoryId = second as String
                val itemId = third as String
                // Analytics is logged only when isDevelop returns true, and is skipped if the
                // tracker is null.
                if (AppUtils.isDevelop()) {
                    AnalyticsHolder.tracker?.logEvent("view_item")
                }
                fragment.cartUpdated = true
                val intent = Intent(activity, NavigationActivity::class.java)
                intent.putExtra("navigation", R.id.cartFragment2)
                intent.putExtra("menu_category_id", categoryId)
                intent.putExtra("menu_item_id", itemId)
                intent.putExtra("cart_menu_item_position", -1)
                // The intent carries the cart destination id, the category and item ids from the
                // second and third slots, and a fixed position of -1.
                activity.startActivity(intent)
            }
            2 -> {
                val base = owner as BaseActivity
                val frag = first as FavoritesFragment
                val ctx = second as FragmentActivity
                val msg = third as String
                // Dialogs are dismissed first, then the title label and the shimmer container are
                // hidden, and the message from the third slot is shown as a short toast.
                base.dismissDialogs()
                frag.binding.titleLabel.visibility = View.GONE
                (frag.binding.container as ShimmerFrameLayout).visibility = View.GONE
                Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show()
            }
            3 -> {
                val dialog = owner as RedeemLoyaltyDialog
                val s = first as Editable
                val loyalty = second as Loyalty?
                val listener = third as TextWatcher
                // The branch runs only while the dialog exists and is showing, and only then is
                // the pending runnable removed.
                if (dialog.dialog != null && dialog.dialog!!.isShowing) {
                    try {
                        // Empty text or a null loyalty object just disables the apply button.
                        if (s.toString().length > 0 && loyalty != null) {
                            (dialog.binding.errorLabel as AppCompatTextView).visibility = View.GONE
                            (dialog.binding.pointsInput as TextInputEditText).removeTextChangedListener(listener)
                            val formatted = ImageUrlHelper.toEnglish(s.toString())
                            val value = formatted.toDouble()
                            val current_balance = loyalty.attributes.currentBalance
                            // The balance amount from the session prefs is turned into an Int with
                            // toInt.
                            val balanceInCurrency = SessionPrefs.getInstance().loyalty.attributes.currentBalanceAmount.toInt()
                            // Parsed only to validate the conversion rate; the value itself is not used
                            SessionPrefs.getInstance().loyalty.attributes.pointConversion.toDouble()
                            // The field is rewritten with local digits and the cursor moved to the
                            // end, which is why the listener was detached first: setText would
                            // otherwise fire it again.
                            val extracted = (dialog.binding.pointsInput as TextInputEditText).text.toString()
                            (dialog.binding.pointsInput as TextInputEditText).setText(ImageUrlHelper.toLocalDigits(extracted))
                            (dialog.binding.pointsInput as TextInputEditText).setSelection((dialog.binding.pointsInput as TextInputEditText).text.toString().length)
                            // Example: with a balance of 500 points and 40 in currency, typing 0
                            // shows the zero message, 45 shows insufficient points because 45 >
                            // 40, and 30 enables the button.
                            if (value <= 0.0) {
                                (dialog.binding.errorLabel as AppCompatTextView).visibility = View.VISIBLE
                                (dialog.binding.errorLabel as AppCompatTextView).text = AppPreferences.getInstance().translateOrDefault("zero_points_message", "You have entered 0 points please enter the points to be used")
                                dialog.disableApplyButton()
                            } else if (value > current_balance || value > balanceInCurrency) {
                                (dialog.binding.errorLabel as AppCompatTextView).visibility = View.VISIBLE
                                (dialog.binding.errorLabel as AppCompatTextView).text = AppPreferences.getInstance().translateOrDefault("you_have_insufficient_points", "You have insufficient points")
                                dialog.disableApplyButton()
                            } else if (value == current_balance) {
                                dialog.enableApplyButton()
                            } else {
                                dialog.enableApplyButton()
                            }
                            (dialog.binding.pointsInput as TextInputEditText).addTextChangedListener(listener)
                        } else {
                            // In this path the listener was never removed, so it needs no
                            // re-adding.
                            dialog.disableApplyButton()
                        }
                    } catch (e: Exception) {
                        // Removing and re-adding leaves the listener attached, whether the failure
                        // came before or after the earlier removal.
                        e.printStackTrace()
                        (dialog.binding.pointsInput as TextInputEditText).removeTextChangedListener(listener)
                        (dialog.binding.pointsInput as TextInputEditText).addTextChangedListener(listener)
                    }
                    // Any queued run of this check is dropped from the handler once the check has
                    // finished.
                    dialog.pendingRunnable?.let { dialog.handler.removeCallbacks(it) }
                }
            }
            else -> {
                // Collects cart items that can't be ordered at this location for the selected order type
                val presenter = owner as OrderStorePresenter
                // The cast to ArrayList<MenuItem> is unchecked, so a list with other element types
                // fails only when an element is read.
                val cartItem = first as ArrayList<MenuItem>
                val itemsCache = presenter.addressCache
                val it = cartItem.iterator()
                while (it.hasNext()) {
                    val mi = it.next()
                    // Promo items are never checked.
                    if (!mi.isPromo) {
                        run {
                            // Items and categories are looked up by store id and id, and an item
                            // missing from the database is not flagged.
                            val menuItem = presenter.database.menuItemDao().findByStoreAndId(presenter.storeId, mi.id)
                            if (menuItem != null) {
                                val menuCategory = presenter.database.menuCategoryDao().findByStoreAndId(presenter.storeId, menuItem.menuCategoryId)
                                val locationId = second as String?
                                if (menuCategory != null && MenuCategoryEntity.toDomain(menuCategory).excludedLocations.contains(locationId)) {
                                    itemsCache.put(mi.id, mi)
                                } else {
                                    val mItem = MenuItemEntity.toDomain(menuItem)
                                    // Flagged when delivery meets disableForDelivery == 1, or
                                    // pickup, dine-in or elvetro meets disableForPickup == 1, or
                                    // the location is excluded or out of stock. With a null order
                                    // type only the location checks apply.
                                    val delivery = third as OrderType?
                                    if ((delivery == OrderType.DELIVERY && mItem.disableForDelivery == 1 || (delivery == OrderType.PICKUP || delivery == OrderType.DINE_IN || delivery == OrderType.ELVETRO) && mItem.disableForPickup == 1) || mItem.excludedLocations.contains(locationId) || mItem.outOfStockLocations.contains(locationId)) {
                                        // Entries are keyed by item id, so repeated ids in the
                                        // cart leave one entry.
                                        itemsCache.put(mi.id, mi)
                                    }
                                }
                            }
                        }
                    }
                }
                // The size counts every entry in the presenter's cache, including any that were
                // there before this run.
                if (itemsCache.size > 0) {
                    presenter.view.showItemsUnavailable()
                } else {
                    // With nothing unavailable, delivery goes on to the delivery minimum check,
                    // and every other order type, null included, proceeds to the store.
                    val delivery = third as OrderType?
                    if (delivery == OrderType.DELIVERY) {
                        presenter.showDeliveryMinimum()
                    } else {
                        presenter.proceedToStore()
                    }
                }
            }
        }
    }
}
