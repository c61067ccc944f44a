/*
 * Pads the view top and bottom by the system-bar insets and paints its background from the
 * TypedValue's data. The insets are returned unconsumed, so dispatch continues to child views.
 */
package app.di;

import android.graphics.Insets;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;

import android.view.WindowInsets.Type;

/**
 * Listener that applies window insets as vertical padding and sets a background color.
 */
public final class InsetsPaddingListener implements View.OnApplyWindowInsetsListener {

    public final TypedValue backgroundValue;

    public InsetsPaddingListener(TypedValue backgroundValue) {
        this.backgroundValue = backgroundValue;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Insets insets = windowInsets.getInsets(Type.systemBars());
        // data holds a color only when the TypedValue was resolved from a color attribute.
        view.setBackgroundColor(backgroundValue.data);
        // Left and right padding are set to 0.
        view.setPadding(0, insets.top, 0, insets.bottom);
        return windowInsets;
    }
}
