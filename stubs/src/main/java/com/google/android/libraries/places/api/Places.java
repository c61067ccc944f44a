// Stand-in for com.google.android.libraries.places:places (not served by the registry): Places,
// which is initialised with an API key and then makes clients. The client answers from a small
// list of places it ships (PLACES below): a prediction for every place whose name or address
// holds each word of the query as the start of a word, names matching before addresses, at most
// five; fetchPlace gives back the asked-for fields of a listed place, or fails with NOT_FOUND.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class Places {
    private static final int MAX_PREDICTIONS = 5;

    /** id, name, address, ISO country, latitude, longitude */
    private static final Object[][] PLACES = {
        {"stand-in-riyadh-kingdom-centre", "Kingdom Centre", "King Fahd Rd, Al Olaya, Riyadh", "SA", 24.7113, 46.6744},
        {"stand-in-riyadh-al-faisaliah", "Al Faisaliah Tower", "King Fahd Rd, Al Olaya, Riyadh", "SA", 24.6905, 46.6853},
        {"stand-in-riyadh-park", "Riyadh Park Mall", "Northern Ring Rd, Al Aqiq, Riyadh", "SA", 24.7556, 46.6294},
        {"stand-in-riyadh-boulevard", "Boulevard Riyadh City", "Prince Turki Bin Abdulaziz Al Awwal Rd, Hittin, Riyadh", "SA", 24.7680, 46.6031},
        {"stand-in-riyadh-diriyah", "Diriyah Gate", "At Turaif, Diriyah, Riyadh", "SA", 24.7339, 46.5750},
        {"stand-in-jeddah-red-sea-mall", "Red Sea Mall", "King Abdulaziz Rd, Obhur, Jeddah", "SA", 21.6280, 39.1110},
        {"stand-in-jeddah-corniche", "Jeddah Corniche", "Corniche Rd, Al Shati, Jeddah", "SA", 21.5610, 39.1280},
        {"stand-in-dammam-corniche", "Dammam Corniche", "Corniche Rd, Al Shati, Dammam", "SA", 26.4470, 50.1130},
        {"stand-in-dubai-mall", "The Dubai Mall", "Financial Centre Rd, Downtown Dubai, Dubai", "AE", 25.1972, 55.2796},
        {"stand-in-kuwait-avenues", "The Avenues", "Sheikh Zayed Rd, Al Rai, Kuwait City", "KW", 29.3030, 47.9370},
        {"stand-in-casablanca-morocco-mall", "Morocco Mall", "Boulevard de la Corniche, Ain Diab, Casablanca", "MA", 33.5760, -7.7070},
        {"stand-in-paris-louvre", "Musee du Louvre", "Rue de Rivoli, 75001 Paris", "FR", 48.8606, 2.3376},
    };

    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        initialize(context, apiKey, null);
    }

    public static synchronized void initialize(Context context, String apiKey, Locale locale) {
        if (apiKey == null || apiKey.trim().isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty.");
        }
        // The context and locale are ignored here, while the SDK uses the locale for the language
        // of results; the listed names and addresses never change with it.
        Places.apiKey = apiKey;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new ListClient();
    }

    private static final class ListClient implements PlacesClient {

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
            // Only the query and the country filter shape the answer; nothing else on the request,
            // such as its session token or location bias, is read, though the SDK uses both.
            String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
            List<AutocompletePrediction> byName = new ArrayList<>();
            List<AutocompletePrediction> byAddress = new ArrayList<>();
            if (!query.isEmpty()) {
                String[] words = query.split("[\\s,]+");
                for (Object[] place : PLACES) {
                    if (!request.getCountries().isEmpty() && !request.getCountries().contains((String) place[3])) {
                        continue;
                    }
                    String name = (String) place[1];
                    String address = (String) place[2];
                    String all = name + " " + address;
                    boolean every = true;
                    for (String word : words) {
                        if (wordStart(all, word) < 0) {
                            every = false;
                            break;
                        }
                    }
                    if (!every) continue;
                    // Only the first query word's match in the name gets a highlight span, while
                    // the SDK marks every matched substring.
                    int inName = wordStart(name, words[0]);
                    AutocompletePrediction prediction = new AutocompletePrediction((String) place[0], name, address,
                            inName, inName >= 0 ? words[0].length() : 0);
                    (inName >= 0 ? byName : byAddress).add(prediction);
                }
            }
            byName.addAll(byAddress);
            List<AutocompletePrediction> result = byName.size() > MAX_PREDICTIONS
                    ? new ArrayList<>(byName.subList(0, MAX_PREDICTIONS)) : byName;
            // The task is already complete when returned, with no network call, whereas the SDK's
            // task finishes later.
            return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(result));
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            for (Object[] place : PLACES) {
                if (place[0].equals(request.getPlaceId())) {
                    List<Place.Field> fields = request.getPlaceFields();
                    Place.Builder builder = Place.builder();
                    // Fields other than these four stay unset even when asked for, while the SDK
                    // fills every requested field that the place has.
                    if (fields.contains(Place.Field.ID)) builder.setId((String) place[0]);
                    if (fields.contains(Place.Field.NAME)) builder.setName((String) place[1]);
                    if (fields.contains(Place.Field.ADDRESS)) builder.setAddress(place[1] + ", " + place[2]);
                    if (fields.contains(Place.Field.LAT_LNG)) builder.setLatLng(new LatLng((Double) place[4], (Double) place[5]));
                    return Tasks.forResult(FetchPlaceResponse.newInstance(builder.build()));
                }
            }
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR,
                    "NOT_FOUND: no place with id " + request.getPlaceId())));
        }

        /** Index where a word of text starts with prefix (case-insensitive), or -1. */
        private static int wordStart(String text, String prefix) {
            String lower = text.toLowerCase(Locale.ROOT);
            int from = 0;
            while (true) {
                int at = lower.indexOf(prefix, from);
                if (at < 0) return -1;
                if (at == 0 || !Character.isLetterOrDigit(lower.charAt(at - 1))) return at;
                from = at + 1;
            }
        }
    }
}
