package app.listeners;

import android.view.View;

import app.callbacks.CheckoutViewListener;

/** The click listener a data-bound layout sets on a view: it passes the click to its binding with the view's source id. */
public final class CheckoutView implements View.OnClickListener {
    private final CheckoutViewListener listener;
    private final int sourceId;

    public CheckoutView(CheckoutViewListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }
}
