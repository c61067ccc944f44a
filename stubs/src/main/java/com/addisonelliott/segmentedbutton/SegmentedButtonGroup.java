// Stand-in for com.addisonelliott:segmentedbutton (not served by the registry):
// SegmentedButtonGroup, a horizontal row of SegmentedButtons of which exactly one is selected.
// Tapping a button or setPosition selects it and tells the position listener.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final List<SegmentedButton> buttons = new ArrayList<>();
    private int position = 0;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof SegmentedButton) {
            final SegmentedButton button = (SegmentedButton) child;
            LayoutParams lp = params instanceof LayoutParams ? (LayoutParams) params : generateLayoutParams(params);
            if (lp.weight == 0 && lp.width != LayoutParams.WRAP_CONTENT) {
                lp.width = 0;
                lp.weight = 1;
            }
            super.addView(child, index, lp);
            buttons.add(button);
            button.setSelected(buttons.size() - 1 == position);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPosition(buttons.indexOf(button), true);
                }
            });
        } else {
            super.addView(child, index, params);
        }
    }

    public List<SegmentedButton> getButtons() {
        return buttons;
    }

    public SegmentedButton getButton(int index) {
        return buttons.get(index);
    }

    public int getPosition() {
        return position;
    }

    /**
     * The animate argument is ignored here, while the library animates the selection moving to the
     * new segment when it is true.
     */
    public void setPosition(int position, boolean animate) {
        if (position < 0 || position >= buttons.size() || position == this.position) {
            return;
        }
        this.position = position;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == position);
        }
        if (onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    public OnPositionChangedListener getOnPositionChangedListener() {
        return onPositionChangedListener;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        onPositionChangedListener = listener;
    }
}
