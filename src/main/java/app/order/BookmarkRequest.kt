package app.order

/**
 * What the bookmark dialog saves for: the host activity ([value]), the address being labelled
 * ([extra]) and the order type screen whose presenter saves it ([state]).
 */
class BookmarkRequest(@JvmField val value: Any?, @JvmField val extra: Any?, @JvmField val state: Any?)
