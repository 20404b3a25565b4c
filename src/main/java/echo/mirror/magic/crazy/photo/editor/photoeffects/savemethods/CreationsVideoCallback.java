/*
 * Video lifecycle callback that CreationsNativeAdListener sets on the ad's controller; its one
 * override only calls the superclass version.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import com.google.android.gms.ads.VideoController;

final class CreationsVideoCallback extends VideoController.VideoLifecycleCallbacks {
 	final   Cadbs1 activity;
 	CreationsVideoCallback(  Cadbs1 activity) {
 		this.activity = activity;
 	}
	@Override
	public final void c() {
		super.c();
	}
}
