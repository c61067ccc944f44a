/*
 * Binds each of the fourteen @BindView fields of BookmarkAddressDialogFragment to its view in the
 * inflated layout, and ButterKnife.bind finds and builds this class for that fragment by its
 * _ViewBinding name.
 */
package com.quadadex.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.quadadex.R;

public class BookmarkAddressDialogFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup goes through ButterKnife's Utils, which throws IllegalStateException naming the
   * field when the id is absent from source or the view has the wrong type, so a layout change
   * surfaces here at bind time.
   */
  public BookmarkAddressDialogFragment_ViewBinding(BookmarkAddressDialogFragment target, View source) {
    // findRequiredViewAsType does the lookup and the cast in one call; the lines below do the same
    // two steps explicitly.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", Button.class);
    target.save = Utils.castView(Utils.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'", Button.class);
    target.ivHome = Utils.castView(Utils.findRequiredView(source, R.id.ivHome, "field 'ivHome'"), R.id.ivHome, "field 'ivHome'", ImageView.class);
    target.ivWork = Utils.castView(Utils.findRequiredView(source, R.id.ivWork, "field 'ivWork'"), R.id.ivWork, "field 'ivWork'", ImageView.class);
    target.ivFriendsHouse = Utils.castView(Utils.findRequiredView(source, R.id.ivFriendsHouse, "field 'ivFriendsHouse'"), R.id.ivFriendsHouse, "field 'ivFriendsHouse'", ImageView.class);
    target.ivHangout = Utils.castView(Utils.findRequiredView(source, R.id.ivHangout, "field 'ivHangout'"), R.id.ivHangout, "field 'ivHangout'", ImageView.class);
    target.tvHome = Utils.castView(Utils.findRequiredView(source, R.id.tvHome, "field 'tvHome'"), R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvWork = Utils.castView(Utils.findRequiredView(source, R.id.tvWork, "field 'tvWork'"), R.id.tvWork, "field 'tvWork'", TextView.class);
    target.tvFriendsHouse = Utils.castView(Utils.findRequiredView(source, R.id.tvFriendsHouse, "field 'tvFriendsHouse'"), R.id.tvFriendsHouse, "field 'tvFriendsHouse'", TextView.class);
    target.tvHangout = Utils.castView(Utils.findRequiredView(source, R.id.tvHangout, "field 'tvHangout'"), R.id.tvHangout, "field 'tvHangout'", TextView.class);
  }

    /**
     * Clears nothing, so the fragment's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
