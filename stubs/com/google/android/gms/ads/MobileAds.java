// Google Mobile Ads stand-in
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context) {}

    public static void setRequestConfiguration(RequestConfiguration configuration) { requestConfiguration = configuration; }

    public static RequestConfiguration getRequestConfiguration() { return requestConfiguration; }

    // The stand-in's own: the SDK answers later, on the main looper.
    public static void post(Runnable answer) { new Handler(Looper.getMainLooper()).post(answer); }

    // The stand-in's own: an empty ad unit id fails to load, as an invalid request.
    public static void load(String adUnitId, Runnable loaded, IntConsumer failed) {
        post(() -> {
            if (adUnitId.isEmpty()) {
                failed.accept(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                loaded.run();
            }
        });
    }
}
