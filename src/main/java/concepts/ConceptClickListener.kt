/*
 * Handles a click on the concepts screen. Action 0 goes back. Any other action fetches the concept
 * selected in the adapter through the concepts API. A successful reply is parsed and stored in
 * AppPreferences, and then the view starts a session and restarts the app. An out-of-range
 * selection or any failure shows the translated error message instead.
 */
package concepts

import android.view.View
import com.quadadex.concepts.views.ConceptsActivity
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.Concept
import app.dispatch5.ApiCallback
import json.GsonProvider
import logging.ErrorLogger
import org.json.JSONObject
import api.ApiClient

class ConceptClickListener(
  @JvmField val activity: ConceptsActivity,
  @JvmField val action: Int,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    // Only action 0 is handled specially; every other value takes the fetch path.
    when(action) {
      0 -> {
        activity.onBackPressed()
      }
      else -> {
        activity.showLoadingDialog()
        val presenter = activity.presenter
        val position = activity.adapter.selectedPosition
        val concepts = presenter.concepts
        // A selection at or past the end of the list can't be fetched, so the view's selection is
        // refreshed and an error is shown without any API call.
        if (position >= concepts.size) {
          // Index of the concept whose key is stored in the preferences
          var current = position
          for (concept in concepts) {
            if ((concept as Concept).key.equals(AppPreferences.getInstance().getConceptKey())) {
              current = concepts.indexOf(concept)
              break
            }
          }
          // Because position is out of range and indexOf returns a valid index, this is true only
          // when no concept matched. For example, with 3 concepts, position 3 and a match at index
          // 1, current becomes 1 and isCurrent is false.
          val isCurrent = position == current
          val conceptsView = presenter.view
          conceptsView.updateSelection(position, isCurrent)
          conceptsView.showMessage(AppPreferences.getInstance().getTranslation("an_error_occurred"))
          return
        }
        val key = (concepts[position] as Concept).key
        val handler = object : ApiCallback {
          // The chosen concept is stored, a session is started for it and the app restarts with it.
          override fun onSuccess(response: Any?) {
            try {
              // A response that isn't a JSONObject, or one that lacks data or attributes, throws
              // here and reaches onError through the catch below.
              val data = (response as JSONObject).getJSONObject("data")
              val concept = GsonProvider.getGson().fromJson(data.getJSONObject("attributes").toString(), Concept::class.java)
              // The id sits in data rather than in attributes, so it is set after Gson builds the
              // concept.
              concept.id = data.getString("id")
              AppPreferences.getInstance().saveConcept(concept)
              AppPreferences.getInstance().saveConceptKey(concept.key)
              presenter.view.startSession()
              presenter.view.restartApp()
            } catch (e: Exception) {
              onError(e)
            }
          }

          override fun onError(error: Any?) {
            ErrorLogger.log(error)
            presenter.view.showMessage(AppPreferences.getInstance().getTranslation("an_error_occurred"))
          }
        }
        ApiClient.conceptsApi.getConcept(key).execute(handler)
      }
    }
  }
}
