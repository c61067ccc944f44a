package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.core.PromotionsBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import panel.PanelBinding;

/**
 * Keeps final references to the views of a screen with a sliding panel, root included. All are
 * assigned once in the constructor, with no null checks.
 */
public final class SlidingPanelBinding {
    public final ConstraintLayout root;
    public final MaterialButton backButton;
    /**
     * shimmerLayout is a ShimmerFrameLayout kept alongside itemsList and emptyText.
     */
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView emptyText;
    public final RecyclerView itemsList;
    public final MaterialButton filterButton;
    public final RelativeLayout toolbar;
    public final MaterialButton sortButton;
    public final LinearLayout contentLayout;
    public final TextView headerText;
    public final MaterialCardView headerCard;
    /**
     * includedBinding and panelBinding hold binding objects of included layouts rather than plain
     * views.
     */
    public final PromotionsBinding includedBinding;
    public final MaterialButton cancelButton;
    public final ConstraintLayout bottomContainer;
    public final MaterialButton applyButton;
    public final LinearLayout footerLayout;
    public final TextView footerTitle;
    public final TextView footerValue;
    public final TextView footerHint;
    public final FloatingActionButton fab;
    public final NestedScrollView scrollView;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final TextView leftTitle;
    public final TextView leftValue;
    public final TextView rightTitle;
    public final MaterialCardView detailCard;
    public final TextView detailTitle;
    public final TextView detailValue;
    public final RecyclerView detailList;
    public final PanelBinding panelBinding;
    /**
     * slidingPanel is the only SlidingUpPanelLayout here; panelList and panelContainer sit beside
     * it.
     */
    public final SlidingUpPanelLayout slidingPanel;
    public final RecyclerView panelList;
    public final LinearLayout panelContainer;

    /**
     * Order matters. root and bottomContainer are both ConstraintLayouts, and itemsList,
     * detailList and panelList are all RecyclerViews, so swapped arguments of the same type
     * compile and bind the wrong view.
     */
    public SlidingPanelBinding(ConstraintLayout root, MaterialButton backButton, ShimmerFrameLayout shimmerLayout, TextView emptyText, RecyclerView itemsList, MaterialButton filterButton, RelativeLayout toolbar, MaterialButton sortButton, LinearLayout contentLayout, TextView headerText, MaterialCardView headerCard, PromotionsBinding includedBinding, MaterialButton cancelButton, ConstraintLayout bottomContainer, MaterialButton applyButton, LinearLayout footerLayout, TextView footerTitle, TextView footerValue, TextView footerHint, FloatingActionButton fab, NestedScrollView scrollView, LinearLayout leftColumn, LinearLayout rightColumn, TextView leftTitle, TextView leftValue, TextView rightTitle, MaterialCardView detailCard, TextView detailTitle, TextView detailValue, RecyclerView detailList, PanelBinding panelBinding, SlidingUpPanelLayout slidingPanel, RecyclerView panelList, LinearLayout panelContainer) {
        this.root = root;
        this.backButton = backButton;
        this.shimmerLayout = shimmerLayout;
        this.emptyText = emptyText;
        this.itemsList = itemsList;
        this.filterButton = filterButton;
        this.toolbar = toolbar;
        this.sortButton = sortButton;
        this.contentLayout = contentLayout;
        this.headerText = headerText;
        this.headerCard = headerCard;
        this.includedBinding = includedBinding;
        this.cancelButton = cancelButton;
        this.bottomContainer = bottomContainer;
        this.applyButton = applyButton;
        this.footerLayout = footerLayout;
        this.footerTitle = footerTitle;
        this.footerValue = footerValue;
        this.footerHint = footerHint;
        this.fab = fab;
        this.scrollView = scrollView;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.leftTitle = leftTitle;
        this.leftValue = leftValue;
        this.rightTitle = rightTitle;
        this.detailCard = detailCard;
        this.detailTitle = detailTitle;
        this.detailValue = detailValue;
        this.detailList = detailList;
        this.panelBinding = panelBinding;
        this.slidingPanel = slidingPanel;
        this.panelList = panelList;
        this.panelContainer = panelContainer;
    }
}
