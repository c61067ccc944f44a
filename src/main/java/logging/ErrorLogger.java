package logging;

import android.util.Log;

/**
 * Writes failed responses and caught errors to the log. Throwables are logged with their stack
 * trace; anything else by its text.
 */
public final class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    public static void log(Object error) {
        if (error instanceof Throwable) {
            Log.e(TAG, String.valueOf(((Throwable) error).getMessage()), (Throwable) error);
        } else {
            Log.e(TAG, String.valueOf(error));
        }
    }

    public static void logError(Object error) {
        log(error);
    }

    public static void logException(Object error) {
        log(error);
    }
}
