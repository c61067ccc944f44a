package com.quadadex.util;

import l8.e_2;

import org.jetbrains.annotations.NotNull;

public enum Severity {
    INFO,
    WARNING,
    ERROR;

    private static final kd.a_2 $ENTRIES = e_2.j(values());

    @NotNull
    public static kd.a_2 getEntries() {
        return $ENTRIES;
    }
}
