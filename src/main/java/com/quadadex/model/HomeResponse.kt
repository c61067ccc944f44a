package com.quadadex.model

/**
 * Outcome of a home-side request (a reward's menu or QR data) as ResponseCallback hands it on:
 * success, the answer's data (null on failure) and the error message ("" on success).
 */
data class HomeResponse(val success: Boolean, val data: Any?, val message: String)
