package app.analytics;

import android.content.Context;

import account.listeners.DeleteAccountCallback;
import api.ApiClient;
import app.di.SingletonComponentImpl;
import app.ui.click.ClickDispatcher;
import com.quadadex.account.AccountCallback;
import com.quadadex.account.views.EditProfileActivity;
import headers.ApiHeaders;
import service.ApiService;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * One class for several callbacks, chosen by kind; each method casts target to the type its kind
 * expects. Kind 27: Hilt_BaseApplication's component supplier (target: the application). Kind 16:
 * the edit-profile screen's delete-account confirmation (target: that screen's ClickDispatcher).
 */
public final class DispatchHolder implements ComponentSupplier, DeleteAccountCallback {
    public final Object target;
    public final int kind;

    public DispatchHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Kind 27: the singleton component over the application's context, built once by
        // ApplicationComponentManager.
        return new SingletonComponentImpl(new ApplicationContextModule((Context) this.target));
    }

    @Override
    public final void onConfirm() {
        // Kind 16: the account is deleted as from the account screen's menu (AccountCallback step 11).
        EditProfileActivity activity = (EditProfileActivity) ((ClickDispatcher) this.target).target;
        activity.showLoadingDialog();
        ApiClient apiCall = ApiClient.instance();
        apiCall.enqueue(((ApiService) apiCall.service).accountRequest(ApiHeaders.INSTANCE.headers()), new AccountCallback(activity.presenter, 11));
    }
}
