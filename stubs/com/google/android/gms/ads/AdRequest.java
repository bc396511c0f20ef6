// Google Mobile Ads stand-in
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /**
     * This Builder has no options, unlike the SDK's.
     */
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
