/*
 * Routes taps on AccountActivity views by a fixed action code. Codes 0 and 1 go back. Code 2 and
 * every other code show a loading dialog and open CompleteProfileActivity, marked as coming from
 * the account screen.
 */
package account.listeners;

import android.content.Intent;
import android.view.View;

import com.quadadex.account.AccountPresenter;
import com.quadadex.account.views.AccountActivity;
import com.quadadex.account.views.CompleteProfileActivity;
import com.google.gson.Gson;

public final class AccountClickListener implements View.OnClickListener {
    public final int action;
    public final AccountActivity activity;

    public AccountClickListener(AccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AccountActivity accountActivity = this.activity;
        // Cases 0 and 1 behave the same. Only case 2 passes addresses, and only the default case
        // expects a result back.
        switch (action) {
            case 0:
                int i = AccountActivity.DEFAULT_FLAG;
                accountActivity.onBackPressed();
                return;
            case 1:
                int i2 = AccountActivity.DEFAULT_FLAG;
                accountActivity.onBackPressed();
                return;
            case 2:
                int i3 = AccountActivity.DEFAULT_FLAG;
                accountActivity.showLoadingDialog();
                Intent intent = new Intent(accountActivity, CompleteProfileActivity.class);
                AccountPresenter accountPresenter = accountActivity.presenter;
                // Addresses are sent as a Gson JSON string. A null or empty list is sent as an
                // empty string rather than "[]", so "" stands for no saved addresses.
                intent.putExtra("locations", (accountPresenter.addresses == null || accountPresenter.addresses.isEmpty()) ? "" : new Gson().toJson(accountPresenter.addresses));
                intent.putExtra("isFromAccount", true);
                accountActivity.startActivity(intent);
                return;
            default:
                int i4 = AccountActivity.DEFAULT_FLAG;
                accountActivity.showLoadingDialog();
                Intent intent2 = new Intent(accountActivity, CompleteProfileActivity.class);
                intent2.putExtra("isFromAccount", true);
                // Unlike case 2, this launch goes through the activity's result launcher, so the
                // result from CompleteProfileActivity is delivered back to the activity. No
                // locations extra is attached here.
                accountActivity.activityResultLauncher.launch(intent2);
                return;
        }
    }
}
