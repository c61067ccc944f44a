package com.quadadex.cart.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.quadadex.R

/**
 * The cart's free (promotion) item: one cart row (layout item_cart_menu_item) placed in the
 * cart's overlay frame, which showFreeItem fills and the campaign state shows or hides.
 */
class FreeItemRow(val root: View) {
    val itemImage: ImageView = root.findViewById(R.id.cart_menu_item_image)!!
    val itemName: TextView = root.findViewById(R.id.cart_menu_item_name)!!
    val itemModifiers: TextView = root.findViewById(R.id.cart_item_modifiers)!!
    val itemPrice: TextView = root.findViewById(R.id.cart_menu_item_price)!!
    val itemQuantity: TextView = root.findViewById(R.id.item_quantity)!!
    val promotionEdit: View = root.findViewById(R.id.cart_item_edit)!!
    val deleteButton: View = root.findViewById(R.id.cart_item_remove)!!
    val notesLayout: View = root.findViewById(R.id.cart_item_notes_container)!!
    val itemNotes: EditText = root.findViewById(R.id.cart_item_notes)!!

    companion object {
        /** Inflates the row into [parent] (the overlay frame) and binds it. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FreeItemRow =
            FreeItemRow(inflater.inflate(R.layout.item_cart_menu_item, parent, false).also { parent.addView(it) })
    }
}
