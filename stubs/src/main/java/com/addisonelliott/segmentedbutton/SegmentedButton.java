// Stand-in for com.addisonelliott:segmentedbutton (not served by the registry): SegmentedButton,
// one centred-text segment of a SegmentedButtonGroup, drawn filled while it is the selected one.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView that paints its own selection: refresh() swaps in the selected text colour and fill
 * while selected, and the plain text colour on a clear background otherwise, after each colour
 * setter and setSelected.
 */
public class SegmentedButton extends TextView {
    private int selectedBackgroundColor = Color.DKGRAY;
    private int selectedTextColor = Color.WHITE;
    private int textColor;

    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        textColor = getCurrentTextColor();
    }

    public void setText(String text) {
        super.setText(text);
    }

    public void setSelectedBackgroundColor(int color) {
        selectedBackgroundColor = color;
        refresh();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        refresh();
    }

    public void setTextColor(int color) {
        textColor = color;
        refresh();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refresh();
    }

    private void refresh() {
        super.setTextColor(isSelected() ? selectedTextColor : textColor);
        setBackgroundColor(isSelected() ? selectedBackgroundColor : Color.TRANSPARENT);
    }
}
