/*
 * Declares the display callbacks that AccountPresenter and AccountCallback drive, on top of the
 * BaseView setup and logging methods that loadAccount calls. Address loads arrive through
 * onItemsLoaded or showEmptyAddresses, and finished actions through onLoggedOut, onProfileSaved
 * and onAccountDeleted.
 */
package com.quadadex.account;

import app.di.BaseView;

import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.reward.RewardObjective;

import java.util.ArrayList;
import java.util.Date;

public interface AccountView extends BaseView {

    void showToast(String message);

    void showError(String message);

    void showDeleteError(String message);

    void showNotice(String message);

    void showInfo(String message);

    void hideLoading();

    void onItemsLoaded(ArrayList<Address> addresses);

    void showEmptyAddresses();

    /**
     * Receives an empty string and a null date when no birth date could be parsed.
     */
    void showBirthDate(String formattedDate, Date date);

    void showProfile(String firstName, String lastName, String genderValue, String mobileNumber, String email, String nationalityCode, String dialCode);

    void showPointsByPurchase(Double points);

    void setRegisteredUser(boolean isRegistered);

    void showSignInHint(String text);

    void showLoginProvider(String text);

    void showPointsHint(String text);

    void setPasswordSet(boolean isPasswordSet);

    void onLoggedOut();

    void onProfileSaved();

    void showFieldError(String message);

    void onAccountDeleted();

    /**
     * Called with true only after a profile-completion reward claim succeeds.
     */
    void showProfileCompletion(boolean isProfileComplete, RewardObjective profileObjective);
}
