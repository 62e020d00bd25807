package app.customtabs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The browsers tried for Custom Tabs, in order of preference: Chrome stable, beta, dev, then a
 * locally built Chrome.
 */
public final class CustomTabsDefaults {

    public static final List<String> packages = Collections.unmodifiableList(Arrays.asList(
            "com.android.chrome",
            "com.chrome.beta",
            "com.chrome.dev",
            "com.google.android.apps.chrome"));

    private CustomTabsDefaults() {
    }
}
