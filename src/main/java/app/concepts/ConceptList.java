package app.concepts;

import com.ixravel.solosdk.api.models.objects.Concept;

import java.util.ArrayList;

/**
 * The concepts the user can switch between, the screen showing them and who hears of a row tap.
 */
public final class ConceptList {

    /**
     * Told which row was tapped and whether its concept differs from the stored one.
     */
    public interface ConceptClickedListener {
        void onConceptClicked(int position, boolean changed);
    }

    public final ConceptsPresenter view;
    public final ArrayList<Concept> concepts = new ArrayList<>();
    public ConceptClickedListener listener;

    public ConceptList(ConceptsPresenter view) {
        this.view = view;
        if (view instanceof ConceptClickedListener) {
            this.listener = (ConceptClickedListener) view;
        }
    }
}
