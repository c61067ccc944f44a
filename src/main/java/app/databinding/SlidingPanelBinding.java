/*
 * Holds final references to the views of a sliding panel screen, plus two binding objects for
 * included layouts. The constructor copies its arguments into fields by position, and most
 * parameter names differ from the fields they fill. The field name, not the parameter name,
 * therefore tells which view a caller gets. Listeners, adapters and panel state are all left to
 * the caller.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import elvetro.ElvetroCarBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import shimmer.ShimmerViewBinding;

public final class SlidingPanelBinding {
    public final ConstraintLayout root;
    public final MaterialButton addAddressButton2;
    /**
     * sortButton is a ShimmerFrameLayout kept alongside headerText and bookmarkTitle.
     */
    public final ShimmerFrameLayout sortButton;
    public final TextView bookmarkTitle;
    /**
     * Despite its name, headerText is a RecyclerView; the TextView argument named headerText goes
     * to elvetroQuestion.
     */
    public final RecyclerView headerText;
    public final MaterialButton confirmButton;
    public final RelativeLayout orderTypeHeader;
    public final MaterialButton elvetroNoButton;
    public final LinearLayout elvetroContainer;
    public final TextView elvetroQuestion;
    public final MaterialCardView elvetroLayout;
    /**
     * carLayout and shimmerBinding hold binding objects of included layouts rather than plain
     * views.
     */
    public final ElvetroCarBinding carLayout;
    public final MaterialButton elvetroYesButton;
    /**
     * footerButton is a ConstraintLayout, not a button, and receives the bottomContainer argument.
     */
    public final ConstraintLayout footerButton;
    public final MaterialButton addAddressButton;
    public final LinearLayout footerLayout;
    public final TextView pressButton;
    public final TextView noAddresses;
    public final TextView noPreviousAddress;
    public final FloatingActionButton currentLocation;
    public final NestedScrollView scrollView;
    public final LinearLayout nonElvetroLayout;
    public final LinearLayout leftColumn;
    public final TextView pickupTitle;
    public final TextView leftValue;
    public final TextView rightTitle;
    /**
     * rightColumn is a MaterialCardView filled from detailCard, while the rightColumn argument
     * fills the LinearLayout leftColumn.
     */
    public final MaterialCardView rightColumn;
    public final TextView noteToDriver;
    public final TextView previousTitle;
    /**
     * footerValue is a RecyclerView filled from detailList; the TextView argument named
     * footerValue goes to noAddresses.
     */
    public final RecyclerView footerValue;
    public final ShimmerViewBinding shimmerBinding;
    /**
     * slidingPanel is the only SlidingUpPanelLayout here; storesRecyclerView and orderTypesContainer sit beside
     * it.
     */
    public final SlidingUpPanelLayout slidingPanel;
    public final RecyclerView storesRecyclerView;
    public final LinearLayout orderTypesContainer;

    /**
     * Order matters. root and footerButton are both ConstraintLayouts, and headerText,
     * footerValue and storesRecyclerView are all RecyclerViews, so swapped arguments of the same type
     * compile and bind the wrong view.
     */
    public SlidingPanelBinding(ConstraintLayout root, MaterialButton backButton, ShimmerFrameLayout shimmerLayout, TextView emptyText, RecyclerView itemsList, MaterialButton filterButton, RelativeLayout toolbar, MaterialButton sortButton, LinearLayout contentLayout, TextView headerText, MaterialCardView headerCard, ElvetroCarBinding includedBinding, MaterialButton cancelButton, ConstraintLayout bottomContainer, MaterialButton applyButton, LinearLayout footerLayout, TextView footerTitle, TextView footerValue, TextView footerHint, FloatingActionButton fab, NestedScrollView scrollView, LinearLayout leftColumn, LinearLayout rightColumn, TextView leftTitle, TextView leftValue, TextView rightTitle, MaterialCardView detailCard, TextView detailTitle, TextView detailValue, RecyclerView detailList, ShimmerViewBinding panelBinding, SlidingUpPanelLayout slidingPanel, RecyclerView panelList, LinearLayout panelContainer) {
        this.root = root;
        this.addAddressButton2 = backButton;
        // The field sortButton takes shimmerLayout; the MaterialButton argument named sortButton
        // goes to elvetroNoButton below.
        this.sortButton = shimmerLayout;
        this.bookmarkTitle = emptyText;
        this.headerText = itemsList;
        this.confirmButton = filterButton;
        // toolbar fills orderTypeHeader, the only RelativeLayout field.
        this.orderTypeHeader = toolbar;
        this.elvetroNoButton = sortButton;
        this.elvetroContainer = contentLayout;
        this.elvetroQuestion = headerText;
        this.elvetroLayout = headerCard;
        // carLayout takes includedBinding, so the included layout's views are reached through that
        // binding's own fields.
        this.carLayout = includedBinding;
        this.elvetroYesButton = cancelButton;
        this.footerButton = bottomContainer;
        this.addAddressButton = applyButton;
        this.footerLayout = footerLayout;
        // footerTitle fills pressButton, which is a TextView despite its name.
        this.pressButton = footerTitle;
        this.noAddresses = footerValue;
        this.noPreviousAddress = footerHint;
        // fab fills currentLocation, the only FloatingActionButton.
        this.currentLocation = fab;
        this.scrollView = scrollView;
        // These two lines cross over: the leftColumn argument fills nonElvetroLayout, and
        // rightColumn fills leftColumn.
        this.nonElvetroLayout = leftColumn;
        this.leftColumn = rightColumn;
        this.pickupTitle = leftTitle;
        this.leftValue = leftValue;
        this.rightTitle = rightTitle;
        this.rightColumn = detailCard;
        this.noteToDriver = detailTitle;
        this.previousTitle = detailValue;
        // detailList lands in footerValue, not in a field named after it.
        this.footerValue = detailList;
        this.shimmerBinding = panelBinding;
        this.slidingPanel = slidingPanel;
        // panelList and panelContainer fill storesRecyclerView and orderTypesContainer.
        this.storesRecyclerView = panelList;
        this.orderTypesContainer = panelContainer;
    }
}
