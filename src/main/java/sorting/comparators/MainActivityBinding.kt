package sorting.comparators

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker

/**
 * Eight views of one layout held by position; the kind tells which layout. Kind 6 is the order
 * type dialog (root, pickup card/label/icon, delivery icon/card/label, title), kind 7 the cart's
 * schedule sheet (date card, calendar, cancel and confirm buttons, time picker, day/time labels,
 * schedule button). Readers cast each view to its type.
 */
class MainActivityBinding(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val kind: Int
) {
    // order type dialog (kind 6)
    val root get() = first
    val pickupCard get() = second
    val pickupLabel get() = third
    val pickupIcon get() = fourth
    val deliveryIcon get() = fifth
    val deliveryCard get() = sixth
    val deliveryLabel get() = seventh
    val title get() = eighth

    // cart schedule sheet (kind 7)
    val dateCard get() = first
    val calendar get() = second
    val cancelButton get() = third
    val confirmButton get() = fourth
    val picker get() = fifth
    val datePicker: SingleDateAndTimePicker get() = fifth as SingleDateAndTimePicker
    val pickDayLabel get() = sixth
    val pickTimeLabel get() = seventh
    val scheduleButton get() = eighth
}
