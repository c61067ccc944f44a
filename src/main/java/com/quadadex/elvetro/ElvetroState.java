/*
 * Mutable holder; ElvetroCallback casts its fragmentView to ElvetroFragment.
 */
package com.quadadex.elvetro;

import java.util.List;

public final class ElvetroState {
    public ElvetroView fragmentView;
    public List cars;
    public List options;
}
