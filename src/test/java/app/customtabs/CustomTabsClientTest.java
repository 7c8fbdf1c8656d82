/*
 * Registers a stub Custom Tabs service with Robolectric for a browser package, binds to it before
 * each test and keeps the client delivered to the connection. Two flags steer the stub: accept
 * sets its answer, and dead makes it throw RemoteException. The tests then check that the client
 * passes on the service's answer and that newSession gives null, and warmup false, on refusal or
 * failure.
 */
package app.customtabs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The test plays the browser's part with a Custom Tabs service that accepts, refuses or dies.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTabsClientTest {
    private static final String BROWSER = "org.example.browser";

    /**
     * accept is the stub's answer; dead makes every warmup and newSession call throw
     * RemoteException. Both start false for each test.
     */
    private boolean accept;
    private boolean dead;
    private CustomTabsClient client;

    private final ICustomTabsService.Stub browser = new ICustomTabsService.Stub() {
        @Override
        public boolean warmup(long flags) throws RemoteException {
            if (dead) {
                throw new RemoteException();
            }
            return accept;
        }

        @Override
        public boolean newSession(ICustomTabsCallback callback) throws RemoteException {
            if (dead) {
                throw new RemoteException();
            }
            // A null callback is refused even when accept is set.
            return accept && callback != null;
        }

        // The client asks for nothing else.
        @Override
        public boolean mayLaunchUrl(ICustomTabsCallback callback, Uri url, Bundle extras, List<Bundle> otherLikelyBundles) {
            return false;
        }

        @Override
        public Bundle extraCommand(String commandName, Bundle args) {
            return null;
        }

        @Override
        public boolean updateVisuals(ICustomTabsCallback callback, Bundle bundle) {
            return false;
        }

        @Override
        public boolean requestPostMessageChannel(ICustomTabsCallback callback, Uri postMessageOrigin) {
            return false;
        }

        @Override
        public int postMessage(ICustomTabsCallback callback, String message, Bundle extras) {
            return 0;
        }

        @Override
        public boolean validateRelationship(ICustomTabsCallback callback, int relation, Uri origin, Bundle extras) {
            return false;
        }
    };

    /**
     * The client from each successful bind is stored in the field that the tests use.
     */
    private final CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
        @Override
        public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient connected) {
            client = connected;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Before
    public void bind() {
        Application application = RuntimeEnvironment.getApplication();
        // The action and the package must match the intent that bindCustomTabsService builds, or
        // Robolectric will not hand over the stub.
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(BROWSER);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(BROWSER, "TabsService"), browser);
        assertTrue(CustomTabsClient.bindCustomTabsService(application, BROWSER, connection));
        // The connection callback is posted to the main looper, so client stays null until the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(client);
    }

    @Test
    public void bindWithNoPackageIsRefused() {
        // An empty package name is refused, and the call returns false.
        assertFalse(CustomTabsClient.bindCustomTabsService(RuntimeEnvironment.getApplication(), "", connection));
    }

    @Test
    public void newSessionIsNullWhenTheServiceRefusesOrDies() {
        // The same client is used across the three steps: accepted gives a session, refused gives
        // null, and a dead service also gives null.
        accept = true;
        assertNotNull(client.newSession(new CustomTabsCallback()));
        accept = false;
        assertNull(client.newSession(new CustomTabsCallback()));
        dead = true;
        assertNull(client.newSession(new CustomTabsCallback()));
    }

    @Test
    public void warmupGivesTheServicesAnswerAndFalseWhenItDies() {
        accept = true;
        assertTrue(client.warmup(0));
        accept = false;
        assertFalse(client.warmup(0));
        // accept is set again so that the last false must come from the RemoteException and not
        // from the service's answer.
        accept = true;
        dead = true;
        assertFalse(client.warmup(0));
    }
}
