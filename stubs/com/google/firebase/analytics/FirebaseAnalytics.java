/*
 * Stand-in for Firebase Analytics, which Maven Central does not serve. It sends nothing anywhere:
 * it only keeps the last logged events in memory, where a test can read them.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class FirebaseAnalytics {

    private static final int KEPT_EVENTS = 100;
    private static FirebaseAnalytics instance;

    private final LinkedList<Pair<String, Bundle>> events = new LinkedList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            // Any name is kept here, unlike Firebase, which drops events with invalid or reserved
            // names.
            events.add(new Pair<>(name, params == null ? null : new Bundle(params)));
            if (events.size() > KEPT_EVENTS) {
                events.removeFirst();
            }
        }
    }

    /** The kept events, oldest first (stand-in only, for tests). */
    public List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
