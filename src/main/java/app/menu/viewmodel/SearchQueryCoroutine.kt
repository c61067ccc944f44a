package app.menu.viewmodel

import com.ixravel.solosdk.api.models.objects.MenuItem
import com.quadadex.menu.viewmodel.SearchMenuViewModel
import com.quadadex.utils.helper.LocaleHelper

/**
 * One search of the menu search screen, run through the view model's launchSafely: the menu's
 * items whose name contains the query (ignoring case) go to resultsData. The last argument is the
 * coroutine's continuation slot and is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SearchQueryCoroutine(viewModel: SearchMenuViewModel, query: String, continuation: Any?): suspend () -> Unit = {
    val language = LocaleHelper.getInstance().getLanguage()
    val matches = ArrayList<MenuItem>()
    for (item in viewModel.results) {
        val name = item.getName(language) ?: continue
        if (name.contains(query.trim(), ignoreCase = true)) {
            matches.add(item)
        }
    }
    viewModel.resultsLiveData.postValue(matches)
    viewModel.isLoading.postValue(false)
}
