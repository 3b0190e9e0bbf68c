/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves; ad services are not rebuilt.
 * A request for an ad; with no ad network behind the stand-in, it carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores the id; the SDK registers a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
