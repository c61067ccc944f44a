/*
 * Fills every @BindView field of AccountActivity from the activity's view tree.
 * ButterKnife.bind(this) in onCreate finds this class and calls its constructor with the activity
 * and its window's decor view. Each field is looked up by its resource id and cast to the declared
 * type, in the order written. The lookups use ButterKnife's required-view helpers, so a missing id
 * or a view of another type throws with the quoted field name and stops onCreate.
 */
package com.quadadex.account.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quadadex.R;
import com.quadadex.common.toolbar.DunkinToolbar;
import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Must run after setContentView, since the views exist only once activity_account is inflated.
     */
    public AccountActivity_ViewBinding(AccountActivity accountActivity, View view) {
        // findRequiredViewAsType does the find and the checked cast in one call; the lines below
        // do the same in two steps.
        accountActivity.toolbar = (DunkinToolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", DunkinToolbar.class);
        accountActivity.completeProfile = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.completeProfile, "field 'completeProfile'"), R.id.completeProfile, "field 'completeProfile'", MaterialButton.class);
        // The action button is bound here as its own field, apart from the toolbar's actionButton
        // that AccountActivity enables and disables.
        accountActivity.action = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.action, "field 'action'"), R.id.action, "field 'action'", MaterialButton.class);
        accountActivity.details = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.details, "field 'details'"), R.id.details, "field 'details'", TextView.class);
        // Resource ids and field names differ in form, e.g. bookmarked_addresses_label maps to
        // bookmarkedAddressesLabel, and the quoted text in each error names the field, not the id.
        accountActivity.bookmarkedAddressesLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'"), R.id.bookmarked_addresses_label, "field 'bookmarkedAddressesLabel'", TextView.class);
        accountActivity.fullName = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.fullName, "field 'fullName'"), R.id.fullName, "field 'fullName'", TextView.class);
        accountActivity.phoneNumber = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.phoneNumber, "field 'phoneNumber'"), R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
        accountActivity.email = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextView.class);
        accountActivity.logOut = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.logOut, "field 'logOut'"), R.id.logOut, "field 'logOut'", MaterialButton.class);
        accountActivity.addAddress = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.add_address, "field 'addAddress'"), R.id.add_address, "field 'addAddress'", MaterialButton.class);
        accountActivity.savedCardsLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.saved_cards_label, "field 'savedCardsLabel'"), R.id.saved_cards_label, "field 'savedCardsLabel'", TextView.class);
        accountActivity.rvAddresses = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_addresses, "field 'rvAddresses'"), R.id.rv_addresses, "field 'rvAddresses'", RecyclerView.class);
        accountActivity.rvSavedCards = (RecyclerView) Utils.castView(Utils.findRequiredView(view, R.id.rv_saved_cards, "field 'rvSavedCards'"), R.id.rv_saved_cards, "field 'rvSavedCards'", RecyclerView.class);
        accountActivity.changePassword = (MaterialButton) Utils.castView(Utils.findRequiredView(view, R.id.change_password, "field 'changePassword'"), R.id.change_password, "field 'changePassword'", MaterialButton.class);
        // The points views are bound even if showPointsByPurchase is never called; until then they
        // keep whatever visibility the layout gives them.
        accountActivity.revelRewardsPoint = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.revelRewardsPoint, "field 'revelRewardsPoint'"), R.id.revelRewardsPoint, "field 'revelRewardsPoint'", TextView.class);
        accountActivity.pointsLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.pointsLabel, "field 'pointsLabel'"), R.id.pointsLabel, "field 'pointsLabel'", TextView.class);
        accountActivity.deleteAccountLabel = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.deleteAccountLabel, "field 'deleteAccountLabel'"), R.id.deleteAccountLabel, "field 'deleteAccountLabel'", TextView.class);
        accountActivity.deleteAccountDescription = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.deleteAccountDescription, "field 'deleteAccountDescription'"), R.id.deleteAccountDescription, "field 'deleteAccountDescription'", TextView.class);
        accountActivity.deleteMyAccount = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.deleteMyAccount, "field 'deleteMyAccount'"), R.id.deleteMyAccount, "field 'deleteMyAccount'", TextView.class);
        accountActivity.deleteImage = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.deleteImage, "field 'deleteImage'"), R.id.deleteImage, "field 'deleteImage'", ImageView.class);
        // The whole delete row is bound as one layout, and AccountActivity listens for taps on it
        // rather than on its label or image.
        accountActivity.deleteAccountLayout = (LinearLayout) Utils.castView(Utils.findRequiredView(view, R.id.deleteAccountLayout, "field 'deleteAccountLayout'"), R.id.deleteAccountLayout, "field 'deleteAccountLayout'", LinearLayout.class);
    }

    /**
     * Empty, so unbind clears no fields and the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
