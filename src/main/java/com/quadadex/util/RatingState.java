package com.quadadex.util;

import l8.e_2;

import org.jetbrains.annotations.NotNull;

public enum RatingState {
    INSTANCE;

    private static final kd.a_2 $ENTRIES = e_2.j(values());
    private boolean hasShownRating;

    @NotNull
    public static kd.a_2 getEntries() {
        return $ENTRIES;
    }

    public final boolean getHasShownRating() {
        return this.hasShownRating;
    }

    public final void setHasShownRating(boolean hasShownRating) {
        this.hasShownRating = hasShownRating;
    }
}
