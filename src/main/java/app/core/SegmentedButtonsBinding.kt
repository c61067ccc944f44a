package app.core

import com.addisonelliott.segmentedbutton.SegmentedButton
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup

/**
 * The item screen's segmented buttons: the group and its meal-deal and view-only buttons.
 */
class SegmentedButtonsBinding(
    val group: SegmentedButtonGroup,
    secondButton: SegmentedButton?,
    viewOnly: SegmentedButton?
) {
    val secondButton: SegmentedButton = secondButton!!
    val viewOnly: SegmentedButton = viewOnly!!
}
