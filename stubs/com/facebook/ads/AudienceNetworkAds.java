// Audience Network stand-in
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    public static void initialize(Context context) {}

    // The stand-in's own: the SDK answers later, on the main looper.
    static void post(Runnable answer) { new Handler(Looper.getMainLooper()).post(answer); }
}
