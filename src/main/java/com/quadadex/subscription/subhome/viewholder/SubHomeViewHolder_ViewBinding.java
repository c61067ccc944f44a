/*
 * Assigns all eight view fields of SubHomeViewHolder from its item view. ButterKnife.bind finds
 * this class by the holder's class name with _ViewBinding appended. Each field is written
 * directly, which works because the holder's fields are package-private and this class shares its
 * package.
 */
package com.quadadex.subscription.subhome.viewholder;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;

public class SubHomeViewHolder_ViewBinding implements Unbinder {
  public SubHomeViewHolder_ViewBinding(SubHomeViewHolder target, View source) {
    // Only itemImage is optional and may be null, and bindData never touches it. The other seven
    // go through castView with their expected type.
    target.itemImage = Utils.findOptionalViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.averageCal = Utils.castView(source.findViewById(R.id.averageCal), R.id.averageCal, "field 'averageCal'", AppCompatTextView.class);
    target.days = Utils.castView(source.findViewById(R.id.days), R.id.days, "field 'days'", AppCompatTextView.class);
    target.itemName = Utils.castView(source.findViewById(R.id.itemName), R.id.itemName, "field 'itemName'", AppCompatTextView.class);
    target.itemPrice = Utils.castView(source.findViewById(R.id.itemPrice), R.id.itemPrice, "field 'itemPrice'", AppCompatTextView.class);
    target.itemDescription = Utils.castView(source.findViewById(R.id.itemDescription), R.id.itemDescription, "field 'itemDescription'", AppCompatTextView.class);
    target.itemOrderType = Utils.castView(source.findViewById(R.id.itemOrderType), R.id.itemOrderType, "field 'itemOrderType'", AppCompatTextView.class);
    target.container = Utils.castView(source.findViewById(R.id.container), R.id.container, "field 'container'", ConstraintLayout.class);
  }

    @Override
    public void unbind() {
    }
}
