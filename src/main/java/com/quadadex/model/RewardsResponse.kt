package com.quadadex.model

/**
 * Outcome of a rewards request as ResponseCallback hands it on: success, the parsed items or
 * redemption (null on failure) and the error message ("" on success).
 */
data class RewardsResponse(val success: Boolean, val data: Any?, val message: String)
