package echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors;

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
import echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts.MirrorAct;

/**
 * Crop screen for landscape images. It scales the decoded file to fit the rotated screen, lets the
 * user flip it, and hands the crop to MirrorAct.
 */
public class LandscpCropPhotoActivity extends Activity
{
    // Views for button
    private Button verticalFlipButton;
    private Button horizontalFlipButton;
    private Button doneButton;

    // Instance variables
    private Bitmap bitmap;
    private CropImageView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_crop2);

        String path = getIntent().getStringExtra("path");
        bitmap = BitmapFactory.decodeFile(path);
        // No path, or no decodable picture there: the screen closes.
        if (bitmap == null) {
            finish();
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // landscape: the screen height bounds the width and vice versa
        float width = displayMetrics.heightPixels;
        float height = displayMetrics.widthPixels;
        float bWidth = bitmap.getWidth();
        float bHeight = bitmap.getHeight();
        float aspect = bWidth / bHeight;
        float inverseAspect = bHeight / bWidth;

        // Exactly one branch runs and each keeps the aspect ratio. With a 1080x1920 display, width
        // is 1920 and height 1080. A 3000x1500 bitmap becomes 1920x960. A 400x800 bitmap
        // (inverseAspect 2) becomes 540x1080. Wide bitmaps that already fit are scaled up to the
        // full width.
        if(bWidth > width)
        {
            bWidth = width;
            bHeight = bWidth * inverseAspect;
        }
        else if(bHeight > height)
        {
            bHeight = height;
            bWidth = bHeight * aspect;
        }
        else if(aspect > 0.75f)
        {
            bWidth = width;
            bHeight = bWidth * inverseAspect;
        }
        else if(inverseAspect > 1.5f)
        {
            bHeight = height;
            bWidth = bHeight * aspect;
        }
        else
        {
            bWidth = width;
            bHeight = bWidth * inverseAspect;
        }
        // The int casts truncate, so a computed 959.6 becomes 959.
        bitmap = Bitmap.createScaledBitmap(bitmap, (int)bWidth,
                (int)bHeight, false);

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

    // Event Handlers
    final class FlipVerticalListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View v) {
            // This replaces the field, so flips accumulate and a second tap restores the original
            // orientation.
            Matrix matrix = new Matrix();
            matrix.preScale(1.0f, -1.0f);

            // set new bitmap for the cropper
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            // The crop view still holds the previous bitmap until it is given the new one.
            cropView.setImageBitmap(bitmap);
        }
    }

    final class FlipHorizontalListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View v) {
            Matrix matrix = new Matrix();
            matrix.preScale(-1.0f, 1.0f);

            // set new bitmap for the cropper
            bitmap = Bitmap.createBitmap(
                    bitmap,
                    0, 0,
                    bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
            cropView.setImageBitmap(bitmap);
        }
    }

    final class ConfirmCropListener implements View.OnClickListener
    {
        @Override
        public final void onClick(View v) {
            // The crop is taken from the bitmap currently shown, including any flips.
            // The Intent to MirrorAct carries no extras, so the crop travels only through
            // EraserActivity.resultBitmap, which MirrorAct lays out.
            EraserActivity.resultBitmap = cropView.getCroppedImage();
            Intent i = new Intent(LandscpCropPhotoActivity.this, MirrorAct.class);
            startActivity(i);
        }

    }
}
