package com.quadadex.database.responses

import com.google.gson.annotations.SerializedName
import com.quadadex.database.entities.MenuCategoryEntity
import com.quadadex.database.entities.MenuItemEntity

/** One entry of a menu response: a category with the items listed under it. */
class MenuCategoryItemResponse {
    @SerializedName("id") var id: String? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("attributes") var attributes: Attributes = Attributes()

    class Attributes {
        @SerializedName("category") var menuCategory: MenuCategoryEntity = MenuCategoryEntity()
        @SerializedName("items") var menuItems: List<MenuItemEntity> = listOf()
    }
}
