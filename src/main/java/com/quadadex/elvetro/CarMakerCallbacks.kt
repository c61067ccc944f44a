/*
 * Receives the picks made in the maker and colour dialogs on the Elvetro screen, writes them into
 * the fragment's selection fields and binding views, and re-evaluates the submit button after each
 * pick. A maker comes either from the list, shown as a loaded circular image, or as typed text,
 * and each case clears the other's field.
 */
package com.quadadex.elvetro

import app.order.ImageLoadListener
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.bumptech.glide.Glide
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker
import dialogs.CarMakerDialogListener
import dialogs.ColorDialogListener
import java.util.Locale
import com.quadadex.utils.helper.AppUtils
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * kind matters only in onClose: 0 dismisses carListDialog (colours), other values carHistoryDialog (makers).
 */
class CarMakerCallbacks(private val fragment: ElvetroFragment, private val kind: Int) : CarMakerDialogListener, ColorDialogListener {

    override fun onMakerChosen(maker: CarMaker?, customMaker: String?) {

        // carHistoryDialog must be non-null or the !! throws.
        fragment.carHistoryDialog!!.dismiss()

        fragment.binding.makerPlaceholder.visibility = View.GONE

        // A null customMaker means a listed maker was chosen. In that case selectedColor holds its
        // id and selectedMaker is cleared, the reverse of the typed branch, so at most one of the
        // two is set.
        if (customMaker == null) {
            var image: String? = maker?.attributes?.imageUri

            fragment.binding.carMakerImage.visibility = View.VISIBLE
            fragment.binding.carMakerText.visibility = View.GONE

            // A missing or empty value, the literal text "null", or any address naming
            // default-image.png (case-insensitive) all load the same default image.
            if (image == null || image.equals("null", ignoreCase = true) || image.isEmpty()) {
                image = "https://cdn.vendor.example/system/default-image.png"

            } else {
                if (image.lowercase(
                        Locale.getDefault()
                    ).contains("default-image.png")
                ) {
                    image = "https://cdn.vendor.example/system/default-image.png"
                }
            }

            // The image is loaded at 80×80, circle-cropped, and without disk caching.
            Glide.with(fragment)
                .load(image)
                .apply(RequestOptions().override(80, 80))
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.circleCropTransform())
                .listener(ImageLoadListener(1))
                .into(fragment.binding.carMakerImage)

            fragment.selectedColor = maker?.id
            fragment.selectedMaker = null
        } else {
            fragment.binding.carMakerImage.visibility = View.GONE
            fragment.binding.carMakerText.visibility = View.VISIBLE
            fragment.selectedMaker = customMaker
            fragment.selectedColor = null
            fragment.binding.carMakerText.text = customMaker
        }

        ElvetroFragment.updateSubmitState(fragment)

    }

    override fun onColorChosen(color: String?) {

        fragment.carListDialog!!.dismiss()
        fragment.selectedPlate = color
        fragment.binding.colorPlaceholder.visibility = View.GONE
        fragment.binding.colorImage.visibility = View.VISIBLE

        // Any '#' is stripped and exactly one is prefixed, so "ff8800" and "#ff8800" both give
        // "#ff8800". A null colour throws on the !!.
        val drawable: ColorDrawable = AppUtils.colorDrawable("#" + color!!.replace("#", ""))
        fragment.binding.colorImage.setImageDrawable(drawable)

        ElvetroFragment.updateSubmitState(fragment)

    }

    override fun onClose() {
        when (kind) {
            0 -> fragment.carListDialog!!.dismiss()
            else -> fragment.carHistoryDialog!!.dismiss()
        }
    }
}
