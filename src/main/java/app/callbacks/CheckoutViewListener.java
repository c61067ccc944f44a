package app.callbacks;

import android.view.View;

/**
 * A data-bound layout's binding that owns click callbacks (app.listeners.CheckoutView): it is told
 * which bound view (by its source id) was clicked. A binding whose layout binds no click expression
 * keeps the default, which does nothing.
 */
public interface CheckoutViewListener {
    default void _internalCallbackOnClick(int sourceId, View view) {
    }
}
