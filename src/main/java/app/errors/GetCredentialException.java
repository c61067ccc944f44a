/*
 * Credential-retrieval error whose type string is picked from a numeric code or given directly,
 * with an optional empty-type check.
 */
package app.errors;

public final class GetCredentialException extends TypedError {

    public GetCredentialException(int errorCode, CharSequence message) {
        // Code 2 gives interrupted, 4 gives no-credential, and any other value gives
        // user-canceled; for example 3 yields user-canceled.
        super(message, errorCode == 2 ? "android.credentials.GetCredentialException.TYPE_INTERRUPTED" : errorCode == 4 ? "android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL" : "android.credentials.GetCredentialException.TYPE_USER_CANCELED");
    }

    public GetCredentialException(CharSequence message, String type) {
        super(message, type);
        // The check runs after the superclass constructor, so an empty type throws
        // IllegalArgumentException; a null type throws NullPointerException on length().
        if (!(type.length() > 0)) {
            throw new IllegalArgumentException("type must not be empty".toString());
        }
    }

    // Skips the empty type check.
    public GetCredentialException(CharSequence message, String type, int ignored) {
        super(message, type);
    }
}
