// Stand-in for com.facebook.FacebookSdk (Facebook's SDK; here only the Facebook provider of FirebaseUI
// sign-in, which is itself stood in): the settings are kept, nothing starts and nothing goes out.
package com.facebook;

public final class FacebookSdk {
    private static boolean autoLogAppEventsEnabled, advertiserIDCollectionEnabled, fullyInitialized;

    private FacebookSdk() {}

    public static void setAutoLogAppEventsEnabled(boolean flag) { autoLogAppEventsEnabled = flag; }
    public static void setAdvertiserIDCollectionEnabled(boolean flag) { advertiserIDCollectionEnabled = flag; }
    public static void fullyInitialize() { fullyInitialized = true; }
    public static boolean isFullyInitialized() { return fullyInitialized; }
}
