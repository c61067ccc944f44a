/*
 * Wraps a subcategory label as a list row of view type 1.
 */
package app.menu.adapter

data class MenuSubCategoryAdapterItem(val menuSubCategory: String) : MenuAdapterItem() {
    override fun viewType(): Int {
        return 1
    }
}
