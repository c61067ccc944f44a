package session;

import app.dispatch5.Dispatcher;

import com.ixravel.solosdk.api.models.objects.Customer;
import com.quadadex.utils.helper.SessionPrefs;

/**
 * The signed-in session: the customer and token SessionPrefs keeps, and the language the API
 * client sends.
 */
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in customer's id, or "" for a guest. */
    public static String getUserId() {
        Customer customer = SessionPrefs.getInstance().getCustomer();
        return customer != null && customer.getId() != null ? customer.getId() : "";
    }

    public static String getAccessToken() {
        return SessionPrefs.getInstance().getToken();
    }

    /** Sends the given app language ("en", "ar", "fr") as its request tag from now on. */
    public void setLanguage(String language) {
        Dispatcher dispatcher = Dispatcher.getInstance();
        if (dispatcher != null && language != null) {
            String code = language.split("-")[0].toLowerCase();
            dispatcher.setLanguage("en".equals(code) ? "en-us" : "fr".equals(code) ? "fr" : "ar-sa");
        }
    }

    /** Signs out locally: the customer, token and stored secret are dropped. */
    public void clear() {
        SessionPrefs prefs = SessionPrefs.getInstance();
        prefs.setCustomer(null);
        prefs.setToken("");
        prefs.clearSecret();
    }
}
