// Stand-in for com.google.firebase:firebase-perf (not served by the registry):
// FirebasePerfUrlConnection.instrument. Network metrics are not collected, so the connection is
// handed back as it is.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }

    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
