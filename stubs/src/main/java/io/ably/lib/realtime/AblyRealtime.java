// Stand-in for io.ably:ably-android (not served by the registry): AblyRealtime, a realtime
// client with its connection and channels. There is no Ably service: clients in one process
// reach each other's channels directly (see Channel).
package io.ably.lib.realtime;

import java.util.HashMap;
import java.util.Map;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.ErrorInfo;

public class AblyRealtime implements AutoCloseable {
    public final ClientOptions options;
    public final Connection connection;
    public final Channels channels;

    public AblyRealtime(String key) throws AblyException {
        this(new ClientOptions(key));
    }

    public AblyRealtime(ClientOptions options) throws AblyException {
        if (options == null || ((options.key == null || options.key.isEmpty()) && options.token == null)) {
            throw AblyException.fromErrorInfo(new ErrorInfo("No authentication options provided", 400, 40000));
        }
        this.options = options;
        this.connection = new Connection();
        this.channels = new Channels();
        // Connects at once with no network, skipping the connecting state that the Ably library
        // goes through while it reaches the service.
        if (options.autoConnect) connection.connect();
    }

    boolean isClosed() {
        return connection.state == ConnectionState.closed;
    }

    /**
     * The connection is marked closed at once, without the closing state of the Ably library.
     */
    @Override
    public void close() {
        for (Channel channel : channels.map.values()) channel.close();
        channels.map.clear();
        connection.close();
    }

    public class Channels {
        final Map<String, Channel> map = new HashMap<>();

        public synchronized Channel get(String name) {
            Channel channel = map.get(name);
            if (channel == null) {
                channel = new Channel(AblyRealtime.this, name);
                map.put(name, channel);
            }
            return channel;
        }

        public synchronized boolean containsKey(String name) {
            return map.containsKey(name);
        }

        public synchronized void release(String name) {
            Channel channel = map.remove(name);
            if (channel != null) channel.close();
        }
    }
}
