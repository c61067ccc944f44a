// Stand-in for the Beldedor card-payment SDK (com.beldedor.android.sdk; not served by the
// registry): the label kind of the form's complete button.
package com.beldedor.android.sdk.core.customviews.button;

public enum BeldedorButtonType {
    PAY
}
