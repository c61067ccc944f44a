/*
 * Runs the cart screen as the CartView handed to CartPresenter in onCreate. It builds its view
 * binding by hand, wires listeners and adapters, and turns presenter callbacks into item lists,
 * totals, discounts, promo dialogs, a scheduled-time banner and navigation to other destinations.
 * The lifecycle sets the order of work: onCreate reads navigation arguments and creates the
 * presenter, onCreateView builds the binding, onViewCreated runs setup and then update, and
 * onStart and onStop bracket EventBus registration. Presenter callbacks and click handlers share
 * fragment fields, chiefly suppressRefresh, checkoutInProgress, campaignPending and the day and
 * time fields, so the order in which callbacks arrive decides what is refreshed or shown. Many
 * callbacks post their UI work with runOnUiThread and do nothing while the fragment is detached.
 */
package com.quadadex.cart.views

import app.auth.otp.ActivityActionHandler
import helpers.ActivityHelper
import adapters.CartAdapter
import analytics.AnalyticsHolder
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraph
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import binder.BindingViews
import callbacks.OnCouponResult
import app.cart.actions.CartActions
import app.cart.actions.DeleteItemPrompt
import app.cart.actions.CartClickHandler
import app.cart.actions.CartDateCallback
import app.cart.actions.CartFragmentAction
import app.cart.actions.CartFragmentArgs
import app.cart.actions.CartMessageUpdater
import app.cart.actions.CartNotesWatcher
import app.cart.actions.CartOrderTypeUpdater
import app.cart.actions.cartRefreshCoroutine2
import app.cart.actions.CartTotalUpdater
import app.cart.actions.ImageLoadListener
import app.cart.actions.ParentTouchListener
import app.cart.actions.PromoDialogFragment
import app.cart.actions.MukafaaCheckCoroutine
import app.cart.actions.hideProgressCoroutine
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartListener
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.CartView
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.payment.views.OrderDialogFragment
import app.cart.ui.OrderConfirmationDialog
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.Store
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import de.hdodenhof.circleimageview.CircleImageView
import decorators.DayDecorator
import decorators.RangeDecorator
import decorators.TodayDecorator
import androidx.core.content.ContextCompat
import events.MenuEvent
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter
import app.util.MiscUtils
import app.di.BaseFragment
import app.listeners.EditorActionHandler
import app.listeners.FocusChangeHandler
import holders.BindingHolder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Objects
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.order.PanelStateListener
import androidx.navigation.fragment.NavHostFragment
import app.cart.actions.ActionCartToMenuItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.annotations.NotNull
import org.threeten.bp.LocalDate
import sorting.comparators.MainActivityBinding
import app.helper.PriceFormatter
import app.tasks2.DispatchRunnable
import app.databinding.HomeScreenBinding
import strings.StringResources
import app.dispatch2.TaskRunner
import app.callbacks.LayoutInflaterHelper
import app.menu2.TextWatcherHandler
import app.core.MenuItemRepository
import app.core.ViewerCallback
import com.bumptech.glide.request.RequestOptions

class CartFragment : BaseFragment(), CartView, OnDateSelectedListener {
    var discountAmount = 0.0
    /**
     * Created in onCreate and replaceable through setPresenter. Every presenter call below goes
     * through this field, so it must hold a CartPresenter before setupViews, update or any click
     * handler runs; the repeated casts to CartPresenter rely on that.
     */
    lateinit var cartPresenter: CartPresenter
    /**
     * Assigned only at the end of onCreateView. Each method reaches its views by casting the home,
     * details, panel, image or content parts of this holder, so any call made before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BindingHolder
    /**
     * Navigation arguments for this destination, read lazily. isFromPromotions seeds
     * suppressRefresh and campaignPending in onCreate, and isBranchPreselected decides in
     * setupViews whether the info row can be tapped.
     */
    val viewModel: CartFragmentArgs by navArgs()
    var scheduleDialogShown = false
    /**
     * Cleared in showMenuItems, showError, hideCouponField, setLoading and resetCheckout. While it
     * is true, showUpsell does nothing and showPromotions skips its upsell step.
     */
    var checkoutInProgress = false
    /**
     * Built in setupViews from the allowed day count. It stays null if calendar setup throws
     * before reaching that assignment.
     */
    var allowedRangeDecorator: RangeDecorator? = null
    /**
     * Marks the chosen day on the calendar. onDateSelected moves it and dereferences it with !!,
     * so it depends on setupViews having reached its assignment without an exception.
     */
    var selectedDayDecorator: DayDecorator? = null
    /**
     * Set by setupDatePicker to the moment it runs and then given to the time picker as its
     * default date.
     */
    var currentDate: Date? = null
    /**
     * Time chosen for the order. setupDatePicker fills it with the current time only while it is
     * null, so later calls keep an earlier value. showPromoMessage copies it into scheduledDate
     * when a schedule is committed.
     */
    var pickerDate: Date? = null
    /**
     * Chosen day as LocalDate text in ISO form, year-month-day. setupViews starts it at today and
     * onDateSelected replaces it; showScheduledTime falls back to it when no day has been
     * committed.
     */
    var selectedDay: String? = null
    /**
     * Most recent PromoDialogFragment built by showItems. It is kept so a later showItems call can
     * refresh the open dialog in place and dismissDialogs2 can close it.
     */
    var promoDialog: PromoDialogFragment? = null
    /**
     * Committed together with scheduledTime and scheduledDate by showPromoMessage. A non-null
     * value makes setupViews redraw the banner when the view is rebuilt, because fragment fields
     * outlive the view.
     */
    var scheduledDay: String? = null
    var scheduledTime: String? = null
    /**
     * True until showScheduledTime first runs. While it is true, setupDatePicker moves the
     * calendar selection back to today; afterwards the user's selection is left in place.
     */
    var useCurrentDate = true
    /**
     * Set to true when onMessageEvent handles a MenuEvent.
     */
    var cartRefreshPending = false
    /**
     * Starts as the isFromPromotions argument. It is passed to applyCampaign the first time update
     * finds a stored campaign and is then false for every later call.
     */
    var campaignPending = false
    /**
     * dismissDialogs2 closes its dialog when that dialog is showing; it stays null until something
     * assigns it.
     */
    var orderDialog: OrderConfirmationDialog? = null
    /** The cart's message alert (DispatchingLambda kind 6), styled on show by ThemedDialogListener. */
    @JvmField
    var pickerLauncher: androidx.appcompat.app.AlertDialog? = null
    /** Cleared when the order-type row is tapped. */
    var loadingLoyalty = false
    /** The free (promotion) item's row inside the overlay frame; set in onCreateView. */
    var freeItem: FreeItemRow? = null
    /**
     * Committed from pickerDate by showPromoMessage. showScheduledTime prefers it over pickerDate
     * when building the time text.
     */
    var scheduledDate: Date? = null
    /**
     * One-shot flag, set from isFromPromotions in onCreate and by setPromoCount before navigating.
     * While it is set, update skips the refresh coroutine and may request a price itself,
     * showPromotions skips sendOrder, and showItems consumes the answer without building a dialog.
     * showPromotions and showItems clear it.
     */
    var suppressRefresh = false
    /**
     * Item list adapter, built in setupViews in mode 0 and bound to itemList. Callbacks that use
     * !! on it assume setupViews created it.
     */
    var itemAdapter: CartAdapter? = null
    /**
     * Reward list adapter, built in setupViews in mode 1 and bound to gridListA.
     */
    var rewardAdapter: CartAdapter? = null
    var dialogHelper: Any? = null

    /**
     * Runs once per view from onViewCreated, after the binding exists and the presenter is set. It
     * configures the calendar and time picker, the two recycler lists, the promo field, the notes
     * field and the click handlers. The calendar part and the list part sit in separate try blocks
     * that print the error and continue, so a failure there still leaves the rest of the screen
     * wired.
     */
    override fun setupViews() {
        try {
            activity?.let {
                var allowedDays = AppPreferences.getInstance().getSettings().maxDaysAllowedInAdvanceOrder
                // A setting of 0 is treated as 1, so the calendar still offers today and tomorrow.
                // A setting of 3 offers today through three days ahead.
                if (allowedDays == 0) allowedDays = 1
                val calendar = (binding.details as MainActivityBinding).calendar as MaterialCalendarView
                calendar.setOnDateChangedListener(this)
                calendar.setShowOtherDates(7)
                val minDate = LocalDate.now()
                val maxDate = minDate.plusDays(allowedDays.toLong())
                val maxIcon = ContextCompat.getDrawable(it, 2131230944)
                // The range decorator gets the drawable and the day count; how it marks days is
                // left to RangeDecorator.
                allowedRangeDecorator = RangeDecorator(maxIcon, allowedDays)

                // The selected-day marker reuses the drawable already shown by the binding's image
                // view, so changing that view in the layout also changes the marker.
                val currentIcon = (binding.image as ImageView).drawable
                val dayDecorator = DayDecorator()
                dayDecorator.day = CalendarDay.today()
                dayDecorator.drawable = currentIcon
                selectedDayDecorator = dayDecorator
                calendar.setSelectedDate(CalendarDay.today())
                // selectedDay starts at today so that a schedule can be committed without touching
                // the calendar.
                selectedDay = minDate.toString()
                // This code treats CalendarDay months as zero-based: it subtracts 1 here and
                // onDateSelected adds 1 back. A LocalDate with monthValue 5 becomes month 4 for
                // the calendar.
                calendar.state().edit()
                    .setMinimumDate(CalendarDay.from(minDate.year, minDate.monthValue - 1, minDate.dayOfMonth))
                    .setMaximumDate(CalendarDay.from(maxDate.year, maxDate.monthValue - 1, maxDate.dayOfMonth))
                    .commit()
                calendar.setLeftArrowMask(ContextCompat.getDrawable(it, 2131231243))
                calendar.setRightArrowMask(ContextCompat.getDrawable(it, 2131231244))
                calendar.setDateTextAppearance(2132083076)
                calendar.setHeaderTextAppearance(2132083038)
                calendar.setWeekDayTextAppearance(2132083608)
                // Week day names come from a string array resource, so their order must match the
                // formatter's expected week order.
                calendar.setWeekDayFormatter(ArrayWeekDayFormatter(resources.getTextArray(2130903041)))
                calendar.addDecorators(
                    TodayDecorator(it), allowedRangeDecorator, selectedDayDecorator
                )
                (binding.home as HomeScreenBinding).inputField.setOnTouchListener(
                    ParentTouchListener()
                )
                // Called here once the calendar is configured; expandPanel calls it again before
                // each opening of the panel.
                setupDatePicker()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val home = binding.home as HomeScreenBinding
        val schedule = binding.details as MainActivityBinding
        // Each CartClickHandler gets this fragment and an integer code, and the handler picks the
        // action from the code. The codes must stay in step with CartClickHandler.
        home.iconImage.setOnClickListener(CartClickHandler(this, 8))
        (schedule.cancelButton as AppCompatTextView).setOnClickListener(CartClickHandler(this, 9))
        home.accentCardB.setOnClickListener(CartClickHandler(this, 10))
        (binding.panel as SlidingUpPanelLayout).addPanelSlideListener(PanelStateListener(this, 1))
        (schedule.confirmButton as MaterialButton).setOnClickListener(
            CartClickHandler(this, 11))
        home.nameLabel.setOnClickListener(CartClickHandler(this, 12))
        // Disabled when the navigation arguments say a branch is preselected. The click handler is
        // still attached, but a disabled view does not deliver clicks.
        home.infoRow.isEnabled = !viewModel.isBranchPreselected
        home.infoRow.setOnClickListener(CartClickHandler(this, 0))
        try {
            activity?.let {
                // Both lists use vertical LinearLayoutManagers. Change animations are turned off
                // so that notifyItemChanged redraws a row in place without a cross-fade.
                home.itemList.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                val itemAnimator = home.itemList.itemAnimator
                // requireNonNull throws when the list has no item animator, and the catch block
                // below then prints the error.
                Objects.requireNonNull(itemAnimator)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                // Mode 0 for cart items, mode 1 for rewards; both adapters are built around the
                // same presenter.
                val items = CartAdapter(it, cartPresenter, 0)
                itemAdapter = items
                home.itemList.adapter = items
                home.gridListA.layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                val rewardAnimator = home.gridListA.itemAnimator
                Objects.requireNonNull(rewardAnimator)
                (rewardAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                val rewards = CartAdapter(it, cartPresenter, 1)
                rewardAdapter = rewards
                home.gridListA.adapter = rewards
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Promo code field: the text watcher, the keyboard action and the focus handlers come from
        // dispatchers keyed by integer codes, just like the click handlers.
        val promoInput = home.stateHolder.details as AppCompatEditText
        promoInput.addTextChangedListener(TextWatcherHandler(this, 6))
        promoInput.setOnEditorActionListener(EditorActionHandler(this, 3))
        promoInput.onFocusChangeListener = FocusChangeHandler(this, 2)
        (home.stateHolder.root as MaterialButton).setOnClickListener(CartClickHandler(this, 1))
        home.secondaryButton.setOnClickListener(CartClickHandler(this, 2))
        home.primaryButton.setOnClickListener(CartClickHandler(this, 5))
        // Redraws the scheduled-time banner when a schedule was committed before this view was
        // built.
        if (scheduledDay != null) {
            showScheduledTime()
        }
        home.rootLayout.setOnClickListener(CartClickHandler(this, 6))
        (activity as? MainActivity)?.let { CartActions(this, 4).invoke(it) }
        (activity as? NavigationActivity)?.let { CartActions(this, 5).invoke(it) }
        // When notes are turned off in settings, the notes heading and card are removed from
        // layout whatever text was saved.
        if (AppPreferences.getInstance().getSettings().isCartItemsNotesEnabled) {
            // Saved notes are restored before the watcher is attached, so restoring the text does
            // not trigger CartNotesWatcher.
            home.inputField.setText(AppPreferences.getInstance().getCartNotes())
            home.inputField.addTextChangedListener(CartNotesWatcher())
            // On first setup, the notes card appears only when notes are enabled and the saved
            // notes are non-empty. showPromotions later shows it whenever notes are enabled and
            // items exist.
            if (AppPreferences.getInstance().getCartNotesLength() > 0) {
                home.detailLabelC.visibility = View.VISIBLE
                home.detailCard.visibility = View.VISIBLE
            } else {
                home.detailLabelC.visibility = View.GONE
                home.detailCard.visibility = View.GONE
            }
        } else {
            home.detailLabelC.visibility = View.GONE
            home.detailCard.visibility = View.GONE
        }

        home.detailLabelA.setOnClickListener(CartClickHandler(this, 7))
    }

    /**
     * Each label gets the stored translation for its key, or the English default when none is
     * stored. Several headings are upper-cased with the device default locale, so that locale's
     * case rules apply.
     */
    override fun setupTranslations() {
        val home = binding.home as HomeScreenBinding
        home.nameLabel.text = AppPreferences.getInstance().getTranslations("change_vehicle", "CHANGE VEHICLE")
            .uppercase(Locale.getDefault())

        LayoutInflaterHelper.setTranslatedText("your_order_will_be_delivered_to_this_car", "Your order will be delivered to this car:", home.priceLabel)
        val schedule = binding.details as MainActivityBinding
        (schedule.pickDayLabel as AppCompatTextView).text = AppPreferences.getInstance().getTranslations("pick_a_day", "PICK A DAY")
            .uppercase(Locale.getDefault())
        (schedule.pickTimeLabel as AppCompatTextView).text = AppPreferences.getInstance().getTranslations("pick_a_time", "PICK A TIME")
            .uppercase(Locale.getDefault())
        LayoutInflaterHelper.setTranslatedLabel("total_label", "Total:", home.accentLabelB)
        LayoutInflaterHelper.setTranslatedLabel("subtotal", "Subtotal", home.chipLabelE)
        LayoutInflaterHelper.setTranslatedLabel("promo_discount", "Promo Discount", home.captionLabel)
        LayoutInflaterHelper.setTranslatedButton("apply_code", "APPLY CODE", home.stateHolder.root as MaterialButton)

        (home.stateHolder.details as AppCompatEditText).hint = AppPreferences.getInstance().getTranslations("enter_promo_code", "Enter Promo Code")
        LayoutInflaterHelper.setTranslatedLabel("items_in_your_cart", "ITEMS IN YOUR CART", home.badgeLabel)
        LayoutInflaterHelper.setTranslatedLabel("no_order_found", "No order found", home.counterLabel)
        LayoutInflaterHelper.setTranslatedLabel("cart_empty_state_description", "You can add something to your bag if you visit our menu here", home.hintLabel)
        LayoutInflaterHelper.setTranslatedButton("go_to_menu", "GO TO MENU", home.primaryButton)
        LayoutInflaterHelper.setTranslatedLabel("total_label", "Total:", home.accentLabelB)
        LayoutInflaterHelper.setTranslatedLabel("total_inclusive_vat", "(Total is inclusive of VAT)", home.accentLabelD)
        LayoutInflaterHelper.setTranslatedButton("place_order_caps", "PLACE ORDER", home.secondaryButton)
        (schedule.cancelButton as AppCompatTextView).text = AppPreferences.getInstance().getTranslations("cancel", "CANCEL").uppercase(Locale.getDefault())
        (schedule.scheduleButton as AppCompatTextView).text = AppPreferences.getInstance().getTranslations("schedule_order_caps", "SCHEDULE ORDER").uppercase(Locale.getDefault())
        (schedule.confirmButton as MaterialButton).text = AppPreferences.getInstance().getTranslations("confirm_caps", "CONFIRM").uppercase(Locale.getDefault())
        LayoutInflaterHelper.setTranslatedLabel("show_promos", "Show Promos", home.headerLabel)
        (home.sheetModel.modifierGroupConverter as EditText).hint = AppPreferences.getInstance().getTranslations("add_note", "Add note")
        LayoutInflaterHelper.setTranslatedLabel("order_notes_caps", "ORDER NOTES", home.detailLabelC)
        home.inputField.hint = AppPreferences.getInstance().getTranslations("type_your_notes_here", "Type your notes here, we\u2019ll try our best to follow it")
        LayoutInflaterHelper.setTranslatedLabel("table_number", "Table Number", home.accentLabelA)
        LayoutInflaterHelper.setTranslatedText("al_rajhi_mokafaa", "Al Rajhi Mokafa'a", home.statusLabelB)
        LayoutInflaterHelper.setTranslatedText("remove_caps", "Remove", home.detailLabelA)
    }

    override fun setupFonts() {
    }

    override fun setPresenter(presenter: Any) {
        // The cast throws ClassCastException if anything other than a CartPresenter is passed in.
        cartPresenter = presenter as CartPresenter
    }

    /**
     * Builds the binding by hand. Each child is looked up by id under its parent and cast to the
     * expected widget type. A missing view raises NullPointerException naming the resource, and a
     * view of another type raises ClassCastException. Lookups whose result is discarded only check
     * that the view exists. The parts are packed into HomeScreenBinding, MenuItemRepository,
     * MainActivityBinding and BindingHolder, which the rest of the class reads back through casts.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(2131558590, container, false)
        val layout = root as ConstraintLayout

        // Error raised when a required view is missing from the inflated layout.
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // content is the parent for most lookups; the promo card and the note card are searched as
        // their own subtrees.
        val content = BindingViews.findChild(2131363155, root) ?: throw missingView(root, 2131363155)
        BindingViews.findChild(2131362046, content) ?: throw missingView(content, 2131362046)
        val accentLabelA = BindingViews.findChild(2131362133, content) as AppCompatTextView? ?: throw missingView(content, 2131362133)
        val rootLayout = BindingViews.findChild(2131362134, content) as ConstraintLayout? ?: throw missingView(content, 2131362134)
        val summaryLabel = BindingViews.findChild(2131362135, content) as AppCompatTextView? ?: throw missingView(content, 2131362135)
        BindingViews.findChild(2131362142, content) as ConstraintLayout? ?: throw missingView(content, 2131362142)
        val promoView = BindingViews.findChild(2131362204, content) ?: throw missingView(content, 2131362204)
        val applyButton = BindingViews.findChild(2131361989, promoView) as MaterialButton? ?: throw missingView(promoView, 2131361989)
        val promoLayout = BindingViews.findChild(2131362376, promoView) as LinearLayout? ?: throw missingView(promoView, 2131362376)
        val promoLabel = BindingViews.findChild(2131362377, promoView) as AppCompatTextView? ?: throw missingView(promoView, 2131362377)
        val promoInput = BindingViews.findChild(2131363642, promoView) as AppCompatEditText? ?: throw missingView(promoView, 2131363642)
        val promoHint = BindingViews.findChild(2131363643, promoView) as AppCompatTextView? ?: throw missingView(promoView, 2131363643)
        val promoCard = promoView as CardView
        // Later code reads home.stateHolder.details as an AppCompatEditText and
        // home.stateHolder.root as a MaterialButton, so the order of arguments here must keep
        // those slots matching.
        val promo = BindingHolder(applyButton, promoLayout, promoLabel, promoInput, promoHint, promoCard)
        val itemList = BindingViews.findChild(2131362206, content) as RecyclerView? ?: throw missingView(content, 2131362206)
        BindingViews.findChild(2131362215, content) as Guideline? ?: throw missingView(content, 2131362215)
        val titleLabel = BindingViews.findChild(2131362229, content) as TextView? ?: throw missingView(content, 2131362229)
        BindingViews.findChild(2131362271, content) as ImageView? ?: throw missingView(content, 2131362271)
        val avatarImage = BindingViews.findChild(2131362294, content) as CircleImageView? ?: throw missingView(content, 2131362294)
        val itemsCard = BindingViews.findChild(2131362348, content) as CardView? ?: throw missingView(content, 2131362348)
        BindingViews.findChild(2131362351, content) as MaterialCardView? ?: throw missingView(content, 2131362351)
        val orderTypeRow = BindingViews.findChild(2131362352, content) as LinearLayout? ?: throw missingView(content, 2131362352)
        val priceLabel = BindingViews.findChild(2131362382, content) as TextView? ?: throw missingView(content, 2131362382)
        val iconImage = BindingViews.findChild(2131362384, content) as CardView? ?: throw missingView(content, 2131362384)
        val dividerTop = BindingViews.findChild(2131362387, content) ?: throw missingView(content, 2131362387)
        val vatRow = BindingViews.findChild(2131362424, content) ?: throw missingView(content, 2131362424)
        BindingViews.findChild(2131362464, content) as AppCompatTextView? ?: throw missingView(content, 2131362464)
        BindingViews.findChild(2131362466, content) as ConstraintLayout? ?: throw missingView(content, 2131362466)
        BindingViews.findChild(2131362468, content) as AppCompatTextView? ?: throw missingView(content, 2131362468)
        val captionLabel = BindingViews.findChild(2131362505, content) as AppCompatTextView? ?: throw missingView(content, 2131362505)
        val summaryLayout = BindingViews.findChild(2131362506, content) as ConstraintLayout? ?: throw missingView(content, 2131362506)
        val footerLabel = BindingViews.findChild(2131362507, content) as AppCompatTextView? ?: throw missingView(content, 2131362507)
        val animationView = BindingViews.findChild(2131362521, content) as LottieAnimationView? ?: throw missingView(content, 2131362521)
        val emptyView = BindingViews.findChild(2131362582, content) as LinearLayout? ?: throw missingView(content, 2131362582)
        val hintLabel = BindingViews.findChild(2131362592, content) as AppCompatTextView? ?: throw missingView(content, 2131362592)
        val counterLabel = BindingViews.findChild(2131362597, content) as AppCompatTextView? ?: throw missingView(content, 2131362597)
        BindingViews.findChild(2131362754, content) as CardView? ?: throw missingView(content, 2131362754)
        val primaryButton = BindingViews.findChild(2131362795, content) as MaterialButton? ?: throw missingView(content, 2131362795)
        val overlayFrame = BindingViews.findChild(2131362872, content) as FrameLayout? ?: throw missingView(content, 2131362872)
        val badgeLabel = BindingViews.findChild(2131362978, content) as AppCompatTextView? ?: throw missingView(content, 2131362978)
        val bottomLayout = BindingViews.findChild(2131363169, content) as ConstraintLayout? ?: throw missingView(content, 2131363169)
        val profileImage = BindingViews.findChild(2131363172, content) as CircleImageView? ?: throw missingView(content, 2131363172)
        val statusLabelA = BindingViews.findChild(2131363174, content) as TextView? ?: throw missingView(content, 2131363174)
        val detailLabelA = BindingViews.findChild(2131363293, content) as TextView? ?: throw missingView(content, 2131363293)
        val cartContainer = BindingViews.findChild(2131363294, content) as LinearLayout? ?: throw missingView(content, 2131363294)
        val removeLabel = BindingViews.findChild(2131363297, content) as TextView? ?: throw missingView(content, 2131363297)
        val detailLabelB = BindingViews.findChild(2131363298, content) as TextView? ?: throw missingView(content, 2131363298)
        val inputField = BindingViews.findChild(2131363439, content) as EditText? ?: throw missingView(content, 2131363439)
        val detailCard = BindingViews.findChild(2131363440, content) as CardView? ?: throw missingView(content, 2131363440)
        val detailLabelC = BindingViews.findChild(2131363441, content) as AppCompatTextView? ?: throw missingView(content, 2131363441)
        val orderTypeLabel = BindingViews.findChild(2131363446, content) as TextView? ?: throw missingView(content, 2131363446)
        val addressLabel = BindingViews.findChild(2131363448, content) as TextView? ?: throw missingView(content, 2131363448)
        val discountValue = BindingViews.findChild(2131363457, content) as AppCompatTextView? ?: throw missingView(content, 2131363457)
        val secondaryButton = BindingViews.findChild(2131363562, content) as MaterialButton? ?: throw missingView(content, 2131363562)
        val detailLabelG = BindingViews.findChild(2131363596, content) as TextView? ?: throw missingView(content, 2131363596)
        val noteView = BindingViews.findChild(2131363645, content) ?: throw missingView(content, 2131363645)
        BindingViews.findChild(2131362354, noteView) as ConstraintLayout? ?: throw missingView(noteView, 2131362354)
        BindingViews.findChild(2131362830, noteView) as Guideline? ?: throw missingView(noteView, 2131362830)
        val noteIcon = BindingViews.findChild(2131362897, noteView) as AppCompatImageView? ?: throw missingView(noteView, 2131362897)
        BindingViews.findChild(2131362928, noteView) as AppCompatTextView? ?: throw missingView(noteView, 2131362928)
        BindingViews.findChild(2131363240, noteView) as FrameLayout? ?: throw missingView(noteView, 2131363240)
        BindingViews.findChild(2131363256, noteView) as ConstraintLayout? ?: throw missingView(noteView, 2131363256)
        val noteTitle = BindingViews.findChild(2131363257, noteView) as AppCompatTextView? ?: throw missingView(noteView, 2131363257)
        val noteSubtitle = BindingViews.findChild(2131363307, noteView) as AppCompatTextView? ?: throw missingView(noteView, 2131363307)
        BindingViews.findChild(2131363599, noteView) as FrameLayout? ?: throw missingView(noteView, 2131363599)
        val noteClearButton = BindingViews.findChild(2131363647, noteView) as AppCompatImageButton? ?: throw missingView(noteView, 2131363647)
        val noteFab = BindingViews.findChild(2131363648, noteView) as FloatingActionButton? ?: throw missingView(noteView, 2131363648)
        val noteInput = BindingViews.findChild(2131363649, noteView) as EditText? ?: throw missingView(noteView, 2131363649)
        val noteLayout = BindingViews.findChild(2131363650, noteView) as LinearLayout? ?: throw missingView(noteView, 2131363650)
        val noteCounter = BindingViews.findChild(2131363651, noteView) as AppCompatTextView? ?: throw missingView(noteView, 2131363651)
        BindingViews.findChild(2131363666, noteView) as FrameLayout? ?: throw missingView(noteView, 2131363666)
        val noteHint = BindingViews.findChild(2131364120, noteView) as AppCompatTextView? ?: throw missingView(noteView, 2131364120)
        // Each subtree root is cast only after its children are found, so a root of the wrong type
        // fails at this line.
        noteView as CardView
        val sheetModel = MenuItemRepository(
            noteIcon, noteTitle, noteSubtitle, noteClearButton, noteFab, noteInput, noteLayout, noteCounter, noteHint
        )
        val frameOverlay = BindingViews.findChild(2131363653, content) as FrameLayout? ?: throw missingView(content, 2131363653)
        // The free-item row is inflated into the overlay frame instead of being looked up, and is
        // kept in freeItem.
        freeItem = FreeItemRow.inflate(inflater, frameOverlay)
        val infoImage = BindingViews.findChild(2131363698, content) as ImageView? ?: throw missingView(content, 2131363698)
        val gridListA = BindingViews.findChild(2131363723, content) as RecyclerView? ?: throw missingView(content, 2131363723)
        val suggestionsList = BindingViews.findChild(2131363746, content) as RecyclerView? ?: throw missingView(content, 2131363746)
        val scheduleAt = BindingViews.findChild(2131363779, content) as AppCompatTextView? ?: throw missingView(content, 2131363779)
        val scheduleDay = BindingViews.findChild(2131363780, content) as AppCompatTextView? ?: throw missingView(content, 2131363780)
        val scheduleLabel = BindingViews.findChild(2131363784, content) as AppCompatTextView? ?: throw missingView(content, 2131363784)
        val scheduleTime = BindingViews.findChild(2131363785, content) as AppCompatTextView? ?: throw missingView(content, 2131363785)
        val subtotalLabel = BindingViews.findChild(2131363992, content) as AppCompatTextView? ?: throw missingView(content, 2131363992)
        BindingViews.findChild(2131363993, content) as ConstraintLayout? ?: throw missingView(content, 2131363993)
        val total = BindingViews.findChild(2131363994, content) as AppCompatTextView? ?: throw missingView(content, 2131363994)
        val extraLabel = BindingViews.findChild(2131364007, content) as AppCompatTextView? ?: throw missingView(content, 2131364007)
        val accentCard = BindingViews.findChild(2131364008, content) as CardView? ?: throw missingView(content, 2131364008)
        val accentLabelD = BindingViews.findChild(2131364009, content) as AppCompatTextView? ?: throw missingView(content, 2131364009)
        BindingViews.findChild(2131364010, content) as ConstraintLayout? ?: throw missingView(content, 2131364010)
        BindingViews.findChild(2131364103, content) ?: throw missingView(content, 2131364103)
        val chipLabelF = BindingViews.findChild(2131364116, content) as AppCompatTextView? ?: throw missingView(content, 2131364116)
        val accentLabelB = BindingViews.findChild(2131364117, content) as LottieAnimationView? ?: throw missingView(content, 2131364117)
        val spinnerAnimation = BindingViews.findChild(2131364119, content) as AppCompatTextView? ?: throw missingView(content, 2131364119)
        val vatLabel = BindingViews.findChild(2131364124, content) as AppCompatTextView? ?: throw missingView(content, 2131364124)
        BindingViews.findChild(2131364335, content) as AppCompatTextView? ?: throw missingView(content, 2131364335)
        BindingViews.findChild(2131364336, content) as ConstraintLayout? ?: throw missingView(content, 2131364336)
        BindingViews.findChild(2131364337, content) as AppCompatTextView? ?: throw missingView(content, 2131364337)
        BindingViews.findChild(2131364365, content) ?: throw missingView(content, 2131364365)
        val accentLabelC = BindingViews.findChild(2131364383, content) as CardView? ?: throw missingView(content, 2131364383)
        content as ConstraintLayout
        // Arguments are positional. Swapping two views of the same type still compiles but binds
        // the wrong widget, and the mistake only shows at run time.
        val home = HomeScreenBinding(
            accentLabelA, rootLayout, summaryLabel, promo, itemList, titleLabel, avatarImage, itemsCard,
            orderTypeRow, priceLabel, iconImage, dividerTop, vatRow, captionLabel, summaryLayout, footerLabel,
            animationView, emptyView, hintLabel, counterLabel, primaryButton, overlayFrame, badgeLabel,
            bottomLayout, profileImage, statusLabelA, detailLabelA, cartContainer, removeLabel, detailLabelB,
            inputField, detailCard, detailLabelC, orderTypeLabel, addressLabel, discountValue, secondaryButton,
            detailLabelG, sheetModel, frameOverlay, infoImage, gridListA, suggestionsList, scheduleAt,
            scheduleDay, scheduleLabel, scheduleTime, subtotalLabel, total, extraLabel, accentCard,
            accentLabelD, chipLabelF, accentLabelB, spinnerAnimation, vatLabel, accentLabelC
        )
        BindingViews.findChild(2131363485, root) as CardView? ?: throw missingView(root, 2131363485)
        val scheduleView = BindingViews.findChild(2131363519, root) ?: throw missingView(root, 2131363519)
        BindingViews.findChild(2131362044, scheduleView) as LinearLayout? ?: throw missingView(scheduleView, 2131362044)
        val dateCard = BindingViews.findChild(2131362122, scheduleView) as CardView? ?: throw missingView(scheduleView, 2131362122)
        val calendar = BindingViews.findChild(2131362121, scheduleView) as MaterialCalendarView? ?: throw missingView(scheduleView, 2131362121)
        val cancelButton = BindingViews.findChild(2131362139, scheduleView) as AppCompatTextView? ?: throw missingView(scheduleView, 2131362139)
        val confirmButton = BindingViews.findChild(2131362323, scheduleView) as MaterialButton? ?: throw missingView(scheduleView, 2131362323)
        BindingViews.findChild(2131362427, scheduleView) as CardView? ?: throw missingView(scheduleView, 2131362427)
        val picker = BindingViews.findChild(2131362431, scheduleView) as SingleDateAndTimePicker? ?: throw missingView(scheduleView, 2131362431)
        BindingViews.findChild(2131362525, scheduleView) as FrameLayout? ?: throw missingView(scheduleView, 2131362525)
        scheduleView as NestedScrollView
        val pickDayLabel = BindingViews.findChild(2131363548, scheduleView) as AppCompatTextView? ?: throw missingView(scheduleView, 2131363548)
        val pickTimeLabel = BindingViews.findChild(2131363549, scheduleView) as AppCompatTextView? ?: throw missingView(scheduleView, 2131363549)
        val scheduleButton = BindingViews.findChild(2131363897, scheduleView) as AppCompatTextView? ?: throw missingView(scheduleView, 2131363897)
        val schedule = MainActivityBinding(
            dateCard, calendar, cancelButton, confirmButton, picker, pickDayLabel, pickTimeLabel, scheduleButton, 7
        )
        val panel = BindingViews.findChild(2131363895, root) as SlidingUpPanelLayout? ?: throw missingView(root, 2131363895)
        val image = BindingViews.findChild(2131363980, root) as ImageView? ?: throw missingView(root, 2131363980)
        // The same ConstraintLayout fills the first two slots. onCreateView returns binding.root
        // and onViewCreated sets the background on binding.content, both cast back to
        // ConstraintLayout.
        binding = BindingHolder(
            layout,
            layout,
            home,
            schedule,
            panel,
            image
        )
        return binding.root as ConstraintLayout
    }

    /**
     * Runs before onCreateView. It only reads navigation arguments and creates the presenter, so
     * it must not touch views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        suppressRefresh = viewModel.isFromPromotions
        campaignPending = viewModel.isFromPromotions
        cartPresenter = CartPresenter(this)
    }

    /**
     * Registration is guarded because EventBus throws if the same subscriber registers twice. A
     * sticky MenuEvent posted while the fragment was stopped is delivered right after registering.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering here pairs with onStart. Events posted while stopped are missed, except sticky
     * ones, which arrive at the next onStart.
     */
    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Once the view exists, asks the host to run action handler (1, 27), clears stored upsell
     * items, sets the background, runs setup, fonts and translations, and then refreshes with
     * update.
     */
    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        (activity as? BaseActivity)?.let { ActivityActionHandler(1, 27).invoke(it) }

        val appPreferences = AppPreferences.getInstance()
        // An empty list replaces any upsell items stored earlier, before this view first renders.
        appPreferences.saveUpsellMenuItems(ArrayList())

        (binding.content as ConstraintLayout).setBackgroundResource(2131100526)

        // Setup runs through the view held by the presenter and update follows, so both the
        // binding and the presenter must exist by this point.
        val presenterView = (cartPresenter as CartPresenter).view
        presenterView.setupViews()
        presenterView.setupFonts()
        presenterView.setupTranslations()
        update()
    }

    /**
     * Handles a sticky MenuEvent on the main thread. It marks a refresh as pending and asks the
     * presenter for a new order price; removing the sticky event afterwards stops it from being
     * delivered again at the next onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(@NotNull messageEvent: MenuEvent) {
        if (AppPreferences.getInstance().getCampaignPromotionMenuItem() != null) {
            cartPresenter.apply {
                AppPreferences.getInstance().getCampaignPromotionMenuItem()
            }
        }
        cartRefreshPending = true
        (cartPresenter as CartPresenter).requestOrderPrice(null, "", false, false)
        EventBus.getDefault().removeStickyEvent(messageEvent)
    }

    /**
     * Starts the refresh coroutine on every resume. update also starts it unless suppressRefresh
     * is set, so on first display both calls can run it.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { cartRefreshCoroutine2(this@CartFragment) }
    }

    /**
     * The list argument is not read; both adapters are told that all their data changed.
     */
    override fun showCartItems(menuItems: List<*>) {
        itemAdapter!!.notifyDataSetChanged()
        rewardAdapter!!.notifyDataSetChanged()
    }

    /**
     * Hands the totals to CartTotalUpdater on the UI thread. Its constructor takes delivery,
     * total, this fragment, vat, the subtotal flag, the service charge and the charges, in that
     * order rather than the order of this method's parameters. Nothing runs while the fragment is
     * detached.
     */
    override fun showTotals(
        subtotal: Boolean,
        vat: Double,
        delivery: Double,
        total: Double,
        charges: ArrayList<*>,
        serviceCharge: Double
    ) {
        activity?.runOnUiThread(CartTotalUpdater(delivery, total, this, vat, subtotal, serviceCharge, charges))
    }

    /**
     * Refreshes the whole screen: the stored discount row, both adapters, a cart refresh or a
     * price request, the check coroutine, any stored campaign, and finally the progress hide.
     * onViewCreated calls it after setup.
     */
    override fun update() {
        super.update()
        val home = binding.home as HomeScreenBinding
        if (home.detailRow != null) {
            requireNotNull(cartPresenter) { "cartPresenter" }
            // Reads the stored transaction amount as a Float that defaults to 0. Negative values
            // are clamped to 0, so only a positive amount shows the row: a stored 12.5 is
            // formatted and shown with a leading minus, while 0 or -3 hides the row.
            var discount = AppPreferences.getInstance().sharedPreferences.getFloat("MukafaaTransactionAmount", 0.0f)
                .toDouble()
            if (discount < 0) discount = 0.0
            if (discount > 0) {
                var formatted = MiscUtils.formatAmount(discount).toString()
                // The minus is added only when the text is not "0" and does not already contain a
                // minus, so an amount already shown as negative is not marked twice.
                if ("0" != formatted && !formatted.contains("-", false)) {
                    formatted = "-$formatted"
                }
                home.detailLabelB.text = formatted
                home.detailRow.visibility = View.VISIBLE
            } else {
                home.detailRow.visibility = View.GONE
            }
        }
        itemAdapter?.notifyDataSetChanged()
        rewardAdapter?.notifyDataSetChanged()
        val presenter = cartPresenter
        // Without suppression the refresh coroutine runs. With suppression, only the secondary
        // button is set, enabled when the presenter counts at least one item.
        if (!suppressRefresh) {
            lifecycleScope.launch { cartRefreshCoroutine2(this@CartFragment) }
        } else {
            (binding.home as HomeScreenBinding).secondaryButton.isEnabled = (presenter as CartPresenter).getItemCount() > 0
        }

        // The check coroutine built from this fragment is launched on every update, whatever the
        // flags hold.
        lifecycleScope.launch(block = MukafaaCheckCoroutine(this))

        // A stored campaign takes priority. It is applied with the current campaignPending value,
        // which is then cleared, so later updates apply it with false. With no campaign and
        // suppressRefresh set, a price is requested here instead, since no refresh coroutine was
        // started.
        if (AppPreferences.getInstance().getCampaign() != null) {
            (cartPresenter as CartPresenter).applyCampaign(campaignPending, AppPreferences.getInstance().getCampaign())
            campaignPending = false
        } else if (suppressRefresh) {
            (cartPresenter as CartPresenter).requestOrderPrice(null, "", false, false)
        }

        // Launched after the other coroutines of this method, from the same lifecycle scope.
        lifecycleScope.launch { hideProgressCoroutine(this@CartFragment) }
    }

    /**
     * Announces that an item was removed and redraws the item adapter. When items remain, it fires
     * the secondary button's click handler, installed with code 2 in setupViews, as if the user
     * had tapped it.
     */
    override fun setTotalItems(itemCount: Int) {
        val removed = AppPreferences.getInstance().getTranslations("removed_item_cart_successfully", "Item removed from cart")
        showMessage(removed)
        itemAdapter!!.notifyDataSetChanged()

        if (itemCount > 0) {
            (binding.home as HomeScreenBinding).secondaryButton.performClick()
        }
    }

    /**
     * Posts CartFragmentAction code 4 to the UI thread; nothing runs while the fragment is
     * detached.
     */
    override fun clearCart() {
        activity?.runOnUiThread(CartFragmentAction(this, 4))
    }

    override fun setVatLabel(z: Boolean, str: SpannedString?) {
        // The VAT note is shown when the flag is true and removed from layout otherwise.
        val vatLabel = (binding.home as HomeScreenBinding).accentLabelD
        vatLabel.visibility = if (z) View.VISIBLE else View.GONE
    }

    override fun setVatAmount(vat: Double) {
        val home = binding.home as HomeScreenBinding
        // Writes the VAT amount, hides the discount value and its divider, and switches several
        // labels to their loading look: the animation is shown and the footer and accent card
        // become invisible but keep their space.
        home.chipLabelF.text = MiscUtils.formatAmount(vat)
        home.dividerBottom.visibility = View.GONE
        home.detailLabelF.visibility = View.GONE
        home.animationView.visibility = View.VISIBLE
        home.footerLabel.visibility = View.INVISIBLE
        home.accentLabelC.visibility = View.INVISIBLE
        home.spinnerAnimation.visibility = View.VISIBLE
    }

    // Shows the scheduled day and time of the order.
    fun showScheduledTime() {
        // The banner prefers committed values and falls back to the current picks: scheduledDay
        // else selectedDay, and scheduledDate else pickerDate.
        val scheduledForText = AppPreferences.getInstance().getTranslations("order_scheduled_for", "Order scheduled for:")
        val atText = AppPreferences.getInstance().getTranslations("at", "at")
        val islamicDateText = ScheduleText.day(scheduledDay ?: selectedDay)
        val timeText = ScheduleText.time(scheduledDate ?: pickerDate)
        val home = binding.home as HomeScreenBinding
        home.chipLabelC.text = scheduledForText
        home.chipLabelB.text = islamicDateText
        home.chipLabelA.text = atText
        home.chipLabelD.text = timeText
        // Makes the schedule card visible; it is not hidden anywhere in this class.
        home.accentCardB.visibility = View.VISIBLE
        // Once a time has been shown, setupDatePicker stops resetting the calendar to today.
        useCurrentDate = false
    }

    /**
     * Handles only delivery and the no-type case. Delivery shows the translated heading with the
     * given address, no type shows the prompt texts, and any other order type leaves both labels
     * as they were.
     */
    override fun showNote(address: String) {
        val home = binding.home as HomeScreenBinding
        if (home.detailLabelD != null) {
            val orderType = AppPreferences.getInstance().getOrderType()
            if (orderType == OrderType.DELIVERY) {
                LayoutInflaterHelper.translate(home.detailLabelD, "deliver_to")
                home.detailLabelE.text = address
            } else if (orderType == OrderType.NONE) {
                LayoutInflaterHelper.translate(home.detailLabelD, "select_order_type")
                LayoutInflaterHelper.translate(home.detailLabelE, "selected_address")
            }
        }
    }

    /**
     * Handles pickup, dine-in and the no-type case. Pickup and dine-in show the stored store's
     * name under their own heading, or the prompt texts when no store is stored; delivery and
     * other types leave the labels unchanged.
     */
    override fun showStore(store: Store) {
        val home = binding.home as HomeScreenBinding
        if (home.detailLabelD != null) {
            val orderType = AppPreferences.getInstance().getOrderType()
            if (orderType == OrderType.PICKUP) {
                if (AppPreferences.getInstance().getStore() != null) {
                    LayoutInflaterHelper.translate(home.detailLabelD, "pickup_from_caps")
                    // The store name is picked by the current language from LocaleHelper.
                    home.detailLabelE.text = AppPreferences.getInstance().getStore().attributes
                        .getName(LocaleHelper.getInstance().getLanguage())
                } else {
                    LayoutInflaterHelper.translate(home.detailLabelD, "select_order_type")
                    LayoutInflaterHelper.translate(home.detailLabelE, "selected_address")
                }
            } else if (orderType == OrderType.DINE_IN) {
                if (AppPreferences.getInstance().getStore() != null) {
                    LayoutInflaterHelper.translate(home.detailLabelD, "dine_in_at_caps")
                    home.detailLabelE.text = AppPreferences.getInstance().getStore().attributes
                        .getName(LocaleHelper.getInstance().getLanguage())
                } else {
                    LayoutInflaterHelper.translate(home.detailLabelD, "select_order_type")
                    LayoutInflaterHelper.translate(home.detailLabelE, "selected_address")
                }
            } else if (orderType == OrderType.NONE) {
                LayoutInflaterHelper.translate(home.detailLabelD, "select_order_type")
                LayoutInflaterHelper.translate(home.detailLabelE, "selected_address")
            }
        }
    }

    /**
     * Asks the host to run action handler (1, 25) unless a checkout is in progress. The host is
     * cast with as?, so a host that is not a BaseActivity reaches ActivityHelper as null.
     */
    override fun showUpsell() {
        if (!checkoutInProgress) {
            activity?.let { ActivityHelper.withActivity(
                it as? BaseActivity,
                ActivityActionHandler(1, 25)
            ) }
        }
    }

    override fun showMenuItems(list: ArrayList<*>?) {
        // Ends a checkout step: clears the flag, enables the secondary button only when the
        // presenter counts at least one item, and passes the list, which may be null, to the
        // host's onItemsLoaded.
        checkoutInProgress = false
        (binding.home as HomeScreenBinding).secondaryButton.isEnabled = (cartPresenter as CartPresenter).getItemCount() > 0
        (activity as? BaseActivity)?.let { it.onItemsLoaded(list) }
    }

    /**
     * Renders the result of a promotions load. It may send the order, always redraws both lists
     * and requests a new price, then picks between the items view, the rewards-only view and the
     * empty view. The upsell step runs last unless z2 is true or a checkout is in progress.
     */
    override fun showPromotions(
        menuItems: List<*>,
        rewardItems: List<*>,
        z: Boolean,
        z2: Boolean,
    ) {
        // sendOrder(false) runs only when z is false and no suppression is set.
        if (!z && !suppressRefresh) {
            (cartPresenter as CartPresenter).sendOrder(false)
        }
        // Cleared after the check above, so a suppressed send is skipped for this one call only.
        suppressRefresh = false
        itemAdapter!!.notifyDataSetChanged()
        rewardAdapter!!.notifyDataSetChanged()
        (cartPresenter as CartPresenter).requestOrderPrice(null, "", false, false)
        val home = binding.home as HomeScreenBinding
        // The button follows either list: no items but one reward still enables it.
        home.secondaryButton.isEnabled = menuItems.isNotEmpty() || rewardItems.isNotEmpty()
        if (menuItems.isNotEmpty()) {
            home.primaryCard.visibility = View.VISIBLE
            home.actionRow.visibility = View.GONE
            setPromoVisibility(View.VISIBLE)
            // A stored campaign is shown only after an order type has been chosen.
            if (AppPreferences.getInstance().getOrderType() != OrderType.NONE && AppPreferences.getInstance().getCampaign() != null) {
                showCampaign(AppPreferences.getInstance().getCampaign())
            }
            if (!AppPreferences.getInstance().getSettings().isCartItemsNotesEnabled) {
                home.detailLabelC.visibility = View.GONE
                home.detailCard.visibility = View.GONE
            } else {
                home.detailLabelC.visibility = View.VISIBLE
                home.detailCard.visibility = View.VISIBLE
            }
        } else {
            home.accentCard.visibility = View.GONE
            home.detailLabelC.visibility = View.GONE
            home.detailCard.visibility = View.GONE
            home.frameOverlay.visibility = View.GONE
            home.primaryCard.visibility = View.GONE
            // The top divider copies the visibility of secondaryCard, which showCarDetails makes
            // visible, so the divider shows only while car details do.
            val dividerTop: View = home.dividerTop
            val iconImage: View = home.secondaryCard
            dividerTop.visibility = iconImage.visibility
            // With rewards but no items, the lists and promo stay visible; with neither, the
            // empty-cart row replaces them.
            if (rewardItems.isNotEmpty()) {
                home.primaryCard.visibility = View.VISIBLE
                home.actionRow.visibility = View.GONE
                setPromoVisibility(View.VISIBLE)
            } else {
                home.primaryCard.visibility = View.GONE
                home.actionRow.visibility = View.VISIBLE
                setPromoVisibility(View.GONE)
            }
        }

        // z2 true stops here and skips the upsell.
        if (z2) {
            return
        }
        if (!checkoutInProgress) {
            showUpsell()
        }
    }

    override fun showEmptyCart() {
        (binding.home as HomeScreenBinding).detailRow.visibility = View.GONE
    }

    override fun showCheckoutButton() {
        // The checkout row is shown only when the presenter holds items; this method does not hide
        // it for an empty cart.
        if ((cartPresenter as CartPresenter).cartItems.size > 0) {
            (binding.home as HomeScreenBinding).rootLayout.visibility = View.VISIBLE
        }
    }

    /**
     * -1 means no specific row, so both lists are redrawn. Any other value refreshes that row of
     * the item list only, so a reward row needs -1.
     */
    override fun refreshItem(position: Int) {
        if (position != -1) {
            itemAdapter!!.notifyItemChanged(position)
        } else {
            itemAdapter!!.notifyDataSetChanged()
            rewardAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Answers a coupon list from the presenter. An open promo dialog is refreshed in place;
     * otherwise, unless the answer is suppressed, a new dialog is built and shown when the host's
     * navigation sits on the cart destination. Any exception is printed and ignored.
     */
    override fun showItems(count: Int, digitalCoupons: List<*>, showApplied: Boolean) {
        try {
            val shownDialog: DialogFragment? = promoDialog
            // Reuse applies only when the last dialog exists, has a Dialog and is on screen; a
            // dismissed dialog leads to building a new one.
            if (shownDialog != null && shownDialog.dialog != null) {
                val dialog = promoDialog!!.dialog!!
                if (dialog.isShowing) {
                    promoDialog!!.refreshPromoViews(showApplied, false, count, digitalCoupons)
                    return
                }
            }
            if (!suppressRefresh) {
                val listener = OnCouponResult(this)
                // The new dialog cannot be cancelled by the user and gets the coupon list, the
                // selected index from count, the applied-state flag and an OnCouponResult listener
                // bound to this fragment.
                val dialogFragment = PromoDialogFragment()
                dialogFragment.promoVisible = showApplied
                dialogFragment.items = digitalCoupons
                dialogFragment.parentHost = listener
                dialogFragment.selectedPosition = count
                promoDialog = dialogFragment
                dialogFragment.isCancelable = false
                val currentActivity = activity
                if (currentActivity != null) {
                    // Filled by the host activity with its current navigation destination id.
                    val destinationId = Ref.ObjectRef<Int?>()
                    (activity as? MainActivity)?.let { destinationId.element = it.navController.currentDestination?.id }
                    (activity as? NavigationActivity)?.let { destinationId.element = it.navController.currentDestination?.id }
                    val currentId = destinationId.element
                    // The dialog is shown only when the host reports that exact current
                    // destination. With a host that is neither MainActivity nor NavigationActivity
                    // the id stays null and nothing is shown. It is shown at once, so that a second
                    // answer right behind this one finds it on screen rather than stacking another.
                    if (currentId != null && currentId == 2131363314) {
                        promoDialog?.showNow(currentActivity.supportFragmentManager, PromoDialogFragment::class.java.toString())
                    }
                }
            } else {
                // With suppressRefresh set, this answer is consumed: no dialog is built and the
                // flag is cleared so the next answer is shown.
                suppressRefresh = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the order dialog through the child fragment manager unless that manager is destroyed.
     * It then commits the picked day and date together with the given time text and redraws the
     * banner; the commit happens even when the dialog could not be shown.
     */
    override fun showPromoMessage(time: String) {
        try {
            val fm = childFragmentManager
            if (!fm.isDestroyed) {
                val fragment = OrderDialogFragment()
                fragment.isDialogShown = true
                fragment.show(fm, "OrderDialogFragment")
            }
            scheduledDay = selectedDay
            scheduledDate = pickerDate
            scheduledTime = time
            showScheduledTime()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Closes both dialogs, sets suppressRefresh so the next update, showPromotions or showItems
     * call takes its suppressed path, and follows a navigation action with ActionCartToMenuItem
     * arguments carrying count.
     */
    override fun setPromoCount(count: Int) {
        dismissDialogs2()
        suppressRefresh = true
        // findNavController throws when the fragment is not inside a NavHostFragment; runCatching
        // turns that into null, and the method then skips navigation.
        val navController = runCatching { NavHostFragment.findNavController(this) }.getOrNull()
        val args = ActionCartToMenuItem("", count, false, false, false)
        if (navController != null) {
            val destination = navController.currentDestination
            if (destination != null) {
                val action = destination.getAction(2131361866)
                if (action != null) {
                    // A destination that is itself a graph is searched directly; otherwise its
                    // parent graph is searched for the action's target.
                    val graph = if (destination is NavGraph) destination else destination.parent
                    val destinationId = action.destinationId
                    // Navigate only when the action's target exists in the current graph.
                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                        navController.navigate(2131361866, args.toBundle(), null)
                    }
                }
            }
        }
    }

    /**
     * Dismisses the promo dialog and the order dialog when each is showing. Either one may be null
     * or already hidden, and is then skipped.
     */
    fun dismissDialogs2() {
        val promoCouponDialog = promoDialog?.dialog
        if (promoCouponDialog != null && promoCouponDialog.isShowing) {
            promoCouponDialog.dismiss()
        }
        val orderDateDialog = orderDialog?.dialog
        if (orderDateDialog != null && orderDateDialog.isShowing) {
            orderDateDialog.dismiss()
        }
    }

    /**
     * Ends a checkout attempt: clears the flag and re-enables the secondary button by item count,
     * then has the host dismiss its dialogs and show the message as a short toast.
     */
    override fun showError(str: String) {
        checkoutInProgress = false
        (binding.home as HomeScreenBinding).secondaryButton.isEnabled = (cartPresenter as CartPresenter).getItemCount() > 0
        activity?.let { ActivityHelper.withActivity(it as? BaseActivity, { a: BaseActivity -> a.dismissDialogs(); android.widget.Toast.makeText(a, str, android.widget.Toast.LENGTH_SHORT).show() }) }
    }

    override fun showPromotionItem(item: MenuItem?, s: Double) {
        // Posts CartFragmentAction code 5 to the UI thread.
        activity?.runOnUiThread(CartFragmentAction(this, 5))
    }

    override fun showCampaign(campaign: Campaign?) {
        // TaskRunner code 18 gets this fragment before the campaign, while code 17 below gets the
        // item first; each code expects its own argument order.
        activity?.runOnUiThread(TaskRunner(18, this, campaign))
    }

    override fun showFreeItem(menuItem: MenuItem?) {
        activity?.runOnUiThread(TaskRunner(17, menuItem, this))
    }

    override fun showCouponApplied(couponCode: String, message: String?) {
        // DispatchRunnable code 13 receives the coupon code and the message, which may be null.
        activity?.runOnUiThread(DispatchRunnable(this, couponCode, message as Any?, 13))
    }

    // Store-closed and connection messages are shown where coupon errors are.
    override fun showCouponName(couponName: String) = showCouponError(couponName)

    /**
     * Tells whichever host type is present to refresh its main screen; the count itself is not
     * passed on.
     */
    override fun setCartCount(cartCount: Int) { (activity as? MainActivity)?.refreshMainScreen(); (activity as? NavigationActivity)?.refreshNavigationScreen() }

    override fun setCartExpiry() {
        (activity as? BaseActivity)?.setCartExpiry()
    }

    /**
     * Forwards the event name, parameters and cart values to the host when it is a BaseActivity.
     */
    override fun logEvent(str: String?, hashMap: HashMap<String, String>?, cart: String?, carts: Double) {
        (activity as? BaseActivity)?.logEvent(str, hashMap, cart, carts)
    }

    override fun showCouponError(error: String) {
        // CartMessageUpdater mode 1 is used for coupon errors and mode 0 for plain messages, both
        // posted to the UI thread.
        activity?.runOnUiThread(CartMessageUpdater(this, error, 1))
    }

    override fun showMessage(message: String) {
        activity?.runOnUiThread(CartMessageUpdater(this, message, 0))
    }

    /**
     * Enables the secondary button, records a place_order event if a tracker exists, and posts
     * CartFragmentAction code 2. It then clears checkoutInProgress and sets the final enabled
     * state from the subtotal: 0.0 leaves the button disabled, 4.5 enables it.
     */
    override fun hideCouponField() {
        (binding.home as HomeScreenBinding).secondaryButton.isEnabled = true
        AnalyticsHolder.tracker?.track("place_order")
        activity?.runOnUiThread(CartFragmentAction(this, 2))
        checkoutInProgress = false
        (binding.home as HomeScreenBinding).secondaryButton.isEnabled = (cartPresenter as CartPresenter).getSubtotal() > 0.0
    }

    /**
     * Looks up a string resource by name through the host; returns null while detached.
     */
    override fun getString(key: String): String? = activity?.let { StringResources.getByName(it, key) }

    override fun clearCoupon() {
        // Posts CartFragmentAction code 0 to the UI thread.
        activity?.runOnUiThread(CartFragmentAction(this, 0))
    }

    /**
     * Writes the formatted discount and shows it with its divider. setVatAmount hides both again,
     * so whichever of the two runs last decides what is visible.
     */
    override fun showDiscount(discount: Double, z: Boolean) {
        val home = binding.home as HomeScreenBinding
        home.detailLabelF.text = PriceFormatter.formatCurrency(discount, true, false, z)
        home.detailLabelF.visibility = View.VISIBLE
        home.dividerBottom.visibility = View.VISIBLE
    }

    override fun setItemQuantity(quantity: Int) {
        (activity as? BaseActivity)?.let {
            // DeleteItemPrompt runs in mode 0 here and in mode 1 from setItemCount; both need a
            // BaseActivity host and do nothing otherwise.
            DeleteItemPrompt(this, quantity, 0).invoke(it)
        }
    }

    /**
     * Like hideCouponField, but posts CartFragmentAction code 3 and leaves the button enabled
     * without checking the subtotal.
     */
    override fun hideLoading() {
        (binding.home as HomeScreenBinding).secondaryButton.isEnabled = true
        AnalyticsHolder.tracker?.track("place_order")
        activity?.runOnUiThread(CartFragmentAction(this, 3))
    }

    override fun setItemCount(itemCount: Int) {
        (activity as? BaseActivity)?.let {
            DeleteItemPrompt(this, itemCount, 1).invoke(it)
        }
    }

    /**
     * Closes dialogs, clears checkoutInProgress and follows a navigation action when its target
     * exists in the current graph. The bundle carries fromCart as true, checkout from isLoading,
     * and the stored store id.
     */
    override fun setLoading(isLoading: Boolean) {
        dismissDialogs2()
        checkoutInProgress = false
        lifecycleScope.launch { CartOrderTypeUpdater() }
        // A missing store id is sent as empty text rather than left out of the bundle.
        val storeId = AppPreferences.getStoreId() ?: ""
        val navController = runCatching { NavHostFragment.findNavController(this) }.getOrNull()
        if (navController != null) {
            val destination = navController.currentDestination
            if (destination != null) {
                val action = destination.getAction(2131361868)
                if (action != null) {
                    val graph = if (destination is NavGraph) destination else destination.parent
                    val destinationId = action.destinationId
                    // Navigate only when the action's target exists in the current graph.
                    if (destinationId != 0 && graph != null && graph.findNode(destinationId) != null) {
                        // These keys must match what the target destination reads from its
                        // arguments.
                        val bundle = Bundle()
                        bundle.putBoolean("fromCart", true)
                        bundle.putBoolean("checkout", isLoading)
                        bundle.putString("storeId", storeId)
                        navController.navigate(2131361868, bundle, null)
                    }
                }
            }
        }
    }

    /**
     * showUpsell runs before the flag is cleared, so the upsell appears only when no checkout was
     * in progress. The host then runs CartActions code 8.
     */
    fun resetCheckout() {
        dismissDialogs2()
        showUpsell()
        checkoutInProgress = false
        activity?.let { ActivityHelper.withActivity(it as? BaseActivity, CartActions(this, 8)) }
    }

    /**
     * Applies one visibility value to the promo heading, the promo card and the item list
     * together.
     */
    fun setPromoVisibility(vis: Int) {
        val home = binding.home as HomeScreenBinding
        home.badgeLabel.visibility = vis
        (home.stateHolder.image as CardView).visibility = vis
        home.itemList.visibility = vis
    }

    fun expandPanel() {
        // Refreshes the picker before expanding, so the panel opens with the current time as its
        // default.
        setupDatePicker()
        (binding.panel as SlidingUpPanelLayout).panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    /**
     * Prepares the time picker each time it is called: it moves the calendar to today while no
     * schedule has been shown, sets the default time, and styles the wheels. When at most one day
     * may be booked ahead, the day card and its label are hidden and only a time can be picked.
     */
    fun setupDatePicker() {
        if (useCurrentDate) {
            ((binding.details as MainActivityBinding).calendar as MaterialCalendarView).setSelectedDate(CalendarDay.today())
        }
        currentDate = GregorianCalendar().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }.time

        // currentDate ends as the current moment, which the picker below takes as its default
        // date.
        val now = Calendar.getInstance().time
        currentDate = now
        pickerDate = pickerDate ?: now
        val schedule = binding.details as MainActivityBinding
        val picker = schedule.picker as SingleDateAndTimePicker
        picker.addOnDateChangedListener(CartDateCallback(this))
        picker.setCustomLocale(Locale("en-us"))
        picker.setIsAmPm(true)
        picker.setDisplayDays(false)
        picker.setSelectorColor(android.R.color.white)
        picker.setDisplayYears(false)
        picker.setDefaultDate(currentDate)
        picker.setTextSize(resources.getDimensionPixelSize(2131166191))
        picker.setDisplayMonths(false)
        picker.setTextColor(resources.getColor(2131100928))
        // Color.parseColor throws IllegalArgumentException when the stored primary colour text
        // cannot be parsed.
        picker.setSelectedTextColor(
            Color.parseColor(AppPreferences.getInstance().getPrimaryColor())
        )
        // The shared typeface is cast to Typeface, so a shared instance holding anything else
        // fails here.
        picker.setTypeface(ViewerCallback.sharedInstance.typeface as Typeface)
        val maxDays = AppPreferences.getInstance().getSettings().maxDaysAllowedInAdvanceOrder
        // A setting of 0 counts as 1, as in setupViews, so both 0 and 1 hide the day card.
        if ((if (maxDays == 0) 1 else maxDays) == 1) {
            (schedule.dateCard as CardView).visibility = View.GONE
            (schedule.pickDayLabel as AppCompatTextView).visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 999 is handled, by redrawing the car details.
        if (requestCode == 999) {
            showCarDetails()
        }
    }

    /**
     * Shows the stored customer car: its plate text, then either the maker logo or the maker name,
     * and finally a colour swatch. With no stored car it returns without changing any view.
     */
    fun showCarDetails() {
        val customerCar = AppPreferences.getInstance().getCustomerCar() ?: return
        val home = binding.home as HomeScreenBinding
        home.secondaryCard.visibility = View.VISIBLE
        // A null or empty plate clears the label rather than leaving an old plate on screen.
        if (customerCar.attributes.plateNumber != null && customerCar.attributes.plateNumber.isNotEmpty()) {
            home.detailLabelG.text = customerCar.attributes.plateNumber
        } else {
            home.detailLabelG.text = ""
        }
        // A maker id decides between the logo layout and the plain maker-name label; only one of
        // the two is visible.
        if (customerCar.attributes.carMakerId != null && customerCar.attributes.carMakerId.isNotEmpty()) {
            home.bottomLayout.visibility = View.VISIBLE
            home.statusLabelA.visibility = View.GONE
            var logoUrl = customerCar.attributes.carMakerImageUri
            // A null logo, the text "null" in any letter case, an empty value, or any address
            // containing default-image.png are all replaced by the shared default image address.
            if (logoUrl == null || logoUrl.equals("null", ignoreCase = true) ||
                logoUrl.isEmpty()) {
                logoUrl = "https://cdn.example/system/default-image.png"
            } else {
                val logoUrlCheck = logoUrl.lowercase(Locale.getDefault())
                if (logoUrlCheck.contains("default-image.png", false)) {
                    logoUrl = "https://cdn.example/system/default-image.png"
                }
            }
            try {
                activity?.let {
                    // Glide loads the logo at 80 by 80 pixels with circle cropping, uses the
                    // memory cache but skips the disk cache, and reports through
                    // ImageLoadListener.
                    val request = Glide.with(it)
                        .load(logoUrl)
                        .apply(RequestOptions().override(80, 80))
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions.circleCropTransform())
                        .listener(ImageLoadListener())
                    request.into((binding.home as HomeScreenBinding).profileImage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            home.bottomLayout.visibility = View.GONE
            home.statusLabelA.visibility = View.VISIBLE
            home.statusLabelA.text = customerCar.attributes.carMakerName
        }
        // Every # is stripped and one is put back in front, so both "#FF0000" and "FF0000" become
        // "#FF0000".
        val color = customerCar.attributes.color
        (binding.home as HomeScreenBinding).avatarImage.setImageDrawable(AppUtils.colorDrawable(
            "#" + color.replace("#", "")))
    }

    /**
     * Moves the selected-day marker to the tapped day, stores that day as ISO text and redraws the
     * decorators. The selected flag is not checked, so it reacts the same way whether the day is
     * selected or cleared.
     */
    override fun onDateSelected(
        materialCalendarView: MaterialCalendarView,
        calendarDay: CalendarDay, selected: Boolean
    ) {
        val decorator = selectedDayDecorator!!
        // Adds 1 to the calendar's zero-based month: month 4 becomes May for LocalDate.
        val localDate = LocalDate.of(calendarDay.year, calendarDay.month + 1, calendarDay.day)
        decorator.day = calendarDay
        selectedDay = localDate.toString()
        ((binding.details as MainActivityBinding).calendar as MaterialCalendarView).invalidateDecorators()
    }

    companion object {
        // Applies the promo code typed in the coupon field, if any.
        @JvmStatic
        fun applyCouponCode(fragment: CartFragment) {
            // Reads the promo field; empty text does nothing. Otherwise the host runs action
            // handler (1, 28) first and then the presenter is asked to price the order with the
            // code and the flag true.
            val coupon = ((fragment.binding.home as HomeScreenBinding).stateHolder.details as AppCompatEditText).text.toString()
            if (coupon.isNotEmpty()) {
                fragment.activity?.let { ActivityHelper.withActivity(it as? BaseActivity, ActivityActionHandler(1, 28)) }
                val presenter = fragment.cartPresenter
                // Lowercased with the device default locale, so SAVE10 is sent as save10.
                val code = coupon.lowercase(Locale.getDefault())
                val cartPresenter = presenter as CartPresenter
                if (code.isNotEmpty()) {
                    cartPresenter.requestOrderPrice(null, code, true, false)
                } else {
                    val message = AppPreferences.getInstance().getTranslations("please_input_a_coupon_code_first", "Coupon code is required")
                    cartPresenter.view.showMessage(message)
                }
            }
        }
    }
}
