/*
 * Shows the picture in GlobalConfig.previewBitmap in a crop view, lets the user mirror it
 * left-right or top-bottom, and on Done stores the cropped region in the static croppedResult
 * before opening EraserActivity. onCreate scales the source once to fit the display and keeps that
 * copy in the bitmap field. Each flip listener replaces that field with a flipped copy and reloads
 * the crop view, so flips build on each other. A banner ad is loaded when the network is up and
 * collapsed to zero height otherwise, and the lifecycle methods pass pause, resume and destroy on
 * to it.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.crops.CropImageView;

public class CropPhotoActivity extends Activity {
    /**
     * Static handoff slot. It is written here on Done, by FeatherActivity's save and by MirrorAct's
     * Erase. It keeps its bitmap after this activity is gone.
     */
    public static Bitmap croppedResult;
    private AdView adView;
    /**
     * Working copy shown in the crop view: the display-sized scale of the preview, replaced by
     * each flip.
     */
    private Bitmap bitmap;
    private CropImageView cropView;
    private Button doneButton;
    private Button horizontalFlipButton;
    private Button verticalFlipButton;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop1);
        // Both branches assign adView, so once onCreate has passed this point the lifecycle
        // methods below find it set.
        if (GlobalConfig.isNetworkAvailable(getApplicationContext())) {
            this.adView = findViewById(R.id.mainLayout1);
            this.adView.loadAd(new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .a(true).build());
        } else {
            this.adView = findViewById(R.id.mainLayout1);
            this.adView.getLayoutParams().height = 0;
        }
        // The preview must already be set before this screen starts, or getWidth below fails on
        // null.
        Bitmap bitmap = GlobalConfig.previewBitmap;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        float screenWidth = metrics.widthPixels;
        float screenHeight = metrics.heightPixels;
        float imageWidth = bitmap.getWidth();
        float imageHeight = bitmap.getHeight();
        float imageAspect = imageWidth / imageHeight;
        float inverseAspect = imageHeight / imageWidth;
        // Picks which side to fit and derives the other from the aspect ratio. On a 1080x1920
        // display a 2000x1500 image takes the first branch and becomes 1080x810. A 600x1000 image
        // fits the screen and has aspect 0.6 and inverse 1.67, so the fourth branch sets the width
        // to 1920*0.6 = 1152. An 800x800 image takes the third branch and becomes 1080x1080.
        if (imageWidth > screenWidth) {
            screenHeight = screenWidth * inverseAspect;
        } else if (imageHeight > screenHeight) {
            screenWidth = screenHeight * imageAspect;
        } else if (imageAspect > 0.75f) {
            screenHeight = screenWidth * inverseAspect;
        } else if (inverseAspect > 1.5f) {
            screenWidth = screenHeight * imageAspect;
        } else {
            screenHeight = screenWidth * inverseAspect;
        }
        // The float sizes are cut down to ints, and filtering is off, so scaling takes the nearest
        // pixel.
        this.bitmap = Bitmap.createScaledBitmap(bitmap, (int) screenWidth, (int) screenHeight, false);
        this.cropView = findViewById(R.id.picropers);
        // The crop rectangle is free-form and not held to any aspect ratio.
        this.cropView.setFixedAspectRatio(false);
        this.cropView.setImageBitmap(this.bitmap);
        this.verticalFlipButton = findViewById(R.id.vertiflips);
        this.horizontalFlipButton = findViewById(R.id.horidflips);
        this.doneButton = findViewById(R.id.buttondones);
        this.verticalFlipButton.setOnClickListener(new VerticalFlipListener());
        this.horizontalFlipButton.setOnClickListener(new HorizontalFlipListener());
        this.doneButton.setOnClickListener(new CropDoneListener());
    }

    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    final class CropDoneListener implements View.OnClickListener {
        CropDoneListener() {
        }

        public final void onClick(View view) {
            // The crop comes from the crop view's current image, so any flips already applied are
            // part of it. This activity is not finished, so Back returns here.
            CropPhotoActivity.croppedResult = CropPhotoActivity.this.cropView.getCroppedImage();
            CropPhotoActivity.this.startActivity(new Intent(CropPhotoActivity.this, EraserActivity.class));
        }
    }

    final class HorizontalFlipListener implements View.OnClickListener {
        HorizontalFlipListener() {
        }

        public final void onClick(View view) {
            Matrix matrix = new Matrix();
            // A scale of -1 on x mirrors the image left-right. The createBitmap call below applies
            // it to a new filtered bitmap of the same size.
            matrix.preScale(-1.0f, 1.0f);
            CropPhotoActivity.this.bitmap = Bitmap.createBitmap(CropPhotoActivity.this.bitmap, 0, 0, CropPhotoActivity.this.bitmap.getWidth(), CropPhotoActivity.this.bitmap.getHeight(), matrix, true);
            CropPhotoActivity.this.cropView.setImageBitmap(CropPhotoActivity.this.bitmap);
        }
    }

    final class VerticalFlipListener implements View.OnClickListener {
        VerticalFlipListener() {
        }

        public final void onClick(View view) {
            Matrix matrix = new Matrix();
            // Works like the horizontal flip but puts -1 on y, so the image is mirrored
            // top-bottom.
            matrix.preScale(1.0f, -1.0f);
            CropPhotoActivity.this.bitmap = Bitmap.createBitmap(CropPhotoActivity.this.bitmap, 0, 0, CropPhotoActivity.this.bitmap.getWidth(), CropPhotoActivity.this.bitmap.getHeight(), matrix, true);
            CropPhotoActivity.this.cropView.setImageBitmap(CropPhotoActivity.this.bitmap);
        }
    }
}
