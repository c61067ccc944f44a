/*
 * Builds a QR code drawable that encodes the given URL as link data, styled with the vector
 * options currently held in the request's options value.
 */
package com.quadadex.utils.helper

import app.core.ImageRequest
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions

fun imageRequestLambda(imageUrl: String, appState: ImageRequest): QrCodeDrawable {
    val request = QrData.Url(imageUrl)
    // Throws ClassCastException when options.value is not a QrVectorOptions.
    val options = appState.options.value as QrVectorOptions
    return QrCodeDrawable(request, options, null)
}
