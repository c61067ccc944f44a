// Stand-in for com.google.android.libraries.places:places (not served by the registry):
// PlacesClient, the autocomplete and place-details calls, each answered through a Task.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;

public interface PlacesClient {
    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request);

    Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request);
}
