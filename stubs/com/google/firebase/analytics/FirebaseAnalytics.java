// Stand-in for Firebase Analytics: keeps the last event logged and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    /**
     * Public fields the real FirebaseAnalytics lacks; tests read the last logged event here.
     */
    public String lastEvent;
    public Bundle lastParams;

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        lastEvent = name;
        lastParams = params;
    }

    public static final class Param {
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
    }

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";
    }
}
