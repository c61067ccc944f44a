// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry):
// GoSellError, an SDK or backend error.
package company.tap.gosellapi.internal.api.callbacks;

public class GoSellError {
    private final int errorCode;
    private final String errorMessage;
    private final String errorBody;

    public GoSellError(int errorCode, String errorMessage, String errorBody) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
