// Stand-in for the ad SDK: a controller for an ad that has no video.
package com.google.android.gms.ads;

public class VideoController {
    /** Whether the ad has video: never. */
    public boolean b() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void c() {
        }
    }
}
