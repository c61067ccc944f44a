/*
 * Click handler for LoyaltyPointsHistory whose type picks the action: go back, go back with result
 * code 1024, or reverse the sort order of the list.
 */
package com.quadadex.loyalty;

import android.view.View;

public final class LoyaltyHistoryClickListener implements View.OnClickListener {

    public final int type;
    public final LoyaltyPointsHistory object;

    public LoyaltyHistoryClickListener(LoyaltyPointsHistory object, int type) {
        this.type = type;
        this.object = object;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: // toolbar back arrow
                object.onBackPressed();
                break;
            case 1: // btnGoToMenu
                // The result code is set before onBackPressed finishes the activity, so the caller
                // receives 1024 and not the default.
                object.setResult(1024);
                object.onBackPressed();
                break;
            default: // sortContainer
                // Flipping newestFirst regroups the presenter's transactions and redraws them
                // through showPointsHistory, which also increments page and recomputes
                // hasNextPage.
                object.presenter.newestFirst = !object.presenter.newestFirst;
                object.presenter.groupTransactionsByDate();
                object.presenter.view.showPointsHistory(object.presenter.transactions, object.presenter.newestFirst);
                break;
        }
    }
}
