/*
 * Credential-creation error whose type string comes either from a numeric code or directly from
 * the caller.
 */
package app.errors;

public final class CreateCredentialException extends TypedException {
    public CreateCredentialException(int errorCode, CharSequence message) {
        // Code 2 maps to the unknown type; every other code, including 0 or negatives, maps to
        // user-canceled.
        super(message, errorCode == 2 ? "android.credentials.CreateCredentialException.TYPE_UNKNOWN" : "android.credentials.CreateCredentialException.TYPE_USER_CANCELED");
    }

    public CreateCredentialException(CharSequence message, String type) {
        super(message, type);
    }
}
