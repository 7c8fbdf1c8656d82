package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

/**
 * Provides a way to interact with a CustomTabsService.
 */
public class CustomTabsClient {

    private final ICustomTabsService service;
    private final ComponentName componentName;

    /**
     * Package-private: a client is only created inside this package, with a service that is
     * already bound.
     */
    CustomTabsClient(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Binds the given context to a Custom Tabs Service.
     *
     * @param context
     *         context to bind from.
     * @param packageName
     *         Package name for the service package to bind to. If empty, no package is set on the intent.
     * @param connection
     *         Connection object to listen to the connection events.
     * @return true for success.
     */
    public static boolean bindCustomTabsService(Context context, String packageName, CustomTabsServiceConnection connection) {
        // Binds by the Custom Tabs service action. Any installed app that exports it can match
        // unless a package is set below.
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        // BIND_AUTO_CREATE starts the service if it is not running. BIND_WAIVE_PRIORITY keeps the
        // binding from raising the service process to this app's importance. Returns false when no
        // service matches or binding fails, as it does for an implicit intent since Lollipop.
        try {
            return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Creates a new session through CustomTabs protocol.
     *
     * @param callback
     *         session callback; not used by the created session.
     * @return The {@link CustomTabsSession} object representing the session, or null if it could not be created.
     */
    public CustomTabsSession newSession(CustomTabsCallback callback) {

        // This stub identifies the session to the service and is handed to CustomTabsSession with
        // it. Events the service sends through it are ignored.
        ICustomTabsCallback.Stub session = new ICustomTabsCallback.Stub() {

            private Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void onMessageChannelReady(final Bundle extras) {
            }

            @Override
            public void onNavigationEvent(final int state, final Bundle extras) {
            }

            @Override
            public void onRelationshipValidationResult(final int state, final Uri uri, final boolean initialLoad, final Bundle extras) {
            }

            @Override
            public void extraCallback(final String relationship, final Bundle extras) {
            }

            @Override
            public void onPostMessage(final String url, final Bundle extras) {
            }
        };

        try {
            // A refusal from the service and a RemoteException both give null, so callers handle a
            // single failure case.
            if (!service.newSession(session)) {
                return null;
            }
        } catch (RemoteException e) {
            return null;
        }

        return new CustomTabsSession(service, session, componentName);
    }

    /**
     * Asks the service to warm up.
     *
     * @return {@code true} if warmup is successful.
     */
    public boolean warmup(long flags) {
        try {
            // A RemoteException, for example from a dead service process, is reported as false,
            // the same as a refused warmup.
            return service.warmup(flags);
        } catch (RemoteException e) {
            return false;
        }
    }

}
