/*
 * A fragment that lets the user choose how an order is fulfilled (delivery, pickup, elvetro or
 * dine-in) and acts as the OrderView for an OrderStorePresenter. onCreate builds the presenter and
 * onCreateView builds the view binding by hand. onViewCreated then loads local data, builds one
 * button per offered type, loads addresses and resolves the starting type through selectOrderType.
 * Presenter callbacks either change the binding directly or pass work to helper runnables on the
 * UI thread. The has* availability flags must be set before selectOrderType runs, and the mode
 * flags must be set before showLocation, because both read that shared state to pick the store
 * adapter and store list.
 */
package com.quadadex.order.views

import helpers.ActivityHelper
import app.auth.otp.ActivityActionHandler
import adapters.AddressAdapter
import adapters.StoreAdapter
import app.listeners.AttributesMetricLogger
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.order.OrderCallback
import com.quadadex.order.OrderStorePresenter
import com.quadadex.order.OrderView
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.OrderDetails
import com.ixravel.solosdk.api.models.objects.OrderStatus
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import elvetro.ElvetroCarBinding
import app.databinding.SlidingPanelBinding
import de.hdodenhof.circleimageview.CircleImageView
import extensions.hide
import extensions.isVisible
import extensions.show
import androidx.core.app.ActivityCompat
import app.order.StoreSelectionTask
import com.google.android.gms.maps.CameraUpdateFactory
import views.ViewUtils
import images.ImageOptions
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.ui.handlers.MultiClickListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.menu.callbacks.FragmentArgumentsGetter
import app.order.ImageLoadListener
import app.order.MapReadyCallback
import app.order.OrderDialogListener
import app.order.OrderTypeActions
import app.order.OrderTypeClickListener2
import app.order.OrderTypeDialogListener
import app.order.OrderTypeFragmentArgs
import app.order.OrderTypeKeyListener
import app.order.OrderTypeTask
import app.order.OrderTypeResultListener
import app.order.OrderTypeRunnable
import navigation.NavigationHelper
import validation.ImageUrlHelper
import app.location.BranchView
import androidx.core.content.res.ResourcesCompat
import app.tasks2.DispatchRunnable
import app.dispatch2.TaskRunner
import shimmer.ShimmerViewBinding
import helpers.ModifierHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.callbacks.LayoutInflaterHelper
import androidx.core.widget.ImageViewCompat
import app.di.BaseFragment
import com.quadadex.utils.helper.AppUtils
import com.bumptech.glide.Glide

/**
 * Almost every presenter call casts orderPresenter to OrderStorePresenter, so any presenter passed
 * to setPresenter must be that class, or those calls throw ClassCastException.
 */
class OrderTypeFragment : BaseFragment(), OrderView {

    /**
     * Set to true by showSelectedFilters when at most one type is offered. While it is true,
     * selectOrderType also puts the chosen type's title on the host's toolbar.
     */
    @JvmField
    var hasSingleOrderType: Boolean = false
    /**
     * hasDelivery, hasElvetro, hasPickup and hasDineIn record which types the store offers.
     * selectOrderType uses them to replace a requested type that is not offered.
     */
    @JvmField
    var hasDelivery: Boolean = false
    /**
     * Set in onViewCreated and setCartExpiry from the application's order types, before ELVETRO is
     * taken out of the button set. showElvetroIfNeeded returns early while it is false.
     */
    @JvmField
    var hasElvetro: Boolean = false
    @JvmField
    var hasPickup: Boolean = false
    @JvmField
    var hasDineIn: Boolean = false
    /**
     * Every use goes through a safe call, so marker and camera updates are skipped without error
     * until a map has been stored here.
     */
    @JvmField
    var googleMap: GoogleMap? = null
    /**
     * Refreshed in onDataLoaded, showSubtitle and the DELIVERY branch of selectOrderType. The
     * bookmark title views follow the size of the bookmarked list that onDataLoaded receives.
     */
    @JvmField
    var bookmarkAdapter: AddressAdapter? = null
    @JvmField
    var otherAddressAdapter: AddressAdapter? = null
    /**
     * The store adapter used while isElvetroMode is false, which in the shown code means dine-in.
     * It is paired with the presenter's primaryStores list.
     */
    @JvmField
    var pickupStoreAdapter: StoreAdapter? = null
    /**
     * The store adapter used while isElvetroMode is true. setupPickupMode sets that mode for both
     * PICKUP and ELVETRO, and the adapter is paired with secondaryStores.
     */
    @JvmField
    var elvetroStoreAdapter: StoreAdapter? = null
    /**
     * The type last resolved by selectOrderType. It is also written to AppPreferences, so
     * refreshOrderType and setCartExpiry reselect it from there.
     */
    @JvmField
    var orderType: OrderType? = null
    /**
     * The marker at the user's position. showLocation(LatLng, String) removes the previous one
     * before adding a new one, so at most one such marker is kept.
     */
    @JvmField
    var userMarker: Marker? = null
    @JvmField
    var bookmarkDialog: BookmarkAddressDialogFragment? = null
    /**
     * A new dialog is built each time showStoreAt asks for a table number, so this holds only the
     * latest one.
     */
    @JvmField
    var tableNumberDialog: DineInTableNumberDialogFragment? = null
    /**
     * Each of the three type branches in selectOrderType sets isDeliveryMode, isElvetroMode and
     * isDineInMode together. If the type resolves to NONE, no branch runs and the flags keep their
     * previous values.
     */
    @JvmField
    var isDeliveryMode: Boolean = false
    @JvmField
    var isElvetroMode: Boolean = false
    /**
     * Assigned only inside onCreateView. Any callback that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: SlidingPanelBinding
    @JvmField
    var isDineInMode: Boolean = false
    /**
     * Set to true only by showTitle outside delivery mode. While it is true, showPickupAddress
     * selects elvetro store 0 instead of the adapter's selection.
     */
    @JvmField
    var hasStoreName: Boolean = false
    /**
     * Created in onCreate with this fragment as its view, and can be replaced through
     * setPresenter.
     */
    lateinit var orderPresenter: OrderCallback
    /**
     * Read from preferences in onViewCreated. It lets a NavigationActivity host run its prompt
     * while no order type is saved.
     */
    @JvmField
    var promptOrderType: Boolean = false
    /**
     * The order type value passed in the host intent's "selectedOrderType" extra. 0 means no
     * request. onDataLoaded also compares it with OrderType.DELIVERY.value so that it can fill
     * delivery views before selectOrderType has switched modes.
     */
    @JvmField
    var pendingOrderType: Int = 0
    /**
     * Stays true after showElvetroCar while the elvetro adapter has no selection (index -1), and
     * is cleared once a selected store's name has been shown.
     */
    @JvmField
    var isElvetroLoading: Boolean = false
    /**
     * A one-shot request. showPickupAddress clears it and calls showPickupLayout, so a single call
     * consumes it.
     */
    @JvmField
    var pendingRefresh: Boolean = false
    @JvmField
    var isAddressRequested: Boolean = false

    /**
     * NavArgsLazy builds the OrderTypeFragmentArgs from requireArguments() only when value is
     * first read, which happens in navigateWithArgs.
     */
    @JvmField
    val args = androidx.navigation.NavArgsLazy(OrderTypeFragmentArgs::class) { requireArguments() }
    /**
     * Store markers on the map. showLocation(Int, Boolean) matches a marker's title against the
     * store index as a decimal string, then rewrites each title to that marker's position in this
     * list.
     */
    @JvmField
    val markers: ArrayList<Marker?> = ArrayList()

    /**
     * All launchers are registered as field initializers, which satisfies the rule that
     * registerForActivityResult is called before the fragment is created. Each one passes a
     * different code to OrderTypeResultListener, so one listener class can tell the results apart.
     */
    @JvmField
    val mapLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), OrderTypeResultListener(this, 1)::onActivityResult)
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), OrderTypeResultListener(this, 4)::onActivityResult)
    @JvmField
    val addressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderTypeResultListener(this, 5)::onActivityResult)
    @JvmField
    val cartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderTypeResultListener(this, 6)::onActivityResult)
    @JvmField
    var selectedAddress: String = ""
    @JvmField
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OrderTypeResultListener(this, 7)::onActivityResult)

    override fun showError(error: String) {
    }

    override fun showNote(address: String) {
        // When the fragment has no activity, the safe call skips the task entirely and the note is
        // dropped.
        activity?.runOnUiThread(OrderTypeTask(this, address, 0))
    }

    override fun showOrderMap(orderType: OrderType, startLocation: LatLng, endLocation: LatLng, bounds: LatLngBounds?) {
    }

    /**
     * Generic types are erased at runtime, so these casts always succeed. A list holding other
     * element types would fail later, when an element is read as an Address.
     */
    override fun onDataLoaded(bookmarkedAddressesRaw: ArrayList<*>, otherAddressesRaw: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST") val bookmarkedAddresses = bookmarkedAddressesRaw as ArrayList<Address>
        @Suppress("UNCHECKED_CAST") val otherAddresses = otherAddressesRaw as ArrayList<Address>
        binding.sortButton.visibility = View.GONE
        // A null or empty saved delivery address string both count as having no delivery address.
        val hasDeliveryAddress = !AppPreferences.getInstance().getOrderDeliveryAddress().isNullOrEmpty()
        // The add-address footer shows only when there is no saved delivery string and the
        // presenter reports no addresses. For example, a saved string "" with count 0 gives
        // VISIBLE, and count 2 gives GONE.
        binding.footerLayout.visibility =
            if (!hasDeliveryAddress && (orderPresenter as OrderStorePresenter).getAddressCount() <= 0) View.VISIBLE else View.GONE
        if (isDeliveryMode || pendingOrderType == OrderType.DELIVERY.value) {
            // leftColumn is the reverse of the footer condition, so the address summary and the
            // add-address footer are never shown together here.
            binding.leftColumn.visibility =
                if (!hasDeliveryAddress && (orderPresenter as OrderStorePresenter).getAddressCount() <= 0) View.GONE else View.VISIBLE
            // The summary prefers a saved full Address, then the saved delivery address string,
            // then a translated "No address selected" text. The right column shows instructions
            // only when they are non-empty.
            if (AppPreferences.getInstance().getOrderAddress() != null) {
                binding.leftValue.text = AppPreferences.getInstance().getOrderAddress().attributes.line1
                if (AppPreferences.getInstance().getOrderAddress().attributes.instructions.length > 0) {
                    binding.rightTitle.text = AppPreferences.getInstance().getOrderAddress().attributes.instructions
                    binding.rightColumn.visibility = View.VISIBLE
                } else {
                    binding.rightColumn.visibility = View.GONE
                }
            } else if (AppPreferences.getInstance().getOrderDeliveryAddress() != null) {
                binding.leftValue.text = AppPreferences.getInstance().getOrderDeliveryAddress()
                if (AppPreferences.getInstance().getOrderDeliveryInstructions().length > 0) {
                    binding.rightTitle.text = AppPreferences.getInstance().getOrderDeliveryInstructions()
                    binding.rightColumn.visibility = View.VISIBLE
                } else {
                    binding.rightColumn.visibility = View.GONE
                }
            } else {
                binding.leftValue.text = AppPreferences.getInstance().translateOrDefault("no_address_selected", "No address selected")
                binding.rightColumn.visibility = View.GONE
            }
            // The address list scrolls into view only when the footer is hidden and addresses
            // exist. For example, a saved delivery string with count 0 hides both the footer and
            // the list.
            binding.scrollView.visibility =
                if (binding.footerLayout.visibility == View.GONE && (orderPresenter as OrderStorePresenter).getAddressCount() > 0) View.VISIBLE else View.GONE
        }

        // The bookmarked section's title views follow the received list's size. An empty list
        // hides both bookmarkTitle and headerText whatever the adapter holds.
        bookmarkAdapter?.notifyDataSetChanged()
        binding.bookmarkTitle.visibility = if (bookmarkedAddresses.size > 0) View.VISIBLE else View.GONE
        binding.headerText.visibility = if (bookmarkedAddresses.size > 0) View.VISIBLE else View.GONE

        otherAddressAdapter?.notifyDataSetChanged()
        // The same rule holds for the previously used section: no other addresses hides
        // previousTitle and footerValue.
        binding.previousTitle.visibility = if (otherAddresses.size > 0) View.VISIBLE else View.GONE
        binding.footerValue.visibility = if (otherAddresses.size > 0) View.VISIBLE else View.GONE
    }

    override fun showOrderDetails(order: OrderDetails) {
    }

    override fun hideProgress() {
        // Shows the translated removed-from-cart text, then has the presenter check the cart
        // again. Both host activity types are then given the same handler with different codes.
        val message = AppPreferences.getInstance().translateOrDefault("removed_item_cart_successfully", "Item removed from cart")
        showMessage(message)
        (orderPresenter as OrderStorePresenter).checkCartAvailability()

        (activity as? MainActivity)?.let(ActivityActionHandler(1, 13))
        (activity as? NavigationActivity)?.let(ActivityActionHandler(1, 14))
    }

    override fun onAddressChanged(address: Address?) {
        // The address is handed to TaskRunner on the UI thread with code 15. When the fragment has
        // no activity, nothing runs.
        activity?.runOnUiThread(TaskRunner(15, this, address))
    }

    override fun showStores(pickupStoresRaw: ArrayList<*>, elvetroStoresRaw: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST") val pickupStores = pickupStoresRaw as ArrayList<Store>
        @Suppress("UNCHECKED_CAST") val elvetroStores = elvetroStoresRaw as ArrayList<Store>
        // The two lists are cast as in onDataLoaded and passed on to DispatchRunnable with code 9,
        // which runs on the UI thread.
        activity?.runOnUiThread(DispatchRunnable(this, pickupStores, elvetroStores, 9))
    }

    /**
     * This has no effect in delivery mode. hasStoreName makes showPickupAddress use elvetro
     * index 0.
     */
    override fun showTitle(storeName: String) {
        // Outside delivery mode the confirm button is enabled and coloured with the app's main
        // colour, and the store name replaces the summary text.
        if (!isDeliveryMode) {
            hasStoreName = true
            binding.confirmButton.setBackgroundColor(Color.parseColor(AppPreferences.getInstance().getColorMain()))
            binding.confirmButton.isFocusable = true
            binding.confirmButton.isClickable = true
            binding.confirmButton.visibility = View.VISIBLE
            binding.leftValue.text = storeName
        }
    }

    override fun showAddressDetails(address: Address, fromCache: Boolean) {
        // The host is passed to ActivityHelper as a BaseActivity. A host of another type reaches
        // it as null.
        activity?.let { ActivityHelper.withActivity(it as? BaseActivity, ActivityActionHandler(1, 18)) }
        binding.leftValue.text = address.attributes.line1
        // A cached address is handed straight to the presenter. Otherwise the address goes through
        // showPickupAddress, which clears the pending order first.
        if (fromCache) {
            (orderPresenter as OrderStorePresenter).selectAddress(address)
        } else {
            showPickupAddress(address)
        }
    }

    override fun showStoreAt(index: Int, store: Store, prompt: Boolean) {
        // The store name is taken in the language currently set in LocaleHelper.
        binding.leftValue.text = store.attributes.getName(LocaleHelper.getInstance().getLanguage())
        if (!isElvetroMode) {
            // A selectedIndex of -1 means no store is selected: the button turns grey and can't be
            // focused or clicked. When the adapter is null, null == -1 is false, so the button
            // stays in the main colour and clickable.
            pickupStoreAdapter?.selectItem(index)
            binding.confirmButton.setBackgroundColor(
                if (pickupStoreAdapter?.selectedIndex == -1) Color.parseColor("#B5B5B5")
                else Color.parseColor(AppPreferences.getInstance().getColorMain())
            )
            binding.confirmButton.isFocusable = !(pickupStoreAdapter?.selectedIndex == -1)
            binding.confirmButton.isClickable = !(pickupStoreAdapter?.selectedIndex == -1)

            // A table number is asked for only when the caller did not pass prompt, the screen is
            // in dine-in mode, and the store's hasPromptForTableNumber is 1.
            if (!prompt && isDineInMode && store.attributes.hasPromptForTableNumber == 1 && !prompt) {
                try {
                    if (isDineInMode && store.attributes.hasPromptForTableNumber == 1) {
                        val storeId = store.id
                        // The store id is passed to the dialog as cartKey, and the dialog can't be
                        // dismissed by back or an outside tap.
                        val dialog = DineInTableNumberDialogFragment()
                        dialog.cartKey = storeId
                        tableNumberDialog = dialog
                        dialog.isCancelable = false
                        val currentDialog = tableNumberDialog
                        if (currentDialog != null && !currentDialog.isVisible) {
                            val hostActivity = activity
                            if (hostActivity != null) {
                                // Only show the dialog while the host shows the expected container
                                val containerId = Ref.ObjectRef<Int?>()
                                (hostActivity as? MainActivity)?.let { containerId.element = it.navController.currentDestination?.id }
                                (hostActivity as? NavigationActivity)?.let { containerId.element = it.navController.currentDestination?.id }
                                val currentId = containerId.element
                                if (currentId != null && currentId == 2131363335) {
                                    tableNumberDialog?.show(hostActivity.supportFragmentManager, "DineInTableNumberDialogFragment")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // In elvetro mode the selection and button state come from elvetroStoreAdapter, with
            // the same -1 and null rules as the branch above.
            elvetroStoreAdapter?.selectItem(index)
            binding.confirmButton.setBackgroundColor(
                if (elvetroStoreAdapter?.selectedIndex == -1) Color.parseColor("#B5B5B5")
                else Color.parseColor(AppPreferences.getInstance().getColorMain())
            )
            binding.confirmButton.isFocusable = !(elvetroStoreAdapter?.selectedIndex == -1)
            binding.confirmButton.isClickable = !(elvetroStoreAdapter?.selectedIndex == -1)

            // Elvetro applies only when the order store lists ELVETRO and this store has
            // elvetroEnabled == 1. With no saved car, both layouts are hidden and the "try
            // elvetro?" prompt is shown. With a saved car, the car card is shown instead.
            if (AppPreferences.getInstance().getApplication().attributes.orderTypes.contains(OrderType.ELVETRO)
                && store.attributes.elvetroEnabled == 1
            ) {
                // The store supports elvetro but no car is saved, so the choice prompt replaces
                // both store layouts.
                if (AppPreferences.getInstance().getElvetroCar() == null) {
                    binding.nonElvetroLayout.hide()
                    binding.elvetroLayout.hide()
                    binding.elvetroContainer.show()
                } else {
                    binding.elvetroContainer.hide()
                    binding.nonElvetroLayout.show()
                    binding.elvetroLayout.show()
                    showElvetroCar()
                }
            } else {
                // This store has no elvetro, so the plain pickup title and the store layout are
                // restored and both elvetro views are hidden.
                binding.pickupTitle.text = AppPreferences.getInstance().translate("pickup_from_caps")
                binding.nonElvetroLayout.show()
                binding.elvetroContainer.hide()
                binding.elvetroLayout.hide()
            }
        }
        // Called with openInMaps false, so it re-selects the store in the active adapter, scrolls
        // the list and restyles the map markers rather than opening directions.
        showLocation(index, false)
    }

    override fun showStatus(error: String) {
        // showNote, showMessage, showStatus and showCode all pass text to OrderTypeTask on the UI
        // thread. Only the last argument differs (0, 1, 2 or 3).
        activity?.runOnUiThread(OrderTypeTask(this, error, 2))
    }

    override fun showSubtitle(address: String) {
        // The bookmark dialog is closed and both address lists are refreshed. The address argument
        // is not used to change the views.
        bookmarkDialog?.dismiss()
        (activity as? BaseActivity)?.let(ActivityActionHandler(1, 24))
        bookmarkAdapter?.notifyDataSetChanged()
        otherAddressAdapter?.notifyDataSetChanged()
    }

    override fun showMessage(message: String) {
        activity?.runOnUiThread(OrderTypeTask(this, message, 1))
    }

    override fun showCode(code: String?) {
        // A null code is passed on as an empty string.
        activity?.runOnUiThread(OrderTypeTask(this, code ?: "", 3))
    }

    override fun showStoreInfo(store: Store, error: String) {
        // The store and the error are handed to StoreSelectionTask on the UI thread.
        activity?.runOnUiThread(StoreSelectionTask(this, store, error))
    }

    override fun showDeliveryAddress(address: Address) {
        // Asks before switching the order to delivery. OrderDialogListener gets the address for
        // the yes button, and OrderTypeDialogListener handles no.
        val message = AppPreferences.getInstance().translateOrDefault(
            "change_delivery_instead_label",
            "Your current Pickup order will be removed from cart. Would you like to proceed and have your order delivered instead?"
        )
        showConfirmDialog(message, OrderDialogListener(0, this, address), OrderTypeDialogListener(this, 0))
    }

    override fun showStore(store: Store) {
    }

    /**
     * This reads elvetroStores[0], so the list must not be empty. The only caller reaches it when
     * the list has exactly one store. The prompt is shown only when that store has elvetro
     * enabled, no car is saved yet, and the car card is not already visible.
     */
    fun showElvetroIfNeeded() {
        // Returns at once when the application offers no elvetro, so index 0 is read only while
        // hasElvetro is true.
        if (hasElvetro) {
            if ((orderPresenter as OrderStorePresenter).secondaryStores[0].attributes.elvetroEnabled == 1
                && AppPreferences.getInstance().getElvetroCar() == null
            ) {
                // When the car card is already showing, the store layout is left as it is.
                if (!binding.elvetroLayout.isVisible()) {
                    binding.nonElvetroLayout.hide()
                    binding.elvetroContainer.show()
                }
            }
        }
    }

    override fun logEvent(eventName: String?, data: HashMap<String, String>?, service: String?, value: Double) {
        (activity as? BaseActivity)?.let(AttributesMetricLogger(eventName ?: "", data ?: HashMap(), service ?: "", value, 1))
    }

    /**
     * The pending order is cleared before anything is refetched. Delivery then refetches the
     * address details. Pickup reselects the pickup adapter's store. Elvetro uses index 0 once a
     * store title has been shown, and otherwise uses the elvetro adapter's selection.
     */
    override fun showPickupAddress(address: Address?) {
        (orderPresenter as OrderStorePresenter).clearPendingOrder()
        // The branch follows the saved order type in preferences, not isDeliveryMode. The two can
        // differ while selectOrderType has not yet run for a new type.
        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
            (orderPresenter as OrderStorePresenter).selectAddress(address)
        } else if (!isElvetroMode) {
            val adapter = pickupStoreAdapter
            // The second argument of selectStore is true for pickupStoreAdapter and false for
            // elvetroStoreAdapter, the same pairing getStore uses elsewhere here.
            if (adapter != null) {
                (orderPresenter as OrderStorePresenter).selectStore(adapter.selectedIndex, true)
            }
        } else {
            val selectedIndex: Int? = if (hasStoreName) 0 else elvetroStoreAdapter?.selectedIndex
            if (selectedIndex != null) {
                (orderPresenter as OrderStorePresenter).selectStore(selectedIndex, false)
            }
        }
        // This runs after the store or address has been reselected, so the pickup layout refresh
        // sees the new choice.
        if (pendingRefresh) {
            pendingRefresh = false
            showPickupLayout()
        }
    }

    override fun showAddressSelection(address: Address?, fromCache: Boolean) {
        activity?.let { ActivityHelper.withActivity(it as? BaseActivity, ActivityActionHandler(1, 17)) }
        // Works like showAddressDetails, but accepts a null address (the summary text is then set
        // to null) and uses handler code 17.
        binding.leftValue.text = address?.attributes?.line1
        if (fromCache) {
            (orderPresenter as OrderStorePresenter).selectAddress(address)
        } else {
            showPickupAddress(address)
        }
    }

    /**
     * There are three paths: permission already granted, asking for it for the first time, or
     * handing off to OrderTypeActions code 6 once it has been refused or needs a rationale.
     */
    fun requestLocationPermission() {
        val hostActivity = activity
        if (hostActivity != null) {
            // 0 is PackageManager.PERMISSION_GRANTED. The saved denial flag is cleared, the
            // presenter gets a BranchView location tracker, and OrderTypeRunnable code 2 is posted
            // 5000 ms later on the main looper.
            if (ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                val context = context
                if (context != null) {
                    AppPreferences.getInstance().setLocationDenied(false)
                    (orderPresenter as OrderStorePresenter).setLocationTracker(BranchView(context))
                    Handler(Looper.getMainLooper()).postDelayed(OrderTypeRunnable(this, 2), 5000L)
                }
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale(hostActivity, "android.permission.ACCESS_FINE_LOCATION")
                && !AppPreferences.getInstance().prefs.getBoolean("LocationDenied", false)
            ) {
                // A fixed latitude and longitude pair is stored before the request is launched, so
                // preference reads made while the request is pending get a value.
                AppPreferences.getInstance().saveOrderLatitude("24.7193534")
                AppPreferences.getInstance().saveOrderLongitude("46.4861749")
                permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION")
            } else {
                activity?.let { ActivityHelper.withActivity(it as? BaseActivity, OrderTypeActions(this, 6)) }
            }
        }
    }

    /**
     * Callers pass the store's types with ELVETRO removed. More than one type gets one button per
     * type, and each button's tag holds its OrderType for selectOrderType to read back. One type
     * or an empty set hides the buttons and marks hasSingleOrderType. The has* flags are only ever
     * set to true here, never cleared.
     */
    override fun showSelectedFilters(orderTypesRaw: Set<*>) {
        @Suppress("UNCHECKED_CAST") val orderTypes = orderTypesRaw as Set<OrderType>
        // One offered type hides the type header. An empty set keeps the header but still takes
        // the single-type branch below.
        if (orderTypes.size == 1) {
            binding.orderTypeHeader.visibility = View.GONE
        }
        if (orderTypes.size > 1) {
            hasSingleOrderType = false
            binding.orderTypesContainer.visibility = View.VISIBLE
            binding.orderTypesContainer.removeAllViews()
            // map is used only for its side effects and the resulting list is dropped. Each type
            // inflates its own item view with attachToRoot false, and the view is then added
            // explicitly.
            orderTypes.map { orderType ->
                try {
                    val hostActivity = activity
                    if (hostActivity != null) {
                        val view = LayoutInflater.from(hostActivity).inflate(2131558766, binding.orderTypesContainer, false)
                        val typeButton: View = view.findViewById<LinearLayout>(2131362346)!!
                        typeButton.tag = orderType
                        // Tapping a button goes straight to selectOrderType with that button's
                        // type. selectOrderType may still replace it using the has* flags.
                        typeButton.setOnClickListener(View.OnClickListener { selectOrderType(orderType) })
                        val icon = view.findViewById<AppCompatImageView>(2131362870)!!
                        val label = view.findViewById<TextView>(2131363044)!!
                        if (orderType == OrderType.DELIVERY) {
                            icon.setImageResource(2131231302)
                            label.text = AppPreferences.getInstance().translate("delivery")
                            hasDelivery = true
                        } else if (orderType == OrderType.ELVETRO) {
                            icon.setImageResource(2131231292)
                            label.text = AppPreferences.getInstance().translateOrDefault("elvetro_pickup", "Elvetro")
                            hasElvetro = true
                        } else if (orderType == OrderType.PICKUP) {
                            icon.setImageResource(2131231422)
                            label.text = AppPreferences.getInstance().translate("pickup")
                            hasPickup = true
                        } else if (orderType == OrderType.DINE_IN) {
                            icon.setImageResource(2131231404)
                            label.text = AppPreferences.getInstance().translateOrDefault("dine_in", "Dine In")
                            hasDineIn = true
                        }
                        binding.orderTypesContainer.addView(view)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            if (orderTypes.size == 1) {
                // With exactly one type, the loop only sets that type's flag. With an empty set no
                // flag is set, so a later selectOrderType(NONE) stays NONE.
                for (type in orderTypes) {
                    if (type == OrderType.DELIVERY) {
                        hasDelivery = true
                        continue
                    }
                    if (type == OrderType.ELVETRO) {
                        hasElvetro = true
                        continue
                    }
                    if (type == OrderType.PICKUP) {
                        hasPickup = true
                        continue
                    }
                    if (type == OrderType.DINE_IN) {
                        hasDineIn = true
                    }
                }
            }
            // orderTypesContainer is hidden but not cleared here. Buttons from an earlier
            // multi-type call stay in it, and selectOrderType still restyles them.
            hasSingleOrderType = true
            binding.orderTypesContainer.visibility = View.GONE
        }
        (activity as? BaseActivity)?.let(ActivityActionHandler(1, 22))
    }

    fun retryPresenter() {
        // A store reload starts only when the presenter is an OrderStorePresenter that isn't
        // already loading. Exceptions from loadStores are printed and swallowed.
        val presenter = orderPresenter
        val storePresenter = presenter as? OrderStorePresenter
        if (storePresenter != null && !storePresenter.isLoading) {
            try {
                (orderPresenter as OrderStorePresenter).loadStores(1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showOrderStatus(orderStatus: OrderStatus, ratings: List<*>) {
    }

    override fun showEmptyState() {
        // When the fragment has no activity, nothing is scheduled.
        activity?.runOnUiThread(OrderTypeRunnable(this, 5))
    }

    fun requestLocationUpdates() {
        val context = context
        if (context != null) {
            // One request with a 60000 ms interval and fastest interval (one minute each) and zero
            // displacement is sent to the settings client. The result goes to
            // OrderTypeResultListener code 0, while mapLauncher handles results with code 1.
            val request = LocationRequest.create()
            request.setInterval(60000L)
            request.setFastestInterval(60000L)
            request.setSmallestDisplacement(0.0f)
            request.setPriority(100)
            val requests = ArrayList<LocationRequest>()
            requests.add(request)
            LocationServices.getSettingsClient(context)
                .checkLocationSettings(LocationSettingsRequest.Builder().addAllLocationRequests(requests).setAlwaysShow(true).build())
                .addOnCompleteListener(OrderTypeResultListener(this, 0))
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only the focused view receives key events, so the root is made focusable in touch mode
        // and given focus before OrderTypeKeyListener is attached.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.root.setOnKeyListener(OrderTypeKeyListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter must exist before onViewCreated and the other callbacks cast and use it.
        orderPresenter = OrderStorePresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is built by hand. missingId is updated before each lookup, so when a
        // required view is absent the exception names the most recently looked-up id.
        val view = inflater.inflate(2131558639, container, false)
        // ID of the required view that is missing from the layout
        var missingId = 2131361927
        // return@bind leaves only the run block and falls through to the throw at the end. The
        // return root inside it returns from onCreateView itself.
        run bind@{
            val addAddressButton2 = ViewUtils.findChildViewById(2131361927, view) as MaterialButton? ?: return@bind
            missingId = 2131361948
            val sortButton = ViewUtils.findChildViewById(2131361948, view) as ShimmerFrameLayout? ?: return@bind
            missingId = 2131362036
            val bookmarkTitle = ViewUtils.findChildViewById(2131362036, view) as TextView? ?: return@bind
            missingId = 2131362037
            val headerText = ViewUtils.findChildViewById(2131362037, view) as RecyclerView? ?: return@bind
            missingId = 2131362322
            val confirmButton = ViewUtils.findChildViewById(2131362322, view) as MaterialButton? ?: return@bind
            missingId = 2131362324
            // Some lookups keep no result. Those views are still required to exist, but they get
            // no field in the binding.
            ViewUtils.findChildViewById(2131362324, view) as RelativeLayout? ?: return@bind
            missingId = 2131362353
            val orderTypeHeader = ViewUtils.findChildViewById(2131362353, view) as RelativeLayout? ?: return@bind
            missingId = 2131362380
            val elvetroNoButton = ViewUtils.findChildViewById(2131362380, view) as MaterialButton? ?: return@bind
            missingId = 2131362381
            val elvetroContainer = ViewUtils.findChildViewById(2131362381, view) as LinearLayout? ?: return@bind
            missingId = 2131362383
            val elvetroQuestion = ViewUtils.findChildViewById(2131362383, view) as TextView? ?: return@bind
            missingId = 2131362384
            val elvetroLayout = ViewUtils.findChildViewById(2131362384, view) as MaterialCardView? ?: return@bind
            missingId = 2131362385
            // The car card's children are looked up inside carView with their own missing-id
            // tracking. When one is absent, the exception is thrown right away with that child's
            // resource name.
            val carView = ViewUtils.findChildViewById(2131362385, view) ?: return@bind
            var missingCarId = 2131362142
            val carLayout = run car@{
                ViewUtils.findChildViewById(2131362142, carView) as FrameLayout? ?: return@car null
                missingCarId = 2131362143
                ViewUtils.findChildViewById(2131362143, carView) as FloatingActionButton? ?: return@car null
                missingCarId = 2131362294
                val carColor = ViewUtils.findChildViewById(2131362294, carView) as CircleImageView? ?: return@car null
                missingCarId = 2131363169
                ViewUtils.findChildViewById(2131363169, carView) as FrameLayout? ?: return@car null
                missingCarId = 2131363172
                val carImage = ViewUtils.findChildViewById(2131363172, carView) as CircleImageView? ?: return@car null
                missingCarId = 2131363174
                val carName = ViewUtils.findChildViewById(2131363174, carView) as TextView? ?: return@car null
                missingCarId = 2131363375
                val noCarChosenYet = ViewUtils.findChildViewById(2131363375, carView) as TextView? ?: return@car null
                missingCarId = 2131363596
                val carPlate = ViewUtils.findChildViewById(2131363596, carView) as TextView? ?: return@car null
                missingCarId = 2131363695
                val removeButton = ViewUtils.findChildViewById(2131363695, carView) as TextView? ?: return@car null
                // carView must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException before the car binding is built.
                carView as ConstraintLayout
                ElvetroCarBinding(carColor, carImage, carName, noCarChosenYet, carPlate, removeButton)
            } ?: throw NullPointerException("Missing required view with ID: " + carView.resources.getResourceName(missingCarId))
            missingId = 2131362386
            val elvetroYesButton = ViewUtils.findChildViewById(2131362386, view) as MaterialButton? ?: return@bind
            missingId = 2131362463
            val footerButton = ViewUtils.findChildViewById(2131362463, view) as ConstraintLayout? ?: return@bind
            missingId = 2131362525
            ViewUtils.findChildViewById(2131362525, view) as RelativeLayout? ?: return@bind
            missingId = 2131362584
            val addAddressButton = ViewUtils.findChildViewById(2131362584, view) as MaterialButton? ?: return@bind
            missingId = 2131362585
            val footerLayout = ViewUtils.findChildViewById(2131362585, view) as LinearLayout? ?: return@bind
            missingId = 2131362586
            val pressButton = ViewUtils.findChildViewById(2131362586, view) as TextView? ?: return@bind
            missingId = 2131362587
            val noAddresses = ViewUtils.findChildViewById(2131362587, view) as TextView? ?: return@bind
            missingId = 2131362588
            val noPreviousAddress = ViewUtils.findChildViewById(2131362588, view) as TextView? ?: return@bind
            missingId = 2131362753
            ViewUtils.findChildViewById(2131362753, view) as FrameLayout? ?: return@bind
            missingId = 2131362829
            ViewUtils.findChildViewById(2131362829, view) as Guideline? ?: return@bind
            missingId = 2131363130
            val currentLocation = ViewUtils.findChildViewById(2131363130, view) as FloatingActionButton? ?: return@bind
            // The inflated root must be a ConstraintLayout, because it is both the binding root
            // and the value returned.
            val root = view as ConstraintLayout
            missingId = 2131363176
            ViewUtils.findChildViewById(2131363176, view) as ConstraintLayout? ?: return@bind
            missingId = 2131363356
            val scrollView = ViewUtils.findChildViewById(2131363356, view) as NestedScrollView? ?: return@bind
            missingId = 2131363379
            val nonElvetroLayout = ViewUtils.findChildViewById(2131363379, view) as LinearLayout? ?: return@bind
            missingId = 2131363445
            val leftColumn = ViewUtils.findChildViewById(2131363445, view) as LinearLayout? ?: return@bind
            missingId = 2131363446
            val pickupTitle = ViewUtils.findChildViewById(2131363446, view) as TextView? ?: return@bind
            missingId = 2131363448
            val leftValue = ViewUtils.findChildViewById(2131363448, view) as TextView? ?: return@bind
            missingId = 2131363450
            val rightTitle = ViewUtils.findChildViewById(2131363450, view) as TextView? ?: return@bind
            missingId = 2131363451
            val rightColumn = ViewUtils.findChildViewById(2131363451, view) as MaterialCardView? ?: return@bind
            missingId = 2131363452
            val noteToDriver = ViewUtils.findChildViewById(2131363452, view) as TextView? ?: return@bind
            missingId = 2131363456
            ViewUtils.findChildViewById(2131363456, view) as MaterialCardView? ?: return@bind
            missingId = 2131363459
            val previousTitle = ViewUtils.findChildViewById(2131363459, view) as TextView? ?: return@bind
            missingId = 2131363460
            val footerValue = ViewUtils.findChildViewById(2131363460, view) as RecyclerView? ?: return@bind
            missingId = 2131363568
            val shimmerView = ViewUtils.findChildViewById(2131363568, view) ?: return@bind
            // The shimmer child must be a ShimmerFrameLayout, which is wrapped in its own
            // ShimmerViewBinding.
            val shimmerBinding = ShimmerViewBinding(shimmerView as ShimmerFrameLayout)
            missingId = 2131363895
            val slidingPanel = ViewUtils.findChildViewById(2131363895, view) as SlidingUpPanelLayout? ?: return@bind
            missingId = 2131363973
            ViewUtils.findChildViewById(2131363973, view) as LinearLayout? ?: return@bind
            missingId = 2131363976
            val storesRecyclerView = ViewUtils.findChildViewById(2131363976, view) as RecyclerView? ?: return@bind
            missingId = 2131364308
            val orderTypesContainer = ViewUtils.findChildViewById(2131364308, view) as LinearLayout? ?: return@bind
            binding = SlidingPanelBinding(
                root, addAddressButton2, sortButton, bookmarkTitle,
                headerText, confirmButton, orderTypeHeader, elvetroNoButton,
                elvetroContainer, elvetroQuestion, elvetroLayout, carLayout,
                elvetroYesButton, footerButton, addAddressButton, footerLayout,
                pressButton, noAddresses, noPreviousAddress, currentLocation,
                scrollView, nonElvetroLayout, leftColumn, pickupTitle,
                leftValue, rightTitle, rightColumn, noteToDriver,
                previousTitle, footerValue, shimmerBinding, slidingPanel,
                storesRecyclerView, orderTypesContainer
            )
            return root
        }
        // Reached only when a return@bind fired. The message gives the resource name of the
        // missing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseActivity)?.let(ActivityActionHandler(1, 15))
        promptOrderType = AppPreferences.getInstance().shouldPromptOrderType()
        val hostActivity = activity
        if (hostActivity != null) {
            val intent = hostActivity.intent
            if (intent != null) {
                val extras = intent.extras
                // The extra is read once and then removed from the host intent, so a later
                // onViewCreated on the same activity falls back to the saved order type.
                if (extras != null && extras.containsKey("selectedOrderType")) {
                    pendingOrderType = hostActivity.intent?.extras?.getInt("selectedOrderType", 0) ?: 0
                    hostActivity.intent?.removeExtra("selectedOrderType")
                }
            }
        }
        // The host prompt runs only for a NavigationActivity host, with prompting enabled and no
        // saved type.
        if (activity is NavigationActivity && promptOrderType && AppPreferences.getInstance().getOrderType() == OrderType.NONE) {
            (activity as? NavigationActivity)?.let(ActivityActionHandler(1, 16))
        }
        (orderPresenter as OrderStorePresenter).loadLocalData()
        val orderTypes = AppPreferences.getInstance().getApplication().attributes.orderTypes
        // hasElvetro must be read before ELVETRO is taken out of availableTypes. countStores
        // never sees that type, so it cannot set the flag itself.
        hasElvetro = orderTypes.contains(OrderType.ELVETRO)
        val presenter = orderPresenter as OrderStorePresenter
        val availableTypes = AppPreferences.getInstance().getApplication().attributes.orderTypes
        // ELVETRO gets no button. It is reached through pickup, as the highlighting in
        // selectOrderType shows.
        availableTypes.remove(OrderType.ELVETRO)
        // Called through presenter.view rather than directly, with ELVETRO already removed, so
        // elvetro never gets a button.
        presenter.view.showSelectedFilters(availableTypes)
        (orderPresenter as OrderStorePresenter).loadAddresses(false)

        // A type from the intent wins over the saved one. For example, if the extra held
        // OrderType.DELIVERY.value, selectOrderType receives DELIVERY whatever was saved.
        if (pendingOrderType != 0) {
            selectOrderType(OrderType.fromInt(pendingOrderType))
        } else {
            val current = AppPreferences.getInstance().getOrderType()
            selectOrderType(current)
        }
    }

    /**
     * Shows the screen again for the saved order type: the store's type buttons, then the layout
     * of the chosen type.
     */
    fun refreshOrderType() {
        // The types are copied into a new HashSet before ELVETRO is removed, so the collection
        // returned by preferences is left unchanged here.
        val availableTypes = HashSet(AppPreferences.getInstance().getApplication().attributes.orderTypes)
        availableTypes.remove(OrderType.ELVETRO)
        showSelectedFilters(availableTypes)
        selectOrderType(AppPreferences.getInstance().getOrderType())
    }

    override fun showBillingAddress(address: Address?) {
    }

    fun showPickupLayout() {
        // The pickup layout work is done by OrderTypeRunnable code 1 on the UI thread. Without an
        // activity, nothing runs.
        activity?.runOnUiThread(OrderTypeRunnable(this, 1))
    }

    override fun preloadImage(url: String?, requestOptions: ImageOptions) {
        val hostActivity = activity
        if (hostActivity != null) {
            // The url and options are passed to DispatchRunnable code 11 together with the
            // activity itself.
            hostActivity.runOnUiThread(DispatchRunnable(hostActivity, url, requestOptions, 11))
        }
    }

    override fun showList(orderStatusesRaw: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST") val orderStatuses = orderStatusesRaw as ArrayList<OrderStatus>
    }

    fun showElvetroCar() {
        val car = AppPreferences.getInstance().getElvetroCar()
        if (car != null) {
            val plateNumber = car.attributes.plateNumber
            // The plate number is shown when it is non-empty, otherwise the maker name. For
            // example, plate "" with maker "X" shows "X".
            val carLabel = if (plateNumber != null && plateNumber.length != 0) {
                car.attributes.plateNumber
            } else {
                car.attributes.carMakerName
            }
            (binding.carLayout.carPlate as TextView).text = carLabel
            val carMakerId = car.attributes.carMakerId
            // With a maker id the maker image is shown in place of the name text. Without one, the
            // name text is shown and the image is hidden.
            if (carMakerId != null && carMakerId.length != 0) {
                (binding.carLayout.carImage as CircleImageView).visibility = View.VISIBLE
                (binding.carLayout.carName as TextView).visibility = View.GONE
                var carMakerImageUri = car.attributes.carMakerImageUri
                // A null, empty or literal "null" (any case) image uri is replaced by a fixed
                // default image address. So is any uri whose lower-case form contains
                // default-image.png, so every default uses one cached address.
                if (carMakerImageUri != null && !carMakerImageUri.equals("null", ignoreCase = true)
                    && carMakerImageUri.length != 0
                ) {
                    if (carMakerImageUri.lowercase(Locale.getDefault()).contains("default-image.png", false)) {
                        carMakerImageUri = "https://cdn.getsolo.io/system/default-image.png"
                    }
                } else {
                    carMakerImageUri = "https://cdn.getsolo.io/system/default-image.png"
                }
                try {
                    val hostActivity = activity
                    if (hostActivity != null) {
                        // The image is loaded at 80 by 80 with memory caching allowed.
                        // DiskCacheStrategy.DATA keeps the downloaded source on disk. Errors are
                        // printed and swallowed, so the rest of the card is still filled.
                        val request = Glide
                            .with(hostActivity)
                            .load(carMakerImageUri)
                            .apply(ImageOptions().size(80, 80))
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .apply(ImageOptions.baseOptions())
                            .listener(ImageLoadListener(0))
                        request.into(binding.carLayout.carImage as CircleImageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                (binding.carLayout.carImage as CircleImageView).visibility = View.GONE
                (binding.carLayout.carName as TextView).visibility = View.VISIBLE
                (binding.carLayout.carName as TextView).text = car.attributes.carMakerName
            }

            (binding.carLayout.carColor as CircleImageView).setImageDrawable(
                AppUtils.colorDrawable("#" + car.attributes.color.replace("#", ""))
            )
            // The elvetro pickup title replaces the plain pickup title that setupPickupMode set
            // just before.
            binding.pickupTitle.text = AppPreferences.getInstance().translate("elvetro_pickup_from_caps")

            // isElvetroLoading stays true until the elvetro adapter reports a selection. Only
            // then is the store name shown and the flag cleared.
            isElvetroLoading = true
            val adapter = elvetroStoreAdapter
            if (adapter != null) {
                val selectedIndex = adapter.selectedIndex
                if (selectedIndex != -1) {
                    // The name comes from getStore with false, the secondary list that pairs with
                    // elvetroStoreAdapter.
                    binding.leftValue.text = (orderPresenter as OrderStorePresenter).getStore(selectedIndex, false)
                        .attributes.getName(LocaleHelper.getInstance().getLanguage())
                    isElvetroLoading = false
                }
            }

            binding.elvetroContainer.hide()
            binding.elvetroLayout.show()
        } else {
            // With no saved car the plain pickup title comes back and both elvetro views are
            // hidden.
            binding.pickupTitle.text = AppPreferences.getInstance().translate("pickup_from_caps")
            binding.elvetroContainer.hide()
            binding.elvetroLayout.hide()
        }
    }

    /**
     * The requested type is replaced with one the store offers, based on the has* flags that
     * countStores sets. For example, DELIVERY with hasDelivery false, hasElvetro false and
     * hasPickup true becomes PICKUP. NONE stays NONE when no flag is set. ELVETRO is never
     * remapped.
     */
    fun selectOrderType(type: OrderType) {
        // Fall back to an order type that the store offers
        var selectedType = type
        // For NONE, the first offered type is taken in the order delivery, elvetro, pickup,
        // dine-in. For example, hasDelivery false and hasElvetro true gives ELVETRO.
        if (selectedType == OrderType.NONE) {
            if (hasDelivery) {
                selectedType = OrderType.DELIVERY
            } else if (hasElvetro) {
                selectedType = OrderType.ELVETRO
            } else if (hasPickup) {
                selectedType = OrderType.PICKUP
            } else if (hasDineIn) {
                selectedType = OrderType.DINE_IN
            }
        } else if (selectedType == OrderType.DELIVERY) {
            // For an unoffered DELIVERY the order is elvetro, then pickup, and DINE_IN otherwise,
            // even when hasDineIn is false. With all flags false the result is DINE_IN.
            if (!hasDelivery) {
                selectedType = if (hasElvetro) {
                    OrderType.ELVETRO
                } else if (hasPickup) {
                    OrderType.PICKUP
                } else {
                    OrderType.DINE_IN
                }
            }
        } else if (selectedType == OrderType.PICKUP) {
            // For an unoffered PICKUP, delivery comes first, then elvetro, then DINE_IN. For
            // example, hasDelivery false and hasElvetro false gives DINE_IN.
            if (!hasPickup) {
                selectedType = if (!hasDelivery) {
                    if (hasElvetro) OrderType.ELVETRO else OrderType.DINE_IN
                } else {
                    OrderType.DELIVERY
                }
            }
        } else if (selectedType == OrderType.DINE_IN && !hasDineIn) {
            selectedType = if (!hasDelivery) {
                if (hasElvetro) OrderType.ELVETRO else OrderType.PICKUP
            } else {
                OrderType.DELIVERY
            }
        }

        // Every child of the type container is restyled on each call, so the highlight always
        // follows the resolved type and not the button that was tapped.
        val childCount = binding.orderTypesContainer.childCount
        for (index in 0 until childCount) {
            val child = binding.orderTypesContainer.getChildAt(index)
            // Each child is assumed to be an inflated type item. A child without these ids fails
            // the !! check with a NullPointerException.
            val typeButton: View = child.findViewById<LinearLayout>(2131362346)!!
            val icon = child.findViewById<AppCompatImageView>(2131362870)!!
            val label = child.findViewById<TextView>(2131363044)!!
            // ELVETRO has no button of its own, because it is removed before countStores runs.
            // When it is selected, the PICKUP button gets the selected style instead. Every other
            // button whose tag differs from the chosen type gets the unselected style.
            if (typeButton.tag != selectedType && (selectedType != OrderType.ELVETRO || typeButton.tag != OrderType.PICKUP)) {
                // Unselected style: plain background with a tinted icon and regular font, fixed
                // text colour, mixed case. The context-dependent parts are skipped when the
                // fragment is detached.
                typeButton.setBackgroundResource(2131230959)
                val context = context
                if (context != null) {
                    ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(ContextCompat.getColor(context, 2131099823)))
                    label.typeface = ResourcesCompat.getFont(context, 2131296259)
                }
                label.setTextColor(-16777216)
                label.setAllCaps(false)
            } else {
                // Selected style: highlight background with the icon tinted to the fixed colour,
                // the second font, the same colour for the text, and upper case.
                typeButton.setBackgroundResource(2131230969)
                ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(-1))
                val context = context
                label.typeface = if (context != null) ResourcesCompat.getFont(context, 2131296256) else null
                label.setTextColor(-1)
                label.setAllCaps(true)
            }
        }

        // The title is held in a Ref so that each branch can set it. It stays "" for NONE, and the
        // toolbar step below then skips it.
        val title = Ref.ObjectRef<String?>()
        title.element = ""
        if (selectedType == OrderType.DELIVERY) {
            // Delivery hides both elvetro views and the confirm button, and the footer button
            // becomes the way forward.
            isDeliveryMode = true
            isElvetroMode = false
            isDineInMode = false
            binding.elvetroLayout.visibility = View.GONE
            binding.elvetroContainer.visibility = View.GONE
            binding.nonElvetroLayout.visibility = View.VISIBLE
            bookmarkAdapter?.notifyDataSetChanged()
            otherAddressAdapter?.notifyDataSetChanged()
            binding.confirmButton.visibility = View.GONE
            // Posted to the panel's queue, so OrderTypeRunnable code 6 runs after this method and
            // the restyling above have finished.
            binding.slidingPanel.post(OrderTypeRunnable(this, 6))
            try {
                val hostActivity = activity
                if (hostActivity != null) {
                    // The colour lookup needs an attached activity. Any failure is printed and the
                    // rest of the branch goes on.
                    binding.leftColumn.setBackgroundColor(ContextCompat.getColor(hostActivity, 2131100527))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.footerButton.visibility = View.VISIBLE
            binding.pickupTitle.text = AppPreferences.getInstance().translate("deliver_to_caps")
            if (AppPreferences.getInstance().getOrderAddress() != null) {
                binding.leftValue.text = AppPreferences.getInstance().getOrderAddress().attributes.line1
                if (AppPreferences.getInstance().getOrderAddress().attributes.instructions.length == 0) {
                    binding.rightColumn.visibility = View.GONE
                } else {
                    binding.rightTitle.text = AppPreferences.getInstance().getOrderAddress().attributes.instructions
                    binding.rightColumn.visibility = View.VISIBLE
                }
            } else if (AppPreferences.getInstance().getOrderDeliveryAddress() != null) {
                binding.leftValue.text = AppPreferences.getInstance().getOrderDeliveryAddress()
                if (AppPreferences.getInstance().getOrderDeliveryInstructions().length == 0) {
                    binding.rightColumn.visibility = View.GONE
                } else {
                    binding.rightTitle.text = AppPreferences.getInstance().getOrderDeliveryInstructions()
                    binding.rightColumn.visibility = View.VISIBLE
                }
            } else {
                binding.leftValue.text = AppPreferences.getInstance().translateOrDefault("no_address_selected", "No address selected")
                binding.rightColumn.visibility = View.GONE
            }
            // The list is hidden when the footer shows, or when the footer is hidden and a
            // logged-in user has no addresses. For example, a logged-out user with the footer
            // hidden sees the list even with 0 addresses.
            var scrollVisibility = View.VISIBLE
            if (binding.footerLayout.visibility == View.GONE) {
                if (SessionPrefs.getInstance().isLoggedIn()) {
                    if ((orderPresenter as OrderStorePresenter).getAddressCount() <= 0) {
                        scrollVisibility = View.GONE
                    }
                }
            } else {
                scrollVisibility = View.GONE
            }
            binding.scrollView.visibility = scrollVisibility
            // The current-location button is hidden for delivery and shown for pickup and dine-in.
            binding.currentLocation.visibility = View.GONE
            (activity as? BaseActivity)?.let(ActivityActionHandler(1, 19))
            title.element = AppPreferences.getInstance().translate("delivery")
        } else if (selectedType == OrderType.PICKUP) {
            setupPickupMode()
            title.element = AppPreferences.getInstance().translate("pickup")
        } else if (selectedType == OrderType.DINE_IN) {
            // Dine-in uses pickupStoreAdapter and primaryStores. The mode flags are set first
            // because showLocation below reads isElvetroMode to pick the adapter.
            isDeliveryMode = false
            isElvetroMode = false
            isDineInMode = true
            binding.elvetroLayout.visibility = View.GONE
            binding.elvetroContainer.visibility = View.GONE
            binding.nonElvetroLayout.show()
            binding.storesRecyclerView.adapter = pickupStoreAdapter
            // A single store is selected automatically. Otherwise the adapter is only refreshed
            // and keeps its selection.
            if ((orderPresenter as OrderStorePresenter).primaryStores.size == 1) {
                pickupStoreAdapter?.selectItem(0)
            } else {
                pickupStoreAdapter?.notifyDataSetChanged()
            }
            val adapter = pickupStoreAdapter
            if (adapter != null) {
                val selectedIndex = adapter.selectedIndex
                // With a selection, the list scrolls to it and its marker is highlighted. With -1,
                // the map and list are left as they are.
                if (selectedIndex != -1) {
                    binding.storesRecyclerView.scrollToPosition(selectedIndex)
                    showLocation(selectedIndex, false)
                }
            }
            // Posts OrderTypeRunnable code 3 to the panel, then hands the host to OrderTypeActions
            // code 2.
            binding.slidingPanel.post(OrderTypeRunnable(this, 3))
            (activity as? BaseActivity)?.let(OrderTypeActions(this, 2))
            binding.footerButton.visibility = View.GONE
            binding.pickupTitle.text = AppPreferences.getInstance().translate("dine_in_at_caps")
            // The summary prefers the saved selected store, then the only store when there is
            // exactly one, then a translated "No branch picked".
            if (AppPreferences.getInstance().getSelectedStore() != null) {
                binding.leftValue.text = AppPreferences.getInstance().getSelectedStore().attributes
                    .getName(LocaleHelper.getInstance().getLanguage())
            } else if ((orderPresenter as OrderStorePresenter).primaryStores.size == 1) {
                binding.leftValue.text = (orderPresenter as OrderStorePresenter).primaryStores[0].attributes
                    .getName(LocaleHelper.getInstance().getLanguage())
            } else {
                binding.leftValue.text = AppPreferences.getInstance().translateOrDefault("no_branch_picked", "No branch picked")
            }
            binding.rightColumn.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.currentLocation.visibility = View.VISIBLE
            binding.confirmButton.setBackgroundColor(
                if (pickupStoreAdapter?.selectedIndex == -1) Color.parseColor("#B5B5B5")
                else Color.parseColor(AppPreferences.getInstance().getColorMain())
            )
            binding.confirmButton.isFocusable = !(pickupStoreAdapter?.selectedIndex == -1)
            binding.confirmButton.isClickable = !(pickupStoreAdapter?.selectedIndex == -1)
            binding.confirmButton.visibility = View.VISIBLE
            (activity as? BaseActivity)?.let(ActivityActionHandler(1, 20))
            title.element = AppPreferences.getInstance().translate("dine_in")
        } else if (selectedType == OrderType.ELVETRO) {
            // ELVETRO reuses the pickup setup and then overlays the car card. The car card can
            // replace the pickup title and hides the elvetro prompt when a car is saved.
            setupPickupMode()
            showElvetroCar()
            // Elvetro uses the pickup title in upper case.
            title.element = AppPreferences.getInstance().translate("pickup").uppercase(Locale.getDefault())
        }
        // The resolved type, not the requested one, is stored and saved. A replaced DELIVERY, for
        // example, is saved as whatever type the fallback chose.
        orderType = selectedType
        AppPreferences.getInstance().setOrderType(orderType)
        try {
            // The title goes to the toolbar only in single-type mode and only when it is
            // non-empty. Failures are printed and swallowed.
            if (hasSingleOrderType) {
                val currentTitle = title.element
                if (currentTitle != null && currentTitle.length != 0) {
                    (activity as? MainActivity)?.let { it.setToolbarTitle(currentTitle) }
                    (activity as? NavigationActivity)?.let { it.setToolbarTitle(currentTitle) }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showStatusUpdate(orderStatus: OrderStatus) {
    }

    /**
     * This is used for both PICKUP and ELVETRO. It always sets isElvetroMode true, so both modes
     * list stores through elvetroStoreAdapter and presenter.elvetroStores.
     */
    fun setupPickupMode() {
        isDeliveryMode = false
        // The mode flags are set before showLocation is called below, because it uses
        // isElvetroMode to choose elvetroStoreAdapter and the secondary store list.
        isElvetroMode = true
        isDineInMode = false
        binding.elvetroLayout.visibility = View.GONE
        binding.nonElvetroLayout.show()
        binding.storesRecyclerView.adapter = elvetroStoreAdapter
        // A single store is selected automatically, as in dine-in, but here the secondary store
        // list is used.
        if ((orderPresenter as OrderStorePresenter).secondaryStores.size == 1) {
            elvetroStoreAdapter?.selectItem(0)
        } else {
            elvetroStoreAdapter?.notifyDataSetChanged()
        }
        val adapter = elvetroStoreAdapter
        if (adapter != null) {
            val selectedIndex = adapter.selectedIndex
            if (selectedIndex != -1) {
                binding.storesRecyclerView.scrollToPosition(selectedIndex)
                showLocation(selectedIndex, false)
            }
        }
        // Posts OrderTypeRunnable code 0 to the panel, then hands the host to OrderTypeActions
        // code 3.
        binding.slidingPanel.post(OrderTypeRunnable(this, 0))
        (activity as? BaseActivity)?.let(OrderTypeActions(this, 3))
        binding.footerButton.visibility = View.GONE
        binding.pickupTitle.text = AppPreferences.getInstance().translate("pickup_from_caps")
        if (AppPreferences.getInstance().getSelectedStore() != null) {
            binding.leftValue.text = AppPreferences.getInstance().getSelectedStore().attributes
                .getName(LocaleHelper.getInstance().getLanguage())
        } else if ((orderPresenter as OrderStorePresenter).secondaryStores.size == 1) {
            binding.leftValue.text = (orderPresenter as OrderStorePresenter).secondaryStores[0].attributes
                .getName(LocaleHelper.getInstance().getLanguage())
            // This runs only in the single-store branch, which is what keeps the elvetroStores[0]
            // read in showElvetroIfNeeded in range.
            showElvetroIfNeeded()
        } else {
            binding.leftValue.text = AppPreferences.getInstance().translateOrDefault("no_branch_picked", "No branch picked")
        }
        binding.rightColumn.visibility = View.GONE
        // The address list is hidden in pickup, while dine-in shows it.
        binding.scrollView.visibility = View.GONE
        binding.currentLocation.visibility = View.VISIBLE
        binding.confirmButton.setBackgroundColor(
            if (elvetroStoreAdapter?.selectedIndex == -1) Color.parseColor("#B5B5B5")
            else Color.parseColor(AppPreferences.getInstance().getColorMain())
        )
        binding.confirmButton.isFocusable = !(elvetroStoreAdapter?.selectedIndex == -1)
        binding.confirmButton.isClickable = !(elvetroStoreAdapter?.selectedIndex == -1)
        binding.confirmButton.visibility = View.VISIBLE
        (activity as? BaseActivity)?.let(ActivityActionHandler(1, 21))
    }

    override fun setPresenter(presenterRaw: Any?) {
        // Any presenter accepted here must also be an OrderStorePresenter, because almost every
        // later use casts it to that class.
        @Suppress("UNCHECKED_CAST") val presenter = presenterRaw as OrderCallback
        orderPresenter = presenter
    }

    override fun setupFonts() {
    }

    override fun setupTranslations() {
        // The car card prompt and remove label are filled first, then every static label gets its
        // translation with an English fallback.
        LayoutInflaterHelper.setTranslatedText(
            "no_car_chosen_yet",
            "No car chosen yet, please tap here to choose a car",
            binding.carLayout.noCarChosenYet as TextView
        )
        val removeText = ModifierHelper.getTranslation("remove", "REMOVE", "getTranslations(...)")
        (binding.carLayout.removeButton as TextView).text = removeText.uppercase(Locale.getDefault())
        binding.noteToDriver.text = AppPreferences.getInstance().translateOrDefault("note_to_driver_caps", "NOTE TO DRIVER")
        binding.noPreviousAddress.text = AppPreferences.getInstance().translateOrDefault("no_previous_address_found", "No previous address found")
        binding.noAddresses.text = AppPreferences.getInstance().translateOrDefault("you_dont_have_any_addresses_saved_yet", "You don\u2019t have any address saved yet.")
        binding.pressButton.text = AppPreferences.getInstance().translateOrDefault("press_on_the_button_to_add_one", "Press on the button to add one")
        binding.addAddressButton.text = AppPreferences.getInstance().translateOrDefault("add_new_address_caps", "ADD NEW ADDRESS")
        binding.addAddressButton2.text = AppPreferences.getInstance().translateOrDefault("add_new_address_caps", "ADD NEW ADDRESS")
        binding.bookmarkTitle.text = AppPreferences.getInstance().translateOrDefault("bookmarked_addresses_caps", "BOOKMARKED ADDRESSES")
        binding.previousTitle.text = AppPreferences.getInstance().translateOrDefault("previously_used_caps", "PREVIOUSLY USED")
        binding.elvetroQuestion.text = AppPreferences.getInstance().translateOrDefault("would_you_like_to_try_elvetro_pickup", "Would you like to try Elvetro Pickup?")
        binding.elvetroNoButton.text = AppPreferences.getInstance().translateOrDefault("elvetro_no_thanks_caps", "NO, THANKS")
        binding.elvetroYesButton.text = AppPreferences.getInstance().translateOrDefault("elvetro_yes_please_caps", "YES, PLEASE")
        binding.confirmButton.text = AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM")
    }

    override fun setupViews() {
        // The map fragment is a child of this fragment. When it is absent, no map callback is
        // registered and googleMap stays as it was.
        val mapFragment = childFragmentManager.findFragmentById(2131363449) as SupportMapFragment?
        mapFragment?.getMapAsync(MapReadyCallback(this))
        // Each clickable view gets OrderTypeClickListener2 with its own code, 0 to 7. The host is
        // given OrderTypeActions code 4 between the address buttons and the elvetro buttons.
        binding.currentLocation.setOnClickListener(OrderTypeClickListener2(this, 0))
        binding.footerButton.setOnClickListener(OrderTypeClickListener2(this, 1))
        binding.footerLayout.setOnClickListener(OrderTypeClickListener2(this, 2))
        binding.addAddressButton.setOnClickListener(OrderTypeClickListener2(this, 3))
        binding.addAddressButton2.setOnClickListener(OrderTypeClickListener2(this, 4))
        activity?.let { ActivityHelper.withActivity(it as? BaseActivity, OrderTypeActions(this, 4)) }
        binding.elvetroNoButton.setOnClickListener(OrderTypeClickListener2(this, 5))
        binding.elvetroYesButton.setOnClickListener(OrderTypeClickListener2(this, 6))
        (binding.carLayout.removeButton as TextView).setOnClickListener(OrderTypeClickListener2(this, 7))
    }

    fun showConfirmDialog(
        message: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        val hostActivity = activity
        // The host is cast to BaseActivity without a check, so any other host type throws
        // ClassCastException. The dialog has an empty title and translated yes/no labels.
        if (hostActivity != null) {
            (hostActivity as BaseActivity).showPromptAlertDialog(
                "", message, AppPreferences.getInstance().translate("yes_caps"),
                positiveListener, AppPreferences.getInstance().translate("no_caps"), negativeListener
            )
        }
    }

    override fun showLocation(position: LatLng?, address: String) {
        try {
            // The button icon and tint change before the position is checked. With a null
            // position, position!! throws, the outer catch swallows it, and the old marker is
            // already removed while no new one is added.
            binding.currentLocation.setImageResource(2131231362)
            binding.currentLocation.setColorFilter(Color.parseColor(AppPreferences.getInstance().getColorMain()))
            userMarker?.remove()
            val markerOptions = MarkerOptions()
            markerOptions.position(position!!)
            try {
                val hostActivity = activity
                if (hostActivity != null) {
                    // The drawable must be a BitmapDrawable. Any other type throws inside the
                    // inner try and the marker keeps the default map icon.
                    val drawable = ContextCompat.getDrawable(hostActivity, 2131231567) as BitmapDrawable?
                    if (drawable != null) {
                        // The bitmap is scaled to 110 by 110 and drawn onto itself through a
                        // SRC_IN colour filter, which keeps its alpha shape and fills it with the
                        // app's main colour.
                        val bitmap = Bitmap.createScaledBitmap(drawable.bitmap, 110, 110, true)
                        val canvas = Canvas(bitmap)
                        val paint = Paint()
                        paint.colorFilter = PorterDuffColorFilter(
                            Color.parseColor(AppPreferences.getInstance().getColorMain()),
                            PorterDuff.Mode.SRC_IN
                        )
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
                        markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The marker is anchored at its centre, then the camera jumps to the position at zoom
            // 11 with no animation.
            markerOptions.anchor(0.5f, 0.5f)
            userMarker = googleMap?.addMarker(markerOptions)
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 11.0f))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLocation(index: Int, openInMaps: Boolean) {
        val hostContext: Context = activity ?: return
        if (openInMaps) {
            val elvetroMode = isElvetroMode
            // Directions open only when openInMaps is set and the index is the current selection.
            // In either mode, a match with elvetroStoreAdapter's selection also counts. When
            // nothing matches, the call falls through and selects the store instead.
            if ((!elvetroMode && pickupStoreAdapter?.selectedIndex == index) || elvetroStoreAdapter?.selectedIndex == index) {
                val store = (orderPresenter as OrderStorePresenter).getStore(index, !elvetroMode)
                if (store != null) {
                    // Builds a Google Maps directions URI with driving mode and the store's
                    // lat,lng as destination. The saved order coordinates are added as origin only
                    // when a location is available.
                    val builder = Uri.Builder()
                        .scheme("https")
                        .authority("www.google.com")
                        .appendPath("maps")
                        .appendPath("dir")
                        .appendPath("")
                        .appendQueryParameter("api", "1")
                        .appendQueryParameter("travelmode", "driving")
                    val lat = store.attributes.lat
                    val lng = store.attributes.lng
                    val directionsBuilder = builder.appendQueryParameter("destination", "$lat,$lng")
                    if (ImageUrlHelper.isLocationAvailable()) {
                        directionsBuilder.appendQueryParameter(
                            "origin",
                            AppPreferences.getInstance().getOrderLatitude() + "," + AppPreferences.getInstance().getOrderLongitude()
                        )
                    }
                    // The URI is opened through an ACTION_VIEW intent, and the method returns
                    // before any list or marker change is made.
                    startActivity(Intent("android.intent.action.VIEW", directionsBuilder.build()))
                }
                return
            }
        }

        // Selecting, scrolling and restyling markers all use the adapter that matches the current
        // mode.
        if (!isElvetroMode) {
            pickupStoreAdapter?.selectItem(index)
        } else {
            elvetroStoreAdapter?.selectItem(index)
        }
        binding.storesRecyclerView.scrollToPosition(index)

        val markerList = markers
        val size = markerList.size
        for (position in 0 until size) {
            val marker = markerList[position]
            // A marker is highlighted when its title is the index as a string. For example, with
            // titles "0", "1", "2" and index 1, the second marker gets the info-view icon and
            // z-index 0.1, and the others get the vector icon and 0.5.
            if (marker?.getTitle() != null && marker.getTitle() == index.toString()) {
                try {
                    val selectedStore = Ref.ObjectRef<Store?>()
                    val markerTitle = marker.getTitle()
                    if (markerTitle != null) {
                        // Only NumberFormatException from a non-numeric title is caught here.
                        // Other exceptions in this block reach the caller.
                        val storeIndex = Integer.parseInt(markerTitle)
                        selectedStore.element = (orderPresenter as OrderStorePresenter).getStore(storeIndex, !isElvetroMode)
                    }
                    if (selectedStore.element != null) {
                        val systemService = hostContext.getSystemService("layout_inflater")
                        // An info view is inflated without a parent, its button is labelled and
                        // wired, and the whole view is turned into a bitmap that becomes the
                        // marker's icon.
                        val infoView = (systemService as LayoutInflater).inflate(2131558813, null)
                        val openInMapsButton = infoView.findViewById<MaterialButton>(2131363413)!!
                        openInMapsButton.text = AppPreferences.getInstance().translateOrDefault("open_in_google_maps", "Open in Google Maps")
                        openInMapsButton.setOnClickListener(MultiClickListener(4, selectedStore, this, false))
                        marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(AppUtils.viewToBitmap(hostContext, infoView)!!))
                        marker.setZIndex(0.1f)
                        // Titles are rewritten to each marker's position in the list, so later
                        // matches depend on the list order matching the store indexes.
                        marker.setTitle(position.toString())
                        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 11.0f))
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            } else {
                marker?.setIcon(com.quadadex.utils.helper.AppUtils.bitmapDescriptorFromVector(2131231572, hostContext))
                marker?.setZIndex(0.5f)
                marker?.setTitle(position.toString())
            }
        }
    }

    override fun setCartExpiry() {
        try {
            // Rebuilds the type buttons as onViewCreated does, updates the address views for the
            // login state, and reselects the saved type. Any exception stops the rest and is
            // printed.
            val orderTypes = AppPreferences.getInstance().getApplication().attributes.orderTypes
            hasElvetro = orderTypes.contains(OrderType.ELVETRO)
            val presenter = orderPresenter as OrderStorePresenter
            val availableTypes = AppPreferences.getInstance().getApplication().attributes.orderTypes
            availableTypes.remove(OrderType.ELVETRO)
            presenter.view.showSelectedFilters(availableTypes)
            val loggedIn = SessionPrefs.getInstance().isLoggedIn()
            // For a logged-in user, existing addresses show the summary and hide the footer, and
            // no addresses do the reverse. For a logged-out user, a saved delivery string hides
            // the footer, and otherwise both views are left as they are.
            if (loggedIn) {
                binding.footerLayout.visibility =
                    if ((orderPresenter as OrderStorePresenter).getAddressCount() > 0) View.GONE else View.VISIBLE
                binding.leftColumn.visibility =
                    if ((orderPresenter as OrderStorePresenter).getAddressCount() > 0) View.VISIBLE else View.GONE
            } else if (AppPreferences.getInstance().getOrderDeliveryAddress() != null) {
                binding.footerLayout.visibility = View.GONE
            }
            val current = AppPreferences.getInstance().getOrderType()
            selectOrderType(current)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showPair(title: String?, message: String?) {
        val hostActivity = activity
        if (hostActivity != null) {
            // The title and message are passed to DispatchRunnable code 10 with the activity.
            // Without an activity, nothing runs.
            hostActivity.runOnUiThread(DispatchRunnable(hostActivity, title, message, 10))
        }
    }

    override fun showCoordinates(position: LatLng?) {
    }

    companion object {
        @JvmStatic
        fun navigateWithArgs(fragment: OrderTypeFragment) {
            val args = fragment.args.value
            val storeId = AppPreferences.getOrderStoreId()
            val currentStoreId = storeId ?: ""
            // A null saved store id is compared as "". An argument storeId of "" then counts as
            // the same branch.
            val isSameBranch = args.storeId == currentStoreId
            val checkout = fragment.args.value.checkout
            // The result holds the checkout flag from the arguments, whether the branch is the
            // same, and a fixed marker that this screen produced it.
            NavigationHelper.setResult(
                fragment,
                bundleOf(
                    Pair("checkout", checkout),
                    Pair("is_same_branch", isSameBranch),
                    Pair("is_from_ordertype", true)
                )
            )
            Handler(Looper.getMainLooper()).post(OrderTypeRunnable(fragment, 4))
        }
    }
}
