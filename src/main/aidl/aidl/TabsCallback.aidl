package aidl;

import android.net.Uri;
import android.os.Bundle;

/**
 * Events that the Custom Tabs service sends to a session.
 */
oneway interface TabsCallback {
    void onNavigationEvent(int state, in Bundle extras);

    void onExtraCallback(String relationship, in Bundle extras);

    void onMessageChannelReady(in Bundle extras);

    void onPostMessage(String url, in Bundle extras);

    void onRelationshipValidationResult(int state, in Uri uri, boolean initialLoad, in Bundle extras);
}
