// Stand-in for io.ably:ably-android (not served by the registry): Connection, a realtime
// client's link (here only an id and a state, as there is no service to reach).
package io.ably.lib.realtime;

import java.util.UUID;

public class Connection {
    public String id;
    public ConnectionState state = ConnectionState.initialized;

    public void connect() {
        if (id == null) id = UUID.randomUUID().toString();
        state = ConnectionState.connected;
    }

    public void close() {
        state = ConnectionState.closed;
    }
}
