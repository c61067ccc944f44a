package com.quadadex.model

/** An error the rewards screen shows: whether to show it, and its message. */
data class ErrorMsgItem(val show: Boolean, val message: String)
