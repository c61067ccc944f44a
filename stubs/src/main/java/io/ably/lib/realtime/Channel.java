// Stand-in for io.ably:ably-android (not served by the registry): Channel. A message published
// on a channel is delivered, on the main thread, to every listener subscribed to a channel of
// the same name in this process (from any client; not back to the publishing client when its
// echoMessages is off). Subscribing attaches the channel.
package io.ably.lib.realtime;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.ErrorInfo;
import io.ably.lib.types.Message;

public class Channel {

    public interface MessageListener {
        void onMessage(Message message);
    }

    public enum ChannelState { initialized, attaching, attached, detaching, detached, failed, suspended }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<Channel> ATTACHED = new CopyOnWriteArrayList<>();
    private static long nextId;

    public final String name;
    public ChannelState state = ChannelState.initialized;
    private final AblyRealtime client;
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    private static final class Subscription {
        final String eventName;
        final MessageListener listener;

        Subscription(String eventName, MessageListener listener) {
            this.eventName = eventName;
            this.listener = listener;
        }
    }

    Channel(AblyRealtime client, String name) {
        this.client = client;
        this.name = name;
    }

    public void attach() {
        attach(null);
    }

    /**
     * Attaches at once and calls the listener before returning, whereas the Ably library passes
     * through attaching and reports success only after the service confirms.
     */
    public void attach(CompletionListener listener) {
        if (client.isClosed()) {
            fail(listener, new ErrorInfo("Connection closed", 400, 80017));
            return;
        }
        if (state != ChannelState.attached) {
            state = ChannelState.attached;
            ATTACHED.add(this);
        }
        if (listener != null) listener.onSuccess();
    }

    public void detach() {
        detach(null);
    }

    /**
     * Detaches at once, with no detaching state or round trip to the service as in the Ably
     * library.
     */
    public void detach(CompletionListener listener) {
        ATTACHED.remove(this);
        state = ChannelState.detached;
        if (listener != null) listener.onSuccess();
    }

    public void subscribe(MessageListener listener) throws AblyException {
        subscriptions.add(new Subscription(null, listener));
        attach();
    }

    public void subscribe(String name, MessageListener listener) throws AblyException {
        subscriptions.add(new Subscription(name, listener));
        attach();
    }

    public void subscribe(String[] names, MessageListener listener) throws AblyException {
        for (String n : names) subscriptions.add(new Subscription(n, listener));
        attach();
    }

    /** Removes every subscription. */
    public void unsubscribe() {
        subscriptions.clear();
    }

    /** Removes the listener's subscriptions, or every subscription when listener is null. */
    public void unsubscribe(MessageListener listener) {
        if (listener == null) {
            subscriptions.clear();
            return;
        }
        for (Subscription s : subscriptions) {
            if (s.listener == listener) subscriptions.remove(s);
        }
    }

    public void unsubscribe(String name, MessageListener listener) {
        for (Subscription s : subscriptions) {
            if (s.listener == listener && name != null && name.equals(s.eventName)) subscriptions.remove(s);
        }
    }

    public void publish(String name, Object data) throws AblyException {
        publish(new Message[] {new Message(name, data)}, null);
    }

    public void publish(String name, Object data, CompletionListener listener) throws AblyException {
        publish(new Message[] {new Message(name, data)}, listener);
    }

    public void publish(Message message) throws AblyException {
        publish(new Message[] {message}, null);
    }

    public void publish(Message message, CompletionListener listener) throws AblyException {
        publish(new Message[] {message}, listener);
    }

    /**
     * onSuccess runs right after the deliveries are queued, before any subscriber has the
     * messages, whereas the Ably library calls it only once the service has accepted them; ids and
     * timestamps are also set here, not by a service.
     */
    public void publish(Message[] messages, CompletionListener listener) throws AblyException {
        if (client.isClosed()) {
            ErrorInfo error = new ErrorInfo("Connection closed", 400, 80017);
            if (listener == null) throw AblyException.fromErrorInfo(error);
            listener.onError(error);
            return;
        }
        final List<Message> sent = new ArrayList<>();
        synchronized (Channel.class) {
            for (Message m : messages) {
                if (m.id == null) m.id = client.connection.id + ":" + (nextId++);
                if (m.timestamp == 0) m.timestamp = System.currentTimeMillis();
                m.connectionId = client.connection.id;
                if (m.clientId == null) m.clientId = client.options.clientId;
                sent.add(m);
            }
        }
        for (final Channel target : ATTACHED) {
            if (!target.name.equals(name) || target.client.isClosed()) continue;
            if (target.client == client && !client.options.echoMessages) continue;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    target.deliver(sent);
                }
            });
        }
        if (listener != null) listener.onSuccess();
    }

    private void deliver(List<Message> messages) {
        if (state != ChannelState.attached) return;
        for (Message m : messages) {
            for (Subscription s : subscriptions) {
                if (s.eventName == null || s.eventName.equals(m.name)) s.listener.onMessage(m);
            }
        }
    }

    void close() {
        subscriptions.clear();
        detach();
    }

    private static void fail(CompletionListener listener, ErrorInfo error) {
        if (listener != null) listener.onError(error);
    }
}
