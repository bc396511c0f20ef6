// Google Mobile Ads stand-in
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    private List<String> testDeviceIds = new ArrayList<>();

    public List<String> getTestDeviceIds() { return testDeviceIds; }

    public static class Builder {
        private final RequestConfiguration configuration = new RequestConfiguration();

        public Builder setTestDeviceIds(List<String> ids) {
            configuration.testDeviceIds = ids;
            return this;
        }

        /**
         * This stub hands back the same object each time, while the real builder returns a new
         * one.
         */
        public RequestConfiguration build() { return configuration; }
    }
}
