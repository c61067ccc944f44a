package shimmer;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The included loading placeholder of the order type screen: a shimmering layout shown while the
 * stores load.
 */
public final class ShimmerViewBinding {
    public final ShimmerFrameLayout root;

    public ShimmerViewBinding(ShimmerFrameLayout root) {
        this.root = root;
    }
}
