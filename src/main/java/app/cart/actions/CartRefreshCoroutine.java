package app.cart.actions;

import androidx.fragment.app.FragmentActivity;

import com.quadadex.cart.views.CartFragment;
import com.quadadex.main.MainActivity;

import app.auth.otp.ActivityActionHandler;
import helpers.ActivityHelper;

/**
 * Two-argument coroutine body, launched from the cart fragment, that sends an action to the
 * hosting activity.
 */
public final class CartRefreshCoroutine
extends jd.i_2
implements rd.n_2 {
    public final CartFragment fragment;

    public CartRefreshCoroutine(CartFragment cartFragment, hd.e_2 continuation) {
        super(2, continuation);
        this.fragment = cartFragment;
    }

    @Override
    public final hd.e_2 create(Object value, hd.e_2 continuation) {
        return new CartRefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CartRefreshCoroutine) this.create(scope, (hd.e_2) continuation)).invokeSuspend(dd.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ad.a_2.Q(result);
        FragmentActivity activity = this.fragment.getActivity();
        dd.A_2 unit = null;
        // A detached fragment has no activity. In that case nothing is sent and the body returns
        // null instead of the unit value.
        if (activity != null) {
            // A host that is not a MainActivity is passed on as null.
            ActivityHelper.handleAction(activity instanceof MainActivity ? (MainActivity) activity : null, new ActivityActionHandler(1, 26));
            unit = dd.A_2.a;
        }
        return unit;
    }
}
