package com.quadadex.utils.helper

import app.core.ImageRequest

private fun imageRequestLambda(imageUrl: String, appState: ImageRequest): r7.b_2 {
    val request = o7.a_2(imageUrl)
    // Throws ClassCastException when options.value is not an r7.c_2.
    val options = appState.options.value as r7.c_2
    return r7.b_2(request, options, null)
}
