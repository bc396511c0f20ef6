// Audience Network stand-in
package com.facebook.ads;

import android.content.Context;

public class AdSettings {
    private static boolean testMode;

    public static void setTestMode(boolean testMode) { AdSettings.testMode = testMode; }

    public static boolean isTestMode(Context context) { return testMode; }
}
