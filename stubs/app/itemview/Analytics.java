/*
 * Stand-in for the analytics service, which is not served here: each event is written, with its
 * values, to the Android log under the tag "Analytics".
 */
package app.itemview;

import android.util.Log;

final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    static void logCopy(int groupId, String text) {
        Log.i(TAG, "copy: group " + groupId + ": " + text);
    }

    static void logSend(int groupId, String text) {
        Log.i(TAG, "send: group " + groupId + ": " + text);
    }

    static void logSentName(String name) {
        Log.i(TAG, "sent name: " + name);
    }
}
