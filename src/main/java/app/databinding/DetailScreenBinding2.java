/*
 * Holds final references to the views of one screen, so callers can reach each view directly
 * instead of looking it up. The constructor copies each view argument into the field of the same
 * name, and the object never changes after that. Nothing here sets text, attaches adapters or
 * listeners, or starts anything, so every such step falls to the code that builds and uses the
 * binding.
 */
package app.databinding;

import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The class is final and every field is final, so a binding's view references cannot be
 * reassigned; a different view tree needs a new instance.
 */
public final class DetailScreenBinding2 {
    /**
     * container is one of four LinearLayout fields, with footer, bottomBar and headerContainer, so
     * the type alone does not tell them apart.
     */
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * primaryButton is one of five MaterialButton fields; no click listener is attached here, so
     * pressing any of them does nothing until the caller sets one.
     */
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final TextView labelText;
    /**
     * summaryCard is one of ten MaterialCardView fields, all plain view references, so the caller
     * shows or hides a card through its visibility.
     */
    public final MaterialCardView summaryCard;
    public final TextView summaryText;
    public final TextView amountText;
    public final TextView dateText;
    public final MaterialCardView detailCard;
    public final TextView detailTitle;
    public final TextView detailValue;
    public final MaterialCardView statusCard;
    public final TextView statusText;
    public final TextView pointsText;
    public final TextView expiryText;
    public final MaterialButton actionButton;
    public final TextView countText;
    public final MaterialButton retryButton;
    /**
     * itemsList is one of three RecyclerViews, with historyList and optionsList; the binding sets
     * no adapter or layout manager on any of them, so each shows no rows until the caller supplies
     * both.
     */
    public final RecyclerView itemsList;
    public final TextView emptyText;
    public final LinearLayout footer;
    public final TextView footerText;
    public final NestedScrollView scrollView;
    public final RecyclerView historyList;
    public final MaterialCardView infoCard;
    public final TextView infoTitle;
    public final TextView infoBody;
    public final TextView infoValue;
    public final TextView infoHint;
    public final MaterialCardView noteCard;
    public final TextView noteTitle;
    public final TextView noteBody;
    public final TextView noteValue;
    public final MaterialCardView bonusCard;
    public final TextView bonusTitle;
    public final TextView bonusBody;
    public final TextView bonusValue;
    public final TextView bonusHint;
    public final LinearLayout bottomBar;
    public final MaterialButton confirmButton;
    public final RecyclerView optionsList;
    public final LinearLayout headerContainer;
    public final MaterialCardView headerCard;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final TextView headerValue;
    /**
     * No refresh listener is attached here, so a pull gesture does nothing useful until the caller
     * registers one and clears the refreshing state after loading.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final TextView refreshHint;
    public final MaterialCardView timerCard;
    public final TextView timerLabel;
    /**
     * timer is the only Chronometer; the binding neither sets its base nor starts it, so it shows
     * its initial state until the caller calls start().
     */
    public final Chronometer timer;
    public final TextView timerValue;
    public final TextView timerUnit;
    public final MaterialCardView progressCard;
    public final TextView progressTitle;
    public final TextView progressValue;
    public final TextView progressHint;
    public final TextView progressUnit;
    public final TextView progressNote;
    public final TextView progressFooter;
    public final MaterialCardView progressDetailCard;

    /**
     * Each parameter goes to the field with the same name. Many parameters share a type, so
     * swapping two TextViews or two MaterialCardViews in a call still compiles and silently binds
     * the wrong view; keep the argument order matched to this signature when adding or removing a
     * view.
     */
    public DetailScreenBinding2(ConstraintLayout root, LinearLayout container, TextView titleText, TextView subtitleText, MaterialButton primaryButton, MaterialButton secondaryButton, TextView labelText, MaterialCardView summaryCard, TextView summaryText, TextView amountText, TextView dateText, MaterialCardView detailCard, TextView detailTitle, TextView detailValue, MaterialCardView statusCard, TextView statusText, TextView pointsText, TextView expiryText, MaterialButton actionButton, TextView countText, MaterialButton retryButton, RecyclerView itemsList, TextView emptyText, LinearLayout footer, TextView footerText, NestedScrollView scrollView, RecyclerView historyList, MaterialCardView infoCard, TextView infoTitle, TextView infoBody, TextView infoValue, TextView infoHint, MaterialCardView noteCard, TextView noteTitle, TextView noteBody, TextView noteValue, MaterialCardView bonusCard, TextView bonusTitle, TextView bonusBody, TextView bonusValue, TextView bonusHint, LinearLayout bottomBar, MaterialButton confirmButton, RecyclerView optionsList, LinearLayout headerContainer, MaterialCardView headerCard, TextView headerTitle, TextView headerSubtitle, TextView headerValue, SwipeRefreshLayout refreshLayout, TextView refreshHint, MaterialCardView timerCard, TextView timerLabel, Chronometer timer, TextView timerValue, TextView timerUnit, MaterialCardView progressCard, TextView progressTitle, TextView progressValue, TextView progressHint, TextView progressUnit, TextView progressNote, TextView progressFooter, MaterialCardView progressDetailCard) {
        // No argument is checked, so a null view is stored as given and fails only later, when a
        // caller dereferences that field.
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.labelText = labelText;
        this.summaryCard = summaryCard;
        this.summaryText = summaryText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.detailCard = detailCard;
        this.detailTitle = detailTitle;
        this.detailValue = detailValue;
        this.statusCard = statusCard;
        this.statusText = statusText;
        this.pointsText = pointsText;
        this.expiryText = expiryText;
        this.actionButton = actionButton;
        this.countText = countText;
        this.retryButton = retryButton;
        this.itemsList = itemsList;
        this.emptyText = emptyText;
        this.footer = footer;
        this.footerText = footerText;
        this.scrollView = scrollView;
        this.historyList = historyList;
        this.infoCard = infoCard;
        this.infoTitle = infoTitle;
        this.infoBody = infoBody;
        this.infoValue = infoValue;
        this.infoHint = infoHint;
        this.noteCard = noteCard;
        this.noteTitle = noteTitle;
        this.noteBody = noteBody;
        this.noteValue = noteValue;
        this.bonusCard = bonusCard;
        this.bonusTitle = bonusTitle;
        this.bonusBody = bonusBody;
        this.bonusValue = bonusValue;
        this.bonusHint = bonusHint;
        this.bottomBar = bottomBar;
        this.confirmButton = confirmButton;
        this.optionsList = optionsList;
        this.headerContainer = headerContainer;
        this.headerCard = headerCard;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.headerValue = headerValue;
        this.refreshLayout = refreshLayout;
        this.refreshHint = refreshHint;
        this.timerCard = timerCard;
        this.timerLabel = timerLabel;
        this.timer = timer;
        this.timerValue = timerValue;
        this.timerUnit = timerUnit;
        this.progressCard = progressCard;
        this.progressTitle = progressTitle;
        this.progressValue = progressValue;
        this.progressHint = progressHint;
        this.progressUnit = progressUnit;
        this.progressNote = progressNote;
        this.progressFooter = progressFooter;
        this.progressDetailCard = progressDetailCard;
    }
}
