package paging;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadadex.loyalty.LoyaltyPointsHistory;

/**
 * Loads the next page of the loyalty history when the list is scrolled down to its last row,
 * unless a page is loading or the last result was the final page.
 */
public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    private final LoyaltyPointsHistory activity;
    private final LinearLayoutManager layoutManager;
    private final int kind;

    public RecyclerScrollListener(LoyaltyPointsHistory activity, LinearLayoutManager layoutManager, int kind) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0 || activity.isLoading || !activity.hasNextPage) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            activity.isLoading = true;
            activity.presenter.loadPage(activity.page);
        }
    }
}
