/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves. Ads are not rebuilt.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
