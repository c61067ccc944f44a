/*
 * Holds direct references to one MaterialButton and one RecyclerView handed in by the caller, and
 * exposes both as final public fields without looking anything up.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ButtonListBinding {
    public final MaterialButton actionButton;
    public final RecyclerView itemList;

    public ButtonListBinding(ConstraintLayout constraintLayout, MaterialButton materialButton, RecyclerView recyclerView) {
        this.actionButton = materialButton;
        this.itemList = recyclerView;
    }
}
