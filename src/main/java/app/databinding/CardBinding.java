/*
 * Keeps the single ServiceHub object passed to the constructor as the final content field.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ServiceHub;

public final class CardBinding {
    public final ServiceHub content;

    public CardBinding(ConstraintLayout constraintLayout, ServiceHub serviceHub) {
        this.content = serviceHub;
    }
}
