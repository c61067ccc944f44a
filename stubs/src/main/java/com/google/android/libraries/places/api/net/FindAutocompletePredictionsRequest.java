// Stand-in for com.google.android.libraries.places:places (not served by the registry):
// FindAutocompletePredictionsRequest and its builder (query, session token, country filter).
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final AutocompleteSessionToken sessionToken;
    private final List<String> countries;

    private FindAutocompletePredictionsRequest(Builder builder) {
        query = builder.query;
        sessionToken = builder.sessionToken;
        countries = Collections.unmodifiableList(new ArrayList<>(builder.countries));
    }

    public static Builder builder() {
        return new Builder();
    }

    public static FindAutocompletePredictionsRequest newInstance(String query) {
        return builder().setQuery(query).build();
    }

    public String getQuery() {
        return query;
    }

    public AutocompleteSessionToken getSessionToken() {
        return sessionToken;
    }

    public List<String> getCountries() {
        return countries;
    }

    public static final class Builder {
        private String query;
        private AutocompleteSessionToken sessionToken;
        private List<String> countries = new ArrayList<>();

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setCountries(List<String> countries) {
            this.countries = countries == null ? new ArrayList<String>() : new ArrayList<>(countries);
            return this;
        }

        public Builder setCountry(String country) {
            this.countries = new ArrayList<>();
            if (country != null) this.countries.add(country);
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
