/*
 * Row holder for a labeled address. ButterKnife binds its four views, AccountPresenter.bindAddress
 * fills them, and the delete icon gets its click handling there. It also implements AccountView
 * with every method empty, so calls made on it as a view change nothing on screen.
 */
package com.quadadex.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class LocationViewHolder extends RecyclerView.ViewHolder implements AccountView {
    /**
     * The view fields are package-private so the binding class and bindAddress in this package can
     * set and fill them.
     */
    @BindView(2131362442)
    ImageView delete;

    @BindView(2131361937)
    TextView address;
    @BindView(2131364406)
    TextView zip;
    @BindView(2131364299)
    TextView type;

    public AccountPresenter presenter;

    public LocationViewHolder(AccountPresenter presenter, boolean allowDeleteAddress, View itemView) {
        super(itemView);
        // Binding must come first, because delete is null until ButterKnife assigns it.
        ButterKnife.bind(this, itemView);
        // When deleting is not allowed, the delete icon is removed from layout with GONE.
        delete.setVisibility(allowDeleteAddress ? View.VISIBLE : View.GONE);
        this.presenter = presenter;
    }


    @Override
    public void setPresenter(Object presenter) {
        // Replaces the presenter given to the constructor; anything other than an AccountPresenter
        // fails the cast.
        this.presenter = (AccountPresenter) presenter;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showDeleteError(String message) {

    }

    @Override
    public void showNotice(String message) {

    }

    @Override
    public void showInfo(String message) {

    }

    @Override
    public void logEvent(String key, HashMap data, String pageName, double amount) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onItemsLoaded(ArrayList<Address> items) {

    }

    @Override
    public void showEmptyAddresses() {

    }

    @Override
    public void showBirthDate(String text, Date date) {

    }

    @Override
    public void showProfile(String firstName, String lastName, String gender, String mobileNumber, String email, String nationalityCode, String dialCode) {

    }

    @Override
    public void showPointsByPurchase(Double value) {

    }

    @Override
    public void setRegisteredUser(boolean isRegistered) {

    }

    @Override
    public void showSignInHint(String text) {

    }

    @Override
    public void showLoginProvider(String text) {

    }

    @Override
    public void showPointsHint(String value) {

    }

    @Override
    public void setPasswordSet(boolean set) {

    }

    @Override
    public void onLoggedOut() {

    }

    @Override
    public void onProfileSaved() {

    }

    @Override
    public void showFieldError(String message) {

    }

    @Override
    public void onAccountDeleted() {

    }

    @Override
    public void showProfileCompletion(boolean is_complete, RewardObjective profileObjective) {

    }

}
