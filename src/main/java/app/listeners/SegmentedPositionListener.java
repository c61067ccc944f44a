/*
 * Turns a change of segmented button position into a loadSandwichItem call on the fragment, but
 * only while the fragment reports a pending selection. Positions other than 0 and 1 are ignored.
 */
package app.listeners;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.quadadex.menu.views.MenuItemFragment;
import com.quadadex.utils.helper.LocaleHelper;

public final class SegmentedPositionListener implements SegmentedButtonGroup.OnPositionChangedListener {

    public final MenuItemFragment fragment;

    public SegmentedPositionListener(MenuItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionChanged(int position) {
        // The flag depends on the locale. Position 0 passes false when left-to-right and true when
        // right-to-left, and position 1 does the reverse.
        switch (position) {
            case 0:
                if (fragment.isSelectionPending()) {
                    if (!LocaleHelper.getInstance().isRtl())
                        MenuItemFragment.loadSandwichItem(fragment, false);
                    else
                        MenuItemFragment.loadSandwichItem(fragment, true);
                }
                break;
            case 1:
                if (fragment.isSelectionPending()) {
                    if (LocaleHelper.getInstance().isRtl())
                        MenuItemFragment.loadSandwichItem(fragment, false);
                    else
                        MenuItemFragment.loadSandwichItem(fragment, true);
                }
                break;
            default:
                break;
        }
    }
}
