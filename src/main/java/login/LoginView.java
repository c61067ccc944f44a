/*
 * Display operations that the login presenter and its callbacks call to report loading state,
 * messages and field errors.
 */
package login;

import app.di.BaseView;

public interface LoginView extends BaseView {

    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showCodeError(String message);

    void showPhoneError(String phoneError);
}
