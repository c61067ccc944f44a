package config;

import com.ixravel.solosdk.api.models.objects.Concept;
import com.quadadex.utils.helper.AppPreferences;

/** Which of the brands with their own onboarding artwork the saved concept is. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The brand whose name is the saved concept's label (any case); {@link onboarding.Concept#Default} for any other. */
    public static onboarding.Concept getSelectedConcept() {
        Concept concept = AppPreferences.getInstance().getConcept();
        for (onboarding.Concept brand : onboarding.Concept.values()) {
            if (concept != null && brand.name().equalsIgnoreCase(concept.getLabel())) {
                return brand;
            }
        }
        return onboarding.Concept.Default;
    }
}
