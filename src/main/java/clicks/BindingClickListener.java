package clicks;

import android.view.View;

import com.quadadex.subscription.branch.PickupBranchActivity;

/**
 * The pickup-branch screen's bound clicks: kind 0 confirms the chosen branch, 1 locates the
 * customer, 2 goes back.
 */
public final class BindingClickListener implements View.OnClickListener {
    private final PickupBranchActivity target;
    private final int kind;

    public BindingClickListener(PickupBranchActivity target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            target.confirm();
        } else if (kind == 1) {
            target.location();
        } else {
            target.back();
        }
    }
}
