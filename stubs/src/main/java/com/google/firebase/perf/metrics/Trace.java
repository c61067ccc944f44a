// Stand-in for com.google.firebase:firebase-perf (not served by the registry): Trace, a named
// span with custom attributes and counters. As in the real SDK, bad names or values and more
// than five custom attributes are refused with a log line, not an exception; a stopped trace is
// logged when collection is on.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.perf.FirebasePerformance;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private static final String TAG = "FirebasePerformance";
    private static final int MAX_ATTRIBUTES = 5;
    private static final int MAX_KEY_LENGTH = 40;
    private static final int MAX_VALUE_LENGTH = 100;

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private final Map<String, Long> metrics = new HashMap<>();
    private long startMillis = -1;
    private long stopMillis = -1;

    public Trace(String name) {
        this.name = name == null ? "" : name.trim();
    }

    public String getName() {
        return name;
    }

    public void start() {
        if (name.isEmpty() || name.length() > 100 || name.startsWith("_")) {
            Log.e(TAG, "Cannot start trace '" + name + "': invalid name");
            return;
        }
        if (startMillis != -1) {
            Log.e(TAG, "Trace '" + name + "' has already started, should not start again!");
            return;
        }
        startMillis = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startMillis == -1) {
            Log.e(TAG, "Trace '" + name + "' has not been started so unable to stop!");
            return;
        }
        if (stopMillis != -1) {
            Log.e(TAG, "Trace '" + name + "' has already stopped, should not stop again!");
            return;
        }
        stopMillis = SystemClock.elapsedRealtime();
        if (FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            Log.i(TAG, "Logging trace metric: " + name + " (duration: " + (stopMillis - startMillis)
                    + "ms) attributes=" + getAttributes() + " counters=" + metrics);
        }
    }

    public synchronized void putAttribute(String attribute, String value) {
        String problem = null;
        if (attribute == null || value == null) problem = "null attribute";
        else if (stopMillis != -1) problem = "trace already stopped";
        else if (attribute.trim().isEmpty() || attribute.length() > MAX_KEY_LENGTH
                || attribute.startsWith("_") || !attribute.matches("[A-Za-z0-9_]+")) problem = "invalid attribute key";
        else if (value.length() > MAX_VALUE_LENGTH) problem = "attribute value too long";
        else if (!attributes.containsKey(attribute) && attributes.size() >= MAX_ATTRIBUTES) problem = "too many attributes";
        if (problem != null) {
            Log.e(TAG, "Can not set attribute '" + attribute + "' on trace '" + name + "': " + problem);
            return;
        }
        attributes.put(attribute, value);
    }

    public synchronized String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public synchronized void removeAttribute(String attribute) {
        if (stopMillis == -1) attributes.remove(attribute);
    }

    public synchronized Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    public synchronized void putMetric(String metricName, long value) {
        if (metricName != null && stopMillis == -1) metrics.put(metricName, value);
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        if (metricName != null && stopMillis == -1) {
            Long current = metrics.get(metricName);
            metrics.put(metricName, (current == null ? 0L : current) + incrementBy);
        }
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0L : value;
    }
}
