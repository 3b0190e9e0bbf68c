/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves; ad services are not rebuilt.
 * With no ad network behind it, a load never finishes with an ad, so isLoaded() stays false.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoading() {
        return false;
    }

    /**
     * Always false here; the SDK reports true after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
