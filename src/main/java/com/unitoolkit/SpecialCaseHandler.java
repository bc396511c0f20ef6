package com.unitoolkit;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

public class SpecialCaseHandler {
    // Loads the WebView provider before the first ad needs it.
    public static void preloadWebView() {
        CookieManager.getInstance();
    }

    // From Android 9, processes may not share a WebView data directory: others than the main get their own.
    public static void fixGoogleWebviewCrash(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!activity.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
