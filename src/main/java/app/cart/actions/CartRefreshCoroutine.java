/*
 * Runs as a Kotlin suspend lambda bound to a cart fragment: create makes a fresh instance for each
 * continuation, and invoke builds one and runs its body with Unit. The body passes the fragment's
 * activity to ActivityHelper.handleAction along with a new ActivityActionHandler, as a
 * MainActivity or as null when it is another type. It returns Unit, or null when the fragment has
 * no activity.
 */
package app.cart.actions;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;

import androidx.fragment.app.FragmentActivity;

import com.quadadex.cart.views.CartFragment;
import com.quadadex.main.MainActivity;

import app.auth.otp.ActivityActionHandler;
import helpers.ActivityHelper;

public final class CartRefreshCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final CartFragment fragment;

    public CartRefreshCoroutine(CartFragment cartFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cartFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CartRefreshCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CartRefreshCoroutine) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        FragmentActivity activity = this.fragment.getActivity();
        Unit unit = null;
        if (activity != null) {
            ActivityHelper.handleAction(activity instanceof MainActivity ? (MainActivity) activity : null, new ActivityActionHandler(1, 26));
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
