/*
 * Shows a redemption code with its QR image and a button to generate a new code. onCreate checks
 * that each required child view exists and builds the binding from them. It then reads points,
 * code, expiry and QR data from the intent extras, creates a LoyaltyPresenter, and runs
 * setupViews, setupFonts and setupTranslations on the view that presenter returns. setupViews
 * displays the code and starts LoadQrDrawableCoroutine on the stored QR JSON. showRedemption later
 * replaces code, points, expiry and QR data with a new redemption and reloads the image the same
 * way. Clicks go to LoyaltyQrClickListener with actions 0 and 1.
 */
package com.quadadex.loyalty

import android.graphics.Paint
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import android.os.Bundle
import android.view.View
import com.quadadex.base.BaseActivity
import com.quadadex.utils.helper.AppPreferences
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.Loyalty
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption
import com.ixravel.solosdk.api.models.objects.Tier
import activitybinding.LoyaltyQrBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.os.CountDownTimer
import toolbarbinding.ToolbarBinding
import androidx.viewbinding.ViewBindings
import com.quadadex.utils.helper.AppUtils

class LoyaltyQrActivity : BaseActivity(), LoyaltyView {

    /**
     * Text shown in codeText; comes from the "code" extra or from the latest redemption.
     */
    internal var code = ""
    /**
     * JSON string handed to LoadQrDrawableCoroutine. It is either the "qr-data" extra as given or
     * the redemption's qrData serialized with Gson.
     */
    private var qrData = ""
    /**
     * Points from the "points" extra, defaulting to 0, or from the latest redemption.
     */
    internal var points = 0
    /**
     * Expiry on the same clock as System.currentTimeMillis; 0 means no expiry is known. With
     * expiresAt at now + 90000, remainingTime gives 90000, and once that time has passed it gives
     * 0.
     */
    private var expiresAt: Long = 0

    /**
     * Only cleared in onDestroy within this class.
     */
    internal var countdownTimer: CountDownTimer? = null

    /** Milliseconds left until the code expires; 0 once it has expired or when no expiry is known. */
    internal val remainingTime: Long
        get() = if (expiresAt > 0) maxOf(0L, expiresAt - System.currentTimeMillis()) else 0L
    /**
     * Assigned in onCreate and replaceable through setPresenter; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var loyaltyPresenter: LoyaltyPresenter

    /**
     * Set in onCreate only after every required view has been found, so setupViews and
     * setupTranslations can rely on all of its fields.
     */
    internal lateinit var binding: LoyaltyQrBinding

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Builds the view binding by hand, reads the intent extras, then runs setup through the
     * presenter's view. If any required view is missing it throws NullPointerException instead of
     * showing the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so root is the top of the view tree passed to setContentView.
        val root = layoutInflater.inflate(2131558454, null, false)
        // Every required child must exist; the first missing id is reported
        var missingId = 2131362039
        // Each level stores the id it is about to look up in missingId before the lookup. When a
        // lookup returns null, the nested ifs fall through to a throw that reports that id. For
        // example, if the QR image is missing, missingId holds its id and the throw at the end of
        // the method names it.
        if (ViewBindings.findChildViewById<ConstraintLayout>(root, 2131362039) != null) {
            missingId = 2131362098
            val generateNewCode = ViewBindings.findChildViewById<TextView>(root, 2131362098)
            if (generateNewCode != null) {
                missingId = 2131362346
                if (ViewBindings.findChildViewById<ConstraintLayout>(root, 2131362346) != null) {
                    missingId = 2131362690
                    val contentLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362690)
                    if (contentLayout != null) {
                        missingId = 2131363024
                        val qrImage = ViewBindings.findChildViewById<ImageView>(root, 2131363024)
                        if (qrImage != null) {
                            missingId = 2131363147
                            // The toolbar is an included layout, so its own children are looked up
                            // inside toolbarView next.
                            val toolbarView = ViewBindings.findChildViewById<View>(root, 2131363147)
                            if (toolbarView != null) {
                                // The toolbar keeps a separate missing-id variable, and a failed
                                // lookup there is reported through toolbarView's resources.
                                var missingToolbarId = 2131362273
                                val closeButton = ViewBindings.findChildViewById<MaterialButton>(toolbarView, 2131362273)
                                if (closeButton != null) {
                                    missingToolbarId = 2131363660
                                    // This toolbar child is only checked for presence; it is not
                                    // kept in ToolbarBinding.
                                    if (ViewBindings.findChildViewById<AppCompatImageView>(toolbarView, 2131363660) != null) {
                                        missingToolbarId = 2131364079
                                        val titleText = ViewBindings.findChildViewById<TextView>(toolbarView, 2131364079)
                                        if (titleText != null) {
                                            // Assumes the included root is a Toolbar; any other
                                            // type throws ClassCastException.
                                            val toolbar = toolbarView as Toolbar
                                            val toolbarBinding = ToolbarBinding(toolbar, closeButton, titleText)
                                            missingId = 2131364199
                                            val claimDiscountLabel = ViewBindings.findChildViewById<TextView>(root, 2131364199)
                                            if (claimDiscountLabel != null) {
                                                missingId = 2131364200
                                                val scanInstruction = ViewBindings.findChildViewById<TextView>(root, 2131364200)
                                                if (scanInstruction != null) {
                                                    missingId = 2131364201
                                                    val claimTitle = ViewBindings.findChildViewById<TextView>(root, 2131364201)
                                                    if (claimTitle != null) {
                                                        missingId = 2131364202
                                                        val promoInstruction = ViewBindings.findChildViewById<TextView>(root, 2131364202)
                                                        if (promoInstruction != null) {
                                                            missingId = 2131364220
                                                            val expiresLabel = ViewBindings.findChildViewById<TextView>(root, 2131364220)
                                                            if (expiresLabel != null) {
                                                                missingId = 2131364221
                                                                val expiresValue = ViewBindings.findChildViewById<TextView>(root, 2131364221)
                                                                if (expiresValue != null) {
                                                                    missingId = 2131364254
                                                                    val codeText = ViewBindings.findChildViewById<TextView>(root, 2131364254)
                                                                    if (codeText != null) {
                                                                        val layout = root as ConstraintLayout
                                                                        // The binding is created empty and filled field by
                                                                        // field; every field set below comes from a lookup
                                                                        // that already succeeded.
                                                                        val qrBinding = LoyaltyQrBinding()
                                                                        qrBinding.generateNewCode = generateNewCode
                                                                        qrBinding.contentLayout = contentLayout
                                                                        qrBinding.qrImage = qrImage
                                                                        qrBinding.toolbar = toolbarBinding
                                                                        qrBinding.claimDiscountLabel = claimDiscountLabel
                                                                        qrBinding.scanInstruction = scanInstruction
                                                                        qrBinding.claimTitle = claimTitle
                                                                        qrBinding.promoInstruction = promoInstruction
                                                                        qrBinding.expiresLabel = expiresLabel
                                                                        qrBinding.expiresValue = expiresValue
                                                                        qrBinding.codeText = codeText
                                                                        // These two views are found by generated R ids with
                                                                        // findViewById. A missing one throws a plain
                                                                        // NullPointerException from !!, without the
                                                                        // resource-name message used above.
                                                                        qrBinding.timerContainer = root.findViewById(com.quadadex.R.id.timerContainer)!!
                                                                        qrBinding.expiredText = root.findViewById(com.quadadex.R.id.expiredText)!!
                                                                        binding = qrBinding

                                                                        // The content view is set only once the binding is
                                                                        // complete, so no half-built screen is shown.
                                                                        setContentView(layout)

                                                                        // Without extras, code stays "", points stays 0,
                                                                        // expiresAt stays 0 and qrData stays "".
                                                                        var bundle: Bundle? = intent.extras;
                                                                        if (bundle != null) {
                                                                            this.points = bundle.getInt("points", 0)
                                                                            val value = bundle.getDouble("value", 0.0)
                                                                            this.code = bundle.getString("code", "")
                                                                            // The expiry arrives as a string and is parsed with
                                                                            // toLong; a non-numeric value throws
                                                                            // NumberFormatException and onCreate fails.
                                                                            bundle.getString("expires-at")?.let {
                                                                                expiresAt = it.toLong()
                                                                            }
                                                                            bundle.getString("qr-data")?.let {
                                                                                this.qrData = it
                                                                            }
                                                                        }

                                                                        // The presenter is created after the extras are
                                                                        // read, so setupViews sees the code and QR data from
                                                                        // the intent.
                                                                        loyaltyPresenter = LoyaltyPresenter(this)
                                                                        val view = loyaltyPresenter.view
                                                                        view.setupViews()
                                                                        view.setupFonts()
                                                                        view.setupTranslations()
                                                                        // Returning here skips the throw that every failed
                                                                        // lookup falls through to.
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached when a root child looked up after the
                                            // toolbar is missing; missingId holds that child's id.
                                            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
                                        }
                                    }
                                }
                                // Reached when a toolbar child is missing; the name comes from
                                // missingToolbarId.
                                throw NullPointerException("Missing required view with ID: " + toolbarView.resources.getResourceName(missingToolbarId))
                            }
                        }
                    }
                }
            }
        }
        // Reached when a root child up to and including the toolbar itself is missing.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Shows a loading dialog, wires both clicks, displays the code, then closes the dialogs before
     * the QR image load is launched.
     */
    override fun setupViews() {
        showLoadingDialog()

        val binding = binding
        // The close button gets action 0 and generate-new-code gets action 1;
        // LoyaltyQrClickListener decides what each one does.
        binding.toolbar.closeButton.setOnClickListener(LoyaltyQrClickListener(this, 0))

        val listener = LoyaltyQrClickListener(this, 1)

        binding.generateNewCode.apply {
            setOnClickListener(listener)
            // OR-ing in the underline flag keeps whatever paint flags the text view already had.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        binding.codeText.text = code
        // qrData is copied to a local before launch, so later reassignments of qrData do not
        // change what this load decodes.
        val json = qrData
        dismissDialogs()
        // The load runs in GlobalScope, which does not follow the activity's lifecycle.
        GlobalScope.launch { LoadQrDrawableCoroutine(this@LoyaltyQrActivity, json).load() }

    }

    /**
     * Overridden with an empty body.
     */
    override fun setupFonts() {

    }

    /**
     * Fills every label from AppPreferences translations and falls back to the English default
     * when a key has no translation.
     */
    override fun setupTranslations() {
        val binding = binding
        val prefs = AppPreferences.getInstance()

        with(binding) {
            toolbar.titleText.text = prefs.translateOrDefault("loyalty_qr_code", "LOYALTY QR CODE")
            claimDiscountLabel.setText(prefs.translateOrDefault("claim_discount_in_store", "Claim your discount In-store:"))
            scanInstruction.setText(prefs.translateOrDefault("scan_qr_code", "Scan this QR Code to your nearest store to avail this discount."))
            claimTitle.setText(prefs.translateOrDefault("claim_your_discount", "Claim your discount"))
            promoInstruction.setText(prefs.translateOrDefault("when_come_to_order", "When you come in to order, tell this promo code to get your discount:"))
            binding.toolbar.closeButton.text = prefs.translateOrDefault("close", "Close")
            // The "(x)" placeholder is removed without being replaced. A translation such as "This
            // QR Code will expire in (x)" becomes "This QR Code will expire in ".
            expiresLabel.text = prefs.translateOrDefault("qr_code_will_expire", "This QR Code will expire in").replace("(x)", "")
            generateNewCode.text = prefs.translateOrDefault("generate_new_code", "Generate new code")
        }

    }

    /**
     * A null presenter is ignored; a non-null value of any other type throws ClassCastException.
     */
    override fun setPresenter(presenter: Any?) {
        presenter?.let {
            this.loyaltyPresenter = it as LoyaltyPresenter
        }
    }

    /**
     * Overridden with an empty body, so loyalty updates do nothing on this screen.
     */
    override fun onLoyaltyUpdated(loyaltyAccount: Loyalty?, toastMessage: String?) {

    }

    override fun showPointsHistory(transactionHistoryItems: ArrayList<Any?>?, hasMore: Boolean) {
    }

    override fun showError(errorMessage: String?) {

    }

    override fun showEmptyState(emptyStateMessage: String?) {

    }

    /**
     * Takes a newly generated redemption and refreshes the screen from it. A null redemption
     * changes nothing.
     */
    override fun showRedemption(redemption: LoyaltyPointsPosRedemption?) {
        redemption?.let {
            this.points = it.points.toInt()
            it.value
            this.code = it.code
            // An empty expiresAt keeps the previous expiry. A non-empty one is converted to
            // milliseconds by RedemptionExpiry.toMillis.
            if (it.expiresAt.isNotEmpty()) this.expiresAt = RedemptionExpiry.toMillis(it.expiresAt)
            // Without qrData, the fields above are updated but neither the image nor codeText is
            // redrawn, and the loading dialog is not dismissed here.
            it.qrData?.let { it1 ->
                binding.qrImage.alpha = 1.0F
                binding.codeText.alpha = 1.0F

                binding.codeText.setTextColor(AppUtils.getPrimaryColor(binding.codeText.context))

                // The QR object is serialized to JSON, so the same string-based loader used by
                // setupViews can decode it.
                val json = Gson().toJson(it1)
                this.qrData = json
                dismissDialogs()
                GlobalScope.launch { LoadQrDrawableCoroutine(this@LoyaltyQrActivity, json).load() }

            }
        }
    }

    override fun showTier(tier: Tier?, earnRate: Int, burnRate: Int, earnMultiplier: Int) {

    }

    /**
     * Drops the reference to the countdown timer when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownTimer = null
    }
}
