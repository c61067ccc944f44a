package app.rewards

import classifiers.ClassifierHolder
import classifiers.ItemQuery
import com.bumptech.glide.e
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

/**
 * Kinds 1-6 of ActionRunner.invoke, moved verbatim: R8 merged library lambdas into it (a Room-style
 * query DAO load, kotlin-reflect classifier and type matchers, an event sink, Glide's request
 * options through the R8 name com.bumptech.glide.e); their types exist in no tree file or served
 * jar, and only library code constructs these kinds. Kind 0 (the reward conflict's change action)
 * stays in ActionRunner.
 */
object ActionRunnerLibraryCopies {
    fun invoke(kind: Int, first: Any, second: Any): Any? {
        return when (kind) {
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
