package app.customtabs;

import android.content.ComponentName;

import aidl.TabsCallback;
import aidl.TabsService;

/**
 * A session with a Custom Tabs service, identified to it by the callback stub.
 */
public final class CustomTabsSession {
    private final TabsService service;
    private final TabsCallback callback;
    private final ComponentName componentName;

    CustomTabsSession(TabsService service, TabsCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
