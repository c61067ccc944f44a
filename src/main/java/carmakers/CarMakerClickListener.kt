package carmakers

import android.view.View
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker
import com.quadadex.elvetro.adapter.CarMakerListAdapter

/** A car maker row tapped: the list's host is told the row's maker and position. */
class CarMakerClickListener(private val adapter: CarMakerListAdapter, private val position: Int, private val maker: CarMaker) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener.onMakerClicked(maker, position)
    }
}
