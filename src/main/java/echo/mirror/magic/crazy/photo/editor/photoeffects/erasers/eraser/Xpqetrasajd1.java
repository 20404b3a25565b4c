/*
 * Full-screen activity that places a PhotoViewHelper in its container and reports the picked
 * picture path back to the caller that started it. A banner ad is requested only when the network
 * is available; otherwise the ad view's height is set to zero. Selection finishes with RESULT_OK
 * and the path in the "path" extra, and back press finishes with RESULT_CANCELED. Ad pause, resume
 * and destroy are tied to the matching lifecycle callbacks.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;

public class Xpqetrasajd1 extends Activity implements PhotoViewHelper.PathListener {
    private LinearLayout photoContainer;
    private AdView adView;
    private PhotoViewHelper photoView;
    /**
     * Static and shared across instances; every onCreate sets it back to 0.
     */
    public static int sMode = 0;

    @Override
    public void onBackPressed() {
        // Setting the result before finish ensures the caller gets RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onPathSelected(String picturePath) {
        Intent intent = new Intent();
        intent.putExtra("path", picturePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since the window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.loadasdm1);
        if (GlobalConfig.isNetworkAvailable(getApplicationContext())) {
            adView = findViewById(R.id.mainLayout1);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID").a(true).build();
            adView.loadAd(adRequest);
        } else {
            adView = findViewById(R.id.mainLayout1);
            // Collapsing to zero height removes the empty banner area when no ad is requested.
            adView.getLayoutParams().height = 0;
        }
        photoContainer = findViewById(R.id.linyerphotoview);
        photoView = new PhotoViewHelper(photoContainer,
                Xpqetrasajd1.this);
        sMode = 0;
    }

    @Override
    protected void onDestroy() {
        GlobalConfig.forceGc();
        // Skipped if the ad view was never assigned.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
