package com.quadadex.utils.helper;

/**
 * Points the backend and content addresses the code names at another server. The system property
 * quadadex.backend (for example http://127.0.0.1:8080/) is read on each call; when it is set, the scheme,
 * host and port of each given address are replaced by it and the path is kept. Unset, every
 * address is returned as given.
 */
public final class BackendUrl {

    public static final String PROPERTY = "quadadex.backend";

    private BackendUrl() {
    }

    public static String of(String url) {
        String backend = System.getProperty(PROPERTY, "").trim();
        if (backend.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int pathStart = url.indexOf('/', scheme + 3);
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        String base = backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend;
        return base + path;
    }
}
