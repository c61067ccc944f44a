/*
 * Three ordered levels, INFO, WARNING and ERROR; getEntries returns them as a list in that order.
 */
package com.quadadex.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Severity {
    INFO,
    WARNING,
    ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
