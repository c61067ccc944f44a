/*
 * One second after launch, scrolls the sheet's scroll view to the y position of the RecyclerView
 * child at the selected index, unless the selection is -1.
 */
package app.auth.otp

import app.databinding.CountryPickerBinding
import kotlinx.coroutines.delay

suspend fun scrollToSelectedCountry(fragment: CountryPickerSheet, binding: CountryPickerBinding) {
  delay(1000)
  val idx = fragment.selectedPosition
  if (idx == -1) return
  val view = binding.recyclerView.getChildAt(idx)
  binding.scrollView.scrollTo(0, view.y.toInt())
}
