// Stand-in for the ad SDK: ad events, all empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void c() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
