package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.dsl.QrVectorOptionsBuilderScope
import com.quadadex.utils.helper.QrStyleConfigurator
import com.quadadex.utils.helper.imageRequestLambda

/**
 * Draws the customer's QR codes (loyalty redemption, rewards) in the app's QR style, with the
 * brand logo in the middle when showLogo is true. The style is built once, on first use.
 */
class ImageRequest(val context: Context, val showLogo: Boolean?) {

    val options: Lazy<QrVectorOptions> = lazy {
        QrVectorOptionsBuilderScope.createQrVectorOptions(QrStyleConfigurator(this))
    }

    /** The QR code of [data]; no data gives the code of an empty text. */
    fun drawable(data: String?): Drawable = imageRequestLambda(data ?: "", this)
}
