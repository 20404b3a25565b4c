/*
 * Builds solid-colour bitmaps and saves them as PNG files, so tests can feed known pixels to the
 * app and predict which colour lands where. Tests create pictures with stripes() and write them to
 * the emulated external storage with savePng().
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Small pictures the tests make themselves: side-by-side vertical stripes of known colours. */
public final class TestImages {
    private TestImages() {
    }

    public static Bitmap stripes(int width, int height, int... colours) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // colours must not be empty, or this division throws ArithmeticException. Integer division
        // hands the remainder to the last stripe: width 40 with three colours gives x ranges
        // 0..13, 13..26 and 26..40.
        int stripe = width / colours.length;
        for (int i = 0; i < colours.length; i++) {
            paint.setColor(colours[i]);
            int right = i == colours.length - 1 ? width : (i + 1) * stripe;
            canvas.drawRect(i * stripe, 0, right, height, paint);
        }
        return bitmap;
    }

    /** Writes the bitmap as a PNG under Robolectric's external storage and returns the file. */
    public static File savePng(Bitmap bitmap, String relativePath) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        // Creates any folders named in relativePath, such as "old/" or "DCIM/", before the stream
        // opens. An existing folder is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument, so exact colours survive the round
            // trip.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
