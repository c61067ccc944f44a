/*
 * Handles the account menu taps on AccountActivity by action code. Code 0 shows a loading dialog
 * and queues an account fetch through the presenter's AccountCallback. Code 1 opens
 * ChangePasswordActivity and code 2 opens AddressActivity flagged as coming from the account; both
 * use the same custom transition. Any other code shows a cancelable DeleteAccountDialog whose
 * confirmation goes to a Dispatcher built around this listener.
 */
package account.listeners;

import android.content.Intent;
import android.view.View;

import api.ApiClient;
import app.dispatch5.Dispatcher;
import com.quadadex.account.AccountCallback;
import com.quadadex.account.AccountPresenter;
import com.quadadex.account.views.AccountActivity;
import com.quadadex.account.views.ChangePasswordActivity;
import com.quadadex.order.views.AddressActivity;
import com.quadadex.utils.helper.AppUtils;
import headers.ApiHeaders;
import service.ApiService;

import java.util.HashMap;

public final class AccountMenuClickListener implements View.OnClickListener {
    public final int action;
    public final AccountActivity activity;

    public AccountMenuClickListener(AccountActivity accountActivity, int i) {
        this.action = i;
        this.activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AccountActivity accountActivity = this.activity;
                accountActivity.showLoadingDialog();
                AccountPresenter accountPresenter = accountActivity.presenter;
                // getClass() only dereferences the presenter, so a missing presenter throws here,
                // before any request is queued.
                accountPresenter.getClass();
                ApiClient apiClient = ApiClient.getInstance();
                // The 2 selects which AccountCallback handling applies to the fetchAccount
                // response; RewardFlowListener uses 3 for rewards.
                AccountCallback accountCallback = new AccountCallback(accountPresenter, 2);
                HashMap headers = ApiHeaders.INSTANCE.getHeaders();
                // The request is queued, not awaited, so onClick returns while the loading dialog
                // is still showing.
                apiClient.enqueue(((ApiService) apiClient.service).fetchAccount(headers), accountCallback);
                return;
            case 1:
                AccountActivity accountActivity2 = this.activity;
                accountActivity2.startActivity(new Intent(accountActivity2, ChangePasswordActivity.class));
                // The enter and exit animations come from AppUtils and must be applied right after
                // startActivity to affect this transition.
                accountActivity2.overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd());
                return;
            case 2:
                AccountActivity accountActivity3 = this.activity;
                Intent intent = new Intent(accountActivity3, AddressActivity.class);
                intent.putExtra("fromAccount", true);
                accountActivity3.startActivity(intent);
                accountActivity3.overridePendingTransition(AppUtils.getTextAppearanceStart(), AppUtils.getTextAppearanceEnd());
                return;
            default:
                AccountActivity accountActivity4 = this.activity;
                // The Dispatcher is stored as the dialog's DeleteAccountCallback, so its onConfirm
                // runs when the user taps the dialog's delete button.
                Dispatcher dispatcher = new Dispatcher(this, 13);
                DeleteAccountDialog deleteAccountDialog = new DeleteAccountDialog();
                deleteAccountDialog.listener = dispatcher;
                deleteAccountDialog.setCancelable(true);
                // The class's toString() serves as the fragment tag.
                deleteAccountDialog.show(accountActivity4.getSupportFragmentManager(), DeleteAccountDialog.class.toString());
                return;
        }
    }
}
