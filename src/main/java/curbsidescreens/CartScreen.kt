package curbsidescreens

import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker

/** The car maker list's host: told which row was tapped (the last row is "Other"). */
interface CartScreen {
    fun onMakerClicked(maker: CarMaker, position: Int)
}
