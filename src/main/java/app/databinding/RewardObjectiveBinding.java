/*
 * Abstract data-binding class for a reward objective card, holding its card, container,
 * description and title views plus the RewardObjective being shown.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import androidx.databinding.ViewDataBinding;

public abstract class RewardObjectiveBinding extends ViewDataBinding {
    public final MaterialCardView card;
    public final ConstraintLayout container;
    public final TextView description;
    /**
     * Writing rewardObjective directly sets no dirty bits, so the description is not rebound; use
     * setObjective.
     */
    public RewardObjective rewardObjective;
    public final TextView title;

    /**
     * Unlike the emoji bindings, obj comes first; a local field count of 0 means nothing is
     * observed.
     */
    public RewardObjectiveBinding(Object obj, View view, MaterialCardView card, ConstraintLayout container, TextView description, TextView title) {
        super(obj, view, 0);
        this.card = card;
        this.container = container;
        this.description = description;
        this.title = title;
    }

    /** The objective the card shows; its description is bound on the next binding pass. */
    public abstract void setObjective(RewardObjective objective);
}
