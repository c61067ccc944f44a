/*
 * Holds one combo item card's views: the card, its image, its size label and the selected check
 * mark. The fields are package-private and are filled by the matching _ViewBinding class when
 * ButterKnife.bind runs.
 */
package com.quadadex.menu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quadadex.R;

public class ComboItemListAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    @BindView(R.id.check_selected)
    ImageView checkSelected;

    @BindView(R.id.image_modifier_item)
    ImageView imageModifierItem;

    @BindView(R.id.micro_main_card)
    CardView mainCard;

    @BindView(R.id.text_view_meal_size)
    TextView mealSizeLabel;

    public ComboItemListAdapter$ViewHolderData(View view) {
        super(view);
    }
}
