/*
 * Handles a click in one of two ways, chosen by which constructor was used. The four-argument form
 * (mode 0) submits the menu-item screen. For a menu-only application it posts a translated
 * notification. Otherwise it copies the notes and upsell state into the MenuPresenter, updates or
 * adds the cart item, and logs add-to-cart, once directly through GsonProvider and once as a
 * CartChangeEvent after a Remote Config fetch. The two-argument form (mode 1) finds a public
 * one-View method, named by the string payload, by walking the view's Context chain, then calls
 * it. The category and context fields are shared: mode 0 sets them to the MenuCategory and
 * activity, and mode 1 fills them on first click with the found Method and its receiver.
 */
package app.listeners

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.analytics.facebook.CartChangeEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import providers.GsonProvider
import com.quadadex.base.BaseActivity
import com.quadadex.firebase.FirebaseService
import com.quadadex.menu.MenuPresenter
import com.quadadex.menu.views.MenuItemFragment
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Click listener with two modes.
 *
 * Mode 0: Add-to-cart button on the menu-item screen. Shows a message when the
 * application is menu-only; otherwise passes the notes to the presenter, saves
 * or adds the item, and logs the add-to-cart event.
 *
 * Mode 1: Looks up the android:onClick method named by the payload on the
 * view's context chain, caches it and invokes it with the clicked view.
 */
internal class OrderClickListener private constructor(
    private val mode: Int,
    private val source: Any,
    private val payload: Serializable,
) : View.OnClickListener {

    /**
     * In mode 0 this holds the MenuCategory; in mode 1 it holds the resolved Method. In mode 1,
     * null means the lookup has not yet succeeded.
     */
    private var category: Any? = null
    /**
     * In mode 0 this is the activity passed in; in mode 1 it is the context where the method was
     * found, and the method is invoked on it.
     */
    private var context: Context? = null

    /** Constructor overload matching mode 0 argument sequence. */
    constructor(
        activity: BaseActivity,
        fragment: MenuItemFragment,
        category: MenuCategory,
        item: MenuItem,
    ) : this(0, fragment, item) {
        this.category = category
        this.context = activity
    }

    /** Constructor overload matching mode 1 argument sequence. */
    constructor(view: View, methodName: String) : this(1, view, methodName)

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val app = AppPreferences.getInstance()
                    .getApplication()
                    .getAttributes()
                val fragment = source as MenuItemFragment
                // The menu-only flag comes from the stored application attributes. When it is set,
                // no cart change or logging happens, and the message is posted using the
                // add-to-cart button's context.
                if (app.getMenuOnly()) {
                    val message = com.quadadex.utils.helper.AppPreferences.getInstance()
                        .translateOrDefault(
                            "menu_only_message",
                            "Sorry, ordering is not available at the moment"
                        )
                    val binding = fragment.binding
                    FirebaseService.createNotification(binding.addToCart.context, message)
                } else {
                    val binding = fragment.binding
                    var specialInstructions = binding.itemNotes.text.toString()
                    if (specialInstructions == null) {
                        specialInstructions = ""
                    }
                    val menuPresenter = fragment.menuPresenter as MenuPresenter
                    if (specialInstructions.length == 0) {
                        menuPresenter.itemNotes = ""
                    } else {
                        menuPresenter.itemNotes = specialInstructions
                    }
                    // This path only ever sets upsellMode to true; a click that is not from an
                    // upsell leaves the presenter's current value as it is.
                    if (fragment.args.fromUpsell) {
                        menuPresenter.upsellMode = true
                    }
                    // Outside edit mode, a selectedIndex of 0 or more updates that cart entry with
                    // false as the flag, and a negative index such as -1 goes through
                    // validateAndAddToCart. In edit mode, updateCartItem is called with true
                    // whatever the index is.
                    if (!fragment.args.isEdit) {
                        val selectedIndex = fragment.selectedIndex
                        if (selectedIndex >= 0) {
                            menuPresenter.updateCartItem(selectedIndex, false)
                        } else {
                            menuPresenter.validateAndAddToCart()
                        }
                    } else {
                        menuPresenter.updateCartItem(fragment.selectedIndex, true)
                    }

                    // The quantity field's text is parsed with toInt, which throws
                    // NumberFormatException unless the text is a plain integer. The event is
                    // logged after either presenter call without waiting for any result from it.
                    GsonProvider.logAddToCart(
                        fragment.activity,
                        payload as MenuItem,
                        category as MenuCategory,
                        fragment.price,
                        binding.quantity.text.toString().toInt()
                    )

                    // The second event waits until FirebaseRemoteConfig.fetchAndActivate
                    // completes. CartChangeEvent then receives the config instance, activity,
                    // item, price and mode 0. A null context skips this step.
                    val price = fragment.price
                    val activity = context as BaseActivity?
                    if (activity != null) {
                        val executors = FirebaseRemoteConfig.getInstance()
                        executors.fetchAndActivate().addOnCompleteListener(
                            CartChangeEvent(executors, activity, payload as MenuItem, price, 0)
                        )
                    }
                }
                return
            }
            else -> {
                // The lookup runs only while category is null, which is on the first click; later
                // clicks reuse the cached Method and context.
                if (category == null) {
                    // The walk starts at the view's own context. After each miss it moves to the
                    // baseContext of a ContextWrapper, and a context that is not a wrapper ends
                    // the chain with null.
                    var cursor: Context? = (source as View).context
                    while (true) {
                        val methodName = payload as String
                        // Reaching null means no context in the chain has the method. The
                        // exception then names the method, the view's class and, when the view has
                        // an id, its resource entry name.
                        if (cursor == null) {
                            val id = source.id
                            val idDescription = if (id == View.NO_ID) {
                                ""
                            } else {
                                " with id '" +
                                    source.context.resources.getResourceEntryName(id) + "'"
                            }
                            throw IllegalStateException(
                                StringBuilder("Could not find method ")
                                    .append(methodName)
                                    .append("(View) in a parent or ancestor Context for android:onClick attribute defined on view ")
                                    .append(source.javaClass).append(idDescription).toString()
                            )
                        }
                        try {
                            // Restricted contexts are skipped. getMethod finds only public
                            // methods, inherited ones included, that take exactly one View. A miss
                            // throws NoSuchMethodException, which is caught so the walk goes on to
                            // the next context.
                            if (!cursor.isRestricted()) {
                                val method = cursor.javaClass.getMethod(
                                    methodName,
                                    View::class.java
                                )
                                if (method != null) {
                                    category = method
                                    context = cursor
                                    break
                                }
                            }
                        } catch (e: NoSuchMethodException) {
                            // Keep looking.
                        }
                        cursor = (cursor as? ContextWrapper)?.baseContext
                    }
                }
                // The cached method is invoked on the context where it was found, with the clicked
                // view. An access failure, or an exception thrown inside the method, is rethrown
                // as IllegalStateException with the original kept as its cause.
                try {
                    (category as Method).invoke(context, view)
                    return
                } catch (e: IllegalAccessException) {
                    throw IllegalStateException(
                        "Could not execute non-public method for android:onClick", e
                    )
                } catch (e: InvocationTargetException) {
                    throw IllegalStateException(
                        "Could not execute method for android:onClick", e
                    )
                }
            }
        }
    }
}
