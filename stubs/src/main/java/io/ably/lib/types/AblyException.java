// Stand-in for io.ably:ably-android (not served by the registry): AblyException, an exception
// carrying an ErrorInfo.
package io.ably.lib.types;

public class AblyException extends Exception {
    public final ErrorInfo errorInfo;

    public AblyException(Throwable cause, ErrorInfo errorInfo) {
        super(errorInfo.message, cause);
        this.errorInfo = errorInfo;
    }

    public static AblyException fromErrorInfo(ErrorInfo errorInfo) {
        return new AblyException(null, errorInfo);
    }
}
