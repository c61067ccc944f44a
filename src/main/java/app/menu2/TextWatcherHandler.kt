package app.menu2

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import analytics.AnalyticsHolder
import api.CartApi
import app.auth.otp.SignInFragment
import androidx.core.content.ContextCompat
import app.databinding.HomeScreenBinding
import analytics.AnalyticsTracker as ActionTracker
import headers.ApiHeaders
import json.GsonProvider
import android.util.Log as Logger
import api.ApiClient
import formatting.normalizeInput as sanitizeInput
import com.quadadex.auth.views.GuestFragment
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import com.quadadex.cart.views.CartMenuItemViewHolder
import com.quadadex.database.AppDatabase
import com.quadadex.menu.MenuItemsCallback
import com.quadadex.menu.MenuPresenter as MenuPresenterImpl
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.ixravel.solosdk.api.models.objects.MenuItem

/**
 * One watcher serves several screens. The kind value picks the branch and decides what target is
 * cast to, so a target of the wrong type throws ClassCastException on the first edit.
 */
class TextWatcherHandler(val target: Any, val kind: Int) : TextWatcher
{
    private fun onEditableIgnored(editable: Editable) {

    }

    private fun onEditableSkipped(editable: Editable) {

    }

    private fun onTextIgnored(start: Int, before: Int, count: Int, charSequence: CharSequence) {

    }

    private fun onTextSkipped(start: Int, before: Int, count: Int, charSequence: CharSequence) {

    }

    private fun onTextUnhandled(start: Int, before: Int, count: Int, charSequence: CharSequence) {

    }

    private fun onTextNoop(start: Int, before: Int, count: Int, charSequence: CharSequence) {

    }

    private fun onTextDiscarded(start: Int, before: Int, count: Int, charSequence: CharSequence) {

    }

    private fun onTextPassed(start: Int, before: Int, count: Int, charSequence: CharSequence) {

    }

    private fun onTextDropped(start: Int, before: Int, count: Int, charSequence: CharSequence) {

    }

    private fun onTextUnused(start: Int, before: Int, count: Int, charSequence: CharSequence) {

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
    }

    // Only kind 3 and kinds outside 0–7 do anything here. Kinds 0–2 and 4–7 act in
    // afterTextChanged instead.
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            0, 1, 2, 4, 5, 6, 7 -> {}
            3 -> {
                val view = target as View
                // Password fields are never reported with their content
                if (((view as EditText).inputType and 0x80) == 128) {
                    Logger.d("actionEvent", "is password")
                } else {
                    ActionTracker.track("textChanged", charSequence.toString(), view)
                }
            }

            else -> {}
        }
    }

    override fun afterTextChanged(editable: Editable) {
        when (kind) {
            0 -> {
                val fragment = target as MenuFragment2
                if (editable.length > 0) {
                    // Searching only happens while the cancel button is visible. Otherwise typing
                    // has no effect here.
                    if (fragment.binding.frameA.visibility == View.VISIBLE) {
                        if (!fragment.isAppBarCollapsed) {
                            fragment.binding.appBar.setExpanded(false, true)
                        }
                        fragment.showMenuContent(false)
                        fragment.binding.infoRow.visibility = View.VISIBLE
                        // An empty result list shows the no-results view, including for one- or
                        // two-character queries that never start a lookup.
                        if ((fragment.menuPresenter as MenuPresenterImpl).searchResults.size == 0) {
                            fragment.binding.listA.visibility = View.GONE
                            fragment.binding.footerFrame.visibility = View.VISIBLE
                        }
                        // Queries shorter than three characters never search. For example, "ab"
                        // only updates views, while "abc" searches.
                        if (editable.length > 2) {
                            val query = editable.toString()
                            val presenter = fragment.menuPresenter as MenuPresenterImpl
                            AnalyticsHolder.tracker?.logEvent("search_item")
                            val locationId = AppPreferences.getStoreId()
                            val database = AppDatabase.getInstance()
                            // The query is wrapped in % on both sides, so "lat" becomes "%lat%".
                            val pattern = "%$query%"
                            val results = ArrayList<MenuItem>()
                            try {
                                // For this one client id the local table is skipped, so results
                                // stay empty and the server is always asked.
                                if (!AppUtils.getApplicationKey().equals("7r5YQwmSgZCtM0ux", ignoreCase = true)) {
                                    for (menuItemDb in database.menuItemDao().searchMenuItems(pattern)) {
                                        val item = GsonProvider.getGson().fromJson(menuItemDb.data, MenuItem::class.java)
                                        // Items whose enabled attribute is 0 are left out.
                                        if (item.attributes.enabled != 0) {
                                            results.add(item)
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // A failed local lookup keeps the results collected so far
                            }
                            // The excluded-location filter runs here only on local matches. The
                            // server path passes locationId to MenuItemsCallback instead.
                            if (results.isNotEmpty()) {
                                val searchResults = presenter.searchResults
                                try {
                                    // If every local match is excluded for this store, an empty
                                    // list is shown and the server is not asked.
                                    searchResults.clear()
                                    for (item in results) {
                                        // With no stored store id, no item is excluded.
                                        if (locationId != null && item.excludedLocations.contains(locationId)) {
                                            continue
                                        }
                                        searchResults.add(item)
                                    }
                                    presenter.view.showSearchResults(searchResults as ArrayList<MenuItem>)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // Nothing found locally, ask the server
                                val apiClient = ApiClient.getInstance()
                                // A missing MenuId preference is sent as an empty string.
                                val menuId = AppPreferences.getInstance().preferences.getString("MenuId", "")
                                val callback = MenuItemsCallback(presenter, locationId, database)
                                val headers = ApiHeaders.instance.buildHeaders()
                                apiClient.enqueue((apiClient.service as CartApi).searchMenuItems(headers, menuId, query), callback)
                            }
                        }
                        // This runs for any non-empty text while the search is open, even when no
                        // lookup ran.
                        fragment.binding.overlayViewA.bringToFront()
                        fragment.binding.overlayViewA.invalidate()
                    }
                } else {
                    // searchCleared is set before performClick, so it is already true while the
                    // click handler runs.
                    if (fragment.binding.frameA.visibility == View.VISIBLE) {
                        fragment.searchCleared = true
                        fragment.binding.frameA.performClick()
                    }
                }
            }
            1 -> {
                val fragment = (target as GuestFragment)
                val emailAddress = fragment.binding.phoneInput
                // The watcher is removed before setText so the rewritten text does not re-enter
                // afterTextChanged and loop. It is added back afterwards.
                emailAddress.removeTextChangedListener(this)
                emailAddress.setText(emailAddress.getText().toString().sanitizeInput())
                emailAddress.setSelection(editable.length)
                emailAddress.addTextChangedListener(this)
            }
            2 -> {
                val fragment = (target as SignInFragment)
                // When binding is null, every step in this branch is skipped.
                val emailAddress = fragment.binding?.phoneNumber
                emailAddress?.removeTextChangedListener(this)
                emailAddress?.setText(emailAddress.text.toString().sanitizeInput())
                emailAddress?.setSelection(editable.length)
                emailAddress?.addTextChangedListener(this)
            }
            // Every edit sends the full current text, not only the change.
            4 -> (target as PaymentActivity).subject.onNext(editable.toString())
            5 -> {
                val menuItem = target as MenuItem
                // The notes are saved back only when a coupon item is stored, and the coupon takes
                // precedence over a campaign item. With neither stored, the change stays on this
                // object only.
                menuItem.attributes.notes = editable.toString()

                if (AppPreferences.getInstance().couponMenuItem != null) {
                    AppPreferences.getInstance().saveCouponMenuItem(menuItem)
                } else if (AppPreferences.getInstance().campaignPromotionMenuItem != null) {
                    AppPreferences.getInstance().saveCampaignPromotionMenuItem(menuItem)
                }
            }
            6 -> {
                val fragment = target as CartFragment
                // Nothing happens when the fragment has no activity.
                fragment.activity?.run {
                    val homeScreenBinding = (fragment.binding.home as HomeScreenBinding)
                    // The apply button is enabled and tinted only while the code field holds at
                    // least one character. It reads the field itself rather than the passed
                    // editable.
                    val length =
                        (homeScreenBinding.stateHolder.details as EditText).text.toString().length > 0
                    (homeScreenBinding.stateHolder.root as View).isFocusable = length
                    (homeScreenBinding.stateHolder.root as View).isClickable = length
                    (homeScreenBinding.stateHolder.root as View).backgroundTintList =
                        ColorStateList.valueOf(
                            ContextCompat.getColor(this, if (length) 2131100570 else 2131099816)
                        )
                }
            }
            7 -> {
                val cartViewHolder = (target as CartMenuItemViewHolder)
                // The same position is used as the key in itemNotes and as the index into the
                // saved cart list.
                val position = cartViewHolder.adapterPosition
                val notes = editable.toString()
                // Store the notes in the presenter
                (cartViewHolder.presenter as CartPresenter).itemNotes.put(position, notes)
                // Persist change to AppPreferences cart list
                cartViewHolder.presenter.run {
                    val cartMenuItems = AppPreferences.getInstance().cartMenuItems
                    // A position outside the saved list, such as -1, leaves the items unchanged.
                    if (!cartMenuItems.isNullOrEmpty() && position in cartMenuItems.indices) {
                        val item = cartMenuItems[position]
                        if (item != null && item.attributes != null) {
                            item.attributes.notes = notes
                        }
                    }

                    // The list is saved even when no item changed, including when it is null or
                    // empty.
                    AppPreferences.getInstance().saveCartMenuItems(cartMenuItems)

                }

            }

            else -> {}
        }
    }
}
