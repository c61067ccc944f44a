package com.quadadex.order

import com.ixravel.solosdk.api.models.objects.MenuItem

/** Menu items collected by id while a menu stream is read. */
class MenuCache {
    val itemsById = HashMap<String, MenuItem>()
}
