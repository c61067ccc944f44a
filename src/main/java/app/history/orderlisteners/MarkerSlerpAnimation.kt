/*
 * Moves a map marker along the great-circle arc from fromPoint to toPoint over 3000 ms. Each run
 * measures elapsed time from startTime, maps it through the interpolator and writes a spherically
 * interpolated position to the fragment's endMarker. The runnable then re-posts itself to the
 * handler every 16 ms until the elapsed fraction reaches 1. The loop also stops if the fragment
 * has no endMarker. startTime must be a SystemClock.uptimeMillis value, and the caller posts the
 * first run.
 */
package app.history.orderlisteners

import android.os.Handler
import android.os.SystemClock
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.quadadex.history.views.OrderFragment
import com.google.android.gms.maps.model.LatLng
import maps.LatLngInterpolator
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class MarkerSlerpAnimation(
    val startTime: Long,
    interpolator: LinearInterpolator,
    val fragment: OrderFragment,
    val latLngInterpolator: LatLngInterpolator,
    val fromPoint: LatLng,
    val toPoint: LatLng,
    val handler: Handler
) : Runnable {

    val interpolator: Interpolator = interpolator

    var fraction = 0f

    var interpolatedFraction = 0f


    override fun run() {
        // Calculate progress using interpolator
        fraction = ((SystemClock.uptimeMillis() - startTime) / 3000.0f)
        interpolatedFraction = interpolator.getInterpolation(fraction)

        // Returns without repeating if the marker is gone, which ends the repeat loop.
        val endMarker = fragment.endMarker ?: return

        val lat =
            Math.toRadians(fromPoint.latitude)
        val lng =
            Math.toRadians(fromPoint.longitude)
        val latB =
            Math.toRadians(toPoint.latitude)
        val lngB =
            Math.toRadians(toPoint.longitude)

        // Calculate intermediate point
        val d = 2 * asin(
            sqrt(
                sin((lat - latB) / 2).pow(2.0) +
                        cos(lat) * cos(latB) * sin((lng - lngB) / 2).pow(2.0)
            )
        )
        val sinD = sin(d)
        val newPosition: LatLng
        // When sin(d) is near zero, the weights below would divide by almost nothing. This happens
        // when the points coincide or are antipodal, so the marker stays at fromPoint.
        if (sinD < 1e-6) {
            newPosition = fromPoint
        } else {
            // Slerp weights: at interpolatedFraction 0, fa is 1 and fb is 0, which gives
            // fromPoint; at 1 they swap, which gives toPoint.
            val fa = sin((1 - interpolatedFraction) * d) / sinD
            val fb = sin(interpolatedFraction * d) / sinD
            // Weighted sum of the two points as 3D unit vectors, converted back to latitude and
            // longitude with atan2.
            val x = fa * cos(lat) * cos(lng) + fb * cos(latB) * cos(lngB)
            val y = fa * cos(lat) * sin(lng) + fb * cos(latB) * sin(lngB)
            val z = fa * sin(lat) + fb * sin(latB)
            val lat0 = atan2(z, sqrt(x * x + y * y))
            val lng0 = atan2(y, x)
            newPosition = LatLng(Math.toDegrees(lat0), Math.toDegrees(lng0))
        }

        endMarker.position = newPosition

        // Repeat the runnable until we reach the end
        if (fraction < 1.0f) {
            // A delay of about one display frame, so the marker moves smoothly.
            handler.postDelayed(this, 16)
        }

    }
}
