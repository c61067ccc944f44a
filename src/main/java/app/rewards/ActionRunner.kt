package app.rewards

import classifiers.ClassifierHolder
import classifiers.ItemQuery
import com.bumptech.glide.e
import com.quadadex.rewards.view.RewardsFragment
import com.ixravel.solosdk.api.models.objects.MenuItem
import converters.ItemConverter
import events.EventSink
import kotlin.jvm.internal.Ref
import matchers.ClassifierSource
import matchers.TypeMatcher
import player.PlayerSettings
import references.TypeReference
import registry.AppDatabase
import registry.RegisterClickListener
import requests.RequestBuilder
import resolution.ResolutionState
import types.ElementMatcher
import types.TypeProvider

/** Runs one of several actions on [first] and [second]; [kind] selects the action. */
class ActionRunner(val kind: Int, val first: Any, val second: Any) :
    Function0<Any?> {
    /**
     * first and second must be of the types that the branch for kind casts them to. Otherwise
     * ClassCastException is thrown.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // This is the "change" action of the reward conflict dialog. It selects the tapped
                // item on the fragment.
                val it = second as MenuItem
                (first as RewardsFragment).selectItem(it)
                // Branches that only have side effects return Unit, so every branch yields a
                // value.
                Unit
            }
            1 -> {
                val repository = (first as RegisterClickListener).repository
                val it = second as ItemQuery
                (repository.database as AppDatabase).queryDao.load(
                    it,
                    repository.converter as ItemConverter
                )
            }
            2 -> {
                val state = first as ResolutionState
                val dao = (state.resolver.database as AppDatabase).queryDao
                val it = second as ClassifierHolder
                ed.n.E0(dao.loadAll(state.input, it))
            }
            3 -> {
                val it = second as TypeProvider
                (first as TypeMatcher).value(it.supplier.invoke() as TypeReference)
            }
            4 -> {
                (first as EventSink).send(second)
                Unit
            }
            5 -> {
                val elements =
                    (first as ClassifierSource).elements.value as List<ElementMatcher>?
                        ?: emptyList()
                elements.map { element -> element.withMatcher(second as TypeMatcher) }
            }
            else -> {
                val defaults = PlayerSettings.defaults
                (first as Ref.ObjectRef<Any?>).element = e.k(second as RequestBuilder, defaults)
                Unit
            }
        }
    }
}
