/*
 * Video lifecycle callback that PreviewNativeAdListener sets on the ad's controller; its single
 * override just calls the superclass version.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import com.google.android.gms.ads.VideoController;

final class PreviewVideoCallback extends VideoController.VideoLifecycleCallbacks {
 	final   Cadr1 activity;
 	PreviewVideoCallback(  Cadr1 activity) {
 		this.activity = activity;
 	}
	@Override
	public final void c() {
		super.c();
	}
}
