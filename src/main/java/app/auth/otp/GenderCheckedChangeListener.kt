/*
 * Records the checked radio button's id and its tag, as text, into shared Ref boxes. The button is
 * looked up inside the bottom sheet dialog, so the group must live in that dialog and each button
 * must have a tag.
 */
package app.auth.otp

import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref

internal  class GenderCheckedChangeListener(

    private val bottomSheetDialog: BottomSheetDialog,

    private val rbId: Ref.IntRef,

    private val gender: Ref.ObjectRef<String>) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(someRadioGroup: RadioGroup, rId: Int) {
        val radioButton =
            bottomSheetDialog.findViewById<RadioButton>(rId)
        rbId.element = rId
        gender.element = radioButton!!.tag.toString()
    }
    }
