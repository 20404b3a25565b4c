/*
 * Registered on the AdLoader by Cadbs1. A failed native ad load is ignored, so the ad slot stays
 * as the layout left it.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import com.google.android.gms.ads.AdListener;

final class CreationsAdFailedListener extends AdListener {
 	final   Cadbs1 activity;
 	CreationsAdFailedListener(  Cadbs1 activity) {
 		this.activity = activity;
 	}
	 @Override
	 public final void onAdFailedToLoad(int errorCode) {

	 }
}
