/*
 * Runs one of many unrelated actions from invoke(arg), chosen by kind and fed by first and second,
 * which are fixed at construction. Each branch casts arg, first and second to the types it
 * expects, so pairing a kind with values of other types throws ClassCastException. Some branches
 * act on a passed activity, layout placer or canvas and return Unit. Others only read state and
 * return a value: a qualifier set, a boolean, an animation spec, a back-stack entry or null.
 * Several only wrap first and second in a ComposeNodeUpdater or NavigationResult, and the instance
 * itself holds nothing mutable.
 */
package app.auth.otp

import app.listeners.ActivityActionLambda
import animation.AnimationFrame
import animation.AnimationSpec
import animation.AnimationSpecs
import animation.ChildEntry
import animation.IdentityMapper
import animation.LaunchedEffectBlock
import animation.LayoutNode
import animation.ModifierNode
import animation.ScopeEntry
import animation.ValueMapper
import annotations.AnnotationArguments
import annotations.AnnotationTarget
import service.ApiService
import app.databinding.FragmentSignUpBinding
import builtins.AnnotationNames
import builtins.BuiltInsHelper
import sorting.comparators.CanvasScope
import channels.Event
import channels.EventChannel
import classifiers.ClassifierHolder
import app.cart.actions.DismissDialogListener
import com.quadadex.auth.AuthResponseCallback
import com.quadadex.base.BaseActivity
import com.quadadex.cart.views.CartFragment
import com.quadadex.history.views.OrderFragment
import com.quadadex.main.MainActivity
import com.quadadex.order.views.BookmarkAddressDialogFragment
import com.quadadex.order.views.OrderTypeFragment
import com.quadadex.utils.helper.AppPreferences
import com.quadadex.utils.helper.LocaleHelper
import com.quadadex.utils.helper.SessionPrefs
import com.google.android.gms.maps.model.LatLng
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerBody
import app.callbacks2.ComposeNodeUpdater
import containers.ContainerSource
import coroutines.LaunchMode
import coroutines.TaskLauncher
import coroutines.TaskScope
import descriptors.FunctionDescriptor
import dialogs.AlertBuilder
import elements.KotlinElement
import elements.TypeName
import graphics.ColorFilterHolder
import graphics.ConfigState
import graphics.ImagePainter
import graphics.ImageSource
import graphics.RenderState
import app.core.RequestHandler
import headers.ApiHeaders
import validation.ImageUrlHelper
import layout.LayoutPlacer
import layout.MeasuredNode
import app.density.Offset
import metrics.OffsetMath
import names.Name
import navigationextras.NavigationExtras
import app.compose.route.NavigationCallback
import app.compose.route.NavigationResult
import navutils.NavigationUtils
import api.ApiClient
import popup.PopupResult
import popup.PositionProvider
import popup.PositionedPopup
import nullability.NullabilityQualifiers
import nullability.QualifiersMap
import nullability.TypeMapper
import nullability.TypeTriple
import references.ClassReference
import rendering.ImageRenderer
import repositories.EmojiMetadataRepo
import resolution.LazyClassifier
import resolution.ResolutionState
import resolvers.LazyResolver
import app.measurement.ActivityRunnable
import app.rewards.ActionRunner
import helpers.ModifierHelper
import runtime.StateHolder
import sequences.SequenceUtils
import app.di.ThemedDialogListener
import sources.ClassSource
import storage.ComponentHolder
import transitions.ScrollHolder
import transitions.SizeTransform
import transitions.SizeTransformHolder
import transitions.TransitionContent
import androidx.lifecycle.LifecycleOwner
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * Moved verbatim out of DispatchingLambda: the navigation-extras and two-argument-callback
 * constructors and the branches of kinds 3-5, 7-24 and the default kind (Compose layout/popup/painter
 * internals, kotlin-reflect descriptor and annotation helpers, coroutine channel bookkeeping, the
 * navigation library's R8-named navigator), which only library code constructs; app code uses
 * kind 0 (SignUpFragment's register button); its screen kinds 1 and 6 stay there. Kinds 16/17 (order-screen steps) run
 * app.measurement.ActivityRunnable and kind 2 a merged RequestHandler(activity, address, fragment,
 * 8), groups no tree file declares.
 */
class DispatchingLambdaLibraryCopies(val kind: Int, val first: Any?, val second: Any?) {
    // The extras are accepted but not kept.
    constructor(
        navigator: androidx.navigation.X_2?,
        navOptions: androidx.navigation.K_2?,
        extras: NavigationExtras?
    ) : this(8, navigator, navOptions)

    /**
     * This constructor sets kind 18 with IdentityMapper.DEFAULT as second, and branch 18 passes
     * each frame's raw value through that mapper before it calls callback.
     */
    constructor(callback: (Any?, Any?) -> Any?) : this(18, callback, IdentityMapper.DEFAULT)

    /**
     * Each call runs exactly one branch and returns from it. Kinds 5, 9, 10, 19, 20, 21, 22 and
     * the default never read arg, so any value, null included, may be passed for them.
     */
    fun invoke(arg: Any?): Any? {
        when (kind) {


            // This takes the same steps as AddressAction, except that the dialog gets
            // RequestHandler(activity, address, fragment, 8) as its listener, not a
            // BookmarkRequest as its requestHandler; second may be null, since the address is only
            // passed on.
            2 -> {
                val currentActivity = arg as BaseActivity
                val fragment = first as OrderTypeFragment
                var orderPresenter = fragment.orderPresenter
                val address = second as Address?

                val function0 = RequestHandler(
                    currentActivity,
                    address, fragment, 8
                )
                val bookmarkDialog = BookmarkAddressDialogFragment()
                bookmarkDialog.presenter = (orderPresenter)
                bookmarkDialog.listener = (function0)
                fragment.bookmarkDialog = (bookmarkDialog)
                bookmarkDialog.show(currentActivity.supportFragmentManager, "BookmarkAddressDialogFragment")
                return Unit
            }

            // The lookup tries the QualifiersMap first and falls back to the array in second only
            // when first is null, has no entries or has no entry for i. Any i outside the array
            // yields EMPTY: with no map entry for 2, i = 2 gives qualifiers[2] for an array of
            // three and EMPTY for an array of two.
            3 -> {
                val i = (arg as Number).toInt()
                val that = first as QualifiersMap?
                if (that != null) {
                    val entries = that.entries
                    if (entries != null) {
                        val nullabilityQualifiers = entries.get(i) as NullabilityQualifiers?
                        if (nullabilityQualifiers != null) {
                            return nullabilityQualifiers
                        }
                    }
                }
                // A negative i skips the array, so it reaches EMPTY unless the map had an entry
                // for it.
                if (i >= 0) {
                    val qualifiers = second as Array<NullabilityQualifiers>
                    if (i <= qualifiers.lastIndex) {
                        return qualifiers[i]
                    }
                }
                return NullabilityQualifiers.EMPTY
            }

            // The result is true in three cases: a FunctionDescriptor that isMarked; a
            // FunctionDescriptor while mapper.target is TYPE_PARAMETER_BOUNDS; or any element with
            // a non-null type whose class descriptor has a mapped name and whose
            // AnnotationNames.target argument lists TypeName.TYPE.name. Everything else is false.
            4 -> {
                val type = (second as TypeTriple).type
                val mapper = first as TypeMapper
                val annotationDescriptor = arg as KotlinElement
                if (annotationDescriptor is FunctionDescriptor) {
                    if (annotationDescriptor.isMarked) {
                        return true
                    }
                    if (mapper.target == AnnotationTarget.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                if (type != null) {
                    // type must be a ClassReference here or the cast throws; a null class
                    // descriptor or no mapped name ends in false.
                    val classDescriptor = (type as ClassReference).typeInfo().classDescriptor()
                    if (classDescriptor != null && BuiltInsHelper.findMappedName(classDescriptor) != null) {
                        val argument = AnnotationArguments.findArgument(annotationDescriptor, AnnotationNames.target)
                        if (argument != null) {
                            val splitAnnotationList = AnnotationArguments.argumentNames(argument, false)
                            if (!splitAnnotationList.isEmpty()) {
                                val wrappers: Iterator<*> = splitAnnotationList.iterator()
                                while (wrappers.hasNext()) {
                                    // The loop returns at the first name equal to
                                    // TypeName.TYPE.name; an empty or non-matching list falls
                                    // through to false.
                                    if (wrappers.next() as kotlin.String? != TypeName.TYPE.name) continue
                                    return true
                                }
                            }
                        }
                    }
                }
                return false
            }

            // refresh runs after the new provider, which may be null, is set; each call returns a
            // fresh PopupResult.
            5 -> {
                val popupLayout = first as PositionedPopup
                popupLayout.setPositionProvider(second as PositionProvider?)
                popupLayout.refresh()
                return PopupResult()
            }


            // The four fields of builder.a are written on every call, before the check on first,
            // so they change even when first is not an E_2 or the loop returns early.
            7 -> {
                val builder = arg as androidx.navigation.L_2
                val options = builder.a
                options.g = 0
                options.h = 0
                options.i = -1
                options.j = -1
                val destination = first as androidx.navigation.C_2
                if (destination is androidx.navigation.E_2) {
                    val iterator = NavigationUtils.hierarchy(destination).iterator()
                    val entryState = second as androidx.navigation.t_2
                    // Nothing to pop when the current destination's parent is in this graph's hierarchy.
                    while (iterator.hasNext()) {
                        val node = iterator.next() as androidx.navigation.C_2
                        val current = entryState.h()
                        if (node == current?.b) {
                            return Unit
                        }
                    }
                    // Only when the loop finds no match: d takes the J of the last item generated
                    // from entryState.j() by b_2.M, and e becomes true.
                    builder.d = (SequenceUtils.lastOf(
                        SequenceUtils.generate(entryState.j(), androidx.navigation.b_2.M)
                    ) as androidx.navigation.C_2).J
                    builder.e = true
                }
                return Unit
            }

            // The result is null when the entry's b is not a C_2 or navigator.c returns null. It
            // is the same entry when navigator.c returns location itself. Otherwise it is a new
            // object from i_2.a for the returned destination, built with destination.m over the
            // entry's a() and the controller's a_4, k() and p.
            8 -> {
                val backStackEntry = (arg) as androidx.navigation.m_2
                val location = backStackEntry.b as? androidx.navigation.C_2
                var result: Any? = null
                if (location != null) {
                    val args = backStackEntry.a()
                    val navOptions = second as androidx.navigation.K_2?
                    val navigator = first as androidx.navigation.X_2
                    val destination = navigator.c(location, args, navOptions)
                    if (destination != null) {
                        if (destination == location) {
                            result = backStackEntry
                        } else {
                            val state = navigator.b()
                            val arguments = destination.m(backStackEntry.a())
                            val controller = (state as androidx.navigation.o_2).h
                            result = androidx.navigation.i_2.a(
                                controller.a_4, destination, arguments,
                                controller.k(), controller.p
                            )
                        }
                    }
                }
                return result
            }

            // Hands second, which may be null, to F on first, then returns NavigationResult(0)
            // whatever F returned.
            9 -> {
                (first as androidx.navigation.H_2).F(second as LifecycleOwner?)
                return NavigationResult(0)
            }

            10 -> {
                val dialogState = (first) as StateHolder?
                val toolbar = (second) as NavigationCallback?
                return ComposeNodeUpdater(5, dialogState, toolbar)
            }

            // Kinds 11 and 12 differ only in where the layer block comes from: a RenderState here,
            // a ConfigState in 12.
            11 -> {
                val placer = (arg) as LayoutPlacer
                val block = ((second) as RenderState).layerBlock
                LayoutPlacer.placeWithBlock(placer, (first) as MeasuredNode?, block)
                return Unit
            }

            12 -> {
                val placer = (arg) as LayoutPlacer
                val block = ((second) as ConfigState).layerBlock
                LayoutPlacer.placeWithBlock(placer, (first) as MeasuredNode?, block)
                return Unit
            }

            // repo.classifiers must be a LinkedHashMap. A name absent from it gives null. A
            // present one gives a LazyResolver whose lazy classifier runs ActionRunner(2,
            // currentPackage, holder), both built on the storage manager of currentPackage's
            // resolution context.
            13 -> {
                val name = (arg) as Name
                val repo = (first) as EmojiMetadataRepo
                val holder = (repo.classifiers as LinkedHashMap<*, *>).get(name) as ClassifierHolder?
                if (holder != null) {
                    val currentPackage = (second) as ResolutionState
                    return LazyResolver.create(
                        (currentPackage.resolutionContext.components as ComponentHolder).storageManager,
                        currentPackage,
                        name,
                        repo.containerSource as ContainerSource?,
                        LazyClassifier(
                            (currentPackage.resolutionContext.components as ComponentHolder).storageManager,
                            ActionRunner(2, currentPackage, holder)
                        ),
                        ClassSource.EMPTY
                    )
                }
                return null
            }

            // The node is placed through LayoutPlacer.place first, then moved by placeAt to the
            // sum of b_2.b(0, 0) and its offsetDelta, with the scroll state's current value as the
            // second argument.
            14 -> {
                val placer = (arg) as LayoutPlacer
                val position = ((second) as ScrollHolder).state.currentValue()
                val origin = android.support.v4.media.session.b_2.b(0, 0)
                val node = (first) as MeasuredNode
                LayoutPlacer.place(placer, node)
                node.placeAt(OffsetMath.plus(origin, node.offsetDelta), position, null)
                return Unit
            }

            // A state with no recorded size counts as packed value 0L: with only the target
            // recorded, specProvider gets Offset(0L) and the target's size. A null transform or a
            // null spec falls through to the default spec.
            15 -> {
                val entry = (arg) as ScopeEntry
                val container = (first) as TransitionContent
                val initialHolder = container.sizes.find(entry.initialState()) as StateHolder?
                var targetSize = 0L
                val initialSize = if (initialHolder != null) (initialHolder.getValue() as Offset).packedValue else 0L
                val target = entry.targetState()
                val targetHolder = container.sizes.find(target) as StateHolder?
                if (targetHolder != null) {
                    targetSize = (targetHolder.getValue() as Offset).packedValue
                }
                val transform = ((second) as SizeTransformHolder).transformState.getValue() as SizeTransform?
                if (transform != null) {
                    val spec = transform.specProvider.invoke(Offset(initialSize), Offset(targetSize)) as AnimationSpec?
                    if (spec != null) {
                        return spec
                    }
                }
                return AnimationSpecs.defaultSpec(
                    0.0f,
                    7,
                    null
                )
            }



            // Posts an ActivityRunnable with 19 as its last argument to the UI thread; first and
            // second may be null.
            16 -> {
                val activity = arg as BaseActivity
                activity.runOnUiThread(ActivityRunnable(activity, first as String?, second as OrderFragment?, 19))
                return Unit
            }

            // arg must be a MainActivity here, not just a BaseActivity as in 16, and the runnable
            // takes its arguments in another order: fragment, LatLng, activity, then 20.
            17 -> {
                val activity = arg as MainActivity

                val segment = second as LatLng?

                activity.runOnUiThread(ActivityRunnable(first as OrderFragment?, segment, activity, 20))
                return Unit
            }

            // The frame's state value is read before the mapper runs, and the callback gets it
            // paired with the mapped raw value; the callback's own result is dropped.
            18 -> {
                val frame = arg as AnimationFrame
                val node = frame.state.getValue()
                val out = ((second) as ValueMapper).mapper.invoke(frame.rawValue)
                (first as (Any?, Any?) -> Any?)
                    .invoke(node, out)
                return Unit
            }

            // first's TaskScope launches a LaunchedEffectBlock over second with the arguments
            // null, UNDISPATCHED and 1, and NavigationResult(1) is returned once launch returns.
            19 -> {
                val next = LaunchMode.UNDISPATCHED

                val restorer2 = LaunchedEffectBlock((second) as LayoutNode?, null)
                TaskLauncher.launch(
                    (first) as TaskScope, null, next, restorer2, 1)
                return NavigationResult(1)
            }

            // Kinds 20 and 22 add second to first's children or modifiers before building the
            // updater, so the list grows on each call; kind 21 only builds its updater.
            20 -> {
                val parent = (first) as LayoutNode
                val child = second as LayoutNode?

                parent.children.add(child)
                return ComposeNodeUpdater(6, parent, child)
            }

            21 -> {
                return ComposeNodeUpdater(7, first as LayoutNode?, second as ChildEntry?)
            }

            22 -> {
                val parent = first as LayoutNode
                val modifier = second as ModifierNode?

                parent.modifiers.add(modifier)
                return ComposeNodeUpdater(8, parent, modifier)
            }

            // prepare runs on the canvas before drawing. Kind 23 takes the painter out of an
            // ImageSource, while 24 takes an ImagePainter directly, and both pass the same 0.0f,
            // null and 60 after the filter.
            23 -> {
                val cap = arg as CanvasScope
                cap.prepare()
                ImageRenderer.draw(cap, (first as ImageSource).painter, (second) as ColorFilterHolder?, 0.0f, null, 60)
                return Unit
            }

            24 -> {
                val cap = (arg) as CanvasScope
                cap.prepare()
                ImageRenderer.draw(cap, first as ImagePainter?, (second) as ColorFilterHolder?, 0.0f, null, 60)
                return Unit
            }

            else -> {
                (first as EventChannel).remove(second as Event?)
                // Any kind with no branch above ends here, after second is removed from the
                // EventChannel in first; arg is not read.
                return Unit
            }
        }
    }
}
