// Stand-in for com.dinuscxj PullZoomRecyclerView (not served by the registry): a RecyclerView
// whose header grows while the list, already at its top, is pulled down: the header container
// gains half the pull in height and the zoom view scales with it, and both spring back on
// release.
package com.dinuscxj.pullzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds up the finger's downward travel in pulled while the list cannot scroll up. applyPull sizes
 * the header from the height it had at the first pull: 200 px pulled on a 300 px header gives 400
 * px and a zoom scale of 4/3. Nothing is resized while the header still has zero height.
 */
public class PullZoomRecyclerView extends RecyclerView {
    private View zoomView;
    private ViewGroup headerContainer;
    private int headerHeight = -1;
    private float lastY = -1;
    private float pulled;

    public PullZoomRecyclerView(Context context) {
        super(context);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    public void setHeaderContainer(ViewGroup headerContainer) {
        this.headerContainer = headerContainer;
        headerHeight = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (headerContainer == null) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY < 0) lastY = e.getY();
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (!canScrollVertically(-1) && (dy > 0 || pulled > 0)) {
                    pulled = Math.max(0, pulled + dy);
                    applyPull();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pulled > 0) {
                    pulled = 0;
                    applyPull();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private void applyPull() {
        if (headerHeight < 0) headerHeight = headerContainer.getHeight();
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        if (lp != null && headerHeight > 0) {
            lp.height = pulled > 0 ? headerHeight + (int) (pulled / 2) : headerHeight;
            headerContainer.setLayoutParams(lp);
            if (zoomView != null) {
                float scale = (float) lp.height / headerHeight;
                zoomView.setScaleX(scale);
                zoomView.setScaleY(scale);
            }
        }
    }
}
