/*
 * Retrieval error that always carries the unknown type string for its message.
 */
package app.errors;

public final class UnknownGetCredentialException extends TypedError {
    public UnknownGetCredentialException(CharSequence message) {
        super(message, "android.credentials.GetCredentialException.TYPE_UNKNOWN");
    }
}
