/*
 * Checks both crop screens that lead to MirrorAct: CropEichoPhotoActivity, given a path under
 * "uri", and LandscpCropPhotoActivity, given one under "path". The helper done taps done, checks
 * the intent and the size of EraserActivity.resultBitmap, then builds MirrorAct from that very
 * intent and returns the 90% copy frame1_1 shows. Expected sizes come from the display metrics
 * read on the portrait screen. The last test checks that a missing or bad path closes either
 * screen.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.TestImages;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.LandscpCropPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MirrorCropTest {

    /** Taps done; checks the crop handed on and returns the picture MirrorAct, started from the real intent, lays out. */
    private static Bitmap done(Activity crop, int width, int height) {
        crop.findViewById(R.id.buttondones).performClick();
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(MirrorAct.class.getName(), next.getComponent().getClassName());
        assertEquals(width, EraserActivity.resultBitmap.getWidth());
        assertEquals(height, EraserActivity.resultBitmap.getHeight());
        MirrorAct mirror = Robolectric.buildActivity(MirrorAct.class, next).setup().get();
        Bitmap shown = MirrorActTest.shown((ImageView) mirror.findViewById(R.id.frame1_1));
        // The cast truncates: a width of 100 gives 90, and 75 gives 67.
        assertEquals((int) (width * 0.9), shown.getWidth());
        assertEquals((int) (height * 0.9), shown.getHeight());
        return shown;
    }

    /** Portrait crop: the picture is fitted to the screen width, flipped, and handed on whole; landscape: a corner drag crops it. */
    @Test
    public void doneOpensMirrorWithCrop() throws Exception {
        // A 200x100 picture with red on the left and blue on the right, per the probes below.
        String path = TestImages.savePng(TestImages.stripes(200, 100, Color.RED, Color.BLUE), "DCIM/wide.png").getPath();
        DisplayMetrics dm = new DisplayMetrics();

        Activity portrait = Robolectric.buildActivity(CropEichoPhotoActivity.class,
                new Intent().putExtra("uri", path)).setup().get();
        portrait.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Flipped before done, so blue must show on the left of the mirror copy.
        portrait.findViewById(R.id.horidflips).performClick();
        int w = dm.widthPixels;
        // The 2:1 picture fitted to the screen width w keeps its ratio, giving a height of w / 2.
        Bitmap shown = done(portrait, w, w / 2);
        assertEquals(Color.BLUE, shown.getPixel(2, shown.getHeight() / 2));
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() - 3, shown.getHeight() / 2));

        Activity landscape = Robolectric.buildActivity(LandscpCropPhotoActivity.class,
                new Intent().putExtra("path", path)).setup().get();
        // The landscape crop's expected width is the portrait screen's height, so the same metrics
        // serve both screens.
        w = dm.heightPixels;
        int h = w / 2;
        // Dragging the top-left corner by a quarter of the width and half the height: with w 800,
        // h is 400, left 200 and top 200, so the expected crop is 600x200.
        int left = w / 4;
        int top = h / 2;
        View view = landscape.findViewById(R.id.picropers);
        // The picture is assumed fitted and centred in the view; scale maps picture pixels to view
        // pixels, and the start point sits one pixel inside the picture's top-left corner.
        float scale = Math.min((float) view.getWidth() / w, (float) view.getHeight() / h);
        float x = (view.getWidth() - w * scale) / 2 + 1;
        float y = (view.getHeight() - h * scale) / 2 + 1;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving by left * scale view pixels moves the corner by left picture pixels.
        x += left * scale;
        y += top * scale;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shown = done(landscape, w - left, h - top);
        // The red-blue boundary at w / 2 shifts left by the cropped amount: with w 800 and left
        // 200, it lands at 200.
        int seam = w / 2 - left;
        assertEquals(Color.RED, EraserActivity.resultBitmap.getPixel(seam - 2, 0));
        assertEquals(Color.BLUE, EraserActivity.resultBitmap.getPixel(seam + 1, 0));
        // No flip here, so red stays on the left of the mirror copy.
        assertEquals(Color.RED, shown.getPixel(2, shown.getHeight() / 2));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() - 3, shown.getHeight() / 2));
    }

    /** A value that names no picture closes either crop screen. */
    @Test
    public void noPictureClosesCrop() {
        // A path to no file must finish the portrait crop at once.
        assertTrue(Robolectric.buildActivity(CropEichoPhotoActivity.class,
                new Intent().putExtra("uri", "/missing.png")).setup().get().isFinishing());
        // With no path extra at all, the landscape crop also finishes.
        assertTrue(Robolectric.buildActivity(LandscpCropPhotoActivity.class, new Intent()).setup().get().isFinishing());
    }
}
