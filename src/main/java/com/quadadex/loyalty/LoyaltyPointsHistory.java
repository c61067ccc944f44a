/*
 * Activity that shows loyalty points transactions in a list with sorting and pull-to-refresh.
 * onCreate binds the views, shows a loading dialog, creates a LoyaltyPresenter for this activity,
 * runs the view setup, and asks the presenter for the first page. The presenter answers through
 * showPointsHistory or showEmptyState; both update the paging state and visibility and close the
 * dialog. page, hasNextPage and isLoading are public fields that hold the paging state between
 * those callbacks.
 */
package com.quadadex.loyalty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.callbacks.LayoutInflaterHelper;
import paging.RecyclerScrollListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadadex.base.BaseActivity;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.LoyaltyPointsPosRedemption;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;

public class LoyaltyPointsHistory extends BaseActivity implements LoyaltyView {

    // Widgets
    @BindView(2131363146)
    DunkinToolbar toolbar;
    @BindView(2131363689)
    RecyclerView recyclerView;

    @BindView(2131363920)
    ConstraintLayout sortContainer;
    @BindView(2131363921)
    TextView sortLabel;
    @BindView(2131363919)
    MaterialCardView sortCard;

    @BindView(2131363998)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(2131362582)
    ConstraintLayout emptyView;

    @BindView(2131362079)
    MaterialButton btnGoToMenu;
    @BindView(2131364172)
    TextView tvNoPoints;
    @BindView(2131364173)
    TextView tvNoPointsDescription;

    // Variables
    public LoyaltyTransactionsAdapter adapter;
    public LoyaltyPresenter presenter;
    /**
     * page is the next page number to request: it starts at 1, and showPointsHistory adds one
     * after each result.
     */
    public int page = 1;
    public boolean hasNextPage = false;
    /**
     * isLoading is only cleared in this class, by both result callbacks; it is never set to true
     * here.
     */
    public boolean isLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558453);

        // Binding must happen before setupViews runs, because setupViews dereferences the bound
        // views.
        ButterKnife.bind(this);

        // The dialog stays up until showPointsHistory or showEmptyState calls dismissDialogs.
        showLoadingDialog();

        presenter = new LoyaltyPresenter(this);
        // Setup goes through the presenter's view reference in a fixed order (views, fonts,
        // translations), and all of it runs before the first page is requested.
        presenter.view.setupViews();
        presenter.view.setupFonts();
        presenter.view.setupTranslations();

        presenter.loadPage(page);
    }

    @Override
    public void setupViews() {
        // Hides the toolbar menu and applies the title style before the back action is attached.
        toolbar.setMenuVisible(false);
        toolbar.setTitleStyle(true);
        toolbar.setBackActionListener(new LoyaltyHistoryClickListener(this, 0));
        btnGoToMenu.setOnClickListener(new LoyaltyHistoryClickListener(this, 1));

        sortContainer.setOnClickListener(new LoyaltyHistoryClickListener(this, 2));
        // Pull-to-refresh is handled by LoyaltyResponseHandler with type 2.
        swipeRefreshLayout.setOnRefreshListener(new LoyaltyResponseHandler(this, 2));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built only after the presenter exists, because its constructor receives
        // the presenter.
        adapter = new LoyaltyTransactionsAdapter(this, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerScrollListener(this, layoutManager, 1));
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // Each text uses the translation for its key, with the given English text as the fallback.
        toolbar.setPageTitle(AppPreferences.getInstance().translateOrDefault("points_history_caps", "POINTS HISTORY"));
        LayoutInflaterHelper.setTranslatedText("no_points_history", "No points history", tvNoPoints);
        LayoutInflaterHelper.setTranslatedText("start_earning_points_label", "You can start earning points by ordering anything in our menu.", tvNoPointsDescription);
        LayoutInflaterHelper.setTranslatedButtonText("go_to_menu", "GO TO MENU", btnGoToMenu);
        LayoutInflaterHelper.setTranslatedText("newest_to_oldest", "Newest to oldest", sortLabel);
    }

    @Override
    public void setPresenter(Object presenter) {
        // The cast throws ClassCastException for anything that is not a LoyaltyPresenter.
        this.presenter = (LoyaltyPresenter) presenter;
    }

    @Override
    public void showPointsHistory(ArrayList transactions, boolean newestFirst) {
        isLoading = false;
        // Each result counts as a loaded page, so the next request asks for the following page.
        page++;

        if (newestFirst) {
            LayoutInflaterHelper.setTranslatedText("newest_to_oldest", "Newest to oldest", sortLabel);
        } else {
            LayoutInflaterHelper.setTranslatedText("oldest_to_newest", "Oldest to newest", sortLabel);
        }

        // hasNextPage is true only when the count is a positive multiple of 10. For example, 20
        // gives true, while 23 and 0 both give false.
        if (transactions.size() == 0 || transactions.size() % 10 != 0) {
            hasNextPage = false;
        } else {
            hasNextPage = true;
        }
        swipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
        // A non-empty list shows the list and the sort card; an empty one shows the empty view and
        // hides both.
        if (transactions.size() > 0) {
            emptyView.setVisibility(View.GONE);
            sortCard.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            sortCard.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        dismissDialogs();
    }

    @Override
    public void showEmptyState(String message) {
        isLoading = false;
        hasNextPage = false;
        dismissDialogs();
        // Unlike showPointsHistory, this leaves sortCard and the refresh spinner as they were.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide transition pair after the back navigation has finished the activity.
        this.overridePendingTransition(AppUtils.getSlideTransition(), AppUtils.getTextAppearanceMirror());
    }

    // region Presenter to View
    @Override
    public void showError(String message) {

    }

    /**
     * showTier, showRedemption and onLoyaltyUpdated are empty on this screen, like showError
     * above.
     */
    @Override
    public void showTier(Tier userTier, int currentTierIndex, int pointsTillNextTier, int nextTierThreshold) {

    }

    @Override
    public void showRedemption(LoyaltyPointsPosRedemption response) {

    }

    @Override
    public void onLoyaltyUpdated(Loyalty loyalty, String changeType) {

    }
    // endregion
}
