/*
 * Shows a RewardObjective's description in the description view. setObjective sets bit 2 and
 * invalidateAll sets bit 4, each followed by requestRebind, and executeBindings checks those bits
 * to decide whether to push the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RewardObjectiveBindingImpl extends RewardObjectiveBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps bits that are set during this pass for the
        // next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RewardObjective rewardObjective = this.rewardObjective;
        // Rebind the description only when its dirty bits are set
        long masked = dirtyFlags & 6L;
        // With no objective the text is set to null, which empties the view.
        String descriptionText = masked != 0L && rewardObjective != null ? rewardObjective.getDescription() : null;
        if (masked != 0L) {
            TextViewBindingAdapter.setText(description, descriptionText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops a pending bit 2, but 4 & 6 = 4, so the description is still
            // rebound.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void setObjective(RewardObjective objective) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // also reads the new objective.
        this.rewardObjective = objective;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    public RewardObjectiveBindingImpl(Object obj, View view, MaterialCardView card, ConstraintLayout container, TextView description, TextView title) {
        super(obj, view, card, container, description, title);
    }

    // View ids of the layout mapped to their binding indices
    static {
        VIEW_IDS.put(2131362346, 2);
        VIEW_IDS.put(2131362246, 3);
        VIEW_IDS.put(2131362870, 4);
        VIEW_IDS.put(2131364047, 5);
        VIEW_IDS.put(2131363600, 6);
        VIEW_IDS.put(2131361996, 7);
    }
}
