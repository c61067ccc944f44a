/*
 * Process-wide singleton holding whether a rating has already been shown; the flag lives only in
 * memory, so it starts false again whenever the process restarts.
 */
package com.quadadex.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RatingState {
    INSTANCE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private boolean hasShownRating;

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final boolean getHasShownRating() {
        return this.hasShownRating;
    }

    public final void setHasShownRating(boolean hasShownRating) {
        this.hasShownRating = hasShownRating;
    }
}
