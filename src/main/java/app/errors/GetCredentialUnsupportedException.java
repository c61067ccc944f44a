/*
 * Retrieval error with a fixed unsupported-operation type and a plain String message.
 */
package app.errors;

public final class GetCredentialUnsupportedException extends TypedError {
    public GetCredentialUnsupportedException(String message) {
        super(message, "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION");
    }
}
