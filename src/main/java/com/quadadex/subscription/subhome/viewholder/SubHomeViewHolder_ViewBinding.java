package com.quadadex.subscription.subhome.viewholder;

import binding.ViewBinder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.quadadex.R;

public class SubHomeViewHolder_ViewBinding implements Unbinder {
  public SubHomeViewHolder_ViewBinding(SubHomeViewHolder target, View source) {
    // Every id must exist in the item layout with a type matching its field. castView checks the
    // type of the view returned by findView. The quoted field name travels with each lookup.
    // bindData uses all of these except itemImage, so an unassigned field fails at bind time.
    target.itemImage = ViewBinder.findViewAsType(source, R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.averageCal = ViewBinder.castView(ViewBinder.findView(source, R.id.averageCal, "field 'averageCal'"), R.id.averageCal, "field 'averageCal'", AppCompatTextView.class);
    target.days = ViewBinder.castView(ViewBinder.findView(source, R.id.days, "field 'days'"), R.id.days, "field 'days'", AppCompatTextView.class);
    target.itemName = ViewBinder.castView(ViewBinder.findView(source, R.id.itemName, "field 'itemName'"), R.id.itemName, "field 'itemName'", AppCompatTextView.class);
    target.itemPrice = ViewBinder.castView(ViewBinder.findView(source, R.id.itemPrice, "field 'itemPrice'"), R.id.itemPrice, "field 'itemPrice'", AppCompatTextView.class);
    target.itemDescription = ViewBinder.castView(ViewBinder.findView(source, R.id.itemDescription, "field 'itemDescription'"), R.id.itemDescription, "field 'itemDescription'", AppCompatTextView.class);
    target.itemOrderType = ViewBinder.castView(ViewBinder.findView(source, R.id.itemOrderType, "field 'itemOrderType'"), R.id.itemOrderType, "field 'itemOrderType'", AppCompatTextView.class);
    target.container = ViewBinder.castView(ViewBinder.findView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
  }
}
