// Stand-in for io.ably:ably-android (not served by the registry): Message, a named payload
// published on a channel.
package io.ably.lib.types;

public class Message {
    public String id;
    public String clientId;
    public String connectionId;
    public long timestamp;
    public String name;
    public Object data;

    public Message() {
    }

    public Message(String name, Object data) {
        this.name = name;
        this.data = data;
    }

    public Message(String name, Object data, String clientId) {
        this(name, data);
        this.clientId = clientId;
    }

    @Override
    public String toString() {
        return "{Message name=" + name + " data=" + data + "}";
    }
}
