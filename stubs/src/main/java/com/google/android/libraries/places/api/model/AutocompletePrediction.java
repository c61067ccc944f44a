// Stand-in for com.google.android.libraries.places:places (not served by the registry):
// AutocompletePrediction, one suggestion for a query: the place id, its name (primary text),
// its address (secondary text) and both joined (full text), with the matched part of the
// primary text in bold when a style is given.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final int matchStart;
    private final int matchLength;

    public AutocompletePrediction(String placeId, String primaryText, String secondaryText, int matchStart, int matchLength) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.matchStart = matchStart;
        this.matchLength = matchLength;
    }

    public String getPlaceId() {
        return placeId;
    }

    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle, matchStart);
    }

    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(primaryText + ", " + secondaryText, matchStyle, matchStart);
    }

    private SpannableString styled(String text, CharacterStyle style, int start) {
        SpannableString s = new SpannableString(text);
        if (style != null && start >= 0 && matchLength > 0 && start + matchLength <= text.length()) {
            s.setSpan(CharacterStyle.wrap(style), start, start + matchLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    @Override
    public String toString() {
        return placeId + ": " + primaryText + ", " + secondaryText;
    }
}
