// Stand-in for the ad SDK: video options, unused.
package com.google.android.gms.ads;

public class VideoOptions {
    public static class Builder {
        public boolean a;

        public VideoOptions a() {
            return new VideoOptions();
        }
    }
}
