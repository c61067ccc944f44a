package com.quadadex.newmenu.views

import android.os.SystemClock
import android.view.View

/**
 * Runs onSafeClick for a click on this view, dropping clicks that come less than a second after
 * the last one it ran for (a double tap opens one sheet, not two).
 */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= 1000L) {
            lastClick = now
            onSafeClick(view)
        }
    }
}
