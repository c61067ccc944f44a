/*
 * Callback run when DeleteAccountDialog's delete button is tapped, after the dialog is dismissed.
 */
package account.listeners;

public interface DeleteAccountCallback {
    void onConfirm();
}
