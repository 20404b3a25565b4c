/*
 * Fills Cadbs1's native ad slot once the AdLoader delivers an ad. It inflates a fresh ad view,
 * registers each asset view and sets the headline. It shows or hides each optional asset depending
 * on whether its accessor returns null, binds the ad, then swaps the view into fl_adplaceholder.
 * The new ad goes into activity.nativeAd, the field Cadbs1.onDestroy checks; any ad stored there
 * before is first passed to k().
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.R;

final class CreationsNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
	final   Cadbs1 activity;
	CreationsNativeAdListener(  Cadbs1 activity) {
		this.activity = activity;
	}
	@Override
	@SuppressLint("InflateParams")
	public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
		// Runs on each delivered ad, so the earlier one is handled before the field is
		// overwritten.
		if (activity.nativeAd != null) {
			activity.nativeAd.k();
		}
		activity.nativeAd = unifiedNativeAd;
		FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
		// Inflated with a null parent, so the root gets its layout params only when addView places
		// it in the FrameLayout.
		UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_188, null);
		adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.a());
		// A missing body, call to action, rating or advertiser goes INVISIBLE and keeps its space;
		// a missing icon alone goes GONE and frees its space.
		if (unifiedNativeAd.c() == null) {
			adView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			adView.getBodyView().setVisibility(View.VISIBLE);
			((TextView) adView.getBodyView()).setText(unifiedNativeAd.c());
		}
		if (unifiedNativeAd.e() == null) {
			adView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			adView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adView.getCallToActionView()).setText(unifiedNativeAd.e());
		}
		if (unifiedNativeAd.d() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.d().a());
			adView.getIconView().setVisibility(View.VISIBLE);
		}
		if (unifiedNativeAd.g() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.g().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		if (unifiedNativeAd.f() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.f());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}
		// setNativeAd comes after every asset view has been registered and filled.
		adView.setNativeAd(unifiedNativeAd);
		VideoController videoController=unifiedNativeAd.j();
		// CreationsVideoCallback is attached only in this branch; otherwise no callback from this
		// class is set on the controller.
		if (videoController.b()) {
			videoController.setVideoLifecycleCallbacks(new CreationsVideoCallback(activity));
		} 
		
		// Clearing first leaves at most one ad view in the placeholder, even after repeated loads.
		frameLayout.removeAllViews();
	    frameLayout.addView(adView);
 
		
	}
}
