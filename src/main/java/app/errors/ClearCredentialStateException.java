/*
 * Checked exception for a failed credential-state clear, whose one-argument form passes a fixed
 * unknown type.
 */
package app.errors;

public final class ClearCredentialStateException extends Exception {
    public ClearCredentialStateException(CharSequence message) {
        this(message, "android.credentials.ClearCredentialStateException.TYPE_UNKNOWN");
    }

    public ClearCredentialStateException(CharSequence message, String type) {
        // A null message becomes a null detail message.
        super(message != null ? message.toString() : null);
    }
}
