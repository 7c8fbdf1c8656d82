package aidl;

import aidl.TabsCallback;

/**
 * The Custom Tabs service that a browser exports.
 */
interface TabsService {
    boolean warmup(long flags);

    boolean newSession(TabsCallback callback);
}
