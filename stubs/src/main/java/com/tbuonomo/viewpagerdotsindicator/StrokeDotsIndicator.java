// Stand-in for StrokeDotsIndicator of com.tbuonomo:dotsindicator 5.x (the served 4.2 has no
// such class and 5.x needs AndroidX versions the resource linker can't take): a row of outlined
// dots, one per page of the attached ViewPager2 or ViewPager, with the current page's dot filled.
// Tapping a dot selects its page.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class StrokeDotsIndicator extends View {
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private int count;
    private int selected;
    private boolean dotsClickable = true;
    private ViewPager2 pager2;
    private ViewPager pager;

    public StrokeDotsIndicator(Context context) {
        this(context, null);
    }

    public StrokeDotsIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeDotsIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layout attributes are ignored here: dot size, spacing and stroke width stay fixed at
        // these values, whereas the library's view reads them from its styleable XML attributes.
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = 16 * density;
        spacing = 8 * density;
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(2 * density);
        fill.setStyle(Paint.Style.FILL);
        setDotsColor(Color.GRAY);
    }

    public void setDotsColor(int color) {
        stroke.setColor(color);
        fill.setColor(color);
        invalidate();
    }

    public void setDotsClickable(boolean clickable) {
        dotsClickable = clickable;
    }

    public boolean getDotsClickable() {
        return dotsClickable;
    }

    public void setViewPager2(final ViewPager2 viewPager2) {
        pager2 = viewPager2;
        pager = null;
        final RecyclerView.Adapter<?> adapter = viewPager2.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("You have to set an adapter to the view pager before initializing the dots indicator !");
        }
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refresh(adapter.getItemCount(), viewPager2.getCurrentItem());
            }
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The filled dot moves only when a page becomes selected. The library's view also
                // follows onPageScrolled offsets to slide the indicator between dots while the
                // user drags.
                refresh(count, position);
            }
        });
        refresh(adapter.getItemCount(), viewPager2.getCurrentItem());
    }

    public void setViewPager(final ViewPager viewPager) {
        pager = viewPager;
        pager2 = null;
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("You have to set an adapter to the view pager before initializing the dots indicator !");
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount(), position);
            }
        });
        refresh(viewPager.getAdapter().getCount(), viewPager.getCurrentItem());
    }

    private void refresh(int count, int selected) {
        boolean resize = this.count != count;
        this.count = count;
        this.selected = selected;
        if (resize) requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * dotSize + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float dotCenterX(int i) {
        float total = count * dotSize + Math.max(0, count - 1) * spacing;
        float start = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f;
        int index = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? count - 1 - i : i;
        return start + index * (dotSize + spacing) + dotSize / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float r = dotSize / 2f - stroke.getStrokeWidth();
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(dotCenterX(i), cy, r, i == selected ? fill : stroke);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dotsClickable || count == 0) return super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < count; i++) {
                if (Math.abs(event.getX() - dotCenterX(i)) <= (dotSize + spacing) / 2f) {
                    if (pager2 != null) pager2.setCurrentItem(i, true);
                    else if (pager != null) pager.setCurrentItem(i, true);
                    performClick();
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
