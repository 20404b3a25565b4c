/*
 * Registered on the AdLoader by Cadr1. A failed native ad load is ignored, leaving the ad slot as
 * the layout defined it.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import com.google.android.gms.ads.AdListener;

final class PreviewAdFailedListener extends AdListener {
 	final   Cadr1 activity;
 	PreviewAdFailedListener(  Cadr1 activity) {
 		this.activity = activity;
 	}
	 @Override
	 public final void onAdFailedToLoad(int errorCode) {

	 }
}
