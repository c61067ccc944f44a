/*
 * Inflates the fragment_more layout without attaching it to the container and returns it as the
 * fragment's view. The cast requires the layout's root to be a ConstraintLayout, and any other
 * root type throws ClassCastException.
 */
package com.quadadex.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.quadadex.R

class MoreFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_more, container, false)
            ?: throw NullPointerException("rootView")
        return rootView as ConstraintLayout
    }
}
