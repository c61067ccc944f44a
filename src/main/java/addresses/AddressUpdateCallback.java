package addresses;

import app.dispatch5.ApiCallback;
import com.ixravel.solosdk.api.models.objects.Address;
import com.quadadex.order.OrderStorePresenter;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.handler.ErrorHandler;
import logging.ErrorLogger;

/**
 * Answer to a saved address's update (label, telephone, instructions): a default address becomes
 * the order's address, then the address lists are loaded again (selecting the address when asked)
 * and the view is told (showSubtitle with the address's first line).
 * kind 0 is the only role the app builds.
 */
public final class AddressUpdateCallback implements ApiCallback {
    public final int kind;
    public OrderStorePresenter presenter;
    public boolean saveAsDefault;
    public Address address;
    public boolean selectAfterSave;

    public AddressUpdateCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
        if (saveAsDefault && address != null) {
            AppPreferences.getInstance().saveOrderAddress(address);
        }
        presenter.loadAddresses(selectAfterSave);
        // The view closes its bookmark and loading dialogs (the answer comes on the main thread).
        presenter.view.showSubtitle(address.getAttributes().getLine1());
    }

    @Override
    public void onError(Object error) {
        ErrorLogger.log(error);
        presenter.view.showError(ErrorHandler.getErrorMessage(error, AppPreferences.getInstance().translate("unable_to_save_address"), null));
    }
}
