package com.quadadex.ratings.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.quadadex.R
import com.quadadex.main.RatingsCallback
import com.quadadex.utils.helper.AppPreferences
import com.ixravel.solosdk.api.models.objects.Rating

/**
 * The sheet the main screen opens when the last order has no ratings yet. The main screen fills
 * [ratings] (the rating topics) and sets [listener] before showing it. Each topic is answered with
 * one to five stars; the send button hands the answers to [listener] and closes the sheet.
 */
class RatingsBottomSheetDialogFragment : BottomSheetDialogFragment() {
    var listener: RatingsCallback? = null
    val ratings = ArrayList<Rating>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ratings_bottom_sheet, container, false)
        view.findViewById<TextView>(R.id.ratingsTitle)!!.text =
            AppPreferences.getInstance().translateOrDefault("rate_your_order", "How was your last order?")
        val list = view.findViewById<LinearLayout>(R.id.ratingsList)!!
        for (rating in ratings) {
            val topic = TextView(inflater.context)
            topic.text = rating.attributes.name
            list.addView(topic)
            val stars = RadioGroup(inflater.context)
            stars.orientation = LinearLayout.HORIZONTAL
            for (star in 1..5) {
                val button = RadioButton(inflater.context)
                button.text = "$star\u2605"
                button.setOnClickListener { rating.attributes.rating = star }
                stars.addView(button)
            }
            list.addView(stars)
        }
        val send = view.findViewById<MaterialButton>(R.id.sendRatings)!!
        send.text = AppPreferences.getInstance().translateOrDefault("submit", "SUBMIT")
        send.setOnClickListener {
            listener?.onRated(ratings)
            dismiss()
        }
        return view
    }
}
