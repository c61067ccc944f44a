package logging;

import android.util.Log;

import com.quadadex.util.Severity;

/**
 * Writes a message to the device log at the level of its severity.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(Severity severity, String message) {
        switch (severity) {
            case ERROR:
                Log.e("Logger", message);
                break;
            case WARNING:
                Log.w("Logger", message);
                break;
            default:
                Log.i("Logger", message);
        }
    }
}
