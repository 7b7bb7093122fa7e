/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves. Ads are not rebuilt:
 * an empty view that a layout can hold. No ads, no network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows no ad. */
    public void loadAd(AdRequest adRequest) {
    }
}
