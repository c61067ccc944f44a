// Stand-in for the Beldedor card-payment SDK (com.beldedor.android.sdk; not served by the
// registry): a labelled input field of the card form, a plain frame holding its field.
package com.beldedor.android.sdk.creditcard.presentation.view.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BeldedorInputField extends FrameLayout {
    public BeldedorInputField(Context context) {
        super(context);
    }

    public BeldedorInputField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
