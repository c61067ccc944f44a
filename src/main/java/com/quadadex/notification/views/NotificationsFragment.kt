/*
 * Lists notifications page by page. When the view is created, the fragment shows a loading dialog,
 * runs the setup hooks through the presenter's view and asks the presenter for the current page.
 * setupViews wires the RecyclerView to an adapter built with the presenter, to a SwipeHelper whose
 * swipe and click actions go back to the presenter, and to a scroll listener that requests further
 * pages. Each result arrives in showNotifications, which advances page, switches between the list
 * and the empty view, and tells the host activity to open or close its menu. The fields page and
 * isLoading keep scroll loads from overlapping and restart paging after an empty result or an
 * error.
 */
package com.quadadex.notification.views

import adapters.NotificationsAdapter
import adapters.SwipeHelper
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavGraph
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.BaseFragment
import com.quadadex.R
import com.quadadex.base.BaseActivity
import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.notification.NotificationPresenter
import com.quadadex.notification.NotificationView
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.google.gson.Gson
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.notification.NotifData
import com.ixravel.solosdk.api.models.objects.notification.Notification
import holders.BindingHolder
import ui.AppSnackbar
import app.util.MiscUtils
import views.ViewUtils as ViewFinder
import java.util.LinkedList

class NotificationsFragment : BaseFragment(), NotificationView {

    private var presenter: NotificationPresenter? = null
    private var adapter: NotificationsAdapter? = null

    private lateinit var binding: BindingHolder

    /**
     * Next page to request, starting at 1; it grows in showNotifications while below maxPages and
     * is reset to 1 on an empty result or in showError.
     */
    private var page: Int = 1
    /**
     * Set when a scroll starts a load and cleared when showNotifications runs, so repeated scroll
     * events between the two send no further request.
     */
    private var isLoading: Boolean = false
    /**
     * Kept so the configured helper can be registered as the list's item touch listener.
     */
    private var swipeHelper: SwipeHelper? = null

    override fun setPresenter(presenter: Any) {
        this.presenter = presenter as NotificationPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = NotificationPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.notifications_fragment, container, false)
        val layout = view as CoordinatorLayout
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.empty_view
        val emptyView = ViewFinder.findChildViewById(R.id.empty_view, view) as LinearLayout?
        if (emptyView != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewFinder.findChildViewById(R.id.progress_bar, view) as ProgressBar?
            if (progressBar != null) {
                missingId = R.id.recycler_view
                val recyclerView = ViewFinder.findChildViewById(R.id.recycler_view, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.no_records_icon
                    val noNotificationsTitle = ViewFinder.findChildViewById(R.id.no_records_icon, view) as TextView?
                    if (noNotificationsTitle != null) {
                        missingId = R.id.no_records_text
                        val noNotificationsText = ViewFinder.findChildViewById(R.id.no_records_text, view) as TextView?
                        if (noNotificationsText != null) {
                            // Every holder field is filled before binding is assigned, so the
                            // casts elsewhere in this class find the looked-up views.
                            val holder = BindingHolder()
                            holder.coordinatorLayout = layout
                            holder.emptyView = emptyView
                            holder.progressBar = progressBar
                            holder.recyclerView = recyclerView
                            holder.noNotificationsTitle = noNotificationsTitle
                            holder.noNotificationsText = noNotificationsText
                            binding = holder
                            return layout
                        }
                    }
                }
            }
        }
        // The resource name, rather than the number, goes into the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoadingDialog()

        // presenter is asserted non-null; onCreate sets it, and onCreate runs before
        // onViewCreated.
        val presenterView = presenter!!.view
        presenterView.setupTranslations()
        presenterView.setupViews()
        presenterView.setupFonts()

        // page is a fragment field, so if the view is recreated while the fragment lives, this
        // requests the page already reached rather than 1.
        presenter!!.loadNotifications(page)
    }

    override fun setupFonts() {
    }

    override fun setCartExpiry() {
    }

    override fun logEvent(eventName: String?, data: HashMap<String, String>?, service: String?, value: Double) {
    }

    /**
     * Each text falls back to its English default when no translation is stored under the key.
     */
    override fun setupTranslations() {
        (binding.noNotificationsTitle as TextView).text = AppPreferences.getInstance().translateOrDefault("no_notifications", "No notifications")
        (binding.noNotificationsText as TextView).text = AppPreferences.getInstance().translateOrDefault("you_have_no_notifications", "You have no notifications yet.")
    }

    override fun setupViews() {
        // The scroll listener below captures this same manager to read the visible positions.
        val manager = LinearLayoutManager(context)
        (binding.recyclerView as RecyclerView).layoutManager = manager

        adapter = NotificationsAdapter(context, presenter)
        (binding.recyclerView as RecyclerView).adapter = adapter

        val helper = SwipeHelper(activity, binding.recyclerView as RecyclerView, LocaleHelper.getInstance().currentLanguage)
        swipeHelper = helper
        helper.clickable = true
        // Ids of the row controls the helper treats as clickable: delete on the left side, update
        // on the right.
        helper.leftClickableIds = ArrayList(listOf(R.id.delete))
        helper.clickable = true
        // A left swipe hands the row's adapter position to the presenter.
        helper.swipeCallback = { pos ->
            presenter?.performLeftSwipe(pos)
        }
        helper.rightClickableIds = ArrayList(listOf(R.id.update))
        helper.swipeable = true
        // The swipe foreground may only be set once to a given view
        if (helper.foregroundId != 0 && R.id.foreground != helper.foregroundId) {
            throw IllegalArgumentException("foregroundID does not match previously set ID")
        }
        helper.foregroundId = R.id.foreground
        helper.backgroundId = R.id.swipe_pattern
        helper.clickCallback = { pos ->
            if (presenter != null) {
                // The second argument is true unless the rtl_tag string reads rtl in any case,
                // telling the presenter the layout direction; context!! throws if the fragment is
                // detached when the click arrives.
                presenter!!.rightClicked(pos, !context!!.getString(R.string.rtl_tag).equals("rtl", ignoreCase = true))
            }
        }

        val displaymetrics = DisplayMetrics()
        helper.activity.windowManager.defaultDisplay.getMetrics(displaymetrics)

        (binding.recyclerView as RecyclerView).addOnItemTouchListener(swipeHelper!!)

        (binding.recyclerView as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The check counts five rows per page. For example, with page 2, a load starts
                // once the first fully visible row is at index 5 or later and the last fully
                // visible row is below 10. A value of -1 means no row is fully visible and blocks
                // the load.
                if (!isLoading && manager.findFirstCompletelyVisibleItemPosition() + 5 >= page * 5
                        && manager.findLastCompletelyVisibleItemPosition() < page * 5 && manager.findFirstCompletelyVisibleItemPosition() != -1) {
                    isLoading = true
                    (binding.progressBar as ProgressBar).visibility = View.VISIBLE

                    // Uses the page value that the previous showNotifications already advanced.
                    presenter!!.loadNotifications(page)
                }
            }
        })
    }

    override fun showNotifications(notifications: LinkedList<Notification>, maxPages: Int) {
        // Cleared first so the scroll listener may request again.
        isLoading = false
        // page never grows past maxPages.
        if (page < maxPages) {
            page++
        }

        (binding.progressBar as ProgressBar).visibility = View.GONE

        // An empty answer restarts paging from the first page.
        if (notifications.isEmpty()) {
            page = 1
        }

        // The adapter is only told to redraw; the notifications list itself is used only for the
        // emptiness checks here.
        adapter!!.notifyDataSetChanged()

        dismissDialogs()

        if (notifications.size > 0) {
            (binding.emptyView as LinearLayout).visibility = View.GONE
            (binding.recyclerView as RecyclerView).visibility = View.VISIBLE

            // A non-empty list asks the host to open its menu; an empty one, below, asks it to
            // close the menu. Each host type is checked on its own.
            activity?.let {
                if (it is MainActivity) {
                    it.openMenuUponRegister()
                }
            }
            activity?.let {
                if (it is NavigationActivity) {
                    it.openMenuUponRegister()
                }
            }
        } else {
            (binding.emptyView as LinearLayout).visibility = View.VISIBLE
            (binding.recyclerView as RecyclerView).visibility = View.GONE

            activity?.let {
                if (it is MainActivity) {
                    it.closeMenuUponEmptyList()
                }
            }
            activity?.let {
                if (it is NavigationActivity) {
                    it.closeMenuUponEmptyList()
                }
            }
        }
    }

    override fun showError() {
        AppSnackbar.make(binding.coordinatorLayout as CoordinatorLayout, AppPreferences.getInstance().translateOrDefault("notification_deleted", "Notification Deleted")).show()
        // After the snackbar, paging restarts and the first page is requested again.
        page = 1
        presenter!!.loadNotifications(page)
    }

    /**
     * The tapped row's notification, as the backend answers it read, opens on its own screen; one
     * that links a campaign shows that campaign instead (showCampaign).
     */
    override fun showNotificationDetail(notifData: NotifData) {
        // A notification whose action type is campaign, in any letter case, is not opened here.
        if ("campaign".equals(notifData.actionType, ignoreCase = true)) return
        // The match in the presenter's list needs the same createdAt and the same English title. A
        // null presenter or list, or no match, ends the method; if two entries share both values,
        // the first one wins.
        val opened = presenter?.notifications?.firstOrNull {
            (it as Notification).notifData.createdAt == notifData.createdAt && it.notifData.title.getValue("en") == notifData.title.getValue("en")
        } as Notification? ?: return
        // The chosen notification's id travels under the notificationId key.
        MiscUtils.findNavController(this)?.navigate(R.id.nav_notification, Bundle().apply { putString("notificationId", opened.id) })
    }

    override fun showMessage(message: String) {
        // Messages reach the user only when the host is a BaseActivity; otherwise they are
        // dropped.
        activity?.let {
            if (it is BaseActivity) {
                it.showMessage(message)
            }
        }
    }

    override fun showCampaign(campaign: Campaign) {
        dismissDialogs()

        val navController = MiscUtils.findNavController(this)
        // The campaign is serialised to JSON so it can travel as a string argument.
        val campaignStr = Gson().toJson(campaign)

        navController?.let {
            it.currentDestination?.let { node ->
                val popupId = R.id.pop_promo_list

                // The action is looked up on the current destination; if it is missing, navigation
                // is skipped instead of throwing.
                val action = node.getAction(popupId)

                if (action != null) {
                    // A destination that is itself a graph is searched directly; otherwise its
                    // parent graph is. The target must exist there before navigate is called, or
                    // the screen stays as it is.
                    val destinationGraph: NavGraph? = if (node is NavGraph) node else node.parent
                    val destId = action.destinationId

                    if (destId != 0 && destinationGraph != null) {
                        if (destinationGraph.findNode(destId) != null) {
                            val argsB = Bundle()
                            // The JSON is passed under the digital_coupon key.
                            argsB.putString("digital_coupon", campaignStr)
                            it.navigate(popupId, argsB, null)
                        }
                    }
                }
            }
        }
    }
}
