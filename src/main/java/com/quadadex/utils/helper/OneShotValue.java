/*
 * Wraps a value that consume hands out once; later calls return null, which a null value also
 * returns.
 */
package com.quadadex.utils.helper;

public final class OneShotValue {
    public boolean consumed;
    public final Object value;

    public OneShotValue(Object obj) {
        this.value = obj;
    }

    public final Object consume() {
        if (this.consumed) {
            return null;
        }
        this.consumed = true;
        return this.value;
    }
}
