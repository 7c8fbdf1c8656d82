package app.customtabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import android.support.customtabs.ICustomTabsService;

/**
 * A connection to a Custom Tabs service that hands the bound service on as a CustomTabsClient.
 */
public abstract class CustomTabsServiceConnection implements ServiceConnection {

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        onCustomTabsServiceConnected(name, new CustomTabsClient(ICustomTabsService.Stub.asInterface(service), name));
    }

    /**
     * Called once the service is bound.
     *
     * @param name
     *         the bound service's component name
     * @param client
     *         a client for the bound service
     */
    public abstract void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client);
}
