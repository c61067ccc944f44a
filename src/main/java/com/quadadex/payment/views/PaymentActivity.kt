/*
 * Runs the checkout screen. It shows the cart summary and builds one button per allowed payment
 * method. It lets the customer schedule the order and redeem loyalty or bank points, and it pays
 * by card through the goSell SDK or a saved-card token. CheckoutPresenter makes the requests and
 * answers through the PaymentView overrides here, while the card SDK reports through the
 * SessionDelegate callbacks. onCreate must bind the views, read the intent and create the
 * presenter before setupViews runs. Payment type, order type and the stored bank-points amount and
 * transaction id are shared through AppPreferences and SessionPrefs. Most card failures are logged
 * against orderReference and end in goToHome, which offers cash when that button is showing.
 */
package com.quadadex.payment.views


import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.flowable.FlowableDebounceTimed
import io.reactivex.internal.operators.flowable.FlowableFromObservable
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.FlowableObserveOn
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureBuffer
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureError
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import app.dispatch3.LoyaltyPresenter

import app.menu2.TextWatcherHandler

import paymentviews.BeldedorLauncher
import paymentviews.OrderItemsAdapter
import app.payment.handler.PaymentButtonListener

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.SpannedString
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.firebase.FirebaseService
import com.quadadex.main.MainActivity
import com.quadadex.payment.CheckoutPresenter
import com.quadadex.payment.PaymentView
import com.quadadex.payment.SilentCallback
import com.quadadex.util.Severity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.PaymentType
import com.ixravel.solosdk.api.models.objects.PrayerTime

import company.tap.gosellapi.GoSellSDK
import company.tap.gosellapi.internal.api.callbacks.GoSellError
import company.tap.gosellapi.internal.api.models.Authorize
import company.tap.gosellapi.internal.api.models.Charge
import company.tap.gosellapi.internal.api.models.PhoneNumber
import company.tap.gosellapi.internal.api.models.Token
import company.tap.gosellapi.open.controllers.SDKSession
import company.tap.gosellapi.open.controllers.ThemeObject
import company.tap.gosellapi.open.delegate.SessionDelegate
import company.tap.gosellapi.open.enums.AppearanceMode
import company.tap.gosellapi.open.enums.TransactionMode
import company.tap.gosellapi.open.models.CardsList
import company.tap.gosellapi.open.models.Reference
import company.tap.gosellapi.open.models.TapCurrency

import app.opengraph.CallbackHub
import flags.AppFlags
import api.ApiClient
import background.TaskRunner
import charges.ChargesAdapter
import app.core.ViewerCallback
import payment.dialogs.CvvDialog
import payment.dialogs.SavedCardsDialog
import payment.dialogs.SaveCardDialog
import io.reactivex.functions.Consumer
import headers.ApiHeaders
import android.net.Uri
import org.json.JSONObject
import monitoring.AlertLog
import numbers.NumberUtils
import app.helper.PriceFormatter
import reporting.OrderLogger
import app.dispatch.callbacks.TaggedHandler
import service.CustomerService
import services.PaymentService
import helpers.ModifierHelper
import tracking.PromotionEventTask
import tracking.PurchaseEventTask
import app.callbacks.LayoutInflaterHelper

import helpers.ActivityHelper

import java.math.BigDecimal
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.threeten.bp.LocalDate
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.activity.result.ActivityResultLauncher
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.bumptech.glide.Glide

/**
 * Every PaymentView call from the presenter, every goSell session callback and every month change
 * of the calendar widget arrives on this activity, so its fields are the state all three paths
 * share.
 */
class PaymentActivity : BaseActivity(), PaymentView, SessionDelegate, OnMonthChangedListener {

    /**
     * Fields marked BindView are filled by ButterKnife.bind in onCreate and stay null until then,
     * so every later !! on them depends on onCreate binding before any other method runs.
     */
    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.availableLabel)
    var availableLabel: android.widget.TextView? = null

    /**
     * Filled only by showCards when the CARD type is allowed; otherwise it stays null, which is
     * why other methods check hasCard or use a safe call before touching it.
     */
    @JvmField
    var cardPaymentContainer: com.google.android.material.card.MaterialCardView? = null
    @JvmField
    var cardPaymentLabel: androidx.appcompat.widget.AppCompatTextView? = null
    /**
     * Filled only by showCards for the on-delivery or on-pickup type; if both types are allowed it
     * ends up pointing at the second button added.
     */
    @JvmField
    var cardOnDeliveryContainer: com.google.android.material.card.MaterialCardView? = null
    @JvmField
    var cardOnDeliveryLabel: androidx.appcompat.widget.AppCompatTextView? = null
    /**
     * Set by showWarning each time it opens the card dialog; onPaymentResponse hands 3-D Secure
     * answers to it and goToHome dismisses it, and both skip it while it is null.
     */
    @JvmField
    var paymentDialog: app.payment.handler.PaymentDialogFragment? = null
    /**
     * Created in onCreate before any view setup and replaceable through setPresenter; being
     * lateinit, any use before onCreate throws.
     */
    lateinit var presenter: CheckoutPresenter

    /**
     * Reset to the current time each time showSchedulePanel configures the picker.
     */
    @JvmField
    var selectedDate: Date? = null
    /**
     * Keeps only the first selectedDate; showEmptyState formats the scheduled time from this
     * value.
     */
    @JvmField
    var initialDate: Date? = null
    /**
     * Read from the intent in onCreate only when isScheduled is true; setupViews joins it with
     * scheduleDate for the schedule text, and showEmptyState clears it.
     */
    @JvmField
    var scheduleDay: String? = null
    @JvmField
    var scheduleDate: String? = null
    /**
     * Created by the first showAmount call and reused for every later card attempt in this
     * activity.
     */
    @JvmField
    var sdkSession: SDKSession? = null
    /**
     * From the isScheduled intent extra; setupViews shows the schedule card only when it is true.
     */
    @JvmField
    var isScheduled = false

    /**
     * The order id given to showStatus; it tags every card-payment log line and backs paymentTag,
     * so anything logged before showStatus carries null.
     */
    @JvmField
    var orderReference: String? = null
    /**
     * Both item adapters are made in setupViews; sdkUpdate refreshes them with !!, so an SDK
     * update before setupViews would throw.
     */
    @JvmField
    var menuItemsAdapter: OrderItemsAdapter? = null
    @JvmField
    var rewardItemsAdapter: OrderItemsAdapter? = null
    @JvmField
    var paymentSheet: SaveCardDialog? = null
    @JvmField
    var paymentMethodsDialog: SavedCardsDialog? = null
    @JvmField
    var loyaltyDialog: CvvDialog? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.branch)
    var branch: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.branchContainer)
    var branchContainer: com.google.android.material.card.MaterialCardView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.branchImageContainer)
    var branchImageContainer: com.google.android.material.card.MaterialCardView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.branchLabel)
    var branchLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.branchvalue2)
    var branchvalue2: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.btnUseAll)
    var btnUseAll: com.google.android.material.button.MaterialButton? = null

    /**
     * Like the card buttons, filled only when showCards inflates the cash button;
     * setupTranslations and goToHome reach it through null checks for that reason.
     */
    @JvmField
    var cashLabel: androidx.appcompat.widget.AppCompatTextView? = null
    @JvmField
    var cashContainer: com.google.android.material.card.MaterialCardView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.cancelButton)
    var cancelButton: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.cardMukafaaContainer)
    var cardMukafaaContainer: androidx.constraintlayout.widget.ConstraintLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.cardTvMukafaaBank)
    var cardTvMukafaaBank: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.cardTvMukafaaRewards)
    var cardTvMukafaaRewards: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.chooseMethodLabel)
    var chooseMethodLabel: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.confirmButton)
    var confirmButton: com.google.android.material.button.MaterialButton? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.datePicker)
    var datePicker: com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.deliveryLabel)
    var deliveryLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.deliveryLayout)
    var deliveryLayout: android.widget.LinearLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.deliveryText)
    var deliveryText: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.disclaimer)
    var disclaimer: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.discountLabel)
    var discountLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.discountLayout)
    var discountLayout: android.widget.LinearLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.discountText)
    var discountText: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.etPointsInput)
    var etPointsInput: com.google.android.material.textfield.TextInputEditText? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.financialCard)
    var financialCard: com.google.android.material.card.MaterialCardView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.financialContainer)
    var financialContainer: androidx.constraintlayout.widget.ConstraintLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.financialLabel)
    var financialLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.financialValue)
    var financialValue: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.howMuchLabel)
    var howMuchLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.imgBranch)
    var imgBranch: android.widget.ImageView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.itemsLabel)
    var itemsLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.itemsQuantityLabel)
    var itemsQuantityLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.loyaltyImageSelected)
    var loyaltyImageSelected: android.widget.ImageView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.loyaltyLabel)
    var loyaltyLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.loyaltyNumber)
    var loyaltyNumber: android.widget.EditText? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.loyaltyNumberLbl)
    var loyaltyNumberLbl: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.loyaltyPointsAdditionalInfo)
    var loyaltyPointsAdditionalInfo: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.loyaltyPointsPayment)
    var loyaltyPointsPayment: androidx.constraintlayout.widget.ConstraintLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.loyaltyPointsPaymentContainer)
    var loyaltyPointsPaymentContainer: com.google.android.material.card.MaterialCardView? = null

    /**
     * Registered in onCreate, because an activity-result launcher must be registered before the
     * activity is started; its results go to a TaggedHandler.
     */
    @JvmField
    var activityResultLauncher: ActivityResultLauncher<*>? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.menuItemsRecyclerView)
    var menuItemsRecyclerView: androidx.recyclerview.widget.RecyclerView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.mukafaaLabel)
    var mukafaaLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.mukafaaLayout)
    var mukafaaLayout: android.widget.LinearLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.mukafaaNumbers)
    var mukafaaNumbers: androidx.constraintlayout.widget.ConstraintLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.mukafaaPayment)
    var mukafaaPayment: com.google.android.material.card.MaterialCardView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.mukafaaRemove)
    var mukafaaRemove: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.mukafaaSar)
    var mukafaaSar: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.noSchedLayout)
    var noSchedLayout: android.widget.LinearLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.or)
    var or: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.orderTypeContainer)
    var orderTypeContainer: com.google.android.material.card.MaterialCardView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.orderTypeLabel)
    var orderTypeLabel: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.orderTypeLabel2)
    var orderTypeLabel2: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.orderTypeLocation)
    var orderTypeLocation: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.paymentTypeContainer)
    var paymentTypeContainer: android.widget.LinearLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.phoneNumber)
    var phoneNumber: android.widget.EditText? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.phoneNumberLbl)
    var phoneNumberLbl: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.pickADayLabel)
    var pickADayLabel: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.pickATimeLabel)
    var pickATimeLabel: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.placeOrder)
    var placeOrder: com.google.android.material.button.MaterialButton? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.pointsLayout)
    var pointsLayout: androidx.constraintlayout.widget.ConstraintLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.priceLabel)
    var priceLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.redeemedPoints)
    var redeemedPoints: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.redeemedPointsBold)
    var redeemedPointsBold: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.redeemedPointsLabel)
    var redeemedPointsLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.redeemedPointsLayout)
    var redeemedPointsLayout: android.widget.LinearLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.removeLabel)
    var removeLabel: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.removeLayout)
    var removeLayout: androidx.constraintlayout.widget.ConstraintLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.removeSched)
    var removeSched: android.widget.ImageView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.requestOTP)
    var requestOTP: com.google.android.material.button.MaterialButton? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.rewardItemsRecyclerView)
    var rewardItemsRecyclerView: androidx.recyclerview.widget.RecyclerView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.rvServiceCharge)
    var rvServiceCharge: androidx.recyclerview.widget.RecyclerView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.schedLabel)
    var schedLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.schedLayout)
    var schedLayout: androidx.cardview.widget.CardView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.schedOrderLabel)
    var schedOrderLabel: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.schedTime)
    var schedTime: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.scheduleText)
    var scheduleText: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.slidingPanel)
    var slidingPanel: com.sothree.slidinguppanel.SlidingUpPanelLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.slidingTitle)
    var slidingTitle: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.spacingTop)
    var spacingTop: android.view.View? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.stubImage)
    var stubImage: android.widget.ImageView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.subtotalLabel)
    var subtotalLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.subtotalText)
    var subtotalText: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.tableNumber)
    var tableNumber: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.tableNumberLabel)
    var tableNumberLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.tableNumberLayout)
    var tableNumberLayout: com.google.android.material.card.MaterialCardView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.toolbar)
    var toolbar: com.quadadex.common.toolbar.DunkinToolbar? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.total)
    var total: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.totalLabel)
    var totalLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.type)
    var type: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.typeLabel)
    var typeLabel: android.widget.TextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.useLoyaltyPointsLabel)
    var useLoyaltyPointsLabel: androidx.appcompat.widget.AppCompatTextView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.vatLayout)
    var vatLayout: android.widget.LinearLayout? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.widget)
    var widget: com.prolificinteractive.materialcalendarview.MaterialCalendarView? = null

    @kotlin.jvm.JvmField
    @butterknife.BindView(R.id.withSchedLayout)
    var withSchedLayout: androidx.cardview.widget.CardView? = null

    /**
     * Set true when the order store has a non-empty image URL; setupViews then shows the branch
     * image card and loads that image instead of the text containers.
     */
    @JvmField
    var hasSocialLinks = false
    /**
     * One-shot flag for the bank-points highlight block that both showCards and setupViews
     * contain: whichever runs first sets it and the other skips. selectCashPayment clears it when
     * no bank-points transaction exists.
     */
    @JvmField
    var isOnHomeTab = false
    /**
     * Cleared by showEmptyState once an order is scheduled.
     */
    @JvmField
    var canSchedule = true

    /**
     * Passed to submitOrder after the bank-points activity returns; any value above 0 stops the
     * automatic cash order in onActivityResult.
     */
    @JvmField
    var selectedMenuItemId = 0

    /**
     * The last total shown by showOrderSummary.
     */
    @kotlin.jvm.JvmField
    var currentTotal = 0.0

    /**
     * Guards showCards so the payment buttons are inflated and added only on its first call; later
     * calls only refresh the bank-points card and dismiss dialogs.
     */
    @JvmField
    var paymentTypesInitialized = false
    /**
     * Each flag is set when showCards inflates that button; selectCashPayment and
     * setMukafaaSelected test them before using containers that may still be null.
     */
    @JvmField
    var hasCash = false
    @JvmField
    var hasCard = false
    @JvmField
    var hasCardOnDelivery = false

    /**
     * Shared TaskRunner: its background executor runs the analytics tasks and the config fetch in
     * setupViews.
     */
    @JvmField
    val executor: TaskRunner = TaskRunner.getInstance()
    @JvmField
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Source of points-input values for the debounced pipeline; init wraps it as itemFlowable and
     * setupViews subscribes to that.
     */
    @JvmField
    val subject: PublishSubject<String> = PublishSubject.create()

    /**
     * Assigned in init during construction, so it exists before setupViews subscribes to it.
     */
    @JvmField
    val itemFlowable: Flowable<String>

    // Turns the points input subject into a flowable using the latest-item backpressure strategy.
    init {
        // The strategy is a fixed constant, so only the LATEST branch ever runs:
        // FlowableOnBackpressureLatest keeps just the newest undelivered value while the
        // subscriber has no request outstanding. The other branches mirror the options of
        // Observable.toFlowable.
        val strategy = BackpressureStrategy.LATEST
        val source = FlowableFromObservable(subject)
        var flowable: Flowable<String> = source
        when (strategy) {
            BackpressureStrategy.DROP -> flowable = FlowableOnBackpressureDrop(source)
            BackpressureStrategy.LATEST -> flowable = FlowableOnBackpressureLatest(flowable)
            BackpressureStrategy.MISSING -> {}
            BackpressureStrategy.ERROR -> flowable = FlowableOnBackpressureError(flowable)
            else -> {
                // The buffer path checks that the default buffer size is positive before wrapping
                // the source in an unbounded buffer that does not delay errors.
                val capacity = Flowable.bufferSize()
                ObjectHelper.verifyPositive(capacity, "capacity")
                flowable = FlowableOnBackpressureBuffer(source, capacity, true, false, Functions.EMPTY_ACTION)
            }
        }
        itemFlowable = flowable
    }

    /**
     * Text watcher for the points field; setupViews attaches it only after the debounce
     * subscription is in place.
     */
    @JvmField
    val amountWatcher = TextWatcherHandler(this, 4)
    /** The loyalty points the customer chose to pay with (typed or "use all"); 0 for none. */
    @JvmField
    var mukafaaPoints = 0
    /**
     * Read by onResume, which first passes it to submitOrder, then clears it and calls goToHome.
     */
    @JvmField
    var mukafaaFailed = false

    // the bank-points option is picked (its OTP button shows in place of place order)
    @JvmField
    var mukafaaReady = false

    /**
     * Order total from the intent extra; the loyalty-points container is hidden only while this is
     * above 0 and the user and payment-type conditions also hold.
     */
    @JvmField
    var totalPrice = 0.0

    companion object {

        const val DEFAULT_MODE = 0

        /**
         * Only ever sets the scheme icons to visible, so icons whose scheme is absent keep the
         * visibility the layout gave them. With no saved schemes every icon shows, but madaAdded
         * stays false, so when a label is passed the last branch hides cardsLabel again and the
         * label reads the credit-card text.
         */
        @JvmStatic
        fun updateCardIcons(
            madaIcon: android.widget.ImageView,
            cardsLabel: android.view.View,
            visaIcon: android.widget.ImageView,
            masterIcon: android.widget.ImageView,
            label: android.widget.TextView?,
        ) {
            var isMadaOnly = false
            var madaAdded = false

            if (AppPreferences.getInstance().getCardSchemes().isEmpty()) {
                madaIcon.visibility = android.view.View.VISIBLE
                cardsLabel.visibility = android.view.View.VISIBLE
                visaIcon.visibility = android.view.View.VISIBLE
                masterIcon.visibility = android.view.View.VISIBLE
            } else {
                @Suppress("UNCHECKED_CAST")
                for (type in AppPreferences.getInstance().getCardSchemes() as Set<String>) {
                    if (type.equals("mada", ignoreCase = true)) {
                        // True only when mada is the sole scheme; a later visa or mastercard entry
                        // resets it, so for the set {mada, visa} it ends false in either iteration
                        // order and the combined label is chosen.
                        isMadaOnly = AppPreferences.getInstance().getCardSchemes().size == 1
                        madaAdded = true
                        madaIcon.visibility = android.view.View.VISIBLE
                    } else if (type.equals("visa", ignoreCase = true)) {
                        visaIcon.visibility = android.view.View.VISIBLE
                        isMadaOnly = false
                    } else if (type.equals("mastercard", ignoreCase = true)) {
                        masterIcon.visibility = android.view.View.VISIBLE
                        isMadaOnly = false
                    }
                }
            }

            // The card-on-delivery button passes null here, so it keeps the cardsLabel visibility
            // set above and gets its text from showCards instead.
            if (label != null) {
                if (isMadaOnly) {
                    cardsLabel.visibility = android.view.View.GONE
                    label.text = AppPreferences.getInstance().getTranslation("mada_bank_card", "mada bank Card")
                } else if (madaAdded) {
                    cardsLabel.visibility = android.view.View.VISIBLE
                    label.text = AppPreferences.getInstance().translate("credit_card_mada_bank_card")
                } else {
                    cardsLabel.visibility = android.view.View.GONE
                    label.text = AppPreferences.getInstance().getTranslation("credit_card", "Credit Card")
                }
            }
        }

        /**
         * Pays a saved-card token for orderId. The JSON body carries order, token and save-card,
         * and adds cvv only when one was typed. The request goes through the payment API with the
         * shared headers, and a Dispatcher built from the activity and 25 is the callback.
         */
        @JvmStatic
        fun sendTokenPayment(
            activity: PaymentActivity,
            token: String?,
            cvv: String?,
            saveCard: Boolean,
            orderId: String?,
        ) {
            val body = JsonObject().apply {
                addProperty("order", orderId)
                addProperty("token", token)
                addProperty("save-card", saveCard)
                if (!cvv.isNullOrEmpty()) {
                    addProperty("cvv", cvv)
                }
            }

            val api = ApiClient.getPaymentApi()
            val callback = app.dispatch5.Dispatcher(activity, 25)
            val headers = ApiHeaders.shared.create()
            api.execute((api.service as PaymentService).payWithToken(headers, body), callback)
        }
    }

    /**
     * A card token payment's answer: one waiting for 3-D Secure runs its challenge in the card
     * form; a charge in "data" is confirmed with the backend; no answer, or one without a charge,
     * is a failed card payment.
     */
    fun onPaymentResponse(response: JSONObject?) {
        // optJSONObject and optString never throw on a missing key: the data object comes back
        // null and the id empty, so a body without data falls through to goToHome.
        val data = response?.optJSONObject("data")
        val chargeId = data?.optString("id")
        // The redirect branch needs the card dialog; if that dialog is gone, an answer carrying
        // both a redirect and an id is confirmed as a charge instead.
        if (data != null && data.has("redirect-url") && paymentDialog != null) {
            paymentDialog!!.authenticate(data)
        } else if (!chargeId.isNullOrEmpty()) {
            presenter.confirmCharge(chargeId, true)
        } else {
            goToHome()
        }
    }

    /** Told of an approved card payment in place of the delayed confirmation; none by default. */
    fun interface PaymentApprovalListener {
        fun onPaymentApproved(response: JSONObject)
    }

    @JvmField
    var paymentListener: PaymentApprovalListener? = null

    /** What a card payment is logged under: the order's reference. */
    val paymentTag: String?
        get() = orderReference

    /** A card payment was approved: logged against its order. */
    fun onApproved(tag: String?) {
        OrderLogger.log(Severity.INFO, tag, presenter.paymentGatewayName(), "Card Payment Approved")
    }

    // region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // setContentView and ButterKnife.bind must run first: every bound field is null until bind
        // runs, and all later steps use them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        butterknife.ButterKnife.bind(this)

        // Coming from the upsell page, the main screen is refreshed 300 ms later on the main
        // looper; any exception there is printed and ignored.
        if (intent.getBooleanExtra("fromUpsellPage", false)) {
            try {
                if (MainActivity.instance != null) {
                    Handler(Looper.getMainLooper()).postDelayed({ MainActivity.instance?.refreshMainScreen() }, 300L)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // totalPrice, the presenter and the schedule extras are read before setupViews runs below,
        // because setupViews uses all three.
        totalPrice = intent.getDoubleExtra("totalPrice", 0.0)
        presenter = CheckoutPresenter(this)

        isScheduled = intent.getBooleanExtra("isScheduled", false)
        if (isScheduled) {
            scheduleDate = intent.getStringExtra("goodSelectedDate")
            scheduleDay = intent.getStringExtra("goodDaySelected")
        }

        toolbar!!.setMenuVisible(false)
        toolbar!!.setBackVisible(true)

        showLoadingDialog()
        val loadingPresenter = presenter
        // Starts a customer load with the auth token and a two-digit price formatter.
        ApiClient.getCustomerApi().loadCustomer(ModifierHelper.getAuthToken(), PriceFormatter(2))
        val startedPresenter = presenter
        // The stored bank-points transaction id is restored before the views are set up, so the
        // presenter already holds it while setupViews decides on the highlight.
        startedPresenter.loyaltyTransactionId = AppPreferences.getInstance().getMukafaaTransactionId()
        val view = startedPresenter.view
        view.setupViews()
        view.setupTranslations()
        view.setupFonts()
        // The store is handed to the presenter, and payment types are requested for the final
        // total only after the views exist.
        startedPresenter.store = AppPreferences.getInstance().getOrderStore()
        startedPresenter.updatePaymentTypes(startedPresenter.computeFinalTotal())

        // Registration must happen here during creation; registering a launcher once the activity
        // is started throws.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), { TaggedHandler(this, 22).onActivityResult(it) })
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-submits the order unless a submission is already running, passing
        // mukafaaFailed before it is cleared below.
        if (!presenter.isSubmitting) {
            presenter.submitOrder(false, AppPreferences.getInstance().getOrderStore(), null, 0, mukafaaFailed)
        }

        // Refreshes the customer with the shared headers and a SilentCallback.
        val api = ApiClient.getCustomerApi()
        val token = ModifierHelper.getAuthToken()
        val callback = SilentCallback()
        val headers = ApiHeaders.shared.create()
        api.execute((api.service as CustomerService).refresh(headers, token), callback)

        // A failed bank-points round trip is reported once: the flag is cleared first, so the next
        // resume does not repeat the failure path.
        if (mukafaaFailed) {
            mukafaaFailed = false
            goToHome()
        }
    }

    // endregion

    // region helpers

    fun selectCashPayment() {
        // CASH is saved before any UI change, so anything that reads the payment type afterwards
        // sees cash.
        AppPreferences.getInstance().setPaymentType(PaymentType.CASH)
        cashContainer?.strokeColor = android.graphics.Color.parseColor(AppPreferences.getInstance().getPrimaryColor())

        // A stroke color of 0 removes the highlight; the has flags guard containers that showCards
        // never inflated, which !! would otherwise throw on.
        if (hasCardOnDelivery) cardOnDeliveryContainer!!.strokeColor = 0
        if (hasCard) cardPaymentContainer!!.strokeColor = 0

        // An active bank-points transaction keeps its highlight next to cash. Without one, the
        // bank-points card returns to the plain place-order button and isOnHomeTab is cleared, so
        // the highlight block may run again.
        if (presenter.hasLoyaltyTransaction()) {
            mukafaaPayment!!.strokeColor = android.graphics.Color.parseColor(AppPreferences.getInstance().getPrimaryColor())
        } else {
            mukafaaPayment!!.strokeColor = 0
            isOnHomeTab = false
            mukafaaNumbers!!.visibility = android.view.View.GONE
            requestOTP!!.visibility = android.view.View.GONE
            placeOrder!!.visibility = android.view.View.VISIBLE
        }

        // For delivery with a stored bank-points amount other than 0, a PaymentDialogFragment is
        // shown with the presenter and a CallbackHub as its helper.
        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY &&
            AppPreferences.getInstance().prefs.getFloat("MukafaaTransactionAmount", 0f).toDouble() != 0.0
        ) {
            val dialogPresenter = presenter
            val listener = CallbackHub(o = this, i = 24)
            val fragment = PaymentDialogFragment()
            fragment.presenter = dialogPresenter
            fragment.helper = listener
            fragment.show(supportFragmentManager, "PaymentDialogFragment")
        }
    }

    /**
     * Opens the schedule panel, but only once a payment method is chosen. The picker is configured
     * only while canSchedule is true, and showEmptyState clears that once an
     * order is scheduled.
     */
    fun showSchedulePanel() {
        // Without a chosen method only a toast appears and the panel stays closed.
        if (AppPreferences.getInstance().getPaymentType() == PaymentType.NONE) {
            Toast.makeText(this, AppPreferences.getInstance().translate("select_payment_method"), Toast.LENGTH_SHORT).show()
        } else {
            if (canSchedule) {
                widget!!.setSelectedDate(com.prolificinteractive.materialcalendarview.CalendarDay.today())
                val endOfDay = GregorianCalendar().also {
                    it[GregorianCalendar.HOUR_OF_DAY] = 23
                    it[GregorianCalendar.MINUTE] = 59
                    it[GregorianCalendar.SECOND] = 59
                }.time

                // selectedDate is reset to now on every opening, while initialDate keeps the first
                // value ever set.
                selectedDate = Calendar.getInstance().time
                if (initialDate == null) initialDate = selectedDate

                // While scheduling is still allowed, the picker is configured on every opening. It
                // shows time only (no days, months or years) on a 12-hour clock, in the app
                // language's locale, with the primary color for the selected text.
                datePicker!!.addOnDateChangedListener(DatePickListener(this))
                datePicker!!.setCustomLocale(Locale(LocaleHelper.getInstance().getLanguage()))
                datePicker!!.setIsAmPm(true)
                datePicker!!.setDisplayDays(false)
                datePicker!!.setSelectorColor(android.R.color.white)
                datePicker!!.setDisplayYears(false)
                datePicker!!.setDefaultDate(selectedDate)
                datePicker!!.setTextSize(resources.getDimensionPixelSize(R.dimen.default_text_size))
                datePicker!!.setDisplayMonths(false)
                datePicker!!.setTextColor(resources.getColor(R.color.picker_text))
                datePicker!!.setSelectedTextColor(android.graphics.Color.parseColor(AppPreferences.getInstance().getPrimaryColor()))
                datePicker!!.setTypeface(ViewerCallback.sharedInstance.primaryTypeface)
            }
            // The panel expands on every call, including after an order was scheduled and the
            // picker was left alone.
            slidingPanel!!.setPanelState(PanelState.EXPANDED)
        }
    }

    /**
     * hasLoyaltyPoints swaps the OTP request for the place-order button and back. For example,
     * (true, true) without a transaction highlights bank points, shows the number fields and OTP
     * button, and clears the cash and card highlights.
     */
    fun setMukafaaSelected(hasLoyaltyPoints: Boolean, isCash: Boolean) {
        mukafaaPayment!!.strokeColor =
            if (hasLoyaltyPoints) android.graphics.Color.parseColor(AppPreferences.getInstance().getPrimaryColor()) else 0
        placeOrder!!.visibility = if (hasLoyaltyPoints) android.view.View.GONE else android.view.View.VISIBLE
        requestOTP!!.visibility = if (hasLoyaltyPoints) android.view.View.VISIBLE else android.view.View.GONE
        mukafaaNumbers!!.visibility = if (hasLoyaltyPoints) android.view.View.VISIBLE else android.view.View.GONE

        // Other highlights are cleared only when isCash is true and no bank-points transaction
        // exists, so the (false, false) call from showOrderSummary leaves them as they are.
        if (!presenter.hasLoyaltyTransaction()) {
            if (hasCash && isCash) cashContainer!!.strokeColor = 0
            if (hasCardOnDelivery && isCash) cardOnDeliveryContainer!!.strokeColor = 0
            if (hasCard && isCash) cardPaymentContainer!!.strokeColor = 0
        }
    }

    // endregion

    // region OnClick handlers

    @butterknife.OnClick
    fun panel() {
        // intentionally empty
    }

    // endregion

    // region interface overrides

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 100 with RESULT_OK carries the bank-points transaction; data is dereferenced
        // with !!, so such a result must come with an intent.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val mukafaaTransactionId = data!!.getStringExtra("transaction_id")
            val alRajhiAmount = data.getStringExtra("alrajhi_amount")
            // The id goes to the presenter and to preferences, where onCreate reads it back on the
            // next launch.
            presenter.loyaltyTransactionId = mukafaaTransactionId
            ModifierHelper.putString(AppPreferences.getInstance().preferences, "MukafaaTransactionId", mukafaaTransactionId)

            // The order is submitted again with the transaction now set and the selected menu item
            // id.
            presenter.submitOrder(false, AppPreferences.getInstance().getOrderStore(), null, selectedMenuItemId, false)

            mukafaaPayment!!.strokeColor = android.graphics.Color.parseColor(AppPreferences.getInstance().getPrimaryColor())

            mukafaaNumbers!!.visibility = android.view.View.GONE
            requestOTP!!.visibility = android.view.View.GONE
            placeOrder!!.visibility = android.view.View.VISIBLE

            // Places a cash order by itself when five conditions hold: no method chosen, stored
            // amount equal to the returned one, no menu item selected, a cash button present and
            // not delivery. Both amounts go through Float, so "12.5" matches a stored 12.5f. The
            // amount extra is read with !! only once the payment type is NONE.
            if (AppPreferences.getInstance().getPaymentType() == PaymentType.NONE &&
                AppPreferences.getInstance().prefs.getFloat("MukafaaTransactionAmount", 0f).toDouble() == alRajhiAmount!!.toFloat().toDouble() &&
                selectedMenuItemId <= 0 &&
                cashContainer != null &&
                AppPreferences.getInstance().getOrderType() != OrderType.DELIVERY
            ) {
                // performClick runs the buttons' own listeners, the same path as a tap, so cash is
                // selected before the order is placed.
                cashContainer!!.performClick()
                placeOrder!!.performClick()
            }
        }
    }

    override fun goToHome() {
        // With a visible cash button the failure becomes a choice: yes switches to cash through
        // selectCashPayment, no shows the card-failed error.
        if (cashContainer != null && cashContainer!!.visibility == android.view.View.VISIBLE) {
            showAlertDialog(
                "",
                AppPreferences.getInstance().getTranslation(
                    "card_payment_failed_pay_with_cash",
                    "Card payment failed. Do you want to Pay with Cash instead?",
                ),
                AppPreferences.getInstance().translate("yes_caps"),
                { _, _ -> selectCashPayment() },
                AppPreferences.getInstance().translate("no_caps"),
                { _, _ -> showError(AppPreferences.getInstance().translate("card_failed")) },
            )
        } else {
            // dismissAllowingStateLoss does not throw when the activity has already saved its
            // state, which these SDK failure paths can meet.
            if (paymentDialog != null) {
                paymentDialog!!.dismissAllowingStateLoss()
            }
            showError(AppPreferences.getInstance().translate("card_failed"))
        }
    }

    override fun onMonthChanged(view: MaterialCalendarView, day: com.prolificinteractive.materialcalendarview.CalendarDay) {
        val date: LocalDate = LocalDate.of(day.year, day.month + 1, day.day)
        throw NullPointerException()
    }

    /**
     * Logs select_promotion with one bundle per cart item (id, localized name, price), then runs
     * PromotionEventTask in the background with the same cart.
     */
    override fun showConfirmation(promotionId: String, promotionName: String) {
        val menuItems = presenter.cartItems
        val menuItemBundles = ArrayList<Bundle>()
        for (item in menuItems) {
            val bundle = Bundle()
            bundle.putString("item_id", item.id)
            bundle.putString(
                "item_name",
                item.getName(LocaleHelper.getInstance().getLanguage()),
            )
            bundle.putDouble("price", item.attributes.price)
            menuItemBundles.add(bundle)
        }

        val promotionBundle = Bundle()
        promotionBundle.putString("promotion_id", promotionId)
        promotionBundle.putString("promotion_name", promotionName)
        promotionBundle.putParcelableArrayList("items", menuItemBundles)

        FirebaseAnalytics.getInstance(this).logEvent("select_promotion", promotionBundle)

        val allMenuItems = presenter.cartItems
        val taskRunner = TaskRunner.getInstance()
        taskRunner.background().execute(PromotionEventTask(taskRunner, this, promotionId, promotionName, allMenuItems))
    }

    /**
     * Joins the entries as "- a", a blank line, "- b": the separator is added only between
     * entries, so one entry gives "- x" and an empty list an empty message. Each entry is cast to
     * String.
     */
    override fun showUnavailableItems(allowedPayments: java.util.ArrayList<*>) {
        dismissDialogs()
        val builder = StringBuilder("")
        var index = 0
        while (index < allowedPayments.size) {
            builder.append("- ")
            builder.append(allowedPayments[index] as String)
            index++
            if (index != allowedPayments.size) {
                builder.append("\n\n")
            }
        }
        showAlertDialog("", builder.toString())
    }

    /**
     * The bank-points card follows the allowed list on every call; the buttons themselves are
     * built only once.
     */
    override fun showCards(allowedPayments: java.util.ArrayList<*>) {
        chooseMethodLabel!!.visibility = android.view.View.VISIBLE
        mukafaaPayment!!.visibility =
            if (allowedPayments.contains(PaymentType.ALRAJHI)) android.view.View.VISIBLE
            else android.view.View.GONE

        // The flag is set before inflating, so a second call never adds duplicate buttons.
        if (!paymentTypesInitialized) {
            paymentTypesInitialized = true
            // Read before any button is inflated, so the last choice can be restored at the end.
            val savedPaymentType = AppPreferences.getInstance().getPaymentType()

            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as android.view.LayoutInflater

            for (type in allowedPayments) {
                when (type) {
                    PaymentType.CASH -> {
                        hasCash = true
                        // Inflated without a parent, so the root's layout attributes are ignored
                        // and addView gives it default parameters.
                        val cashView = inflater.inflate(R.layout.view_payment_type_button_cash, null)
                        paymentTypeContainer!!.addView(cashView)
                        cashLabel = cashView.findViewById(R.id.cashLabel)
                        cashContainer = cashView.findViewById(R.id.cashContainer)
                        cashContainer!!.setOnClickListener(PaymentButtonListener(this, 3))
                    }

                    PaymentType.CARD -> {
                        hasCard = true
                        val cardView = inflater.inflate(R.layout.view_payment_type_button_card, null)
                        // The label is looked up before updateCardIcons so that method can set its
                        // text from the saved card schemes.
                        cardPaymentLabel = cardView.findViewById(R.id.cardLabel)
                        updateCardIcons(
                            cardView.findViewById<android.widget.ImageView>(R.id.cardMada)!!,
                            cardView.findViewById<android.view.View>(R.id.visaLabel)!!,
                            cardView.findViewById<android.widget.ImageView>(R.id.cardVisa)!!,
                            cardView.findViewById<android.widget.ImageView>(R.id.cardMaster)!!,
                            cardPaymentLabel,
                        )
                        paymentTypeContainer!!.addView(cardView)
                        cardPaymentContainer = cardView.findViewById(R.id.cardContainer)
                        cardPaymentContainer!!.setOnClickListener(PaymentOptionClickListener(this, 1))
                    }

                    // On-delivery and on-pickup share one button layout; if both types are
                    // allowed, two buttons are added and the fields point at the second.
                    PaymentType.CARD_ON_DELIVERY, PaymentType.CARD_ON_PICKUP -> {
                        hasCardOnDelivery = true
                        val codView = inflater.inflate(R.layout.view_payment_type_button_card_on_delivery, null)
                        updateCardIcons(
                            codView.findViewById<android.widget.ImageView>(R.id.codMada)!!,
                            codView.findViewById<android.view.View>(R.id.visaOnDeliveryLabel)!!,
                            codView.findViewById<android.widget.ImageView>(R.id.codVisa)!!,
                            codView.findViewById<android.widget.ImageView>(R.id.codMaster)!!,
                            null,
                        )
                        paymentTypeContainer!!.addView(codView)
                        cardOnDeliveryLabel = codView.findViewById(R.id.codLabel)
                        cardOnDeliveryContainer = codView.findViewById(R.id.codContainer)
                        // Its text follows the order type, because updateCardIcons was given no
                        // label for this button.
                        cardOnDeliveryLabel!!.text =
                            if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY)
                                AppPreferences.getInstance().translate("card_on_delivery")
                            else
                                AppPreferences.getInstance().translate("card_on_pickup")
                        cardOnDeliveryContainer!!.setOnClickListener(PaymentOptionClickListener(this, 2))
                    }

                    else -> {}
                }
            }

            // A guest account counts as logged out.
            val customer = SessionPrefs.getInstance().getCustomer()
            val isUserLoggedIn = SessionPrefs.getInstance().isLoggedIn() &&
                    !customer.attributes.accountType.equals("guest", ignoreCase = true)

            // For the current order type, the loyalty container and its labels are hidden when the
            // user is logged in, LOYALTY is allowed and totalPrice is above 0. The branch text
            // shows the address line or the store name. Any exception, such as a missing address,
            // is printed and skipped.
            try {
                if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
                    if (isUserLoggedIn &&
                        AppPreferences.getInstance().getApplication().attributes.deliverPaymentTypes.contains(PaymentType.LOYALTY) &&
                        totalPrice > 0.0
                    ) {
                        loyaltyPointsPaymentContainer!!.visibility = android.view.View.GONE
                        useLoyaltyPointsLabel!!.visibility = android.view.View.GONE
                        loyaltyPointsAdditionalInfo!!.visibility = android.view.View.GONE
                    }
                    branch!!.text = AppPreferences.getInstance().getAddress().attributes.line1
                } else {
                    if (isUserLoggedIn &&
                        AppPreferences.getInstance().getApplication().attributes.pickupPaymentTypes.contains(PaymentType.LOYALTY) &&
                        totalPrice > 0.0
                    ) {
                        loyaltyPointsPaymentContainer!!.visibility = android.view.View.GONE
                        useLoyaltyPointsLabel!!.visibility = android.view.View.GONE
                        loyaltyPointsAdditionalInfo!!.visibility = android.view.View.GONE
                    }
                    branch!!.text = AppPreferences.getInstance().getOrderStore().attributes.getName(LocaleHelper.getInstance().getLanguage())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // The same one-shot highlight as in setupViews; whichever runs first sets isOnHomeTab
            // and the other skips it.
            if (presenter.hasLoyaltyTransaction() && !isOnHomeTab) {
                isOnHomeTab = true
                mukafaaPayment!!.setStrokeColor(android.graphics.Color.parseColor(AppPreferences.getInstance().getPrimaryColor()))
                mukafaaNumbers!!.visibility = android.view.View.GONE
                requestOTP!!.visibility = android.view.View.GONE
                placeOrder!!.visibility = android.view.View.VISIBLE
            }

            // The saved choice is restored by clicking its button, checked in the order cash,
            // card, on-delivery; a saved type whose button is absent selects nothing.
            if (cashContainer != null && savedPaymentType == PaymentType.CASH) {
                cashContainer!!.performClick()
            } else if (cardPaymentContainer != null && savedPaymentType == PaymentType.CARD) {
                cardPaymentContainer!!.performClick()
            } else if (cardOnDeliveryContainer != null && (savedPaymentType == PaymentType.CARD_ON_DELIVERY || savedPaymentType == PaymentType.CARD_ON_PICKUP)) {
                cardOnDeliveryContainer!!.performClick()
            }

            // Run again so the freshly inflated cash label gets its translated text.
            setupTranslations()
        }

        // Dialogs are dismissed on every call, whether or not the buttons were built.
        dismissDialogs()
    }

    override fun showCardSummary(paymentReference: String, menuItemsJson: String, amount: Double, paymentDescription: String) {
        // The item list is stored in preferences under beldedorPaymentMenuItems with apply, which
        // writes to disk asynchronously.
        val editor = AppPreferences.getInstance().sharedPreferences.edit()
        editor.putString("beldedorPaymentMenuItems", menuItemsJson)
        editor.apply()
        // BeldedorLauncher is posted to a Handler on this thread's looper, so it runs after the
        // current call returns.
        Handler().post(BeldedorLauncher(this, paymentReference, amount, paymentDescription))
    }

    /**
     * Starts a goSell card session for orderId and amount. The SDK is initialised with the
     * supported country's key and the package name, and the app's SDK language. The theme then
     * styles the full-screen card form.
     */
    override fun showAmount(orderId: String, amount: Double) {
        val country = AppPreferences.getInstance().getSupportedCountry()
        GoSellSDK.init(this, if (country != null) country.tapLive else "", packageName)
        GoSellSDK.setLocale(this, LocaleHelper.getInstance().getSdkLanguage())

        ThemeObject.getInstance()
            .setAppearanceMode(AppearanceMode.FULLSCREEN_MODE)
            .setSdkLanguage(LocaleHelper.getInstance().getSdkLanguage())
            .setHeaderFont(ViewerCallback.sharedInstance.primaryTypeface)
            .setHeaderTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            .setHeaderTextSize(18)
            .setHeaderBackgroundColor(AppUtils.getPrimaryColor(this))
            .setCardInputTextColor(ContextCompat.getColor(this, R.color.colorTextPrimary))
            .setCardInputInvalidTextColor(ContextCompat.getColor(this, R.color.error_dark_red))
            .setCardInputPlaceholderTextColor(ContextCompat.getColor(this, R.color.colorGrey))
            .setSaveCardSwitchOffThumbTint(ContextCompat.getColor(this, R.color.gray))
            .setSaveCardSwitchOnThumbTint(ContextCompat.getColor(this, R.color.colorPrimary))
            .setSaveCardSwitchOffTrackTint(ContextCompat.getColor(this, R.color.grey))
            .setSaveCardSwitchOnTrackTint(ContextCompat.getColor(this, R.color.colorPrimarySolid20))
            .setScanIconDrawable(ContextCompat.getDrawable(this, R.drawable.visa_mastercard_logo))
            .setPayButtonResourceId(R.drawable.pay_button_bg_payment_sdk)
            .setPayButtonFont(ViewerCallback.sharedInstance.secondaryTypeface)
            .setPayButtonDisabledTitleColor(ContextCompat.getColor(this, R.color.colorWhite))
            .setPayButtonEnabledTitleColor(ContextCompat.getColor(this, R.color.colorWhite))
            .setPayButtonTextSize(14)
            .setPayButtonLoaderVisible(true)
            .setPayButtonSecurityIconVisible(true)
            .setDialogTextColor(ContextCompat.getColor(this, R.color.colorTextSecondary))
            .setDialogTextSize(14)

        // The session is created once and reused; this activity is added as its delegate, so
        // results come back through the SessionDelegate overrides below.
        if (sdkSession == null) sdkSession = SDKSession()

        // The dialing code loses its "+". The mobile then loses its "+" and the first copy of that
        // code, so with "+1", "+15551234567" becomes "5551234567".
        val countryCode = AppPreferences.getInstance().getConcept().dialingCode.replace("+", "")

        sdkSession!!.addSessionDelegate(this)
        sdkSession!!.instantiatePaymentDataSource()
        sdkSession!!.setTransactionCurrency(TapCurrency(AppPreferences.getInstance().getConcept().currencyCode))

        val activeCustomer = SessionPrefs.getInstance().getCustomer()

        val phoneNumberObj = PhoneNumber(
            countryCode,
            activeCustomer.attributes.mobile
                .replace("+", "")
                .replaceFirst(countryCode, ""),
        )

        sdkSession!!.setCustomer(
            company.tap.gosellapi.open.models.Customer.CustomerBuilder(null)
                .email(activeCustomer.attributes.email)
                .firstName(activeCustomer.attributes.firstName)
                .lastName(activeCustomer.attributes.lastName)
                .metadata(activeCustomer.id)
                .phone(phoneNumberObj)
                .build(),
        )

        sdkSession!!.setAmount(BigDecimal(amount))

        // The reference carries the package name, gateway and method tags, the customer id, a
        // transaction string "<millis> _ <orderId>" and the order id.
        val ref = Reference(
            packageName,
            "tap",
            "card",
            activeCustomer.id,
            "${System.currentTimeMillis()} _ $orderId",
            orderId,
        )

        sdkSession!!.setPaymentReference(ref)
        // Cards cannot be saved from this form, 3-D Secure is always required and the mode is a
        // direct purchase.
        sdkSession!!.isUserAllowedToSaveCard(false)
        sdkSession!!.isRequires3DSecure(true)
        sdkSession!!.setTransactionMode(TransactionMode.PURCHASE)

        // The gateway posts its result to this URL; start then opens the card form over this
        // activity.
        sdkSession!!.setPostURL("https://api.payments.example/webhook/tap/feedback")
        sdkSession!!.start(this)
    }

    override fun showNotice(msg: String) {
        dismissDialogs()
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The order id becomes orderReference for later logs, and the order type is reset to NONE so
     * the next order starts without one.
     */
    override fun showStatus(orderId: String) {
        dismissDialogs()
        orderReference = orderId

        AppPreferences.getInstance().setOrderType(OrderType.NONE)

        try {
            val fragmentManager = supportFragmentManager
            // The dialog is shown only while the fragment manager is alive; the timed switch to
            // OrderCompleteActivity is scheduled either way.
            if (!fragmentManager.isDestroyed()) {
                val fragment = OrderDialogFragment()
                fragment.isScheduled = false
                fragment.show(fragmentManager, "OrderDialogFragment")
            }

            // After the hand-over dialog the order-complete screen replaces payment.
            Handler().postDelayed({ startActivity(Intent(this, com.quadadex.order.views.OrderCompleteActivity::class.java)); finish() }, 2300L)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun setupFonts() {}

    override fun hideLoadingDialog() {
        // Loading is hidden by setting the sliding panel to HIDDEN.
        slidingPanel!!.setPanelState(PanelState.HIDDEN)
    }

    override fun showTotal(totalAmount: Double) {
        // Logs the purchase event with currency, total and one bundle per item including its
        // quantity, then runs PurchaseEventTask in the background.
        val menuItems = presenter.cartItems
        val menuItemBundles = ArrayList<Bundle>()
        for (item in menuItems) {
            val bundle = Bundle()
            bundle.putString("item_id", item.id)
            bundle.putString(
                "item_name",
                item.getName(LocaleHelper.getInstance().getLanguage()),
            )
            bundle.putDouble("price", item.attributes.price)
            bundle.putLong("quantity", item.attributes.quantity.toLong())
            menuItemBundles.add(bundle)
        }

        val purchaseBundle = Bundle()
        purchaseBundle.putString("currency", AppPreferences.getInstance().getConcept().currencyCode)
        purchaseBundle.putDouble("value", totalAmount)
        purchaseBundle.putParcelableArrayList("items", menuItemBundles)

        FirebaseAnalytics.getInstance(this).logEvent("purchase", purchaseBundle)

        val allMenuItems = presenter.cartItems
        val taskRunner = TaskRunner.getInstance()
        taskRunner.background().execute(PurchaseEventTask(taskRunner, allMenuItems, this, totalAmount))
    }

    /**
     * Shows the scheduled state locally without a request. The text reads "Order scheduled for:
     * <day> at <time>", with day and time in the primary color.
     */
    // A scheduled time was accepted; with a quote to follow (showCheckout) or without.
    override fun showCheckout() = showEmptyState()

    /**
     * Shows the scheduled-order dialog and switches the schedule card to its scheduled look. Any
     * exception is printed and ends the method early.
     */
    override fun showEmptyState() {
        try {
            val fragmentManager = supportFragmentManager
            if (!fragmentManager.isDestroyed()) {
                val fragment = OrderDialogFragment()
                fragment.isScheduled = true
                fragment.show(fragmentManager, "OrderDialogFragment")
            }

            val primaryColor = ActivityHelper.getColorHex(this)
            val scheduledFor = AppPreferences.getInstance().getTranslation("order_scheduled_for", "Order scheduled for:")
            val at = AppPreferences.getInstance().getTranslation("at", "at")
            // The day text is made from null and the time from initialDate; scheduleDay is then
            // cleared.
            val day = com.quadadex.cart.views.ScheduleText.day(null)
            val time = com.quadadex.cart.views.ScheduleText.time(initialDate)
            scheduleDay = null
            // Html.fromHtml parses the string, so the font tags color the day and the time.
            schedTime!!.text = Html.fromHtml(
                "$scheduledFor " +
                        "<font color=$primaryColor>$day</font> " +
                        "$at " +
                        "<font color=$primaryColor>$time</font>",
            )

            removeLayout!!.visibility = android.view.View.VISIBLE
            removeLabel!!.visibility = android.view.View.VISIBLE
            noSchedLayout!!.visibility = android.view.View.GONE
            spacingTop!!.visibility = android.view.View.VISIBLE
            withSchedLayout!!.visibility = android.view.View.VISIBLE

            placeOrder!!.text = AppPreferences.getInstance().getTranslation("place_scheduled_order", "PLACE SCHEDULED ORDER")
            // Cleared last, so an exception earlier in the method leaves scheduling allowed and
            // showSchedulePanel still configures the picker.
            canSchedule = false
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun savedCardsList(cardsList: CardsList?) {}

    override fun cardSaved(charge: Charge?) {}

    /**
     * Card saving is turned off in showAmount; a saving failure still ends in goToHome.
     */
    override fun cardSavingFailed(charge: Charge?) {
        goToHome()
    }

    override fun cardTokenizedSuccessfully(token: Token) {}

    /**
     * Like the other SDK failure callbacks below, this logs its reason against orderReference and
     * ends in goToHome.
     */
    override fun authorizationFailed(authorize: Authorize?) {
        OrderLogger.log(
            Severity.ERROR,
            orderReference,
            presenter.paymentGatewayName(),
            "Card Payment Failed (Reason: authorizationFailed)",
        )
        goToHome()
    }

    override fun invalidCardDetails() {
        OrderLogger.log(
            Severity.ERROR,
            orderReference,
            presenter.paymentGatewayName(),
            "Card Payment Failed (Reason: invalidCardDetails)",
        )
        goToHome()
    }

    override fun googlePayFailed(errorMessage: String?) {}

    override fun invalidCustomerID() {
        OrderLogger.log(
            Severity.ERROR,
            orderReference,
            presenter.paymentGatewayName(),
            "Card Payment Failed (Reason: invalidCustomerID)",
        )
        goToHome()
    }

    override fun invalidTransactionMode() {
        OrderLogger.log(
            Severity.ERROR,
            orderReference,
            presenter.paymentGatewayName(),
            "Card Payment Failed (Reason: invalidTransactionMode)",
        )
        goToHome()
    }

    override fun sdkUpdate() {
        // Redraws both item lists; both adapters come from setupViews and are used with !!.
        menuItemsAdapter!!.notifyDataSetChanged()
        rewardItemsAdapter!!.notifyDataSetChanged()
    }

    /**
     * With a charge, the failure is logged with the charge as JSON and still confirmed with the
     * backend as failed, leaving the next step to the presenter; without one it goes straight to
     * goToHome.
     */
    override fun paymentFailed(charge: Charge?) {
        AlertLog.failure("Cafe App - Order ID: " + presenter.orderId + " -> Tap Card Payment Failed")
        if (charge != null) {
            OrderLogger.log(
                Severity.ERROR,
                orderReference,
                presenter.paymentGatewayName(),
                "Card Payment Failed (Charge: " + Gson().toJson(charge) + ")",
            )
            presenter.confirmCharge(charge.id, false)
        } else {
            OrderLogger.log(Severity.ERROR, orderReference, presenter.paymentGatewayName(), "Card Payment Failed")
            goToHome()
        }
    }

    override fun paymentSucceed(charge: Charge) {
        AlertLog.success("Cafe App - Order ID: " + presenter.orderId + " -> Tap Card Payment Success")
        // The charge id is confirmed with the backend as successful.
        presenter.confirmCharge(charge.id, true)
    }

    override fun userEnabledSaveCardOption(saveCardOption: Boolean) {}
    override fun paymentInitiated(charge: Charge?) {}
    override fun asyncPaymentStarted(charge: Charge?) {}
    override fun authorizationSucceed(authorize: Authorize?) {}
    override fun sessionIsStarting() {}

    override fun showTitle(s: String) {}

    override fun showDisclaimer(isMukafaa: Boolean, disclaimer: SpannedString?) {}

    override fun showPrayerTime(prayerTime: PrayerTime) {
        // Posts a local notification with the prayer-time title only when a prayer name is
        // present.
        if (!prayerTime.prayer.isNullOrEmpty()) {
            FirebaseService.createNotification(this, AppPreferences.getInstance().getTranslation("prayer_time_notification", "Prayer Time"))
        }
    }

    /**
     * Fills the price breakdown and decides which payment buttons show. The bank-points amount
     * stored in preferences is taken off the discount line and shown on its own row.
     */
    override fun showOrderSummary(
        subtotal: Double,
        discount: Double,
        total: Double,
        delivery: Double,
        redeemedValue: Double,
        redeemedPointCount: Int,
        serviceCharges: java.util.ArrayList<*>,
    ) {
        val formatter = AppUtils.pool

        subtotalText!!.text = formatter.formatPrice(subtotal, true)

        // This first discount pass is overwritten below by the net discount, which also sets the
        // row's visibility again.
        if (discount != 0.0) {
            discountLayout!!.visibility = android.view.View.VISIBLE
            discountText!!.text = PriceFormatter.formatCurrency(discount, true, false, discount > 0.0)
        } else {
            discountLayout!!.visibility = android.view.View.GONE
        }

        // Service charges get a new vertical list only when there are some; an empty list leaves
        // the view as it was.
        if (serviceCharges.size > 0) {
            rvServiceCharge!!.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false,
            )
            rvServiceCharge!!.adapter = ChargesAdapter(serviceCharges)
        }

        var mukafaaDiscount = AppPreferences.getInstance().preferences
            .getFloat("MukafaaTransactionAmount", 0.0f).toDouble()
        // A negative stored amount counts as 0.
        if (mukafaaDiscount < 0.0) {
            mukafaaDiscount = 0.0
        }
        // Example: a discount of 15 with 10 stored shows 5; a discount of 10 with 10 stored hides
        // the row.
        val netDiscount = discount - mukafaaDiscount
        discountText!!.text = PriceFormatter.formatCurrency(netDiscount, true, false, netDiscount > 0.0)
        discountLayout!!.visibility =
            if (netDiscount != 0.0) android.view.View.VISIBLE else android.view.View.GONE

        if (mukafaaDiscount > 0.0) {
            // The row needs an active transaction and the bank-points key in the allowed list for
            // the order type; otherwise it is hidden.
            if (presenter.hasLoyaltyTransaction()) {
                val application = AppPreferences.getInstance().getApplication()
                val isAllowed =
                    if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY)
                        application.attributes.allowedPaymentsDeliver.contains("alrajhi")
                    else
                        application.attributes.allowedPaymentsPickup.contains("alrajhi")

                if (isAllowed) {
                    var formattedAmount = NumberUtils.roundAmount(mukafaaDiscount).toString()
                    // A minus sign is added unless the rounded text is "0" or already has one.
                    if (formattedAmount != "0" && !formattedAmount.contains("-")) {
                        formattedAmount = "-$formattedAmount"
                    }
                    mukafaaSar!!.text = formattedAmount
                    mukafaaLayout!!.visibility = android.view.View.VISIBLE
                } else {
                    mukafaaLayout!!.visibility = android.view.View.GONE
                }
            } else {
                mukafaaLayout!!.visibility = android.view.View.GONE
            }
        } else {
            mukafaaLayout!!.visibility = android.view.View.GONE
            // With no stored amount, the bank-points card goes back to the place-order button
            // without touching the other highlights.
            setMukafaaSelected(false, false)
        }

        if (redeemedPointCount != 0) {
            redeemedPointsLayout!!.visibility = android.view.View.VISIBLE
            val redeemed = AppPreferences.getInstance().getTranslation("redeemed", "redeemed")
            val color = AppPreferences.getInstance().getPrimaryColor()
            // Example: 120 points with the template "(x) pts" reads "120 pts" in the primary
            // color.
            val points = AppPreferences.getInstance().getTranslation("pts_label", "(x) pts").replace(
                "(x)",
                redeemedPointCount.toString(),
            )
            redeemedPointsBold!!.text =
                HtmlCompat.fromHtml(
                    "<font color=$color>$points</font> ",
                    0,
                )
            redeemedPointsLabel!!.text = redeemed

            // The redeemed value is capped at the cart total: 30 redeemed against a cart of 25
            // shows 25.
            val loyaltyAmount = Math.min(
                redeemedValue,
                presenter.computeCartTotal(),
            )
            redeemedPoints!!.text = PriceFormatter.formatCurrency(loyaltyAmount, true, false, true)
        } else {
            redeemedPointsLayout!!.visibility = android.view.View.GONE
        }

        presenter.grossTotal = total

        // A fully covered order. Without delivery every method is hidden (bank points return if an
        // amount is stored) and cash is selected so a payment type is set. With delivery, methods
        // show again only when the points equal the subtotal exactly; otherwise visibility stays
        // as it was.
        if (total == 0.0 && redeemedPointCount > 0) {
            if (delivery <= 0.0) {
                chooseMethodLabel!!.visibility = android.view.View.GONE
                cardOnDeliveryContainer?.visibility = android.view.View.GONE
                cardPaymentContainer?.visibility = android.view.View.GONE
                mukafaaPayment!!.visibility = android.view.View.GONE
                cashContainer?.visibility = android.view.View.GONE
                loyaltyPointsPaymentContainer!!.visibility = android.view.View.GONE
                useLoyaltyPointsLabel!!.visibility = android.view.View.GONE
                loyaltyPointsAdditionalInfo!!.visibility = android.view.View.GONE

                if (mukafaaDiscount > 0.0) {
                    mukafaaPayment!!.visibility = android.view.View.VISIBLE
                }
                selectCashPayment()
            } else if (subtotal == redeemedValue && delivery > 0.0) {
                cardOnDeliveryContainer?.visibility = android.view.View.VISIBLE
                cardPaymentContainer?.visibility = android.view.View.VISIBLE
                mukafaaPayment!!.visibility = android.view.View.VISIBLE
                cashContainer?.visibility = android.view.View.VISIBLE
            }
        } else {
            // Bank points are hidden when only delivery is left to pay and nothing is stored; the
            // other buttons show, each only if it was inflated.
            if (total == delivery && mukafaaDiscount == 0.0) {
                mukafaaPayment!!.visibility = android.view.View.GONE
            }
            cardOnDeliveryContainer?.visibility = android.view.View.VISIBLE
            cardPaymentContainer?.visibility = android.view.View.VISIBLE
            cashContainer?.visibility = android.view.View.VISIBLE
        }

        this.total!!.text = formatter.formatPrice(
            total,
            true,
        )
        currentTotal = total

        val loyalty = SessionPrefs.getInstance().getLoyalty()
        // The remaining amount for the use-all button is the subtotal less the stored bank-points
        // amount, e.g. 50 - 10 = 40.
        val remainingAmount =
            if (mukafaaDiscount > 0.0) (subtotal - mukafaaDiscount) else subtotal

        // The listener is rebuilt on each summary, so it always holds the latest figures.
        btnUseAll!!.setOnClickListener(
            UseAllPointsClickListener(this, loyalty, remainingAmount, netDiscount, delivery, subtotal),
        )
    }

    override fun showMessage(purchaseAmount: String) {
        // Adds the purchase amount to the shared cart event bundle itself and logs it; nothing is
        // logged when the bundle is null.
        val bundle = AppFlags.cartEventParams
        if (bundle != null) {
            bundle.putString("purchase_amount", purchaseAmount)
            FirebaseAnalytics.getInstance(this).logEvent("purchase_event", bundle)
        }
    }

    override fun backendUnknownError(message: String) {
        // Logs the backend message with the failure, then ends in goToHome like the other card
        // failures.
        OrderLogger.log(
            Severity.ERROR,
            orderReference,
            presenter.paymentGatewayName(),
            "Card Payment Failed (Reason: backendUnknownError " + message + ")",
        )
        goToHome()
    }

    override fun showError(s: String) {
        // Dialogs are dismissed first; without a network the error is not shown at all.
        dismissDialogs()
        if (isNetworkAvailable) {
            showAlertDialog("", s)
        }
    }

    override fun showWarning(error: String) {
        val fragmentManager = supportFragmentManager
        dismissDialogs()
        // Showing a fragment after the state is saved throws, so the card dialog opens only while
        // the activity is not finishing and its fragment manager is neither saved nor destroyed.
        if (!isFinishing &&
            !fragmentManager.isStateSaved() &&
            !fragmentManager.isDestroyed()
        ) {
            // Kept in paymentDialog so onPaymentResponse can hand it 3-D Secure answers and
            // goToHome can dismiss it.
            paymentDialog = app.payment.handler.PaymentDialogFragment().apply { hostContext = this@PaymentActivity; multiHandler = app.core.MultiHandler(17, this@PaymentActivity, error, false) }
            paymentDialog!!.show(supportFragmentManager, app.payment.handler.PaymentDialogFragment::class.java.simpleName)
        }
    }

    // errorMessage is the order a card pays: the saved cards (chosen with their CVV) and a new
    // card (showWarning) pay it.
    override fun showPaymentError(errorMessage: String) {
        val fragmentManager = supportFragmentManager
        // Same state checks as showWarning; the saved-cards dialog cannot be cancelled, and the
        // isAdded check keeps it from showing twice.
        if (!isFinishing && !fragmentManager.isStateSaved() && !fragmentManager.isDestroyed()) {
            val options = AppPreferences.getInstance().getCustomerCards()
            paymentMethodsDialog = SavedCardsDialog().apply {
                paymentContext = LoyaltyPresenter(16, this@PaymentActivity, errorMessage, false)
                savedCards = options
            }
            paymentMethodsDialog!!.isCancelable = false
            if (!paymentMethodsDialog!!.isAdded) {
                paymentMethodsDialog!!.show(supportFragmentManager, SavedCardsDialog::class.java.toString())
            }
        }
    }

    override fun sdkError(goSellError: GoSellError?) {
        AlertLog.failure("Cafe App - Order ID: " + presenter.orderId + " -> Tap Card Payment SDK Error")
        // The SDK error is logged as JSON when present; either way the path ends in goToHome.
        if (goSellError != null) {
            OrderLogger.log(
                Severity.ERROR,
                orderReference,
                presenter.paymentGatewayName(),
                "Card Payment Failed (Reason: sdkError " +
                        Gson().toJson(goSellError) +
                        ")",
            )
        } else {
            OrderLogger.log(
                Severity.ERROR,
                orderReference,
                presenter.paymentGatewayName(),
                "Card Payment Failed (Reason: sdkError)",
            )
        }
        goToHome()
    }

    override fun sessionCancelled() {
        // A cancelled session is only logged, at info and warning; the screen stays as it is.
        OrderLogger.log(Severity.INFO, orderReference, presenter.paymentGatewayName(), "Card Payment sessionCancelled")
        OrderLogger.log(Severity.WARNING, orderReference, presenter.paymentGatewayName(), "Card Payment sessionCancelled")
    }

    override fun sessionHasStarted() {}

    override fun sessionFailedToStart() {
        OrderLogger.log(
            Severity.ERROR,
            orderReference,
            presenter.paymentGatewayName(),
            "Card Payment Failed (Reason: sessionFailedToStart)",
        )
        goToHome()
    }

    override fun setPresenter(newPresenter: Any) {
        // Any other presenter type throws ClassCastException.
        presenter = newPresenter as CheckoutPresenter
    }

    override fun setupTranslations() {
        // Texts come from translations with English fallbacks, and uppercasing uses the default
        // locale.
        toolbar!!.setPageTitle(AppPreferences.getInstance().getTranslation("order_summary", "ORDER SUMMARY").uppercase(Locale.getDefault()))

        LayoutInflaterHelper.setTranslatedText("choose_method", "CHOOSE METHOD", chooseMethodLabel)

        // A safe call, because the cash label exists only after showCards has inflated the cash
        // button.
        cashLabel?.text = AppPreferences.getInstance().translate("cash")

        pickADayLabel!!.text = AppPreferences.getInstance().getTranslation("pick_a_day", "PICK A DAY").uppercase(Locale.getDefault())
        pickATimeLabel!!.text = AppPreferences.getInstance().getTranslation("pick_a_time", "PICK A TIME").uppercase(Locale.getDefault())

        cancelButton!!.text = AppPreferences.getInstance().getTranslation("cancel", "CANCEL").uppercase(Locale.getDefault())
        confirmButton!!.text = AppPreferences.getInstance().getTranslation("confirm_caps", "CONFIRM").uppercase(Locale.getDefault())

        // If the place-order translation equals the choose-method text, ignoring case, the English
        // label is used instead.
        if (AppPreferences.getInstance().getTranslation("place_order_now", "PLACE ORDER NOW").equals("CHOOSE METHOD", ignoreCase = true)) {
            placeOrder!!.text = "PLACE ORDER NOW"
        } else {
            LayoutInflaterHelper.setTranslatedButtonText("place_order_now", "PLACE ORDER NOW", placeOrder)
        }

        LayoutInflaterHelper.setTranslatedText("schedule_order_caps", "SCHEDULE ORDER", schedOrderLabel)
        LayoutInflaterHelper.setTranslatedText("schedule_order_caps", "SCHEDULE ORDER", slidingTitle)

        LayoutInflaterHelper.setTranslatedText(
            "you_can_remove_the_schedule",
            "You can remove the schedule by pressing on the “x” button here",
            removeLabel,
        )

        LayoutInflaterHelper.setTranslatedText("ordered_items_caps", "ORDERED ITEMS", itemsLabel)
        LayoutInflaterHelper.setTranslatedText("items_quantity_caps", "ITEMS & QUANTITY", itemsQuantityLabel)
        LayoutInflaterHelper.setTranslatedText("price_caps", "PRICE", priceLabel)

        LayoutInflaterHelper.setTranslatedText(subtotalLabel, "subtotal")
        LayoutInflaterHelper.setTranslatedText(discountLabel, "promo_discount")
        LayoutInflaterHelper.setTranslatedText(deliveryLabel, "delivery")
        LayoutInflaterHelper.setTranslatedText(totalLabel, "total_label")
        schedLabel!!.text = AppPreferences.getInstance().getTranslation("schedule", "SCHEDULE").uppercase(Locale.getDefault())

        LayoutInflaterHelper.setTranslatedText("branch_caps", "BRANCH", branchLabel)
        LayoutInflaterHelper.setTranslatedText("order_type_caps", "ORDER TYPE", typeLabel)
        LayoutInflaterHelper.setTranslatedText("vat_no_caps", "VAT NO.", financialLabel)

        LayoutInflaterHelper.setTranslatedText("available_loyalty_points", "Available Loyalty Points", availableLabel)
        LayoutInflaterHelper.setTranslatedButtonText("use_all_caps", "USE ALL", btnUseAll)
        LayoutInflaterHelper.setTranslatedText("points_to_use_caps", "HOW MUCH POINTS DO YOU WANT TO USE?", howMuchLabel)

        etPointsInput!!.hint = AppPreferences.getInstance().getTranslation("loyalty_use_points_input_hint", "Enter amount in points here")
        LayoutInflaterHelper.setTranslatedText("no_points_use", "Leave this blank if you don't wanna use your points", loyaltyPointsAdditionalInfo)
        LayoutInflaterHelper.setTranslatedText("use_loyalty_points_caps", "USE LOYALTY POINTS", useLoyaltyPointsLabel)
        LayoutInflaterHelper.setTranslatedText("table_number_caps", "TABLE NUMBER", tableNumberLabel)

        LayoutInflaterHelper.setTranslatedButtonText("request_otp_caps", "REQUEST OTP", requestOTP)
        LayoutInflaterHelper.setTranslatedText("mukafaa_bank", "Al Rajhi Bank", cardTvMukafaaBank)
        LayoutInflaterHelper.setTranslatedText("mukafaa_rewards", "(Mokafa’a Rewards)", cardTvMukafaaRewards)
        // The disclaimer translation is parsed as HTML, so its bold tag renders.
        disclaimer!!.text = Html.fromHtml(
            AppPreferences.getInstance().getTranslation(
                "mukafaa_disclaimer",
                "<b>Disclaimer</b>: The user has to be a registered mobile number with Mokafa'a Al Rajhi Program, otherwise the redemption will not be successful.",
            ),
        )

        LayoutInflaterHelper.setTranslatedText("mobile_number", "Mobile Number", phoneNumberLbl)
        LayoutInflaterHelper.setTranslatedText("or", "OR", or)
        LayoutInflaterHelper.setTranslatedText("loyalty_cic_number", "Loyalty CIC Number", loyaltyNumberLbl)

        LayoutInflaterHelper.setTranslatedText("ordered_items_caps", "ORDERED ITEMS", itemsLabel)
        LayoutInflaterHelper.setTranslatedText("items_quantity_caps", "ITEMS & QUANTITY", itemsQuantityLabel)
        LayoutInflaterHelper.setTranslatedText("price_caps", "PRICE", priceLabel)

        LayoutInflaterHelper.setTranslatedText(subtotalLabel, "subtotal")
        LayoutInflaterHelper.setTranslatedText(discountLabel, "promo_discount")
        LayoutInflaterHelper.setTranslatedText("al_rajhi_mokafaa", "Al Rajhi Mokafa'a", mukafaaLabel)
        LayoutInflaterHelper.setTranslatedText("remove_caps", "Remove", mukafaaRemove)
        LayoutInflaterHelper.setTranslatedText(deliveryLabel, "delivery")
    }

    override fun cardTokenizedSuccessfully(token: Token, b: Boolean) {}

    /**
     * Runs from onCreate through the presenter's view, after the intent extras and the presenter
     * are ready, and wires almost every listener on the screen.
     */
    override fun setupViews() {
        menuItemsRecyclerView!!.layoutManager =
            LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        rewardItemsRecyclerView!!.layoutManager =
            LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)

        // The reward adapter gets the same presenter through its property instead of its
        // constructor.
        menuItemsAdapter = OrderItemsAdapter(presenter)
        val rewardAdapter = OrderItemsAdapter()
        rewardAdapter.presenter = presenter
        rewardItemsAdapter = rewardAdapter

        menuItemsRecyclerView!!.adapter = menuItemsAdapter
        rewardItemsRecyclerView!!.adapter = rewardItemsAdapter

        val storeObject = AppPreferences.getInstance().getOrderStore()
        if (storeObject != null && storeObject.attributes != null) {
            val storeImageUrl = storeObject.attributes.image
            if (storeImageUrl != null) {
                hasSocialLinks = storeImageUrl.isNotEmpty()
            }
        }

        if (isScheduled) {
            schedLayout!!.visibility = android.view.View.VISIBLE
            // The text is built from scheduleDay and scheduleDate joined by a space; a missing
            // extra shows up as null in that string.
            scheduleText!!.text = com.quadadex.cart.views.ScheduleText.dayAndTime("$scheduleDay $scheduleDate")
        } else {
            schedLayout!!.visibility = android.view.View.GONE
        }

        // The table row is only ever shown here, never hidden, so without a table number it keeps
        // the layout's visibility.
        val tableNumberValue = AppPreferences.getInstance().getTableNumber()
        if (tableNumberValue != null && tableNumberValue.isNotEmpty()) {
            tableNumberLayout!!.visibility = android.view.View.VISIBLE
            tableNumber!!.text = tableNumberValue
        }

        slidingPanel!!.setPanelState(PanelState.HIDDEN)

        toolbar!!.setBackActionListener { onBackPressed() }

        // The order is submitted as soon as the views exist, provided a store is set.
        if (AppPreferences.getInstance().getOrderStore() != null) {
            presenter.submitOrder(false, AppPreferences.getInstance().getOrderStore(), null, 0, false)
        }

        AppPreferences.getInstance().getOrderType()
        if (AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY) {
            if (AppPreferences.getInstance().getAddress() != null) {
                orderTypeLocation!!.text = AppPreferences.getInstance().getAddress().attributes.line1
            }
        } else {
            if (AppPreferences.getInstance().getOrderStore() != null) {
                orderTypeLocation!!.text = AppPreferences.getInstance().getOrderStore().attributes.getName(LocaleHelper.getInstance().getLanguage())
            }
        }

        // Delivery also renames the branch label to ADDRESS, because the branch field then shows
        // the address line.
        when (AppPreferences.getInstance().getOrderType()) {
            OrderType.PICKUP -> orderTypeLabel!!.text = AppPreferences.getInstance().translate("pickup")
            OrderType.DINE_IN -> orderTypeLabel!!.text = AppPreferences.getInstance().translate("dine_in")
            OrderType.DELIVERY -> {
                orderTypeLabel!!.text = AppPreferences.getInstance().translate("delivery")
                branchLabel!!.text = AppPreferences.getInstance().getTranslation("address", "ADDRESS").uppercase(Locale.getDefault())
            }
            OrderType.ELVETRO -> LayoutInflaterHelper.setTranslatedText("elvetro_pickup", "Elvetro", orderTypeLabel)
            else -> {}
        }

        removeSched!!.setOnClickListener(PlaceOrderClickListener(this, 0))
        cancelButton!!.setOnClickListener(PlaceOrderClickListener(this, 1))
        confirmButton!!.setOnClickListener(PlaceOrderClickListener(this, 2))

        placeOrder!!.setOnClickListener(PaymentButtonListener(this, 4))
        loyaltyPointsPayment!!.setOnClickListener(PaymentOptionClickListener(this, 3))
        // An empty listener makes the points layout clickable, so its taps do not reach the views
        // behind it.
        pointsLayout!!.setOnClickListener {}

        val loyaltyData = SessionPrefs.getInstance().getLoyalty()

        // Loyalty data is shown only when it has attributes; the config fetch runs on the
        // background executor and reports to LoyaltyBalanceListener.
        if (loyaltyData.attributes != null) {
            executor.background().execute(
                { executor.config.fetchAndActivate().addOnCompleteListener(LoyaltyBalanceListener(this, loyaltyData) as com.google.android.gms.tasks.OnCompleteListener<Boolean>) },
            )

            val currentBalanceAmount = loyaltyData.attributes.currentBalanceAmount.toInt().toDouble()
            val currentBalance = loyaltyData.attributes.currentBalanceAmount
            // True for a whole amount: 12.0 becomes 12 and back to 12.0, equal, while 12.5 becomes
            // 12.0, not equal. Whole amounts print the point balance with toString, others through
            // formatPoints.
            val isAmountRounded = currentBalanceAmount == currentBalance

            loyaltyLabel!!.text =
                if (isAmountRounded) {
                    AppPreferences.getInstance().getTranslation("loyalty_points_payment_label", "(x) Points ((y))")
                        .replace(
                            "(x)",
                            SessionPrefs.getInstance().getLoyalty().attributes.currentBalance.toString(),
                        ).replace(
                            "(y)",
                            AppUtils.pool.formatPrice(loyaltyData.attributes.currentBalanceAmount, true).toString(),
                        )
                } else {
                    AppPreferences.getInstance().getTranslation("loyalty_points_payment_label", "(x) Points ((y))")
                        .replace(
                            "(x)",
                            NumberUtils.formatPoints(
                                SessionPrefs.getInstance().getLoyalty().attributes.currentBalance,
                            ),
                        ).replace(
                            "(y)",
                            AppUtils.pool.formatPrice(loyaltyData.attributes.currentBalanceAmount, true).toString(),
                        )
                }
        }

        // Debounces the points input and handles it on the observing scheduler.
        val unit = TimeUnit.MILLISECONDS
        // Points pipeline: a value from subject passes once 500 ms go by with no newer value,
        // timed on the computation scheduler. It then moves to the main thread for
        // PointsInputRunnable. Typing 1, 12, 120 quickly delivers only 120. The subscriber
        // requests without limit and is kept in disposables.
        val source = itemFlowable
        val debounceScheduler = Schedulers.computation()
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(debounceScheduler, "scheduler is null")
        val debounced = FlowableDebounceTimed(source, 500L, unit, debounceScheduler)
        val observeScheduler = AndroidSchedulers.mainThread()
        ObjectHelper.requireNonNull(observeScheduler, "scheduler is null")
        val observed: Flowable<String> = FlowableObserveOn(debounced, observeScheduler, false, Flowable.bufferSize())
        val onNext = Consumer<String> { text -> PointsInputRunnable(this, text, loyaltyData).run() }
        // Errors are printed; an error ends the subscription, so input after it is not handled.
        val onError = Consumer<Throwable> { it.printStackTrace() }
        val onSubscribe = FlowableInternalHelper.RequestMax.INSTANCE
        ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null")
        val subscriber = LambdaSubscriber<String>(onNext, onError, Functions.EMPTY_ACTION, onSubscribe)
        observed.subscribe(subscriber)
        disposables.add(subscriber)

        // The watcher is attached only after the subscription exists.
        etPointsInput!!.addTextChangedListener(amountWatcher)

        noSchedLayout!!.setOnClickListener(PaymentButtonListener(this, 0))
        withSchedLayout!!.setOnClickListener(PaymentButtonListener(this, 1))

        val currentCustomer = SessionPrefs.getInstance().getCustomer()
        // Guest accounts count as logged out, as in showCards.
        val isLoggedIn = SessionPrefs.getInstance().isLoggedIn() &&
                !currentCustomer.attributes.accountType.equals("guest", ignoreCase = true)
        var isDelivery = false

        // Sets the type text and the location heading per order type; isDelivery marks the only
        // case that uses the delivery payment list and the address.
        when (AppPreferences.getInstance().getOrderType()) {
            OrderType.PICKUP -> {
                LayoutInflaterHelper.setTranslatedText(type, "pickup")
                LayoutInflaterHelper.setTranslatedText(orderTypeLabel2, "pickup_from_caps")
            }
            OrderType.DINE_IN -> {
                LayoutInflaterHelper.setTranslatedText(type, "dine_in")
                LayoutInflaterHelper.setTranslatedText(orderTypeLabel2, "dine_in_at_caps")
            }
            OrderType.DELIVERY -> {
                LayoutInflaterHelper.setTranslatedText(type, "delivery")
                LayoutInflaterHelper.setTranslatedText(orderTypeLabel2, "deliver_to")
                isDelivery = true
            }
            OrderType.ELVETRO -> {
                LayoutInflaterHelper.setTranslatedText("elvetro_pickup", "Elvetro", type)
                orderTypeLabel2!!.text = AppPreferences.getInstance().getTranslation("elvetro_pickup_from_caps", "ELVETRO PICKUP FROM").uppercase(Locale.getDefault())
            }
            else -> {}
        }

        try {
            // Starts from the delivery payment types and switches to the pickup list for every
            // other order type, including dine-in and elvetro.
            var paymentTypes = AppPreferences.getInstance().getApplication().attributes.deliverPaymentTypes

            if (!isDelivery) {
                paymentTypes = AppPreferences.getInstance().getApplication().attributes.pickupPaymentTypes
                branch!!.text = AppPreferences.getInstance().getOrderStore().attributes.getName(LocaleHelper.getInstance().getLanguage())
                branchvalue2!!.text = AppPreferences.getInstance().getOrderStore().attributes.getName(LocaleHelper.getInstance().getLanguage())
            } else {
                branch!!.text = AppPreferences.getInstance().getAddress().attributes.line1
                branchvalue2!!.text = AppPreferences.getInstance().getAddress().attributes.line1
            }

            // The same loyalty-container rule as in showCards, here with the list picked above.
            if (isLoggedIn &&
                paymentTypes.contains(PaymentType.LOYALTY) &&
                totalPrice > 0.0
            ) {
                loyaltyPointsPaymentContainer!!.visibility = android.view.View.GONE
                useLoyaltyPointsLabel!!.visibility = android.view.View.GONE
                loyaltyPointsAdditionalInfo!!.visibility = android.view.View.GONE
            }

            // Defaults for the branch area, overwritten by either branch of the hasSocialLinks
            // test below.
            branchImageContainer!!.visibility = android.view.View.VISIBLE
            branchContainer!!.visibility = android.view.View.GONE
            orderTypeContainer!!.visibility = android.view.View.GONE

            if (hasSocialLinks) {
                branchImageContainer!!.visibility = android.view.View.VISIBLE
                branchContainer!!.visibility = android.view.View.GONE
                orderTypeContainer!!.visibility = android.view.View.GONE

                // Loads the store image center-cropped with the memory cache allowed and no disk
                // cache, so a load that misses the memory cache fetches the image again.
                Glide
                    .with(this)
                    .load(AppPreferences.getInstance().getOrderStore().attributes.image)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(
                        DiskCacheStrategy.NONE,
                    )
                    .apply(
                        RequestOptions.centerCropTransform(),
                    )
                    .into(imgBranch!!)
            } else {
                branchImageContainer!!.visibility = android.view.View.GONE
                branchContainer!!.visibility = android.view.View.VISIBLE
                orderTypeContainer!!.visibility = android.view.View.VISIBLE
            }
        } catch (ex: Exception) {
            // A failure here, such as a missing store for pickup, is printed and the rest of the
            // setup continues.
            ex.printStackTrace()
        }

        val concept = AppPreferences.getInstance().getConcept()
        if (concept != null) {
            val vatNumber = concept.vatNumber
            val vatCertificate = concept.vatCertificateUrl

            // The VAT card shows only with both a number and a certificate URL; a tap opens the
            // URL through ACTION_VIEW.
            if (!vatNumber.isNullOrEmpty() && !vatCertificate.isNullOrEmpty()) {
                financialValue!!.text = vatNumber
                financialContainer!!.setOnClickListener(
                    { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(vatCertificate))) },
                )
                financialCard!!.visibility = android.view.View.VISIBLE
            } else {
                financialCard!!.visibility = android.view.View.GONE
            }
        } else {
            financialCard!!.visibility = android.view.View.GONE
        }

        mukafaaRemove!!.setOnClickListener(PaymentOptionClickListener(this, 0))
        cardMukafaaContainer!!.setOnClickListener(PaymentButtonListener(this, 2))
        requestOTP!!.setOnClickListener(PlaceOrderClickListener(this, 3))

        // The one-shot bank-points highlight shared with showCards through isOnHomeTab.
        if (presenter.hasLoyaltyTransaction() && !isOnHomeTab) {
            isOnHomeTab = true
            mukafaaPayment!!.setStrokeColor(android.graphics.Color.parseColor(AppPreferences.getInstance().getPrimaryColor()))
            mukafaaNumbers!!.visibility = android.view.View.GONE
            requestOTP!!.visibility = android.view.View.GONE
            placeOrder!!.visibility = android.view.View.VISIBLE
        }
    }

    // endregion
}
