package json;

import com.google.gson.Gson;

/**
 * The one Gson the app reads its stored and received JSON with. It is a default Gson, so it reads
 * what the plain Gson instances the app writes with produce.
 */
public final class GsonProvider {

    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson get() {
        return GSON;
    }

    public static Gson gson() {
        return GSON;
    }
}
