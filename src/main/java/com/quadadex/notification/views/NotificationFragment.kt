/*
 * Shows one notification in full. The fragment inflates its layout and binds four required child
 * views. When the view is created, it shows a loading dialog, runs the setup hooks through the
 * presenter's view, and requests the notification whose id came in the navigation arguments. The
 * request's callback is built around the presenter, and the results arrive at
 * showNotificationDetail, which fills in the title, message, date and image, or at showError,
 * which shows a snackbar and leaves the screen shortly after. The binding is assigned only in
 * onCreateView, so every later view callback depends on that having succeeded, and the other
 * NotificationView hooks have empty bodies here.
 */
package com.quadadex.notification.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.navArgs
import app.di.BaseFragment
import bindings.CountryPickerBinding
import com.bumptech.glide.Glide
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.notification.NotifDetailCallback
import com.quadadex.notification.NotificationPresenter
import com.quadadex.notification.NotificationView
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.notification.NotifData
import com.ixravel.solosdk.api.models.objects.notification.Notification
import headers.ApiHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions as ImageTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import navargs.NotificationFragmentArgs
import api.ApiClient
import service.NotificationService
import ui.AppSnackbar
import views.ViewUtils as ViewFinder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.LinkedList

class NotificationFragment : BaseFragment(), NotificationView {

    /**
     * Resolved lazily from the fragment arguments and read only in onViewCreated, when the
     * arguments are in place.
     */
    private val args: NotificationFragmentArgs by navArgs()

    private lateinit var binding: CountryPickerBinding
    /**
     * Built in onCreate but replaceable through setPresenter; the nullable type lets onViewCreated
     * skip its work when no presenter is set.
     */
    private var presenter: NotificationPresenter? = null

    override fun setPresenter(presenter: Any) {
        // Any other type fails here with a ClassCastException.
        this.presenter = presenter as NotificationPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = NotificationPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558635, container, false)
        // The root must be a CoordinatorLayout; it is both the returned view and the binding's
        // root, which showError uses as the snackbar host.
        val layout = view as CoordinatorLayout
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = 2131362884
        val imageView = ViewFinder.findChildViewById(2131362884, view) as ImageView?
        if (imageView != null) {
            missingId = 2131364156
            val firstTextView = ViewFinder.findChildViewById(2131364156, view) as TextView?
            if (firstTextView != null) {
                missingId = 2131364157
                val secondTextView = ViewFinder.findChildViewById(2131364157, view) as TextView?
                if (secondTextView != null) {
                    missingId = 2131364183
                    val thirdTextView = ViewFinder.findChildViewById(2131364183, view) as TextView?
                    if (thirdTextView != null) {
                        // Assigned only after all four lookups succeed; if any fails, binding
                        // stays unset and the method throws instead.
                        binding = CountryPickerBinding(layout, layout, imageView, firstTextView, secondTextView, thirdTextView, 17)
                        return layout
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // showNotificationDetail and showError both call dismissDialogs, which closes this dialog.
        showLoadingDialog()

        presenter?.let {
            // Setup goes through the presenter's view rather than calling this fragment's own
            // methods directly.
            val presenterView = it.view
            presenterView.setupTranslations()
            presenterView.setupViews()
            presenterView.setupFonts()
        }

        presenter?.let {
            val notificationArgs = args
            val apiClient = ApiClient.getInstance()
            // The callback is built around the presenter, so the response is handled there rather
            // than in this fragment.
            val callback = NotifDetailCallback(it, 0)
            val headers = ApiHeaders.instance.headers
            // The request carries the shared API headers and the id from the arguments, and is
            // handed to the client together with the callback.
            apiClient.enqueue((apiClient.service as NotificationService).getNotification(headers, notificationArgs.notificationId), callback)
        }
    }

    override fun setupTranslations() {

    }

    override fun setupViews() {

    }

    override fun setupFonts() {

    }

    override fun setCartExpiry() {
    }

    override fun logEvent(eventName: String?, data: HashMap<String, String>?, service: String?, value: Double) {
    }

    override fun showNotifications(notifications: LinkedList<Notification>, maxPages: Int) {

    }

    override fun showError() {
        dismissDialogs()
        AppSnackbar.make(
            binding.coordinatorLayout as CoordinatorLayout,
            AppPreferences.getInstance().translateOrDefault("notification_deleted", "Notification Deleted")
        ).show()
        // Going back waits 400 ms on the main looper so the snackbar is seen first; activity is
        // read when the runnable fires, so a detached fragment does nothing.
        Handler(Looper.getMainLooper()).postDelayed({ activity?.onBackPressed() }, 400)
    }

    override fun showNotificationDetail(notifData: NotifData) {
        dismissDialogs()
        // The two host types are checked separately, so whichever one hosts the fragment has its
        // menu closed.
        activity?.let {
            if (it is MainActivity) {
                it.closeMenuForSplit()
            }
        }
        activity?.let {
            if (it is NavigationActivity) {
                it.closeMenuForSplit()
            }
        }

        (binding.titleText as TextView).text = notifData.title.getValue(LocaleHelper.getInstance().currentLanguage)
        (binding.messageText as TextView).text = notifData.message.getValue(LocaleHelper.getInstance().currentLanguage)

        // A value with a T between date and time matches the 24-hour input pattern once T becomes
        // a space; parse(String) ignores trailing text such as fractional seconds. Both formats
        // use the default locale, and the output uses the month name and a 12-hour clock.
        if (notifData.createdAt != null) {
            val fmtOut: DateFormat = SimpleDateFormat("MMMM dd, yyyy hh:mm a")
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val date = formatter.parse(notifData.createdAt.replace("T", " "))
                (binding.dateText as TextView).text = fmtOut.format(date)
            } catch (e: ParseException) {
                // On a malformed value the date text is left unchanged, and the image below is
                // still handled.
                e.printStackTrace()
            }
        }

        // Visibility is only switched on when there is an image; otherwise it keeps the layout's
        // setting.
        if (notifData.imageUri != null) {
            (binding.imageView as ImageView).visibility = View.VISIBLE

            val requestBuilder = Glide.with(this).load(notifData.imageUri)
            val transitionOptions = ImageTransitionOptions()
            // A 1 ms fade with cross-fading off makes the loaded image show practically at once.
            transitionOptions.transition(DrawableCrossFadeFactory.Builder(1).setCrossFadeEnabled(false).build())

            // Glide.with(this) ties the request to the fragment's lifecycle.
            requestBuilder.transition(transitionOptions).into(binding.imageView as ImageView)
        }
    }

    override fun showMessage(message: String) {

    }

    override fun showCampaign(campaign: Campaign) {

    }
}
