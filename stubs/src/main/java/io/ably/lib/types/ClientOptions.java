// Stand-in for io.ably:ably-android (not served by the registry): ClientOptions, the settings a
// realtime client is made with.
package io.ably.lib.types;

public class ClientOptions {
    public String key;
    public String token;
    public String clientId;
    public boolean autoConnect = true;
    public boolean echoMessages = true;

    public ClientOptions() {
    }

    public ClientOptions(String key) {
        this.key = key;
    }
}
