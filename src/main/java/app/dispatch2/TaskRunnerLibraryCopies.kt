/*
 * Runs one of several fixed actions chosen by kind, treating target and argument as that action's
 * two operands. run() casts both to the types the chosen branch expects, so a kind paired with the
 * wrong objects fails at the cast before anything happens. Every field is a val, so each call to
 * run() repeats the same action on the same objects. Branches 0, 1, 10, 19 and 20 cast to non-null
 * types and throw on a null operand. Branch 27, branch 28 and the fallback cast to nullable types
 * and pass null through to the static call.
 */
package app.dispatch2

import app.auth.otp.AddressAction
import app.auth.otp.CountdownTimer
import app.auth.otp.ActivityActionHandler as ActivityAction
import analytics.AnalyticsHolder
import helpers.ActivityHelper
import app.listeners.DialogClickListener
import validation.ImageUrlHelper as DigitHelper
import app.menu.adapter.ImageLoadListener as ImageRequestListener
import app.cart.actions.CartClickHandler as CartClickListener
import com.quadadex.menu.views.MenuItemFragment
import app.menu2.TextWatcherHandler as NotesWatcher
import app.menu.callbacks.MenuMessageTask
import helpers.ModifierHelper
import navigation.NavigationHelper
import promos.PromotionHelper
import tasks.TaskContinuation
import app.callbacks.LayoutInflaterHelper as TextHelper
import views.ViewUtils as ViewHelper
import android.app.job.JobParameters
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.DispatchQueue
import com.quadadex.auth.views.AuthFragment
import com.quadadex.auth.views.GuestFragment
import com.quadadex.base.BaseActivity
import com.quadadex.cart.CartUtil
import com.quadadex.cart.CartPresenter
import com.quadadex.cart.views.CartFragment
import com.quadadex.loyalty.LoyaltyQrActivity
import com.quadadex.loyalty.LoyaltyQrFragment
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
import com.quadadex.splash.SplashViewModel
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
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.Callable
import com.beldedor.android.sdk.creditcard.presentation.model.PaymentStatusViewState
import com.beldedor.android.sdk.creditcard.presentation.view.fragments.PaymentFragment
import com.beldedor.android.sdk.stcpay.presentation.model.STCPayViewState
import com.beldedor.android.sdk.stcpay.presentation.view.fragments.EnterMobileNumberFragment
import com.beldedor.android.sdk.stcpay.presentation.view.fragments.EnterOTPFragment
import com.rajat.pdfviewer.PdfViewerActivity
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
 * TaskRunner's kinds that copy library internals, moved here verbatim: the PDF viewer's load
 * callbacks (PdfViewerActivity's R8-named members; the viewer is not in the build), Firebase
 * Performance's shared-preferences and transport-manager lambdas (not served), lifecycle's
 * file-internal DispatchQueue, and the bundled card/wallet SDK's view-state observers (its
 * fragments are not in the tree). Only library code constructs these kinds. Left out of the build.
 */
class TaskRunnerLibraryCopies(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) {
    /**
     * Returns nothing. Each branch either hands both operands to a static or instance method, or
     * writes a field on target.
     */
    fun run() {
        // Any kind other than 0, 1, 10, 19, 20, 27 and 28 reaches the else branch. For example,
        // kind 5 is handled as an STCPayViewState and EnterOTPFragment pair rather than rejected.
        when (kind) {
        0 -> {
            val viewer = this.target as PdfViewerActivity
            val thrown = this.argument as Throwable
            // In both PDF kinds, a3 is called with false before the error message or the file path
            // is handled.
            PdfViewerActivity.a3(viewer, false)
            // Throwable.toString() yields the class name, followed by ": " and the message when
            // the message is non-null. For example, an IOException with message "x" passes
            // "java.io.IOException: x".
            viewer.g3(thrown.toString())
        }
        1 -> {
            val viewer = this.target as PdfViewerActivity
            val filePath = this.argument as String
            PdfViewerActivity.a3(viewer, false)
            // The path is stored on the viewer only after a3 runs. Running this kind again
            // overwrites the earlier value.
            viewer.R = filePath
        }
        10 -> {
            val firebasePerf = this.target as Sa.v_2
            val context = this.argument as Context?
            if (firebasePerf.a == null && context != null) {
                firebasePerf.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
            }
        }
        19 -> {
            val cause = this.target as ab.f_2
            val suppressedTypeToken = this.argument as ab.b_2
            // Both a and b are read from the argument at run time, so changes made to it before
            // run() are seen here.
            cause.c(suppressedTypeToken.a, suppressedTypeToken.b)
        }
        20 -> {
            // The queue and the runnable are passed to a static method rather than called on the
            // queue instance. A null runnable fails at the cast.
            DispatchQueue.a(this.target as DispatchQueue, this.argument as Runnable)
        }
        27 -> {
            // This cast is nullable, so a null view state reaches s3 unchanged. The same holds for
            // the fragment on the next line.
            val viewState = this.target as PaymentStatusViewState?
            val fragment = this.argument as PaymentFragment?
            PaymentFragment.s3(viewState, fragment)
        }
        28 -> {
            // Kind 28 pairs an STCPayViewState with EnterMobileNumberFragment. The fallback uses
            // the same view-state type with EnterOTPFragment, so only kind decides which fragment
            // receives it.
            val viewState = this.target as STCPayViewState?
            val fragment = this.argument as EnterMobileNumberFragment?
            EnterMobileNumberFragment.n3(viewState, fragment)
        }
        else -> {
            // Both operands use nullable casts, so nulls are not rejected here and are passed
            // straight to m3.
            val viewState = this.target as STCPayViewState?
            val fragment = this.argument as EnterOTPFragment?
            EnterOTPFragment.m3(viewState, fragment)
        }
    }
    }
}
