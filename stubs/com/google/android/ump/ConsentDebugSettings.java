// Stand-in for UMP's ConsentDebugSettings (user-messaging-platform is not served).
package com.google.android.ump;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    public @interface DebugGeography {
        int DEBUG_GEOGRAPHY_DISABLED = 0;
        int DEBUG_GEOGRAPHY_EEA = 1;
    }

    private final int debugGeography;

    private ConsentDebugSettings(int debugGeography) {
        this.debugGeography = debugGeography;
    }

    public int getDebugGeography() { return debugGeography; }

    public static class Builder {
        private int geography;
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder(@NonNull Context context) {}

        public Builder setDebugGeography(@DebugGeography int geography) { this.geography = geography; return this; }
        public Builder addTestDeviceHashedId(@NonNull String hashedId) { testDeviceIds.add(hashedId); return this; }
        public Builder setForceTesting(boolean forceTesting) { return this; }
        /**
         * Keeps only the geography; the library's settings also keep the test device IDs and the
         * force-testing flag.
         */
        public ConsentDebugSettings build() { return new ConsentDebugSettings(geography); }
    }
}
