/*
 * Renders one concept row in a list. bindConcept outlines the card and shows or hides the check
 * icon according to isSelected, attaches a click dispatcher, and fills in the logo and label. The
 * view fields are filled by ConceptViewHolder_ViewBinding, and context must be assigned before
 * bindConcept runs. Of the presenter-interface methods, only setPresenter and setupFonts do
 * anything.
 */
package com.quadadex.concepts.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.utils.helper.AppUtils;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Concept;

import app.ui.click.ClickDispatcher;
import app.core.ViewerCallback;

import app.concepts.ConceptList;
import app.concepts.ConceptsPresenter;

public class ConceptViewHolder extends RecyclerView.ViewHolder implements ConceptsPresenter {

    /**
     * Each bound field is assigned in the ConceptViewHolder_ViewBinding constructor by a required
     * lookup, so the row layout must contain all five ids.
     */
    @BindView(com.quadadex.R.id.card)
    MaterialCardView card;
    @BindView(com.quadadex.R.id.container)
    ConstraintLayout container;
    @BindView(com.quadadex.R.id.image)
    ImageView image;
    @BindView(com.quadadex.R.id.icon)
    ImageView icon;
    @BindView(com.quadadex.R.id.name)
    TextView name;

    /**
     * Nothing here assigns this field, so the caller must set it before bindConcept, which uses it
     * for colors, dp conversion and resources.
     */
    public Context context;

    /**
     * Assigned only through setPresenter; nothing in this class reads it.
     */
    public ConceptList presenter;

    public void bindConcept (Concept concept, boolean isSelected) {
        Context context = this.context;
        // Both branches set the stroke color, stroke width and icon visibility, so a recycled row
        // never keeps the previous row's selection look.
        if (isSelected) {
            card.setStrokeColor(AppUtils.getPrimaryColor(context));
            card.setStrokeWidth(AppUtils.dpToPx(context, 2));
            icon.setVisibility(View.VISIBLE);
        } else {
            card.setStrokeColor(Color.parseColor("#BEBEBE"));
            card.setStrokeWidth(AppUtils.dpToPx(context, 1));
            icon.setVisibility(View.GONE);
        }

        // A new dispatcher is attached on every bind and replaces the earlier one; it gets this
        // holder and the value 25.
        container.setOnClickListener(new ClickDispatcher(this, 25));

        // The concept logo is looked up by its drawable resource name.
        Resources resources = context.getResources();
        // If no drawable has the logo's name, getIdentifier returns 0 and getDrawable then throws
        // Resources.NotFoundException.
        image.setImageDrawable(resources.
                getDrawable(resources.getIdentifier(concept.getLogo(), "drawable", context.getPackageName())));
        name.setText(concept.getLabel());
    }

    @Override
    public void setupViews() {}

    @Override
    public void setupFonts() {
        // The cast requires the shared instance's target field to hold a Typeface.
        name.setTypeface((Typeface) ViewerCallback.sharedInstance.target);
    }

    @Override
    public void setupTranslations() {}

    @Override
    public void setPresenter(Object presenter) {
        // Any argument that is not a ConceptList throws ClassCastException.
        this.presenter = (ConceptList) presenter;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void startSession() {

    }

    @Override
    public void restartApp() {

    }

    @Override
    public void updateSelection(int type, boolean result) {

    }

    /**
     * The constructor does not bind the view fields; that happens separately.
     */
    public ConceptViewHolder(View itemView) {
        super(itemView);
    }
}
