package places;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

/**
 * Answer to the details request of a chosen prediction: the place goes to the screen, and a
 * failure hands it no place (the screen then shows its error).
 */
public final class PlaceDetailsCallback implements OnSuccessListener<FetchPlaceResponse>, OnFailureListener {
    public final AddressData presenter;

    public PlaceDetailsCallback(AddressData presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(FetchPlaceResponse response) {
        presenter.view.onPlaceFetched(response.getPlace());
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.onPlaceFetched(null);
    }
}
