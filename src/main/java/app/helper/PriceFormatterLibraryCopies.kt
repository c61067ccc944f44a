/*
 * Implements several factory, resolver and listener interfaces whose methods mostly build a fresh
 * object from their arguments, plus a static view-hierarchy dump. The type field is read only by
 * resolveEnum, which picks the enum for the lookup, and by onSuccess, which acts for types 1 and
 * 19 alone. dumpViewHierarchy works through the shared WindowInspector.instance, creating it on
 * first use, and writes its report to the given PrintWriter.
 */
package app.helper

import com.google.firebase.components.Component
import android.content.Context
import android.view.View
import android.view.WindowManager
import app.async.AsyncCallback
import app.clock.Clock
import app.clock.ClockImpl
import app.clock.MeasurementLogger
import app.components.ComponentFactoryWrapper
import app.country.CountryIndexHelper
import app.cues.CueTracker
import app.glide.GlideRequest
import app.inspector.WindowInspector
import app.listtype.DefaultListType
import app.listtype.MenuCategoryListType
import app.listtype.OrderListType
import app.locator.ServiceLocator
import app.orders.OrderSubscriptionManager
import app.resolve.EnumResolver
import feedback.ui.AllergenListType2
import feedback.ui.HistoryRefreshListener
import app.helper.PriceFormatter.Companion.containsIgnoreCase
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.firebase.components.ComponentRegistrar
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.Mac

/**
 * Members and kinds R8 merged into PriceFormatter from library internals (Tink's Mac engine
 * wrapper, Glide's request-manager factory, a clock factory over Compose's Density (W0.b_2), Firebase's component
 * registrar wrapper, protobuf enum maps, Facebook's end-to-end dumpsys view dump, and the cue
 * tracking of kinds 1 and 19, which no app code constructs), moved here verbatim: they reach
 * classes no served jar exposes. Kept out of the build (left-out.txt).
 */
class PriceFormatterLibraryCopies(@JvmField val type: Int) : AsyncCallback<Void?, Boolean?>, EnumResolver, HistoryRefreshListener, v4.j, MeasurementLogger {

    @Throws(NoSuchAlgorithmException::class)
    override fun createMac(algorithm: String?, provider: Provider?): Mac {
        // A null provider uses the default Mac.getInstance(algorithm) lookup;
        // NoSuchAlgorithmException reaches the caller, as @Throws declares.
        return if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(
            algorithm,
            provider
        )
    }

    override fun createList(): Any {
        // A new empty list on every call.
        return ArrayList<Any?>()
    }

    override fun f(
        glide: Glide,
        lifecycle: v4.d_2,
        treeNode: v4.l_2,
        context: Context
    ): RequestManager {
        return GlideRequest(
            glide,
            lifecycle,
            treeNode,
            context
        )
    }

    override fun createClock(millisFromEpoch: Long, locator: ServiceLocator, density: W0.b_2): Clock {
        // locator and density are ignored; only millisFromEpoch, paired with 0L, reaches the
        // clock.
        return ClockImpl(CountryIndexHelper.create(0L, millisFromEpoch))
    }

    fun getEmptyInstance(): OrderSubscriptionManager? {
        // Returns the shared OrderSubscriptionManager.instance while holding this object's
        // monitor; the result may be null.
        synchronized(this) { return OrderSubscriptionManager.instance }
    }

    fun getComponentsWithIds(componentRegistrar: ComponentRegistrar): List<Component<*>> {
        val componentRegistrars: MutableList<Component<*>> = ArrayList()
        for (component in componentRegistrar.components) {
            val name = component.name
            var component2: Component<*> = component
            // Unnamed components are added unchanged; named ones are rebuilt with withFactory
            // around a ComponentFactoryWrapper of kind 17 holding the name and the unmodified
            // component. The new list keeps the order of componentRegistrar.components.
            if (name != null) {
                val componentFactory = ComponentFactoryWrapper(
                    17,
                    name,
                    component
                )
                component2 = (component as Component<Any?>).withFactory(componentFactory)
            }
            componentRegistrars.add(component2)
        }
        return componentRegistrars
    }

    override fun resolveEnum(value: Int): AllergenListType2? {
        // 14 and 15 pick their own enums; every other type, including 1 and 19, uses
        // DefaultListType.
        return when (type) {
            14 -> MenuCategoryListType.valueOf(value)
            15 -> OrderListType.valueOf(value)
            else -> DefaultListType.valueOf(value)
        }
    }

    fun onSuccess(success: Any) {
        // Types 1 and 19 record success.toString() the same way; any other type does nothing.
        when (type) {
            1 -> CueTracker.track(success.toString())
            19 -> CueTracker.track(success.toString())
        }
    }

    companion object {
        @JvmStatic
        fun dumpViewHierarchy(
            indent: String, output: java.io.PrintWriter,
            opts: Array<String>?
        ): Boolean {
            if (opts == null || opts.size < 1) {
                return false
            }
            // false means the request was not handled: no options, or a first option other than
            // e2e; past this point the method returns true even when the dump fails.
            if ("e2e" != opts[0]) {
                return false
            }
            if (WindowInspector.instance == null) {
                WindowInspector.instance = WindowInspector()
            }
            val inspector = WindowInspector.instance ?: return true
            output.print(indent)
            output.println("Top Level Window View Hierarchy:")
            val dumpAll = containsIgnoreCase("all-roots", opts)
            val onlyTop = containsIgnoreCase("top-root", opts)
            val homogeneousOnly = containsIgnoreCase("webview", opts)
            val allProps = containsIgnoreCase("props", opts)
            try {
                val roots = inspector.windowManagerGlobal!!.windowViews
                if (roots == null || roots.isEmpty()) {
                    return true
                }
                // Views are listed roots last. We want to print the top roots first.
                roots.reverse()
                // prevParams holds the last dumped window's params and changes only after a dump,
                // so skipped hidden windows do not affect the check.
                var prevParams: WindowManager.LayoutParams? = null
                // Dump visible view trees while each window type differs by exactly one level
                // from the previously dumped one.
                for (viewInfo in roots) {
                    if (viewInfo == null || viewInfo.view == null ||
                        viewInfo.view!!.visibility != View.VISIBLE) {
                        // Window is hidden
                        continue
                    }
                    val params = viewInfo.layoutParams
                    // Example: types 2 then 1 continue, while 2 then 5 end the loop; all-roots
                    // lifts the check.
                    if (!dumpAll &&
                        prevParams != null &&
                        Math.abs(params!!.type - prevParams.type) != 1) {
                        break
                    }
                    inspector.dumpView(
                        indent + "  ",
                        output, viewInfo.view, 0, 0, homogeneousOnly, allProps
                    )
                    // top-root ends the loop after the first visible root, even with all-roots
                    // given.
                    if (onlyTop) {
                        break
                    }
                    prevParams = params
                }
                // Reached only for a non-empty roots list, since the empty case returned earlier.
                inspector.hierarchyDumper!!.dump(output)
            } catch (e: Exception) {
                // Any exception, including a NullPointerException from the !! operators, is
                // reported on output instead of propagating.
                output.println("Failure in view hierarchy dump: " + e.message)
            }
            return true
        }
    }
}
