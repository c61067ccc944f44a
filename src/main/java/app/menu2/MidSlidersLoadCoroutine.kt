/*
 * Shows cached mid sliders after a 300 ms pause, or, with none cached, posts a fetch to the API
 * worker without waiting.
 */
package app.menu2

import api.ApiClient
import com.quadadex.newmenu.views.NewMenuHomePageFragment
import kotlinx.coroutines.delay

suspend fun NewMenuHomePageFragment.midSlidersLoad() {
    if (sliderPresenter.midSliders.size <= 0) {
        // no sliders cached yet: request them instead
        ApiClient.getWorker()
            .post { sliderPresenter.fetchMidSliders() }
    }
    else {
        delay(300)
        setSlides(sliderPresenter.midSliders)
    }
}
