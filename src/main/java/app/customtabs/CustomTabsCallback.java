package app.customtabs;

/**
 * Session events that a caller may listen to; CustomTabsClient.newSession takes one.
 */
public class CustomTabsCallback {
}
