/*
 * Does the same job as the list screen's ad listener, but for Cadr1 and the ad_unified_325 layout,
 * which adds price and store views. On each load it passes any earlier ad to k() and stores the
 * new one in activity.nativeAd for Cadr1.onDestroy. It then inflates and registers the asset views
 * and fills or hides each optional one by whether its accessor returns null. Finally it binds the
 * ad and puts the view into fl_adplaceholder, replacing whatever was there.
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

final class PreviewNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
	final   Cadr1 activity;
	PreviewNativeAdListener(  Cadr1 activity) {
		this.activity = activity;
	}
	@Override
	@SuppressLint("InflateParams")
	public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
		// Runs on every delivered ad, so the earlier ad is passed to k() before the field points
		// at the new one.
		if (activity.nativeAd != null) {
			activity.nativeAd.k();
		}
		activity.nativeAd = unifiedNativeAd;
		FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
		// Null parent: the root receives layout params only later, from addView.
		UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_325, null);
		adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        
        // Price and store views are registered here; the list screen's listener registers neither.
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.a());
        
        
        	// A missing body goes INVISIBLE, so its space in the card is kept.
        	if(unifiedNativeAd.c()==null)
        	{
        		adView.getBodyView().setVisibility(View.INVISIBLE);
        	}else
        	{
        		adView.getBodyView().setVisibility(View.VISIBLE);
        		((TextView) adView.getBodyView()).setText(unifiedNativeAd.c());
        	}
        	if(unifiedNativeAd.e()==null)
        	{
        		adView.getCallToActionView().setVisibility(View.INVISIBLE);
        	}else
        	{
        		adView.getCallToActionView().setVisibility(View.VISIBLE);
        		((Button) adView.getCallToActionView()).setText(unifiedNativeAd.e());
        	}
        	// The icon alone uses GONE, so a missing icon frees its space instead of leaving a
        	// gap.
        	if(unifiedNativeAd.d()==null)
        	{
        		adView.getIconView().setVisibility(View.GONE);
        	}else
        	{
        		((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.d().a());
                adView.getIconView().setVisibility(View.VISIBLE);
        	}
        
        	// Price and store are each handled on their own, so either can be shown while the
        	// other is hidden.
        	if(unifiedNativeAd.i()==null)
        	{
        		adView.getPriceView().setVisibility(View.INVISIBLE);
        	}else
        	{
        		adView.getPriceView().setVisibility(View.VISIBLE);
        		((TextView) adView.getPriceView()).setText(unifiedNativeAd.i());
        	}
        	if(unifiedNativeAd.h()==null)
        	{
        		adView.getStoreView().setVisibility(View.INVISIBLE);
        	}else
        	{
        		adView.getStoreView().setVisibility(View.VISIBLE);
        		((TextView) adView.getStoreView()).setText(unifiedNativeAd.h());
        	}
        	
        	// The rating comes back as a boxed number and is converted with floatValue for
        	// setRating; for example, 4.5 becomes 4.5f.
        	if(unifiedNativeAd.g()==null)
        	{
        		adView.getStarRatingView().setVisibility(View.INVISIBLE);
        	}else
        	{
        		((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.g().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
        	}
        	
        	if(unifiedNativeAd.f()==null)
        	{
        		adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        	}else
        	{
        		((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.f());
                adView.getAdvertiserView().setVisibility(View.VISIBLE);
        	}
        
		// Bound only after every asset view has been registered and filled.
		adView.setNativeAd(unifiedNativeAd);
		VideoController videoController=unifiedNativeAd.j();
		// PreviewVideoCallback is attached only when the controller check passes.
		if (videoController.b()) {
			videoController.setVideoLifecycleCallbacks(new PreviewVideoCallback(activity));
		} 
		
		// Removing old children first keeps a single ad view in the placeholder across repeated
		// loads.
		frameLayout.removeAllViews();
	    frameLayout.addView(adView);
 
		
	}
}
