package com.quadadex.ratings.views

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quadadex.main.RatingsCallback
import com.ixravel.solosdk.api.models.objects.Rating

/**
 * The sheet the main screen opens when the last order has no ratings yet. The main screen fills
 * [ratings] (the rating topics) and sets [listener] before showing it.
 */
class RatingsBottomSheetDialogFragment : BottomSheetDialogFragment() {
    var listener: RatingsCallback? = null
    val ratings = ArrayList<Rating>()
}
