package app.menu.adapter

/**
 * A row of the menu list (one of the three item classes beside it): a category header (view type 0), a subcategory header (1) or a menu
 * item (2). MenuCategoryItemAdapter picks the row layout by viewType().
 */
sealed class MenuAdapterItem {
    abstract fun viewType(): Int
}
