package concepts

import android.view.View
import com.quadadex.concepts.views.ConceptsActivity
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.Concept
import handlers.ModifierItemHandler
import api.ApiClient

class ConceptClickListener(
  @JvmField val activity: ConceptsActivity,
  @JvmField val action: Int,
) : View.OnClickListener {
  override fun onClick(view: View?) {
    when(action) {
      // Action 0 goes back; any other value loads the selected concept.
      0 -> {
        activity.onBackPressed()
      }
      else -> {
        activity.showLoadingDialog()
        val presenter = activity.presenter
        val position = activity.adapter.position
        val concepts = presenter.concepts
        // An out-of-range position fetches nothing. Because any match has an index below position,
        // isCurrent is true only when no concept has the stored key.
        if (position >= concepts.size) {
          // Index of the concept whose key is stored in the preferences
          var current = position
          for (concept in concepts) {
            if ((concept as Concept).key.equals(AppPreferences.getInstance().getConceptKey())) {
              current = concepts.indexOf(concept)
              break
            }
          }
          val isCurrent = position == current
          val conceptsView = presenter.view
          conceptsView.setSelectedConcept(position, isCurrent)
          conceptsView.showError(AppPreferences.getInstance().getTranslation("an_error_occurred"))
          return
        }
        val key = (concepts[position] as Concept).key
        // The handler receives the position so the response can be tied to it.
        val handler = ModifierItemHandler(presenter, position, 11)
        ApiClient.conceptsApi.getConcept(key).execute(handler)
      }
    }
  }
}
