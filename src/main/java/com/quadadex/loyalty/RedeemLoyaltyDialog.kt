/*
 * A full-screen dialog fragment where the user types how many loyalty points to redeem. onAttach
 * takes the listener from the context or the host activity. onCreateView checks each required
 * child view and builds the binding. onViewCreated fills the balance text, wires the cancel,
 * use-all and apply buttons, and watches the amount field. Each edit restarts a two-second delayed
 * check on the main looper that enables or disables apply. Apply passes the raw input text to
 * listener.updateAppliedLoyalty. loyalty must be set before onViewCreated runs for the balance
 * line to be filled, and onDestroy removes any pending check before dropping the binding and
 * listener.
 */
package com.quadadex.loyalty

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.quadadex.R
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.SessionPrefs
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.ixravel.solosdk.api.models.objects.Loyalty
import androidx.core.content.ContextCompat
import app.databinding.RedeemLoyaltyDialogBinding
import validation.ImageUrlHelper
import app.di.DialogsFragment
import androidx.viewbinding.ViewBindings
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.quadadex.utils.helper.AppUtils

class RedeemLoyaltyDialog: DialogsFragment(){

    /**
     * Set in onAttach and cleared in onDestroy. Apply dereferences it with !!, so a host that is
     * not a LoyaltyView2 makes apply throw NullPointerException.
     */
    var listener: LoyaltyView2? = null
    /**
     * Non-null only between a successful onCreateView and onDestroy.
     */
    internal var binding: RedeemLoyaltyDialogBinding? = null
    var loyalty: Loyalty? = null

    /**
     * Created on the first text change and bound to the main looper, so the delayed checks can
     * touch views.
     */
    var handler: Handler? = null
    /**
     * The most recently posted check. It is removed before a new one is posted and again in
     * onDestroy.
     */
    var pendingRunnable: Runnable? = null


    /**
     * Throws Error when called before onCreateView or after onDestroy.
     */
    private fun getBinding(): RedeemLoyaltyDialogBinding {
        return binding ?: throw Error("binding should not be null")
    }

    /**
     * The context is checked first and then the host activity; if neither implements LoyaltyView2,
     * listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        this.listener =
                when {
                    context is LoyaltyView2 -> context
                    activity is LoyaltyView2 -> activity as LoyaltyView2
                    else -> null
                }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title bar is removed before the view is returned; a window feature has to be
        // requested before the dialog's content is set.
        getDialog()?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = inflater.inflate(R.layout.redeem_loyalty_dialog, container, false)
        // Every required child must exist; the first missing id is reported
        var missingId = 2131362008
        // Same pattern as the other screens: missingId is updated before each lookup, so the final
        // throw names the first view that is absent.
        val availablePointsLabel = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131362008)
        if (availablePointsLabel != null) {
            missingId = 2131362087
            val applyButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131362087)
            if (applyButton != null) {
                missingId = 2131362075
                val cancelButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131362075)
                if (cancelButton != null) {
                    missingId = 2131362101
                    val useAllButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131362101)
                    if (useAllButton != null) {
                        missingId = 2131362861
                        val redeemTitle = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131362861)
                        if (redeemTitle != null) {
                            missingId = 2131363137
                            // Views checked only with != null must exist in the layout but are not
                            // stored in the binding.
                            if (ViewBindings.findChildViewById<ImageView>(root, 2131363137) != null) {
                                missingId = 2131363139
                                val pointsValueText = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131363139)
                                if (pointsValueText != null) {
                                    missingId = 2131363143
                                    if (ViewBindings.findChildViewById<MaterialCardView>(root, 2131363143) != null) {
                                        missingId = 2131363601
                                        val amountInput = ViewBindings.findChildViewById<TextInputEditText>(root, 2131363601)
                                        if (amountInput != null) {
                                            missingId = 2131363602
                                            if (ViewBindings.findChildViewById<LinearLayout>(root, 2131363602) != null) {
                                                missingId = 2131363603
                                                if (ViewBindings.findChildViewById<ConstraintLayout>(root, 2131363603) != null) {
                                                    missingId = 2131363604
                                                    if (ViewBindings.findChildViewById<ConstraintLayout>(root, 2131363604) != null) {
                                                        missingId = 2131364161
                                                        val infoText = ViewBindings.findChildViewById<AppCompatTextView>(root, 2131364161)
                                                        if (infoText != null) {
                                                            binding = RedeemLoyaltyDialogBinding(root as ConstraintLayout, availablePointsLabel,
                                                                    applyButton, cancelButton, useAllButton, redeemTitle,
                                                                    pointsValueText, amountInput, infoText)
                                                            // Returning here skips the throw below, which every
                                                            // failed lookup falls through to.
                                                            return getBinding().root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }


    /**
     * Fills the balance line, wires the buttons and the debounced input check, then applies the
     * translated texts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = getBinding()

        val loyalty = this.loyalty
        if (loyalty != null) {
            // Tests whether the balance amount is whole by truncating it to Int and comparing. For
            // 25.0, the test gives 25.0 == 25.0 and uses formatAmount on "25". For 25.5, it gives
            // 25.0 != 25.5 and uses formatCurrency. Amounts above Int.MAX_VALUE clamp on toInt and
            // also take the formatCurrency branch.
            if (loyalty.attributes.currentBalanceAmount.toInt().toDouble() == loyalty.attributes.currentBalanceAmount) {
                val textFormat = AppPreferences.getInstance().translateOrDefault("points_conversion_label", "(x) Points ((y))")
                // The points figure for "(x)" comes from SessionPrefs' loyalty, while "(y)" uses
                // this.loyalty's amount followed by the translated, uppercased currency code.
                val convertedValue = textFormat.replace("(x)", SessionPrefs.getInstance().getLoyalty().attributes.currentBalance.toString())
                        .replace("(y)", ImageUrlHelper.formatAmount(loyalty.attributes.currentBalanceAmount.toInt().toString()) + " " + AppPreferences.getInstance().translate(AppPreferences.getInstance().getConcept().currencyCode.lowercase(Locale.getDefault())).uppercase())
                binding.pointsValueText.setText(convertedValue)
            } else {
                val textFormat = AppPreferences.getInstance().translateOrDefault("points_sar_label", "(x) Points ((y))")
                val convertedAndFormattedValue: String = textFormat.replace("(x)", SessionPrefs.getInstance().getLoyalty().attributes.currentBalance.toString())
                        .replace("(y)", ImageUrlHelper.formatCurrency(loyalty.attributes.currentBalanceAmount) + " " + AppPreferences.getInstance().translate(AppPreferences.getInstance().getConcept().currencyCode.lowercase(Locale.getDefault())).uppercase())
                binding.pointsValueText.text = convertedAndFormattedValue
            }
        }


        binding.cancelButton.setOnClickListener { dismiss() }

        // Puts the whole points balance in amountInput; apply sends it once the text check passes.
        binding.useAllButton.setOnClickListener { loyalty?.let { binding.amountInput.setText(it.attributes.currentBalance.toString()) } }

        // Apply starts disabled and is enabled only by the delayed check below.
        disableApplyButton()

        // Sends the text exactly as typed, without parsing it into a number.
        binding.applyButton.setOnClickListener { listener!!.updateAppliedLoyalty(binding.amountInput.text.toString()) }

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Debounces the check: each change removes the pending runnable and posts a new one
            // two seconds later. Typing "1", "10" and "100" within two seconds produces a single
            // check, two seconds after the last keystroke.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (handler == null) {
                    handler = Handler(Looper.getMainLooper())
                }
                pendingRunnable?.let { handler?.removeCallbacks(it) }
                pendingRunnable = Runnable {
                    // Empty text and exactly "0" leave apply disabled; other text such as "150"
                    // enables it.
                    val x = s.toString()
                    if (x.isEmpty()) {
                        disableApplyButton()
                    } else if (!x.equals("0") || !x.startsWith("0")) {
                        enableApplyButton()
                    } else {
                        disableApplyButton()
                    }
                }
                // TimeUnit converts 2 seconds to a 2000 ms delay.
                pendingRunnable?.let {
                    handler?.postDelayed(it,
                            TimeUnit.SECONDS.toMillis(2))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.cancelButton.text = AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL").uppercase()
        binding.useAllButton.text = AppPreferences.getInstance().translateOrDefault("use_all", "USE ALL".uppercase())
        binding.applyButton.text = AppPreferences.getInstance().translateOrDefault("apply", "APPLY").uppercase()
        // The "(X)" placeholder is replaced by the currency code, which is lowercased for lookup,
        // translated and then uppercased.
        val titleTranslation = AppPreferences.getInstance().translateOrDefault("redeem_amount_in", "HOW MANY POINTS WOULD YOU LIKE TO REDEEM?")
                .replace("(X)", AppPreferences.getInstance().translate(AppPreferences.getInstance().getConcept().currencyCode.lowercase(Locale.getDefault())).uppercase())

        binding.redeemTitle.text = titleTranslation
        binding.availablePointsLabel.text = AppPreferences.getInstance().translateOrDefault("available_loyalty_points", "Available Loyalty Points")
        binding.amountInput.hint = AppPreferences.getInstance().translateOrDefault("enter_points_amount_here", "Enter points amount here")
    }


    /**
     * Stretches the dialog window to fill the screen with a transparent background. The window
     * pans to keep the focused field visible when the keyboard opens, and the flag blurs whatever
     * is behind it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // typedValue is never filled by a theme lookup, so its data stays 0 and the status bar
            // gets color 0, which is fully transparent.
            val typedValue = TypedValue()

            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            dialog.window!!.setStatusBarColor(typedValue.data)
        }
    }

    /**
     * Adds the fragment with container id 0, so it lives only in its dialog window.
     * commitAllowingStateLoss lets it show after the host has saved its state. If beginning or
     * committing the transaction throws IllegalStateException, the exception is logged and the
     * dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(0, this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            Log.d("ABSDIALOGFRAG", "Exception", e)
        }
    }

    /**
     * The button is enabled even when there is no context; only the primary-color tint needs one.
     */
    private fun enableApplyButton(){
        getBinding().applyButton.isEnabled = true

        // change button bg
        if (context != null){
            getBinding().applyButton.backgroundTintList = ColorStateList.valueOf(AppUtils.getPrimaryColor(context!!))
        }
    }

    /**
     * Disables the button and, when a context is present, tints it with a fixed color resource.
     */
    private fun disableApplyButton(){
        getBinding().applyButton.isEnabled = false

        // change button bg
        if (context != null){
            getBinding().applyButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context!!, 2131099839))
        }
    }


    /**
     * The pending check is removed first; if it ran after binding is set to null, getBinding would
     * throw Error.
     */
    override fun onDestroy() {
        pendingRunnable?.let { handler?.removeCallbacks(it) }
        // Null the reference to the view when it's no longer needed
        binding = null

        listener = null
        super.onDestroy()
    }

}
