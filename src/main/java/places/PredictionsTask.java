package places;

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * One place search: the autocomplete predictions for the request go to the presenter, which shows
 * them; a failed search shows none.
 */
public final class PredictionsTask {
    public final AddressData presenter;
    public final PlacesClient placesClient;
    public final FindAutocompletePredictionsRequest request;

    public PredictionsTask(AddressData presenter, PlacesClient placesClient, FindAutocompletePredictionsRequest request) {
        this.presenter = presenter;
        this.placesClient = placesClient;
        this.request = request;
    }

    public void execute() {
        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(response -> presenter.showPredictions(response.getAutocompletePredictions()))
                .addOnFailureListener(e -> presenter.showPredictions(new java.util.ArrayList<>()));
    }
}
