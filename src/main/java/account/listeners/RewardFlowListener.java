/*
 * Carries two asynchronous completions back to AccountActivity. When a launched activity returns
 * RESULT_OK with a hasReward flag, the JSON rewardObjective extra is parsed with Gson and its
 * reward value is shown in a RewardCollectDialogFragment. When a Task completes, whatever its
 * outcome, rewards are refetched through the presenter if the show_revel_rewards flag is on.
 */
package account.listeners;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import api.ApiClient;
import app.menu2.RewardCollectDialogFragment;
import com.quadadex.account.AccountCallback;
import com.quadadex.account.AccountPresenter;
import com.quadadex.account.views.AccountActivity;
import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import helpers.ModifierHelper;
import headers.ApiHeaders;
import service.ApiService;

import java.util.HashMap;

/**
 * Handles the returned activity result in onActivityResult and refreshes rewards in onComplete; both act on the
 * same AccountActivity.
 */
public final class RewardFlowListener implements ActivityResultCallback, OnCompleteListener {
    public final AccountActivity activity;

    public RewardFlowListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int i = AccountActivity.DEFAULT_FLAG;
        AccountActivity accountActivity = this.activity;
        // getClass() only dereferences the activity, so a missing one throws before the result is
        // read.
        accountActivity.getClass();
        int resultCode = activityResult.getResultCode();
        // -1 is Activity.RESULT_OK; a cancelled or other result shows nothing.
        if (resultCode == -1) {
            Intent intent = activityResult.getData();
            // hasReward defaults to false, so a result without that extra is ignored.
            if (intent != null && intent.getBooleanExtra("hasReward", false)) {
                String stringExtra = intent.getStringExtra("rewardObjective");
                Gson gson = new Gson();
                // Requires a rewardObjective extra holding RewardObjective JSON whenever hasReward
                // is true. This parse sits outside the try below.
                int rewardValue = gson.fromJson(stringExtra, RewardObjective.class).getRewardValue();
                RewardCollectDialogFragment rewardCollectDialogFragment = new RewardCollectDialogFragment();
                rewardCollectDialogFragment.rewardPoints = rewardValue;
                try {
                    FragmentManager supportFragmentManager = accountActivity.getSupportFragmentManager();
                    // Skips a null or destroyed fragment manager. show() can still throw once the
                    // activity's state is saved; such an exception is printed and no dialog
                    // appears.
                    if (supportFragmentManager != null && !supportFragmentManager.isDestroyed()) {
                        rewardCollectDialogFragment.show(supportFragmentManager, RewardCollectDialogFragment.class.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onComplete(Task result) {
        AccountActivity accountActivity = this.activity;
        // The Task's result and success are not inspected; only this flag decides whether to
        // refetch.
        if (accountActivity.subscriptions.getBoolean("show_revel_rewards")) {
            AccountPresenter accountPresenter = accountActivity.presenter;
            accountPresenter.getClass();
            ApiClient apiClient = ApiClient.getInstance();
            // The identifier from ModifierHelper goes with the shared API headers in the rewards
            // request.
            String identifier = ModifierHelper.getIdentifier();
            // Code 3 picks the AccountCallback handling for the getRewards response, next to code
            // 2, which AccountMenuClickListener uses for fetchAccount.
            AccountCallback accountCallback = new AccountCallback(accountPresenter, 3);
            HashMap headers = ApiHeaders.INSTANCE.getHeaders();
            // The request is queued, not awaited, so onComplete returns before any rewards arrive.
            apiClient.enqueue(((ApiService) apiClient.service).getRewards(headers, identifier), accountCallback);
        }
    }
}
