/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves. Ads are not rebuilt:
 * this only lets the app's code run. No ads, no network.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
