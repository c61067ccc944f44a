/*
 * Dispatches one deferred callback, chosen by an integer kind fixed at construction. run casts the
 * untyped target and argument to the types that kind expects, then performs a UI, sign-in, job,
 * cart, loyalty or splash action on them. The instance keeps no state beyond its three constructor
 * values, so the branch it takes never changes. Most branches hand work to the activities,
 * fragments, presenters and listener objects passed in, and many show text looked up with
 * AppPreferences translations. A kind with no branch here falls through the when and does nothing.
 */
package app.dispatch2

import app.auth.otp.AddressAction
import app.auth.otp.CountdownTimer

import app.listeners.ActivityActionLambda as ActivityAction
import analytics.AnalyticsHolder
import helpers.ActivityHelper
import dialogs.DialogClickListener
import validation.ImageUrlHelper as DigitHelper
import app.menu.adapter.ImageLoadListener as ImageRequestListener
import app.cart.actions.CartClickHandler as CartClickListener
import com.quadadex.menu.views.MenuItemFragment
import app.menu2.TextWatcherHandler as NotesWatcher
import app.menu.callbacks.MenuMessageTask
import helpers.ModifierHelper
import navigation.NavigationHelper
import promos.PromotionHelper
import com.quadadex.splash.SplashConfigListener
import app.callbacks.LayoutInflaterHelper as TextHelper
import views.ViewUtils as ViewHelper

import android.app.job.JobParameters
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import app.databinding.HomeScreenBinding
import android.widget.TextView
import android.widget.Toast


import com.quadadex.auth.views.AuthFragment
import com.quadadex.auth.views.GuestFragment
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartUtil
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import com.quadadex.loyalty.LoyaltyQrActivity
import com.quadadex.loyalty.LoyaltyQrDialog
import com.quadadex.main.CmsPageClickListener
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.main.RatingsCallback
import com.quadadex.menu.view.MenuFragment
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import com.quadadex.order.views.AddressActivity
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.payment.views.PaymentActivity
import com.quadadex.ratings.views.RatingsBottomSheetDialogFragment
import com.quadadex.splash.SplashTaskListener
import com.quadadex.splash.SplashPresenter
import com.quadadex.upsell.UpsellFragment
import app.helper.PriceFormatter
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.Callable
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.cms.CmsPage
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem

import java.util.Locale

import org.json.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.navigation.fragment.NavHostFragment

/**
 * Runs one of several deferred callbacks: [kind] picks the action, [target] and
 * [argument] are the values it works on.
 */
class TaskRunner(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    /**
     * Only kind 2 moves its work to the UI thread itself, through runOnUiThread. Every other
     * branch acts on whatever thread calls run.
     */
    override fun run() {
        // Each kind fixes the runtime types of target and argument; a mismatch throws
        // ClassCastException here rather than being ignored. Kinds only library code constructs
        // are in TaskRunnerLibraryCopies.
        when (kind) {
        // Kind 2 does nothing when the fragment is detached, because activity is null then.
        // Otherwise it builds a MenuMessageTask from the activity, the message and tag 2, and
        // queues it on that activity's UI thread.
        2 -> {
            val fragment = this.target as MenuFragment
            val message = this.argument as String
            fragment.activity?.let { it.runOnUiThread(MenuMessageTask(it, message, 2)) }
        }
        3 -> {
            // Passing false to jobFinished tells the job scheduler not to reschedule the job,
            // whatever params it is given.
            val jobService = this.target as JobInfoSchedulerService
            jobService.jobFinished(this.argument as JobParameters?, false)
        }
        4 -> {
            // The callable's return value, or any exception it throws, completes this
            // TaskCompletionSource. Only Exception subclasses are caught, so an Error still
            // propagates out of run.
            val callback = this.argument as TaskCompletionSource<Any?>
            val task = this.target as Callable<*>
            try {
                // An exception thrown by setResult itself is also caught and passed to
                // setException, so the callback may see both for one task.
                callback.setResult(task.call())
            } catch (thrown: Exception) {
                callback.setException(thrown)
            }
        }
        // Kind 5 gives the added-to-cart feedback for a MenuItemFragment. It plays a 500 ms
        // one-shot vibration at the default amplitude, dismisses dialogs, shows a short toast with
        // the "item_added_to_cart" translation, then runs the host-activity actions and shows
        // loading.
        5 -> {
            val fragment = this.argument as MenuItemFragment
            val activity = this.target as BaseActivity
            val vibrator = activity.getSystemService("vibrator") as Vibrator
            vibrator.vibrate(VibrationEffect.createOneShot(500L, -1))
            activity.dismissDialogs()
            Toast.makeText(activity, AppPreferences.getInstance().getTranslations("item_added_to_cart"), 0).show()
            // The same host activity is tried as both MainActivity and NavigationActivity. A
            // failed safe cast yields null, so the action that reaches an activity of the other
            // type gets null. Which action, tag 6 or 7, does the work depends on the host's real
            // type.
            val hostActivity = fragment.activity
            if (hostActivity != null) {
                ActivityHelper.runIfNotNull(hostActivity as? MainActivity, ActivityAction(1, 6))
            }
            val navigationActivity = fragment.activity
            if (navigationActivity != null) {
                ActivityHelper.runIfNotNull(navigationActivity as? NavigationActivity, ActivityAction(1, 7))
            }
            // showLoading runs even when the fragment is detached and neither host-activity step
            // ran.
            fragment.showLoading()
        }
        // Kinds 6 and 8 do the same thing and differ only in the activity type they cast target
        // to. A wrong type throws before any dialog is dismissed.
        6 -> {
            val activity = this.target as BaseActivity
            val message = this.argument as String
            activity.dismissDialogs()
            Toast.makeText(activity, message, 0).show()
        }
        7 -> {
            val fragment = this.target as NewMenuHomePageFragment
            val category = this.argument as MenuCategory
            AnalyticsHolder.tracker?.logEvent("view_menu")
            // The route is the category id appended to "nav_menu/", so category id 12 gives
            // "nav_menu/12". The analytics event is logged only when a tracker is set, but
            // navigation happens either way.
            NavigationHelper.navigateTo(NavHostFragment.findNavController(fragment), "nav_menu/${category.id}")
        }
        8 -> {
            val activity = this.target as MainActivity
            val message = this.argument as String
            activity.dismissDialogs()
            Toast.makeText(activity, message, 0).show()
        }
        // Kind 9 matches kind 5 but targets a MainActivity directly. It always invokes action tag
        // 13 on that activity, then runs tag 18 only when the fragment's host is also a
        // MainActivity.
        9 -> {
            val fragment = this.argument as NewMenuHomePageFragment
            val activity = this.target as MainActivity
            val vibrator = activity.getSystemService("vibrator") as Vibrator
            vibrator.vibrate(VibrationEffect.createOneShot(500L, -1))
            activity.dismissDialogs()
            Toast.makeText(activity, AppPreferences.getInstance().getTranslations("item_added_to_cart"), 0).show()
            ActivityAction(1, 13).invoke(activity)
            val hostActivity = fragment.activity
            if (hostActivity != null) {
                ActivityHelper.runIfNotNull(hostActivity as? MainActivity, ActivityAction(1, 18))
            }
        }
        // Dialogs are dismissed even when the fragment is detached. The toast is skipped then,
        // since there is no activity to show it in.
        11 -> {
            val fragment = this.target as AuthFragment
            val message = this.argument as String
            fragment.dismissDialogs()
            fragment.activity?.let { Toast.makeText(it, message, 0).show() }
        }
        12 -> {
            val request = this.target as GetCredentialResponse
            val fragment = this.argument as AuthFragment
            // Password and passkey credentials are dropped with no message. A custom credential
            // leads to a Google login only when it is a Google ID token, and every other outcome
            // shows the "google_error" translation.
            when (val credential = request.credential) {
                is PasswordCredential, is PublicKeyCredential -> Unit
                is CustomCredential -> when (credential.type as String?) {
                    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> {
                        try {
                            // createFrom reads the ID token fields from the credential's data
                            // bundle. A parse failure lands in the catch below, before the loading
                            // dialog is shown.
                            val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                            fragment.showLoadingDialog()
                            // id and idToken both come from the parsed credential and go straight
                            // to the presenter. The fragment's loading dialog stays up until the
                            // presenter's result is handled elsewhere.
                            fragment.authPresenter.loginWithGoogle(googleCredential.id, googleCredential.idToken)
                        } catch (thrown: GoogleIdTokenParsingException) {
                            val message = AppPreferences.getInstance().getTranslations("google_error")
                            fragment.showErrorMessage(message)
                        }
                    }
                    else -> {
                        val message = AppPreferences.getInstance().getTranslations("google_error")
                        fragment.showErrorMessage(message)
                    }
                }
                else -> {
                    val message = AppPreferences.getInstance().getTranslations("google_error")
                    fragment.showErrorMessage(message)
                }
            }
        }
        // Kind 13 handles the credential response exactly as kind 12 does, but for a GuestFragment
        // and its own authPresenter.
        13 -> {
            val request = this.target as GetCredentialResponse
            val fragment = this.argument as GuestFragment
            when (val credential = request.credential) {
                is PasswordCredential, is PublicKeyCredential -> Unit
                is CustomCredential -> when (credential.type as String?) {
                    "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL" -> {
                        try {
                            val googleCredential = GoogleIdTokenCredential.createFrom(credential.data)
                            fragment.showLoadingDialog()
                            fragment.authPresenter.loginWithGoogle(googleCredential.id, googleCredential.idToken)
                        } catch (thrown: GoogleIdTokenParsingException) {
                            val message = AppPreferences.getInstance().getTranslations("google_error")
                            fragment.showErrorMessage(message)
                        }
                    }
                    else -> {
                        val message = AppPreferences.getInstance().getTranslations("google_error")
                        fragment.showErrorMessage(message)
                    }
                }
                else -> {
                    val message = AppPreferences.getInstance().getTranslations("google_error")
                    fragment.showErrorMessage(message)
                }
            }
        }
        // The alert has an empty title, the argument as its message (which may be null) and one
        // button labelled with the "ok" translation. DialogClickListener tag 0 handles the click.
        14 -> {
            val activity = this.target as AddressActivity
            activity.dismissDialogs()
            activity.showAlertDialog(
                "",
                this.argument as String?,
                AppPreferences.getInstance().getTranslations("ok"),
                DialogClickListener(activity, 0),
            )
        }
        // The bookmark dialog is closed first, if one is showing. The address update is then
        // passed on only while the fragment still has a host activity.
        15 -> {
            val fragment = this.target as OrderTypeFragment
            fragment.bookmarkDialog?.dismiss()
            val hostActivity = fragment.activity
            if (hostActivity != null) {
                // The host is offered as a BaseActivity or as null when it is another type. The
                // AddressAction carries the fragment and the possibly null address under tag 2.
                ActivityHelper.opportunisticUpdate(
                    hostActivity as? BaseActivity,
                    AddressAction(2, fragment, this.argument as Address?),
                )
            }
        }
        // The JSON payload is passed on unchanged, and a null argument reaches onPaymentResponse
        // as null.
        16 -> {
            val activity = this.target as PaymentActivity
            activity.onPaymentResponse(this.argument as JSONObject?)
        }
        // Kind 17 fills the cart's free-item row from a menu item: image, name, a summary of
        // selected options, price, quantity, the promotion edit and delete buttons, and notes. The
        // overlay is made visible first. Each freeItem!! access throws if the row binding is
        // absent.
        17 -> {
            val menuItem = this.target as MenuItem
            val fragment = this.argument as CartFragment
            (fragment.binding.home as HomeScreenBinding).frameOverlay.visibility = View.VISIBLE
            var itemImageUrl = menuItem.attributes.image
            // A null, empty or literal "null" image URL falls back to the fixed default image. So
            // does any URL that contains "default-image.png" in any letter case, so
            // "…/Default-Image.PNG" is replaced as well.
            if (itemImageUrl == null || itemImageUrl.equals("null", ignoreCase = true) || itemImageUrl.isEmpty()) {
                itemImageUrl = "https://cdn.example/system/default-image.png"
            } else if (itemImageUrl.lowercase(Locale.getDefault()).contains("default-image.png")) {
                itemImageUrl = "https://cdn.example/system/default-image.png"
            }
            // Glide keeps the result in the memory cache but not on disk, and crops it to a
            // circle. The load is skipped when the fragment is detached. A thrown exception is
            // printed, and the rest of the row is still filled.
            try {
                fragment.activity?.let {
                    Glide.with(it)
                        .load(itemImageUrl)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions.circleCropTransform())
                        .listener(ImageRequestListener(fragment, 6))
                        .into(fragment.freeItem!!.itemImage)
                }
            } catch (thrown: Exception) {
                thrown.printStackTrace()
            }
            fragment.freeItem!!.itemName.text = menuItem.attributes.name
            val displayText = StringBuilder()
            var isFirst = true
            // Stays 0 when no size option is selected, so the first combo entry is then used.
            var selectedInitialOption = 0
            // The index of the last selected option here picks the combo entry used further below.
            for ((index, modifierOption) in CartUtil.sizeModifierIterator(menuItem).withIndex()) {
                if (modifierOption.attributes.isSelected) {
                    if (!isFirst) {
                        displayText.append(", ")
                    } else {
                        isFirst = false
                    }
                    displayText.append(
                        modifierOption.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage()) +
                            "(" + DigitHelper.localizeDigits(modifierOption.attributes.quantity.toString()) + ")",
                    )
                    selectedInitialOption = index
                }
            }
            // Option modifiers and fries modifiers add their selected entries in the same
            // name(quantity) form, in that order, after the sizes.
            for (modifierOption in ModifierHelper.optionModifiers(menuItem)) {
                if (modifierOption.attributes.isSelected) {
                    if (!isFirst) {
                        displayText.append(", ")
                    } else {
                        isFirst = false
                    }
                    displayText.append(
                        modifierOption.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage()) +
                            "(" + DigitHelper.localizeDigits(modifierOption.attributes.quantity.toString()) + ")",
                    )
                }
            }
            for (modifierOption in CartUtil.friesModifierIterator(menuItem)) {
                if (modifierOption.attributes.isSelected) {
                    if (!isFirst) {
                        displayText.append(", ")
                    } else {
                        isFirst = false
                    }
                    displayText.append(
                        modifierOption.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage()) +
                            "(" + DigitHelper.localizeDigits(modifierOption.attributes.quantity.toString()) + ")",
                    )
                }
            }
            // The groups and items below are filtered against the selected location only when one
            // is set. Without a location, nothing is skipped for location.
            val hasLocation = AppPreferences.getInstance().getSelectedLocation() != null
            for (modifierGroup in menuItem.modifierGroups) {
                val groupVisibility = modifierGroup.attributes.visibilityConfig
                // A group is skipped when its locationIds contains the selected location's id, so
                // that list excludes locations rather than including them.
                if (hasLocation && modifierGroup.locationIds.contains(AppPreferences.getInstance().getSelectedLocation().id)) {
                    continue
                }
                // A group is also skipped when its visibility config's initial value is "hidden",
                // in any letter case. A missing config or initial value keeps the group.
                if (groupVisibility?.initialValue != null && groupVisibility.initialValue.equals("hidden", ignoreCase = true)) {
                    continue
                }
                // Items inside a kept group are filtered by the same location-id exclusion before
                // their selected flag is checked.
                for (modifierOption in modifierGroup.modifierItems) {
                    if (hasLocation && modifierOption.locationIds.contains(AppPreferences.getInstance().getSelectedLocation().id)) {
                        continue
                    }
                    if (modifierOption.attributes.isSelected) {
                        if (!isFirst) {
                            displayText.append(", ")
                        } else {
                            isFirst = false
                        }
                        displayText.append(
                            modifierOption.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage()) +
                                "(" + DigitHelper.localizeDigits(modifierOption.attributes.quantity.toString()) + ")",
                        )
                    }
                }
            }
            // Top-level modifier items get only the location filter, since they have no visibility
            // config.
            for (modifierOption in menuItem.modifierItems) {
                if (hasLocation && modifierOption.locationIds.contains(AppPreferences.getInstance().getSelectedLocation().id)) {
                    continue
                }
                if (modifierOption.attributes.isSelected) {
                    if (!isFirst) {
                        displayText.append(", ")
                    } else {
                        isFirst = false
                    }
                    displayText.append(
                        modifierOption.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage()) +
                            "(" + DigitHelper.localizeDigits(modifierOption.attributes.quantity.toString()) + ")",
                    )
                }
            }
            // An exception anywhere in the combo walk, including an index beyond the combo list,
            // is printed. Whatever text was appended before it is kept.
            try {
                if (menuItem.isCombo) {
                    for (component in menuItem.combo[selectedInitialOption].components) {
                        for (comboOption in component.items) {
                            if (comboOption.selected) {
                                // For sandwich-only items the selected combo option's own name is
                                // left out, but its selected nested modifiers are still listed.
                                if (!menuItem.isSandwichOnly) {
                                    if (!isFirst) {
                                        displayText.append(", ")
                                    } else {
                                        isFirst = false
                                    }
                                    // Combo option names always show a localized quantity of 1,
                                    // while nested modifiers show their own quantity.
                                    displayText.append(
                                        comboOption.name.getValue(LocaleHelper.getInstance().getLanguage()) +
                                            "(" + DigitHelper.localizeDigits("1") + ")",
                                    )
                                }
                                if (comboOption.modifierGroups.isNotEmpty()) {
                                    for (nestedGroup in comboOption.modifierGroups) {
                                        for (index in nestedGroup.modifierItems.indices) {
                                            val nestedModifier = nestedGroup.modifierItems[index]
                                            if (nestedModifier.attributes.isSelected) {
                                                if (!isFirst) {
                                                    displayText.append(", ")
                                                } else {
                                                    isFirst = false
                                                }
                                                displayText.append(
                                                    nestedModifier.attributes.translatedName.getValue(LocaleHelper.getInstance().getLanguage()) +
                                                        "(" + DigitHelper.localizeDigits(nestedModifier.attributes.quantity.toString()) + ")",
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (thrown: Exception) {
                thrown.printStackTrace()
            }
            val selectedOptionsText = displayText.toString()
            // When no option is selected anywhere the text is empty and the modifiers view is
            // removed from layout with GONE.
            if (selectedOptionsText.isNotEmpty()) {
                fragment.freeItem!!.itemModifiers.text = displayText.toString()
                fragment.freeItem!!.itemModifiers.visibility = View.VISIBLE
            } else {
                fragment.freeItem!!.itemModifiers.visibility = View.GONE
            }
            if (AppPreferences.getInstance().getSelectedLocation() != null) {
                AppPreferences.getInstance().getSelectedLocation().id
            }
            // The presenter's unit total is multiplied by the item quantity for display. A total
            // of 2.5 with quantity 3 shows as the currency form of 7.5.
            val itemPrice = (fragment.cartPresenter as CartPresenter).getItemTotal(menuItem, -1)
            // A total of zero or below shows the "free_caps" translation instead of a price.
            if (itemPrice > 0.0) {
                fragment.freeItem!!.itemPrice.text =
                    PriceFormatter.formatCurrency(itemPrice * menuItem.attributes.quantity, true)
            } else {
                fragment.freeItem!!.itemPrice.text = AppPreferences.getInstance().getTranslations("free_caps")
            }
            // The edit button is shown and wired to CartClickListener tag 3 only for promotions
            // PromotionHelper reports as editable. The delete button below always gets tag 4.
            if (PromotionHelper.isPromotionEditable(menuItem)) {
                ViewHelper.show(fragment.freeItem!!.promotionEdit)
                fragment.freeItem!!.promotionEdit.setOnClickListener(CartClickListener(fragment, 3))
            } else {
                ViewHelper.hide(fragment.freeItem!!.promotionEdit)
            }
            fragment.freeItem!!.deleteButton.setOnClickListener(CartClickListener(fragment, 4))
            fragment.freeItem!!.itemQuantity.text = DigitHelper.localizeDigits(menuItem.attributes.quantity.toString())
            // The notes field is shown and filled only when the settings enable cart item notes.
            // The watcher it gets is built around this menu item.
            if (!AppPreferences.getInstance().getSettings().isCartItemsNotesEnabled) {
                fragment.freeItem!!.notesLayout.visibility = View.GONE
            } else {
                fragment.freeItem!!.notesLayout.visibility = View.VISIBLE
                fragment.freeItem!!.itemNotes.setText(menuItem.attributes.notes)
                fragment.freeItem!!.itemNotes.addTextChangedListener(NotesWatcher(menuItem, 5))
            }
        }
        // Kind 18 refreshes the promo area of the cart for a campaign, or for none when argument
        // is null. The upsell is shown first, unless a checkout is in progress.
        18 -> {
            val fragment = this.target as CartFragment
            if (!fragment.checkoutInProgress) {
                fragment.showUpsell()
            }
            val campaign = this.argument as Campaign?
            if (campaign == null) {
                // With no campaign, the content view is hidden only when no coupon is applied. The
                // overlay is hidden only when neither a coupon nor a reward is applied, so an
                // applied reward keeps the overlay visible.
                if (AppPreferences.getInstance().getAppliedCoupon() == null) {
                    ((fragment.binding.home as HomeScreenBinding).stateHolder.content as View).visibility = View.GONE
                    if (AppPreferences.getInstance().getAppliedReward() == null) {
                        (fragment.binding.home as HomeScreenBinding).frameOverlay.visibility = View.GONE
                    }
                }
                ((fragment.binding.home as HomeScreenBinding).stateHolder.image as View).visibility = View.VISIBLE
                (fragment.binding.home as HomeScreenBinding).detailLabelA.visibility = View.GONE
                // The header falls back to "Show promos" when the "show_promos" translation is
                // missing, and the state text is cleared.
                TextHelper.setTranslatedText("show_promos", "Show promos", (fragment.binding.home as HomeScreenBinding).headerLabel)
                ((fragment.binding.home as HomeScreenBinding).stateHolder.home as TextView).text = ""
            } else {
                (fragment.binding.home as HomeScreenBinding).detailLabelA.visibility = View.VISIBLE
                (fragment.binding.home as HomeScreenBinding).headerLabel.text =
                    AppPreferences.getInstance().getTranslationWithDefault("change_promo", "Change promo")
                // A free item is shown only for an item-type promotion, in any letter case, that
                // also has a stored promotion menu item. Every other campaign hides the overlay
                // instead.
                if (campaign.promotion != null &&
                    campaign.promotion.attributes.type.equals("item", ignoreCase = true) &&
                    AppPreferences.getInstance().getCampaignPromotionMenuItem() != null
                ) {
                    fragment.showFreeItem(AppPreferences.getInstance().getCampaignPromotionMenuItem())
                } else {
                    (fragment.binding.home as HomeScreenBinding).frameOverlay.visibility = View.GONE
                }
                ((fragment.binding.home as HomeScreenBinding).stateHolder.image as View).visibility = View.VISIBLE
                ((fragment.binding.home as HomeScreenBinding).stateHolder.home as TextView).text = campaign.attributes.name
            }
        }
        // Kind 21 sets the QR drawable on the dialog's image view.
        21 -> {
            val fragment = this.target as LoyaltyQrDialog
            val image = this.argument as Drawable
            // A missing binding throws Error, which the catch (thrown: Exception) blocks elsewhere
            // in this class would not catch.
            val binding = fragment.binding ?: throw Error("binding should not be null")
            binding.imageView.setImageDrawable(image)
        }
        // Kind 22 shows a QR image on the activity and, when time remains, restarts the expiry
        // countdown.
        22 -> {
            val activity = this.target as LoyaltyQrActivity
            val image = this.argument as Drawable
            val binding = activity.binding
            binding.qrImage.setImageDrawable(image)
            // An empty code leaves whatever codeText already shows.
            if (activity.code.isNotEmpty()) {
                activity.binding.codeText.text = activity.code
            }
            // A remainingTime of exactly 0 leaves the timer and expired views as they were, and
            // starts no timer.
            if (activity.remainingTime != 0L) {
                binding.timerContainer.visibility = View.VISIBLE
                binding.expiredText.visibility = View.GONE
                val remainingTime = activity.remainingTime
                val countDownTimer = activity.countdownTimer
                // Any running countdown is cancelled and cleared first, so at most one timer this
                // activity stores keeps ticking.
                if (countDownTimer != null) {
                    countDownTimer.cancel()
                    activity.countdownTimer = null
                }
                // The new timer is stored on the activity before it starts, so the next run of
                // this kind can cancel it.
                CountdownTimer(activity, remainingTime, 1).also {
                    activity.countdownTimer = it
                }.start()
            }
        }
        // Kind 23 builds the side-menu rows for CMS pages. Here target holds the page list and
        // argument holds the activity. A null list leaves the menu untouched.
        23 -> {
            val activity = this.argument as MainActivity
            @Suppress("UNCHECKED_CAST")
            val cmsPages = this.target as ArrayList<CmsPage>?
            if (cmsPages != null) {
                // An empty list hides the container but keeps any rows it already holds.
                if (cmsPages.size > 0) {
                    // Old rows are removed before the rows are rebuilt, so repeated runs do not
                    // stack rows.
                    activity.binding.sideMenu.layoutCmsPages.removeAllViews()
                    for (page in cmsPages) {
                        // Each row is inflated from a fixed layout with no parent and then added
                        // to the container.
                        val inflater = activity.getSystemService("layout_inflater") as LayoutInflater
                        val pageView = inflater.inflate(2131558721, null)
                        val pageTitle = pageView.findViewById<TextView>(2131364203)
                        // When the title view is missing, the row is still added, but with no text
                        // and no click handler.
                        if (pageTitle != null) {
                            // The title uses the current language, and clicks go to
                            // CmsPageClickListener with the page and tag 1.
                            pageTitle.text = page.attributes.title.getValue(LocaleHelper.getInstance().getLanguage())
                            pageTitle.setOnClickListener(CmsPageClickListener(activity, page, 1))
                        }
                        activity.binding.sideMenu.layoutCmsPages.addView(pageView)
                    }
                    ViewHelper.show(activity.binding.sideMenu.layoutCmsPages)
                } else {
                    ViewHelper.hide(activity.binding.sideMenu.layoutCmsPages)
                }
            }
        }
        // Kind 24 shows the ratings bottom sheet once. While activity.ratingsBottomSheet is set,
        // later runs do nothing.
        24 -> {
            val activity = this.target as MainActivity
            @Suppress("UNCHECKED_CAST")
            val ratings = this.argument as List<Nothing>
            try {
                if (activity.ratingsBottomSheet == null) {
                    val callback = RatingsCallback(activity, 5)
                    val bottomSheet = RatingsBottomSheetDialogFragment()
                    bottomSheet.listener = callback
                    // The sheet's ratings list is cleared and then refilled from the argument, so
                    // it holds exactly the given ratings.
                    val pendingRatings = bottomSheet.ratings
                    pendingRatings.clear()
                    pendingRatings.addAll(ratings)
                    // The sheet is stored before show is called, so a second run arriving right
                    // after this one still sees it and skips.
                    activity.ratingsBottomSheet = bottomSheet
                    bottomSheet.show(activity.supportFragmentManager, "RatingsBottomSheetDialogFragment")
                }
            } catch (thrown: Exception) {
                // Any exception from building or showing the sheet is printed. The field may
                // already be set if show was the step that failed.
                thrown.printStackTrace()
            }
        }
        // Kind 25 starts a remote config fetch-and-activate for the splash presenter and attaches
        // three listeners to the returned task.
        25 -> {
            val viewModel = this.target as SplashPresenter
            val task = this.argument as FirebaseRemoteConfig
            val pendingTask = task.fetchAndActivate()
            // The completion listener is attached before the success and failure listeners on the
            // same pending task.
            pendingTask.addOnCompleteListener(SplashConfigListener(viewModel, task) as OnCompleteListener<Boolean>)
            // Success and failure reach the presenter through SplashTaskListener tags 5 and 4,
            // both called on the main thread.
            pendingTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, SplashTaskListener(viewModel, 5))
            pendingTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, SplashTaskListener(viewModel, 4))
        }
        // Kind 26 dismisses dialogs on the host and shows the argument string as a short toast. It
        // does nothing when the fragment is detached.
        26 -> {
            val fragment = this.target as UpsellFragment
            val hostActivity = fragment.activity
            if (hostActivity != null) {
                // The argument is read only after the host check. A host that is not a
                // BaseActivity reaches runIfNotNull as null.
                val deepLink = this.argument as String?
                ActivityHelper.runIfNotNull(hostActivity as? BaseActivity, { activity: BaseActivity -> activity.dismissDialogs(); Toast.makeText(activity, deepLink, 0).show() })
            }
        }
    }
    }
}
