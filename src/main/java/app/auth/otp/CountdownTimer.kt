/*
 * Runs a countdown that ticks once per second and serves four screens chosen by type. Type 0 is
 * OTP verification, 1 is the loyalty QR activity, 2 is the reward QR fragment, and any other value
 * is an order fragment. The owner is cast to the class that matches its type on every tick and at
 * the finish, so a mismatched owner throws ClassCastException. Each tick redraws that screen's
 * remaining-time text. The finish step swaps views, dismisses the reward dialog, or starts an
 * upward chronometer for orders.
 */
package app.auth.otp

import helpers.ActivityHelper
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.history.orderlisteners.OrderChronometerListener
import app.history.orderlisteners.OrderFragmentAction
import app.rewards.RewardQrFragment
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.history.views.OrderFragment
import com.quadadex.loyalty.LoyaltyQrActivity
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.AppUtils
import com.quadadex.utils.helper.LocaleHelper
import helpers.ModifierHelper
import validation.ImageUrlHelper
import views.ViewUtils
import java.util.Locale
import java.util.concurrent.TimeUnit
import androidx.core.content.ContextCompat

class CountdownTimer : CountDownTimer {
    /**
     * The owner is the screen whose views this timer updates. Its class must match the type.
     */
    val owner: Any
    val type: Int

    /**
     * The interval is fixed at 1000 ms, so onTick runs about once per second.
     */
    constructor(owner: Any, duration: Long, type: Int) : super(duration, 1000L) {
        this.owner = owner
        this.type = type
    }

    /**
     * This shortcut for the reward QR screen always sets type 2.
     */
    constructor(fragment: RewardQrFragment, duration: Long) : super(duration, 1000L) {
        owner = fragment
        type = 2
    }

    override fun onFinish() {
        when (type) {
            0 -> {
                val binding = (owner as OtpVerificationFragment).binding
                // The binding is checked for null because the fragment's views may already be gone
                // when the timer ends.
                if (binding != null) {
                    // The countdown views are hidden and the resend views shown, so the user can
                    // request a new code.
                    ViewUtils.hide(binding.countContainer)
                    ViewUtils.hide(binding.countSpace)
                    ViewUtils.show(binding.resendContainer)
                    ViewUtils.show(binding.resendSpace)
                }
            }
            1 -> {
                val loyaltyQrActivity = owner as LoyaltyQrActivity
                val binding = loyaltyQrActivity.binding
                (binding.qrImage as ImageView).setAlpha(0.30f)
                (binding.expiresLabel as TextView).apply {
                    setAlpha(0.6f)
                    setTextColor(ContextCompat.getColor(loyaltyQrActivity, R.color.loyalty_text_color))
                }
                (binding.timerContainer as LinearLayout).visibility = View.GONE
                (binding.expiredText as TextView).visibility = View.VISIBLE
                // Clearing the activity's reference marks this timer as finished.
                loyaltyQrActivity.countdownTimer = null
            }
            2 -> {
                val fragment = owner as RewardQrFragment
                // The stored remaining time is reset to 180000 ms, which is three minutes.
                fragment.timeoutMillis = 180000L
                // The dialog is dismissed only while it is attached and its state is not yet
                // saved, which avoids a dismissal after onSaveInstanceState.
                if (fragment.isAdded && !fragment.isStateSaved) {
                    fragment.dismissAllowingStateLoss()
                }
            }
            else -> {
                val fragment = owner as OrderFragment
                val activity = fragment.activity
                if (activity != null) {
                    // OrderFragmentAction with code 2 runs through ActivityHelper.withActivity. If
                    // the activity is not a BaseActivity, the cast passes null instead.
                    ActivityHelper.withActivity(activity as? BaseActivity, OrderFragmentAction(fragment, 2))
                }

                // Place the sign on the side matching the reading direction
                val dir = if (!LocaleHelper.getInstance().isArabic() && !LocaleHelper.getInstance().isRtl()) "%s-" else "-%s"
                fragment.binding.chronometer.format = dir
                // Setting the base to the current time makes the chronometer count up from zero
                // after the countdown ends.
                fragment.binding.chronometer.setBase(SystemClock.elapsedRealtime())
                fragment.binding.chronometer.start()
                fragment.binding.chronometer.setOnChronometerTickListener(OrderChronometerListener(fragment, 1))
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        when (type) {
            0 -> {
                val binding = (owner as OtpVerificationFragment).binding
                val sec = binding?.countValue
                if (sec != null) {
                    // Integer division truncates to whole seconds, so 59999 ms shows as 59.
                    val text = (millisUntilFinished / 1000).toString()
                    val secondsLabel = AppPreferences.getInstance().translateOrDefault("sec", "sec")
                    // The trim removes the trailing space when the translated label is empty.
                    sec.text = (ImageUrlHelper.formatLocalized(text) + " " + secondsLabel).trim()
                }
            }
            1 -> {
                val loyaltyQrActivity = owner as LoyaltyQrActivity
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                // Minutes are subtracted before converting, so the seconds stay below 60. For
                // example, 125000 ms gives 2 minutes and 5 seconds, which shows as "02:05".
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished - TimeUnit.MINUTES.toMillis(minutes))
                val text = ImageUrlHelper.formatLocalized(
                    String.format("%02d:%02d", minutes, seconds)
                ) ?: ""
                val textView = loyaltyQrActivity.binding.expiresValue as TextView
                textView.text = text
            }
            2 -> {
                val fragment = owner as RewardQrFragment
                // The fragment keeps the latest remaining time so it can read the timer's
                // progress. onFinish later overwrites it with 180000.
                fragment.timeoutMillis = millisUntilFinished
                val binding = fragment.binding
                val timeText = if (millisUntilFinished > 0) {
                    val minStr = String.format(
                        Locale.getDefault(),
                        "%d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                    var secStr = String.format(
                        Locale.getDefault(),
                        "%d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )
                    // One-digit values are padded with a leading zero. For example, 65000 ms gives
                    // "01" and "05". Minutes above 99 keep all their digits.
                    if (secStr.length == 1) secStr = "0".plus(secStr)
                    ModifierHelper.join(
                        AppUtils.toArabicDigits(if (minStr.length == 1) "0".plus(minStr) else minStr),
                        ":",
                        AppUtils.toArabicDigits(secStr)
                    )
                } else {
                    // This branch runs only when no time remains, and it shows a zeroed "00:00"
                    // through the same digit conversion.
                    ModifierHelper.join(AppUtils.toArabicDigits("00"), ":", AppUtils.toArabicDigits("00"))
                }
                binding.countdownText.text = timeText.toString()
            }
            else -> {
                val fragment = owner as OrderFragment
                val binding = fragment.binding
                val timeText = if (millisUntilFinished > 0) {
                    val minStr = String.format(
                        Locale.getDefault(),
                        "%d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                    var secStr = String.format(
                        Locale.getDefault(),
                        "%d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                    )
                    if (secStr.length == 1) secStr = "0".plus(secStr)
                    ImageUrlHelper.formatDigits(if (minStr.length == 1) "0".plus(minStr) else minStr) + ":" +
                        ImageUrlHelper.formatDigits(secStr)
                } else {
                    ImageUrlHelper.formatDigits("00") + ":" + ImageUrlHelper.formatDigits("00")
                }
                binding.noteValue.text = timeText
                // From three minutes remaining onward, OrderFragmentAction with code 3 runs on
                // every tick, not just once.
                if (millisUntilFinished <= 180000L) {
                    val activity = fragment.activity
                    if (activity != null) {
                        ActivityHelper.withActivity(activity as? BaseActivity, OrderFragmentAction(fragment, 3))
                    }
                }
            }
        }
    }
}
