// Stand-in for CarouselLayoutManager of com.google.android.material:material 1.9+ (the build
// keeps material 1.4.0, the last the resource linker can take): a layout manager that lays the
// items side by side in one horizontally scrolling row.
package com.google.android.material.carousel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager() {
        super(null, HORIZONTAL, false);
    }

    public CarouselLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, HORIZONTAL, false);
    }
}
