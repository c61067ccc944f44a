/*
 * Declares the callbacks an authentication screen offers its presenter. They cover field and
 * credential errors; info, warning and error messages; submit enabling; progress and loading
 * control; and the completion, name-prompt, forgot-password, profile-fill and reward-value
 * outcomes.
 */
package com.quadadex.auth;

import app.di.BaseView;

public interface AuthView extends BaseView {
    void showEmailError(String message);
    void showPhoneError(String message);
    void showNameError(String message);
    void showLoginError(String message);
    void showInfoMessage(String message);
    void showErrorMessage(String message);
    void showWarning(String message);

    void setSubmitEnabled(boolean enabled);
    void showFieldError(String message, String error);
    void showCredentialsError(String message, String error);

    void onAuthenticationComplete();
    void promptForName();
    void showForgotPasswordSuccess(String message);
    void fillAccountFields(String firstName, String email, String number);
    void updateProfileDetails(boolean show, String firstName, String lastName, String email, String number);

    void showProgressMessage(String message);
    void hideLoadingDialog();
    /**
     * Receives the reward value of the profile_completion objective after a successful claim.
     */
    void showRewardValue(int rewardValue);
}
