package app.customtabs;

import android.content.ComponentName;

import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

/**
 * A session with a Custom Tabs service, identified to it by the callback stub.
 */
public final class CustomTabsSession {
    private final ICustomTabsService service;
    private final ICustomTabsCallback callback;
    private final ComponentName componentName;

    CustomTabsSession(ICustomTabsService service, ICustomTabsCallback callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
