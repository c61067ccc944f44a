// Stand-in for io.ably:ably-android (not served by the registry): ErrorInfo, an error's message
// with its HTTP-like status code and Ably error code.
package io.ably.lib.types;

public class ErrorInfo {
    public String message;
    public int statusCode;
    public int code;

    public ErrorInfo() {
    }

    public ErrorInfo(String message, int statusCode, int code) {
        this.message = message;
        this.statusCode = statusCode;
        this.code = code;
    }

    @Override
    public String toString() {
        return "{ErrorInfo message=" + message + " code=" + code + " statusCode=" + statusCode + "}";
    }
}
