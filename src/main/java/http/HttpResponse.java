package http;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Headers;

/**
 * The headers of a backend response, for callbacks that read them (e.g. the menu's Last-Modified).
 * Header names are compared in lower case.
 */
public final class HttpResponse {

    private final Headers headers;

    public HttpResponse(Headers headers) {
        this.headers = headers;
    }

    /** The header names, in lower case. */
    public List<String> headerNames() {
        List<String> names = new ArrayList<>();
        for (String name : headers.names()) {
            names.add(name.toLowerCase(Locale.ROOT));
        }
        return names;
    }

    public List<String> getHeaders() {
        return headerNames();
    }

    public String header(String name) {
        return headers.get(name);
    }

    public String getHeader(String name) {
        return header(name);
    }
}
