/*
 * Full-screen activity that hosts a PhotoViewHelper in its container and returns the chosen
 * picture path to its caller. When the network is available a banner ad is loaded; otherwise the
 * ad view is collapsed to zero height. A selected path comes back in the "path" extra with
 * RESULT_OK, while back press answers RESULT_CANCELED. The ad view's pause, resume and destroy
 * follow the activity lifecycle.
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

public class CopyOfXpqetrasajd1 extends Activity implements PhotoViewHelper.PathListener {
    private LinearLayout photoContainer;
    private AdView adView;
    private PhotoViewHelper photoView;
    /**
     * Static, so it is shared by every instance, and it is reset to 0 on each onCreate.
     */
    public static int sMode = 0;

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller receives RESULT_CANCELED.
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
        // Title removal has to be requested before setContentView adds content.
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
            // Zero height frees the banner's space when no ad request is made.
            adView.getLayoutParams().height = 0;
        }
        photoContainer = findViewById(R.id.linyerphotoview);
        photoView = new PhotoViewHelper(photoContainer,
                CopyOfXpqetrasajd1.this);
        sMode = 0;
    }

    @Override
    protected void onDestroy() {
        GlobalConfig.forceGc();
        // The guard covers an ad view that was never assigned.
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
