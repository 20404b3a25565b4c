/*
 * Loads the image file named by the "uri" extra, scales it to the portrait screen and shows it in
 * a free-form cropper with vertical and horizontal flip buttons. Each flip replaces the bitmap
 * field with a mirrored copy and hands it to the cropper, so flips stack in any order. The crop is
 * always read from whatever the cropper shows last. Confirming stores that crop in the static
 * EraserActivity.resultBitmap and then starts MirrorAct, so the field must be set before the
 * screen opens.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.crops.CropImageView;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserActivity;

public class CropEichoPhotoActivity extends Activity
{
    private Button verticalFlipButton;
    private Button horizontalFlipButton;
    private Button doneButton;

    /**
     * Holds the scaled picture and, after any flip, its mirrored replacement; it always matches
     * what cropView displays.
     */
    private Bitmap bitmap;
    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop1);

        String path = getIntent().getStringExtra("uri");
        bitmap = BitmapFactory.decodeFile(path);
        // No path, or no decodable picture there: the screen closes.
        if (bitmap == null) {
            finish();
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Portrait bounds: the display width caps the bitmap width and the display height caps its
        // height.
        float width = displayMetrics.widthPixels;
        float height = displayMetrics.heightPixels;
        float bWidth = bitmap.getWidth();
        float bHeight = bitmap.getHeight();
        float aspect = bWidth / bHeight;
        float inverseAspect = bHeight / bWidth;

        // Exactly one branch runs. With a 1080x1920 display, a 3000x1500 bitmap becomes 1080x540.
        // A 300x900 bitmap (inverseAspect 3) becomes 640x1920. Wide bitmaps that already fit are
        // scaled up to the full width.
        if(bWidth > width){
            bWidth = width;
            bHeight = bWidth * inverseAspect;
        } else if(bHeight > height){
            bHeight = height;
            bWidth = bHeight * aspect;
        } else if(aspect > 0.75f){
            bWidth = width;
            bHeight = bWidth * inverseAspect;
        } else if(inverseAspect > 1.5f){
            bHeight = height;
            bWidth = bHeight * aspect;
        } else {
            bWidth = width;
            bHeight = bWidth * inverseAspect;
        }
        // The int casts drop the fraction, so 1542.86 becomes 1542. Filter false gives
        // nearest-neighbour sampling.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int)bWidth, (int)bHeight, false);

        cropView = findViewById(R.id.picropers);
        cropView.setFixedAspectRatio(false);
        cropView.setImageBitmap(bitmap);

        verticalFlipButton = findViewById(R.id.vertiflips);
        horizontalFlipButton = findViewById(R.id.horidflips);
        doneButton = findViewById(R.id.buttondones);

        verticalFlipButton.setOnClickListener(new FlipVerticalListener());
        horizontalFlipButton.setOnClickListener(new FlipHorizontalListener());
        doneButton.setOnClickListener(new ConfirmCropListener());
    }

    final class FlipVerticalListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View v) {
            Matrix matrix = new Matrix();
            matrix.preScale(1.0f, -1.0f);
            // Scale (1, -1) mirrors top to bottom into a new bitmap of the same size, so two taps
            // restore the original orientation.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            cropView.setImageBitmap(bitmap);
        }

    }

    final class FlipHorizontalListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View v) {
            Matrix matrix = new Matrix();
            matrix.preScale(-1.0f, 1.0f);
            // Scale (-1, 1) mirrors left to right. As with the vertical flip, the result replaces
            // the field, so the next flip or crop starts from it.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            cropView.setImageBitmap(bitmap);
        }

    }

    final class ConfirmCropListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View v) {
            // The crop frame may have any shape, because setFixedAspectRatio(false) was set in
            // onCreate.
            // MirrorAct lays out EraserActivity.resultBitmap, since no extras are sent with the Intent.
            EraserActivity.resultBitmap = cropView.getCroppedImage();
            Intent i = new Intent(CropEichoPhotoActivity.this, MirrorAct.class);
            startActivity(i);
        }
    }
}
