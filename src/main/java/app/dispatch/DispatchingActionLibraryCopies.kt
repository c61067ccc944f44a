/*
 * Runs one of many small actions picked by kind_ on an untyped target: each branch first casts
 * target to the type it needs, so a target that does not match its kind fails with
 * ClassCastException at that cast. The actions include draining queued modifier-local
 * invalidations, resetting and comparing child place orders around a placement pass, remeasuring,
 * rebuilding a graphics outline, building reflection getters and type lists, cancelling a scope,
 * running a one-shot initializer and composing module providers. Side-effect branches return Unit,
 * and the others return the value they build. Kinds 14, 15, 17, 20, 25 and any kind outside 0 to
 * 28 fall to the else branch, which expects an AttachedNode.
 */
package app.dispatch

import app.callbacks.StateSource
import app.callbacks.FragmentCallback
import sorting.comparators.UsageKind
import sorting.comparators.LayoutElement
import sorting.comparators.MeasurePass
import sorting.comparators.LayoutState
import sorting.comparators.Coordinator
import sorting.comparators.ElementNode
import app.reflect.ReflectedClass
import app.reflect.PropertyRef0
import app.reflect.PropertyRef0Getter
import app.reflect.PropertyRef1
import app.reflect.PropertyRef1Getter
import app.reflect.PropertyRef2
import app.reflect.PropertyRef2Getter
import app.reflect.TypeRef
import app.reflect.TypeParameterRef
import app.reflect.ReflectionUtil
import app.callbacks2.ScopedHolder
import app.callbacks2.JobHolder
import app.dispatch3.Holder
import app.dispatch3.InputTarget
import app.dispatch4.AttachedNode
import app.menu.callbacks.MenuCallback
import app.menu.adapter.MenuListAdapter
import app.di.ModifierNode
import app.state.StateHolder
import app.state.IdleState
import app.builtins.BuiltinsHolder
import app.descriptors.ScopeFactory
import app.motion.MotionState
import app.motion.OffsetState
import app.modules.ModuleNode
import app.modules.CompositeProvider
import app.modules.LazyModuleData
import app.content.Content
import app.feature.FeatureState
import app.resolve.LookupEntry
import app.coroutines.Scopes
import app.graphics.GraphicsScope
import app.nodes.DrawUpdates
import app.semantics.SemanticsUpdates
import app.layout.LayoutUpdates
import com.quadadex.menu.view.MenuFragment
import kotlin.jvm.internal.Ref
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.util.Arrays
import java.util.HashSet

/**
 * DispatchingAction's kinds that copy library internals, moved here verbatim: Jetpack Compose's
 * layout/modifier-local/graphics-layer/text-input internals, kotlin-reflect's descriptor and module
 * lazies, and Compose's coroutine-scope holders. Only library code constructs these kinds; no
 * served jar exposes what they reach. Left out of the build.
 */
class DispatchingActionLibraryCopies(val target : Any?, val kind_: Int) {

    /**
     * The suppression covers the unchecked casts of target to a function type in kind 6 and of the
     * dependency list in kind 27.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke() = when (kind_) {
        // Kind 0 resets scheduled and then drains two pairs of parallel vectors by index, so
        // layoutNodes[i] goes with layoutNodeKeys[i] and nodes[i] with nodeKeys[i]; each pair must
        // be kept the same length by whatever fills them.
        0 -> {
            val with = target as LocalUpdateTracker
            with.scheduled = false
            val boundariesToInvalidate = HashSet<ElementNode>()

            val layoutNodes = with.layoutNodes
            val layoutKeys = with.layoutNodeKeys
            // For a queued layout element only the head of its modifier chain is invalidated for
            // that key, and only while it is attached; detached heads are passed over.
            for (i in 0 until layoutNodes.size) {
                val needsUpdate = layoutNodes.content[i] as LayoutElement
                val boundaryUpdate = layoutKeys.content[i] as LocalKey
                val layoutPhase = needsUpdate.chain.head as ModifierNode
                if (layoutPhase.isAttached) {
                    LocalUpdateTracker.invalidateConsumers(layoutPhase, boundaryUpdate)
                }
            }

            // Both vectors are cleared after the loop, so entries skipped as detached are dropped
            // rather than kept for a later pass.
            layoutNodes.clear()
            layoutKeys.clear()

            val nodes = with.nodes
            val nodeKeys = with.nodeKeys
            // The same pass runs for element nodes that were queued directly rather than through
            // their layout element.
            for (i in 0 until nodes.size) {
                val measureNode = nodes.content[i] as ElementNode
                val boundaryUpdate = nodeKeys.content[i] as LocalKey
                if (measureNode.isAttached) {
                    LocalUpdateTracker.invalidateConsumers(measureNode, boundaryUpdate)
                }
            }

            nodes.clear()
            nodeKeys.clear()

            for (measureNode in boundariesToInvalidate) {
                measureNode.refreshConsumers()
            }
            Unit
        }

        // Kind 1 returns the node's element cast to ModifierLocalConsumer; an element of any other
        // type throws ClassCastException here.
        1 -> {
            val invoke = (target as ElementNode).element
            invoke as androidx.compose.ui.modifier.ModifierLocalConsumer
        }

        // Kind 2 flags the measure pass for relayout, and the lookahead pass as well only when one
        // exists; a null lookahead pass is skipped.
        2 -> {
            val layoutState = (target as LayoutElement).layoutState
            layoutState.measurePass.needsRelayout = true
            val lookaheadDelegate = layoutState.lookaheadPass
            if (lookaheadDelegate != null) {
                lookaheadDelegate.needsRelayout = true
            }
            Unit
        }

        // Kind 3 resets nextPlaceOrder to 0, then stores every child's placeOrder in
        // previousPlaceOrder and sets placeOrder to Int.MAX_VALUE with placed false, so a child
        // the placement below does not reach keeps MAX_VALUE; InLayoutBlock usage is downgraded to
        // NotUsed.
        3 -> {
            val layoutNodeLayoutDelegate = target as MeasurePass
            val measurePassDelegate = layoutNodeLayoutDelegate.layoutState
            measurePassDelegate.nextPlaceOrder = 0
            val children = measurePassDelegate.node.children()
            for (i in 0 until children.size) {
                (children.content[i] as LayoutElement).layoutState.measurePass.run {
                    previousPlaceOrder = placeOrder
                    placeOrder = Int.MAX_VALUE
                    placed = false
                    if (usage == UsageKind.InLayoutBlock) usage = UsageKind.NotUsed
                }
            }
            // Alignment usage is cleared on every child before placement so that placement can
            // mark again only the children it reads.
            val resetChildren = layoutNodeLayoutDelegate.layoutState.node.children()
            for (i in 0 until resetChildren.size) {
                (resetChildren.content[i] as LayoutElement).layoutState.measurePass.alignment.used = false
            }
            // Placement runs only after both reset loops, since the comparison below depends on
            // the values those loops stored.
            layoutNodeLayoutDelegate.inner().result().placeChildren()
            val alignmentLinesOwner = measurePassDelegate.node
            val placedChildren = alignmentLinesOwner.children()
            // A child whose order changed, for example from 2 to 0, makes the owner invalidate its
            // order and draw; a child still at Int.MAX_VALUE was not placed in this pass and is
            // also marked not placed.
            for (i in 0 until placedChildren.size) {
                val node = placedChildren.content[i] as LayoutElement
                if (node.layoutState.measurePass.previousPlaceOrder != node.placeOrder()) {
                    alignmentLinesOwner.invalidateOrder()
                    alignmentLinesOwner.invalidateDraw()
                    if (node.placeOrder() == Int.MAX_VALUE) {
                        node.layoutState.measurePass.markNotPlaced()
                    }
                }
            }
            // Copying used into previouslyUsed after placement gives the next pass the value it
            // compares against.
            val finishedChildren = alignmentLinesOwner.children()
            for (i in 0 until finishedChildren.size) {
                val parentAlignmentLines = (finishedChildren.content[i] as LayoutElement).layoutState.measurePass.alignment
                parentAlignmentLines.previouslyUsed = parentAlignmentLines.used
            }
            Unit
        }

        // Kind 4 measures the outer coordinator again with the constraints the layout state
        // already holds.
        4 -> {
            val forceRequestLayout = target as LayoutState
            forceRequestLayout.outer().measure(forceRequestLayout.constraints)
            Unit
        }

        // Kind 5 invalidates the layer of the wrapped coordinator, if there is one; a null wrapped
        // is skipped.
        5 -> {
            val measuredSize = (target as Coordinator).wrapped
            measuredSize?.invalidateLayer()
            Unit
        }

        // Kind 6 runs the target lambda on the shared graphicsScope first and only then rebuilds
        // the outline from the scope's shape, size, layout direction and density, so the outline
        // reflects whatever the lambda changed.
        6 -> {
            val scope = Coordinator.graphicsScope
            (target as (GraphicsScope) -> Any?).invoke(scope)
            scope.outline = scope.shape.createOutline(
                scope.size,
                scope.layoutDirection,
                scope.density,
            )
            Unit
        }

        // Kinds 7 to 11 build reflection values; kind 11 maps each upper bound to a TypeRef with a
        // null second argument, so a parameter without bounds gives an empty list.
        7 -> ReflectionUtil.resolve((target as ReflectedClass).descriptor())

        8 -> PropertyRef0Getter(target as PropertyRef0)

        9 -> PropertyRef1Getter(target as PropertyRef1)

        10 -> PropertyRef2Getter(target as PropertyRef2)

        11 -> (target as TypeParameterRef).descriptor.upperBounds.map { TypeRef(it, null) }

        // Kind 12 cancels the holder's scope with a null cause, and kind 13 drops the holder's job
        // reference.
        12 -> {
            Scopes.cancel((target as ScopedHolder).scope, null)
            Unit
        }

        13 -> {
            (target as JobHolder).job = null
            Unit
        }

        16 -> FeatureState(target as Content, emptyList<Any?>())

        // Kind 18 runs the initializer once and then clears it, so a second call throws
        // AssertionError; if invoke throws, the initializer stays set and a later call runs it
        // again.
        18 -> {
            val holder = target as BuiltinsHolder
            val initializer = holder.initializer
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = initializer.invoke()
            holder.initializer = null
            settings
        }

        // Kind 19 applies the factory's compute function to its stored argument and returns the
        // result.
        19 -> {
            val factory = target as ScopeFactory
            factory.compute.invoke(factory.argument)
        }

        // Kind 21 sets the holder's state to IdleState.
        21 -> {
            (target as StateHolder).state.value = IdleState
            Unit
        }

        22 -> (target as MotionState).current()

        // Kind 23 starts the offset state at 0.0f over the given source.
        23 -> OffsetState(target as StateSource, 0.0f)

        24 -> {
            // Kind 24 looks up the entry's key in its storage and returns what build gives for it.
            val entry = target as LookupEntry
            entry.storage.lookup(entry.key).build()
        }

        // Kind 26 creates an input connection on the target's view with fullEditor false.
        26 -> BaseInputConnection((target as InputTarget).view, false)

        // Kind 27 requires the dependencies to be set and the module to pass assertValid, then
        // wraps the packageProvider of every dependency module in a CompositeProvider named after
        // this module; a dependency with a null packageProvider throws NullPointerException
        // through the !! operator.
        27 -> {
            val module = target as ModuleNode
            val dependencies = module.dependencies
                ?: throw AssertionError(
                    "Dependencies of module ${module.name} were not set before querying module content"
                )
            module.assertValid()
            val modules = dependencies.value as List<ModuleNode>
            modules.contains(module)
            val providers = modules.map { it.packageProvider!! }
            CompositeProvider("CompositeProvider@ModuleDescriptor for " + module.name, providers)
        }

        // Kind 28 reads the value of the contents lazily held by the module data.
        28 -> (target as LazyModuleData).contents.value

        else -> {
            // The default branch drops the cached state and then invalidates draw, semantics and
            // layout in that order, and returns true.
            val node = target as AttachedNode
            node.cachedState = null
            DrawUpdates.invalidate(node)
            SemanticsUpdates.invalidate(node)
            LayoutUpdates.invalidate(node)
            true
        }
    }
}
