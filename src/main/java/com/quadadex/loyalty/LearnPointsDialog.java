/*
 * A dialog explaining how points are earned for one tier. The caller must set loyalty and tiers,
 * and optionally tierName, before the view is created, because onViewCreated reads them directly.
 * That method translates the fixed labels and fills in the expiry days from loyalty. It then
 * chooses the tier whose name matches tierName, falling back to ModifierHelper.itemAt(1, tiers),
 * and writes the earning sentence from that tier's collect rules.
 */
package com.quadadex.loyalty;

import com.quadadex.R;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callbacks.LayoutInflaterHelper;
import com.quadadex.utils.helper.AppPreferences;
import com.quadadex.utils.helper.AppUtils;
import validation.ImageUrlHelper;
import com.google.android.material.button.MaterialButton;
import com.ixravel.solosdk.api.models.objects.CollectRules;
import com.ixravel.solosdk.api.models.objects.Loyalty;
import com.ixravel.solosdk.api.models.objects.Tier;

import java.util.ArrayList;
import java.util.List;

import helpers.ModifierHelper;

public class LearnPointsDialog extends DialogFragment {
    /**
     * Compared case-insensitively with each tier's name in onViewCreated.
     */
    public String tierName = "";
    @BindView(com.quadadex.R.id.btnOkay)
    MaterialButton btnOkay;
    @BindView(com.quadadex.R.id.tvTitle)
    TextView title;
    @BindView(com.quadadex.R.id.tvDescription)
    TextView description;
    @BindView(com.quadadex.R.id.tvExpiry)
    TextView expiry;
    @BindView(com.quadadex.R.id.tvPromotionalProducts)
    TextView promotionalProducts;
    
    /**
     * Must be non-null before onViewCreated, because its expiry days are read without a check.
     */
    public Loyalty loyalty;
    /**
     * Overwritten by every tier whose name matches, so with duplicate names the last match wins. A
     * value set beforehand survives only when nothing matches.
     */
    public Tier selectedTier;
    public List<Tier> tiers = new ArrayList<>();
    
    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.learn_points_dialog, container , false);
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            LayoutInflaterHelper.setWindowSize(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // A fresh TypedValue's data is 0, so the status bar becomes transparent.
            LayoutInflaterHelper.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }
    
    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LayoutInflaterHelper.setTranslatedText("how_to_earn_points_label", "HOW DO I EARN POINTS?", this.title);
        LayoutInflaterHelper.setTranslatedButtonText("okay_caps", "OKAY", this.btnOkay);
        LayoutInflaterHelper.setTranslatedText("promotional_products_may", "Promotional products may not be included in the loyalty points collection.", this.promotionalProducts);
        
        String expiry = AppPreferences.getInstance().translateOrDefault("the_points_expire_in", "The points expire in (x) day(s).");
        // For example, 30 days gives "The points expire in 30 day(s)."
        expiry = expiry.replace("(x)", String.valueOf(loyalty.getAttributes().getPointsExpireInDays()));
        this.expiry.setText(expiry);
        
        for (Tier tier: tiers) {
            if (tier.getName().equalsIgnoreCase(tierName)) {
                selectedTier = tier;
            }
        }
        if (selectedTier == null) {
            selectedTier = (Tier) ModifierHelper.itemAt(1, tiers);
        }
        
        // The chosen tier must be non-null here. Without collect rules the description keeps the
        // layout's text.
        CollectRules rules = selectedTier.getCollectRules();
        if (rules != null) {
            Integer lowTier;
            Integer highTier = rules.getEarnPoint();
            String htmlText = AppPreferences.getInstance().translateOrDefault("how_to_earn_points_message", "You can earn points by ordering food from this app. You will earn (x) points for every (y) (z) you spend.");
            
            // When an earn point exists, the first "(x)" is filled here. The replace after this
            // block fills any "(x)" that remains, so a template with two placeholders gets the
            // same number in both.
            if (highTier != null) {
                lowTier = highTier;
                htmlText = htmlText.replace("(x)", String.valueOf(lowTier));
            }
            htmlText = htmlText.replace("(x)", String.valueOf(rules.getEarnPoint()));
            // For example, an earn point of 10 and a per-unit amount of 5 give "You will earn 10
            // points for every " followed by formatPrice(5) and " you spend."
            htmlText = htmlText.replace("(y)", ImageUrlHelper.formatPrice(rules.getPerSar()));
            // Removes "(z)" together with the space before it, so no gap is left where the
            // placeholder stood.
            htmlText = htmlText.replace(" (z)", "");
            this.description.setText(htmlText);
        }
        
        // The listener gets this dialog and action code 1.
        this.btnOkay.setOnClickListener( new DialogClickListener(this, 1));
    }
}
