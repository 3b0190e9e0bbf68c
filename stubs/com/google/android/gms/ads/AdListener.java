/*
 * Stand-in for Google's mobile ads SDK, which no registry here serves; ad services are not rebuilt.
 * Callbacks of an ad's life; each does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
