// Stand-in for the ad SDK: an interstitial that never loads, so it is never shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    /** a() tells whether an ad is loaded (never), c() shows it. */
    public final State a = new State();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public static class State {
        public boolean a() {
            return false;
        }

        public void c() {
        }
    }
}
