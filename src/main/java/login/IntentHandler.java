package login;

import android.content.Intent;

/**
 * Interface for classes that receive forwarded intents.
 */
public interface IntentHandler {

    /**
     * Handles the given intent.
     * @param data intent to handle
     */
    void handleIntent(Intent data);
}
