/*
 * Contract for a screen that can show a loading dialog and dismiss its dialogs.
 */
package app.auth.otp;

public interface DialogHost {
    void showLoadingDialog();

    void dismissDialogs();
}
