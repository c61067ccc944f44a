package ui

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Short snackbars shown by the notification screens.
 */
object AppSnackbar {
    @JvmStatic
    fun make(view: View, text: CharSequence): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
}
