// Stand-in for the ad SDK: native ad options, unused.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    public static class Builder {
        public VideoOptions e;

        public NativeAdOptions a() {
            return new NativeAdOptions();
        }
    }
}
