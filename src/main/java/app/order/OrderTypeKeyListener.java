/*
 * Key listener for the order type fragment that can consume back presses.
 */
package app.order;

import android.view.KeyEvent;
import android.view.View;

import com.quadadex.order.views.OrderTypeFragment;
import com.quadadex.utils.helper.AppPreferences;
import com.ixravel.solosdk.api.models.objects.OrderType;

public final class OrderTypeKeyListener implements View.OnKeyListener {
    public final OrderTypeFragment fragment;

    public OrderTypeKeyListener(OrderTypeFragment fragment) {
        this.fragment = fragment;
    }

    /* Consumes the back key press while the flag is set and no order type is chosen. */
    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        OrderTypeFragment fragment = this.fragment;
        // A null event counts as not pressed. Only action 0 (key down) is accepted, so key-up
        // events always pass through.
        boolean isKeyDown = event != null ? event.getAction() == 0 : false;

        // Returning true consumes the event, and it happens only when all four conditions hold.
        // For example, a back press while isElvetroMode is false is passed on.
        return isKeyDown && keyCode == 4 && fragment.isElvetroMode && AppPreferences.getInstance().getOrderType() == OrderType.NONE;
    }
}
