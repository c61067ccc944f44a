/*
 * Keeps the one ConstraintLayout given to the constructor as the final public root field.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootBinding {
    public final ConstraintLayout root;

    public RootBinding(ConstraintLayout constraintLayout) {
        this.root = constraintLayout;
    }
}
