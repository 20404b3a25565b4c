/*
 * Drives EraserActivity on a known 320x160 red|green picture and checks each tool by reading
 * single pixels of the EraserView's final bitmap, where alpha 0 means erased and 255 means kept.
 * start() hands the picture in through CropPhotoActivity.croppedResult, runs delayed posts, and
 * waits until the EraserView is the second child of the main layout. waitFor() and touch() are
 * public static so OlderasactisTest can drive its eraser the same way. Undo and redo show a dialog
 * while they work, so history() waits for it to close before pixels are read. The undo and redo
 * counters are read as the text of their views.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.MainActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.TestImages;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EraserActivityTest {
    /**
     * Set by start(), which each test calls first.
     */
    private EraserActivity activity;
    private EraserView eraser;

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses real time, because the loop sleeps between rounds to let work finish
        // outside the looper.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before each check, so the condition is tested at least once and always after
            // posted callbacks have run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Touches the view: down at the first point, moves through the rest, up at the last. */
    public static void touch(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        // xy must hold whole x, y pairs, at least one. The first pair is sent as DOWN and each
        // later pair as MOVE, with event times t + i rising through the gesture.
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        // UP repeats the last pair, so a one-point touch is DOWN then UP at the same spot.
        MotionEvent e = MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Starts the eraser on a 320x160 red|green crop. It is padded by 42 px and fitted to 320 px
     * wide, so red covers view x 34..159, green 161..286, y 34..159.
     */
    private void start() throws InterruptedException {
        // Set before the activity is built, because this field is how the picture reaches the
        // eraser screen.
        CropPhotoActivity.croppedResult = TestImages.stripes(320, 160, Color.RED, Color.GREEN);
        activity = Robolectric.buildActivity(EraserActivity.class).setup().get();
        ViewGroup main = activity.findViewById(R.id.mainrelatiview);
        // Advancing the main clock by one second runs delayed posts. waitFor then covers anything
        // that finishes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> main.getChildCount() == 2 && main.getChildAt(1) instanceof EraserView);
        eraser = (EraserView) main.getChildAt(1);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int alpha(int x, int y) {
        return Color.alpha(eraser.getFinalBitmap().getPixel(x, y));
    }

    private String count(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks undo or redo and waits for its dialog to close. */
    private void history(int id) throws InterruptedException {
        click(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !dialog.isShowing());
    }

    /** Each tool changes the right pixels; undo and redo step through them with counters. */
    @Test
    public void toolsChangePixelsAndHistoryRestoresThem() throws InterruptedException {
        start();
        // An immutable copy taken before any edit, so the restore tool can later be compared with
        // the original pixels.
        Bitmap before = eraser.getFinalBitmap().copy(Bitmap.Config.ARGB_8888, false);
        click(R.id.buttonearse);
        ((SeekBar) activity.findViewById(R.id.dskbarviews)).setProgress(200);
        ((SeekBar) activity.findViewById(R.id.skbarview)).setProgress(8);
        // Offset 50, radius 10: the brush works at (80, 100).
        touch(eraser, 80, 150);
        // The touch at (80, 150) works at (80, 100). A point 6 px to the right is inside the
        // radius and 14 px to the right is outside it, while the touch point itself stays
        // untouched.
        assertEquals(0, alpha(80, 100));
        assertEquals(0, alpha(86, 100));
        assertEquals(255, alpha(94, 100));
        assertEquals(255, alpha(80, 150));
        // One stroke is one undo entry, and the redo counter is empty.
        assertEquals("1", count(R.id.undotextviews));
        assertEquals("0", count(R.id.textredos));

        // With the tool bar hidden, the strip's Auto tab switches the tool and leaves the bar hidden.
        View toolbar = activity.findViewById(R.id.relativuopbutton);
        // Lets a second of main-looper time pass, after which the tool bar is GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, toolbar.getVisibility());
        click(R.id.laubutonbs);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.thresknars).getVisibility());
        assertEquals(View.GONE, toolbar.getVisibility());
        // Touching at (220, 150) clears the green area around (220, 100), including (170, 50),
        // while red at (140, 100) is kept. The auto erase finishes after the touch, so the test
        // waits for autoEraseRunning to drop.
        touch(eraser, 220, 150);
        waitFor(() -> !eraser.autoEraseRunning);
        assertEquals(0, alpha(220, 100));
        assertEquals(0, alpha(170, 50));
        assertEquals(255, alpha(140, 100));

        // With the 50 px offset, the first lasso covers x 40..120 and y 40..80: (80, 60) inside it
        // is erased and (80, 120) below it is kept. The second lasso covers x 120..150 and y
        // 100..140: (135, 120) inside it stays, and (80, 120) outside it is erased.
        click(R.id.lassobuton);
        click(R.id.cutlayotus);
        touch(eraser, 40, 90, 120, 90, 120, 130, 40, 130);
        assertEquals(0, alpha(80, 60));
        assertEquals(255, alpha(80, 120));
        click(R.id.cuoutsideview);
        touch(eraser, 120, 150, 150, 150, 150, 190, 120, 190);
        assertEquals(255, alpha(135, 120));
        assertEquals(0, alpha(80, 120));

        click(R.id.buttonrestoreview);
        // Restoring at (80, 170) works at (80, 120) and brings back the original pixel, while (80,
        // 60) stays clear. That makes five actions: erase, auto, two lassos and restore.
        touch(eraser, 80, 170);
        assertEquals(before.getPixel(80, 120), eraser.getFinalBitmap().getPixel(80, 120));
        assertEquals(0, alpha(80, 60));
        assertEquals("5", count(R.id.undotextviews));

        // The first undo removes the restore, so (80, 120) is clear again. The second removes the
        // outside lasso, so (80, 120) returns while (80, 60) from the first lasso stays erased.
        // The counters go from 5/0 to 3/2, and the redo applies the outside lasso again, giving
        // 4/1.
        history(R.id.undoimgview);
        assertEquals(0, alpha(80, 120));
        history(R.id.undoimgview);
        assertEquals(255, alpha(80, 120));
        assertEquals(0, alpha(80, 60));
        assertEquals("3", count(R.id.undotextviews));
        assertEquals("2", count(R.id.textredos));
        history(R.id.redobuttons);
        assertEquals(0, alpha(80, 120));
        assertEquals("4", count(R.id.undotextviews));
        assertEquals("1", count(R.id.textredos));

        // A new action after undo drops the redo entry.
        click(R.id.buttonearse);
        // Erasing at (135, 170) works at (135, 120) and replaces the pending redo, so the history
        // is back to 5 entries. The redo after it changes nothing, and (80, 120) stays clear from
        // the earlier redo.
        touch(eraser, 135, 170);
        assertEquals(0, alpha(135, 120));
        assertEquals(5, eraser.pathHistory.size());
        assertEquals("5", count(R.id.undotextviews));
        assertEquals("0", count(R.id.textredos));
        history(R.id.redobuttons);
        assertEquals(0, alpha(80, 120));
    }

    /**
     * Both fingers are at y 100, one at x 100 and the other at 100 + apart, with pointer ids 0 and
     * 1. The fixed downTime and eventTime of 0 suit a single gesture.
     */
    private static MotionEvent pinch(int action, float apart) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 100 + i * apart;
            coords[i].y = 100;
        }
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Zoomed with the zoom tool, the brush keeps its screen size; save hands the erased picture at the original's
     * size to FeatherActivity; back asks before going home.
     */
    @Test
    public void zoomedEraseSaveAndBack() throws InterruptedException {
        start();
        // The background button shows the swatches; a swatch puts its picture behind the cut-out.
        click(R.id.buttonbgrounds);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pngviwers).getVisibility());
        click(R.id.bgbutton2);
        ImageView background = activity.findViewById(R.id.tranpernimgview);
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // The expected colour is decoded from the tranperntthre resource and compared with the
        // centre of the shown background.
        int art = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tranperntthre).getPixel(0, 0);
        assertEquals(art, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        ViewGroup main = activity.findViewById(R.id.mainrelatiview);
        // The zoom tool: a pinch from 40 to 80 px apart doubles the picture, a drag moves it.
        click(R.id.buttonrels);
        // The first finger goes DOWN, then pointer index 1 goes POINTER_DOWN 40 px apart, then a
        // MOVE spreads them to 80 px. The ratio 80/40 gives scale 2.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        main.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40));
        main.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 80));
        assertEquals(2f, main.getScaleX(), 0.01f);
        assertEquals(2f, main.getScaleY(), 0.01f);
        float x = main.getTranslationX();
        // The drag is sent straight to the scaled layout: a 10 px move in event coordinates shifts
        // its translation by 20.
        touch(main, 10, 10, 20, 10);
        assertEquals(x + 20, main.getTranslationX(), 0.01f);
        click(R.id.buttonearse);
        // Offset 75 and radius 20 on screen are 37.5 and 10 picture pixels at zoom 2.
        touch(eraser, 80, 137.5f);
        // (86, 100) is 6 picture pixels from the brush centre, inside the 10 px radius, and (94,
        // 100) at 14 is outside.
        assertEquals(0, alpha(80, 100));
        assertEquals(0, alpha(86, 100));
        assertEquals(255, alpha(94, 100));

        click(R.id.svaebuttons);
        Bitmap result = EraserActivity.resultBitmap;
        // The saved picture keeps the original 320x160 size, not the zoomed view's size.
        assertEquals(320, result.getWidth());
        assertEquals(160, result.getHeight());
        // View (80, 100) is picture (59, 84).
        assertEquals(0, Color.alpha(result.getPixel(59, 84)));
        // (59, 120) is 36 px below the hole and still red, and (250, 84) lies in the green half.
        assertEquals(Color.RED, result.getPixel(59, 120));
        assertEquals(Color.GREEN, result.getPixel(250, 84));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeatherActivity.class.getName(), next.getComponent().getClassName());

        // Back shows a confirm dialog. Its okalires button starts MainActivity and finishes this
        // screen.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.okalires).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
