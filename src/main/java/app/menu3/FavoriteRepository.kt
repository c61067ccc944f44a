package app.menu3

/**
 * The favourites repository MenuViewModel is built with; the view model calls no members of it.
 */
class FavoriteRepository
