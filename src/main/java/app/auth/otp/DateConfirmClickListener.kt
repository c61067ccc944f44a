/*
 * Confirms a birth date chosen in a bottom sheet. It copies the year, zero-based month and day
 * from shared Ref boxes into the fragment's mode, state and step fields, fills the birth date
 * input with the formatted date, and closes the sheet.
 */
package app.auth.otp

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

internal  class DateConfirmClickListener(

    private val fragment: SignUpFragment,

    private val year: Ref.IntRef,

    private val monthOfYear: Ref.IntRef,

    private val dayOfMonth: Ref.IntRef,

    private val bottomSheetDialog: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.mode = year.element
        fragment.state = monthOfYear.element
        fragment.step = dayOfMonth.element
        val formatter: DateFormat = SimpleDateFormat("dd MMM yyyy")
        val date = SimpleDateFormat("yyyy MM dd")
        // The month in the box is zero-based, so 1 is added before parsing. For example, year
        // 1990, month 2 and day 5 give "1990 3 5", which the formatter on the next line turns into
        // "05 Mar 1990" when the default locale is English.
        val oldDate = date.parse("" + year.element + " " + (monthOfYear.element + 1) + " " + dayOfMonth.element)
        val formattedDate = formatter.format(oldDate)
        // The fragment's binding must still exist when the button is tapped, or the !! throws.
        fragment._bi!!.birthDateInput.setText(formattedDate)
        bottomSheetDialog.dismiss()
    }
    }
