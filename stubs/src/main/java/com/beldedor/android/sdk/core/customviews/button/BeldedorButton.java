// Stand-in for the Beldedor card-payment SDK (com.beldedor.android.sdk; not served by the
// registry): the card form's complete (pay) button, a plain button.
package com.beldedor.android.sdk.core.customviews.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BeldedorButton extends Button {
    public BeldedorButton(Context context) {
        super(context);
    }

    public BeldedorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
