package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Size helpers for the eraser screens.
 */
public final class BitmapScaler {
    private BitmapScaler() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Scales the bitmap up or down to the largest size that fits inside, keeping its ratio. */
    public static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                Math.round(bitmap.getHeight() * ratio), true);
    }

    public static Bitmap decodeScaledResource(Context context, int resId, int width, int height) {
        return scaleToFit(BitmapFactory.decodeResource(context.getResources(), resId), width, height);
    }
}
