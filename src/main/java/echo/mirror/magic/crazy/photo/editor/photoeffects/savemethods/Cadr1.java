/*
 * Shows one saved creation at full size and offers share and delete actions, with a native ad and
 * an interstitial alongside. The path arrives as the imgPath extra and is also written to
 * GlobalConfig.pendingPath. Share_images and ConfirmDeleteClickListener read that field
 * afterwards, so it must hold this screen's file while the screen is open. The native ad setup
 * matches the list screen's, except that it routes to PreviewNativeAdListener and
 * PreviewAdFailedListener.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.annotation.SuppressLint;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;

public class Cadr1 extends Activity
{
	/**
	 * Decoded in onCreate and recycled in onDestroy.
	 */
	private Bitmap bitmap;
	private ImageView previewImage;
 	private InterstitialAd interstitialAd;
	/**
	 * Written by PreviewNativeAdListener and checked in onDestroy.
	 */
	UnifiedNativeAd nativeAd;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because Android throws if a window feature is requested
		// after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.xmlabc2);
		try {
			

			RelativeLayout nativeAdContainer = findViewById(R.id.adViewarel);
			if (GlobalConfig.isNetworkAvailable(getApplicationContext())) {
				MobileAds.a(this,getResources().getString(R.string.Admob_AppID));
				AdLoader.Builder builder = new AdLoader.Builder(this,getResources().getString(R.string.NativeAdvance_Video));
				builder.forUnifiedNativeAd(new PreviewNativeAdListener(this));
				VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
				videoOptionsBuilder.a = true;
				VideoOptions videoOptions = videoOptionsBuilder.a();
				NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
				adOptionsBuilder.e = videoOptions;
				builder.withNativeAdOptions(adOptionsBuilder.a());
				AdLoader adLoader = builder.withAdListener(new PreviewAdFailedListener(this)).a();
				adLoader.loadAd(new AdRequest.Builder().build());
			} else {
				nativeAdContainer.getLayoutParams().height = 0;
			}
		} catch (Exception e) {

		}
		 // Created outside the native ad try block, so an exception here is not swallowed. The
		 // listener's override calls loadAd again, requesting another interstitial each time that
		 // callback fires.
		 interstitialAd = new InterstitialAd(this);
		 interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		 interstitialAd.setAdListener(new AdListener() {
	            @Override
	            public final void c() {
	            	loadAd();
	            }
	        });
		 // loadAd dereferences interstitialAd, so it must run only after the field is assigned
		 // above.
		 loadAd();
		previewImage = findViewById(R.id.Show_imgs);
		// Overwrites the shared path with this screen's extra, so share and delete act on this
		// image even if another screen set the field.
		GlobalConfig.pendingPath = getIntent().getStringExtra("imgPath");
		// decodeFile returns null when the file is missing or not a decodable image, which leaves
		// the preview empty.
		bitmap = BitmapFactory.decodeFile(GlobalConfig.pendingPath);
		previewImage.setImageBitmap(bitmap);
		previewImage.invalidate();

	}

	public void Share_images(View v) {
		try {
			// Resets the shared sampleSize to 1 before the next screen starts.
			GlobalConfig.sampleSize = 1;
			Intent sharingIntent = new Intent(Cadr1.this,Cada1.class);
			// The plain path is parsed as a Uri with no scheme; for example, /x/a.png gives a Uri
			// whose path is /x/a.png and whose scheme is null.
			sharingIntent.setData(Uri.parse(GlobalConfig.pendingPath));
			startActivity(sharingIntent);
			// The next screen starts before the interstitial check, and when the check fails,
			// another load is requested instead.
			if (interstitialAd != null && interstitialAd.a.a()) {
				interstitialAd.a.c();
			} else {
				loadAd();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	/**
	 * Called from onCreate, from the listener callback and from Share_images; each call that
	 * passes the check builds a new AdRequest.
	 */
	private void loadAd() {
        if (!interstitialAd.a.a()) {
            AdRequest adRequest = new AdRequest.Builder().a(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }
	@Override
	protected void onDestroy() {
		try {
			if(nativeAd!=null)
			{
				nativeAd.k();
			}
			// Setting the field to null after recycling keeps any later pass from touching the
			// recycled bitmap.
			if(bitmap!=null){
				bitmap.recycle();
				bitmap=null;}
			System.gc();
		} catch (Exception e) {
			 
		}
		super.onDestroy();
	}

	

	/**
	 * Opens a confirmation dialog. Both buttons receive the dialog so they can close it, and the
	 * OK path deletes the file named by GlobalConfig.pendingPath.
	 */
	public void Delete_iamges(View v) {
		final Dialog dialog = new Dialog(this);

		dialog.setContentView(R.layout.loadxasdo1);
		dialog.setTitle("Delete Photo!");

		Button cancelButton = dialog.findViewById(R.id.alcansles);
		Button okButton = dialog.findViewById(R.id.okalires);
		TextView messageText = dialog.findViewById(R.id.detialviews);
		messageText.setText("Are you sure want to delete this Creation ?");

		// Button set click events
		cancelButton.setOnClickListener(new CancelDeleteClickListener(this,dialog));
		okButton.setOnClickListener(new ConfirmDeleteClickListener(this,dialog));
		dialog.show();
	}

	
}
