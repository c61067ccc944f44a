/*
 * Expands the cart fragment's panel when the bound view is clicked; mode 0 and every other mode
 * value reach the same expandPanel call.
 */
package app.cart.actions;

import android.view.View;

import com.quadadex.cart.views.CartFragment;

public final class CartFragmentClickListener implements View.OnClickListener {
    /**
     * Read on each click to choose a branch.
     */
    public final int mode;
    public final CartFragment fragment;

    public CartFragmentClickListener(CartFragment cartFragment, int n10) {
        this.mode = n10;
        this.fragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        int n10 = this.mode;
        if (n10 == 0) {
            CartFragment cartFragment = this.fragment;
            cartFragment.expandPanel();
            return;
        }
        CartFragment cartFragment = this.fragment;
        cartFragment.expandPanel();
    }
}
