/*
 * Casts the given activity according to kind and, in edit mode, builds the upper-cased translated
 * edit label.
 */
package com.quadadex.elvetro

import com.quadadex.main.MainActivity
import com.quadadex.main.NavigationActivity
import com.quadadex.utils.helper.AppPreferences
import java.util.Locale

class HasCarsAction(private val editMode: Boolean, fragment: ElvetroFragment, private val kind: Int) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                // Kind 0 expects a MainActivity and any other kind a NavigationActivity. A
                // mismatched argument throws ClassCastException here.
                val it = it as MainActivity
                // The upper-cased label is computed but not applied
                if (editMode)
                    // Upper-casing follows the device's default locale.
                    AppPreferences.getInstance()
                        .getTranslations("edit", "EDIT").uppercase(Locale.getDefault())
            }

            else -> {
                val it = it as NavigationActivity
                if (editMode)
                    AppPreferences.getInstance()
                        .getTranslations("edit", "EDIT").uppercase(Locale.getDefault())
            }
        }
    }
}
