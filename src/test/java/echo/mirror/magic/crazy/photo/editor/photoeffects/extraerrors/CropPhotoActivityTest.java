/*
 * Tests the crop screen, which gets its picture from GlobalConfig.previewBitmap. A flip followed
 * by done must leave the flipped crop in CropPhotoActivity.croppedResult and start EraserActivity.
 * Drags on the CropImageView must move and resize the crop window while keeping it inside the
 * picture. drag() maps picture coordinates to view coordinates with the same fit-centre scale, so
 * every number in the tests is a pixel of the 320x160 fitted picture, where red is x 0..159 and
 * green x 160..319.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.TestImages;
import echo.mirror.magic.crazy.photo.editor.photoeffects.crops.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropPhotoActivityTest {

    private CropPhotoActivity start() {
        // 40x20 red|green fits the 320 px wide screen as 320x160, unfiltered.
        GlobalConfig.previewBitmap = TestImages.stripes(40, 20, Color.RED, Color.GREEN);
        CropPhotoActivity activity = Robolectric.buildActivity(CropPhotoActivity.class).setup().get();
        // Runs whatever setup posted to the main looper, so the picture is in place before any
        // click or drag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Drags on the crop view from one bitmap point to another. */
    private static void drag(CropImageView view, float x0, float y0, float x1, float y1) {
        // Fit-centre maths: scale s is the smaller of the two ratios, and the picture is centred,
        // so left and top are half the leftover space. For example, a 320x480 view gives s = 1,
        // left = 0 and top = 160.
        float s = Math.min(view.getWidth() / 320f, view.getHeight() / 160f);
        float left = (view.getWidth() - 320 * s) / 2, top = (view.getHeight() - 160 * s) / 2;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Only DOWN uses the start point; MOVE and UP both go to the end point, so each drag
            // is a single step.
            float x = i == 0 ? x0 : x1, y = i == 0 ? y0 : y1;
            // Event times t, t+1 and t+2 keep the three events in order.
            MotionEvent e = MotionEvent.obtain(t, t + i, actions[i], left + x * s, top + y * s, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A horizontal flip then done hands the flipped picture to EraserActivity. */
    @Test
    public void flipThenDoneHandsFlippedCropToEraser() {
        CropPhotoActivity activity = start();
        activity.findViewById(R.id.horidflips).performClick();
        activity.findViewById(R.id.buttondones).performClick();
        Bitmap crop = CropPhotoActivity.croppedResult;
        // With no drag the window covers the whole 320x160 picture. After the flip, green is on
        // the left at (10, 80) and red on the right at (310, 80).
        assertEquals(320, crop.getWidth());
        assertEquals(160, crop.getHeight());
        assertEquals(Color.GREEN, crop.getPixel(10, 80));
        assertEquals(Color.RED, crop.getPixel(310, 80));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EraserActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Corner and inside drags change the crop, kept within the picture; a fixed ratio holds. */
    @Test
    public void dragsChangeCropWithinPicture() {
        CropImageView view = start().findViewById(R.id.picropers);
        // Dragging the top-left corner from (0, 0) to (100, 40) leaves the window spanning x
        // 100..320 and y 40..160, which is 220x120. Crop x 100 is picture x 200, inside green.
        drag(view, 0, 0, 100, 40);
        Bitmap crop = view.getCroppedImage();
        assertEquals(220, crop.getWidth());
        assertEquals(120, crop.getHeight());
        assertEquals(Color.GREEN, crop.getPixel(100, 10));
        // Moving far up-left stops at the picture's corner.
        drag(view, 200, 100, -400, -400);
        crop = view.getCroppedImage();
        assertEquals(220, crop.getWidth());
        assertEquals(Color.RED, crop.getPixel(100, 10));
        assertEquals(Color.GREEN, crop.getPixel(200, 10));
        // A corner dragged past the picture stops at its edges.
        drag(view, 220, 120, 900, 900);
        crop = view.getCroppedImage();
        // The bottom-right corner at (220, 120) clamps to (320, 160), so the window covers the
        // whole picture again.
        assertEquals(320, crop.getWidth());
        assertEquals(160, crop.getHeight());
        // With a fixed ratio, dragging the corner from (320, 160) to (160, 150) gives 300x150. The
        // window stays twice as wide as high, and its height matches the corner's new y of 150
        // rather than the larger horizontal move.
        view.setFixedAspectRatio(true);
        drag(view, 320, 160, 160, 150);
        crop = view.getCroppedImage();
        assertEquals(300, crop.getWidth());
        assertEquals(150, crop.getHeight());
    }
}
