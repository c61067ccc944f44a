package app.cart.actions;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a child view keep a gesture that a scrolling parent would otherwise take over.
 */
public final class ParentTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Keeps the parent from intercepting the gesture until the finger is lifted
        view.getParent().requestDisallowInterceptTouchEvent(true);
        // Masking with 0xFF drops the pointer bits; action 1 is ACTION_UP.
        if ((motionEvent.getAction() & 0xFF) == 1) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false lets the view still handle the event itself.
        return false;
    }
}
