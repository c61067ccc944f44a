package com.quadadex.newmenu.views

/**
 * The menu home's answers to the favorites row's item actions.
 */
interface FavoritesView {
    fun deleteFavorite(menuItemId: String)

    fun openCategory(menuCategoryId: String)
}
