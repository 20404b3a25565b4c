/*
 * Drives FeatherActivity under Robolectric using the static bitmaps that EraserActivity's save
 * leaves behind, set in start before the activity is built. One test releases the smooth bar and
 * waits for FeatherActivity.sourceBitmap to be replaced by a softened copy. The other sets a
 * background with the colour picker and then a swatch, saves, and checks that MirrorAct opens on a
 * snapshot. It then smooths again to show the cut-out, not the snapshot, is still the source.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors;

import static echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.TestImages;
import echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts.MirrorAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeatherActivityTest {
    /**
     * Rebuilt before each test, so each test starts from the same cut-out.
     */
    private FeatherActivity activity;

    /** As EraserActivity's save leaves them: a 120x80 red|green original, cut to 30..90 x 20..60. */
    @Before
    public void start() {
        // Per the tests' probes, x 45 reads red and x 75 reads green in this 120-wide picture.
        EraserActivity.originalBitmap = TestImages.stripes(120, 80, Color.RED, Color.GREEN);
        // A fresh ARGB_8888 bitmap starts fully transparent, so every pixel outside the drawn box
        // keeps alpha 0, for example (10, 40).
        Bitmap cut = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        Rect inside = new Rect(30, 20, 90, 60);
        new Canvas(cut).drawBitmap(EraserActivity.originalBitmap, inside, inside, null);
        // Both fields hold the same object, so the wait below can spot a new result by reference
        // instead of by pixels.
        EraserActivity.erasedBitmap = EraserActivity.resultBitmap = cut;
        // setup runs the activity through create, start, resume and visible, so its layout exists
        // before the looper is idled.
        activity = Robolectric.buildActivity(FeatherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Releasing the smooth bar gives the cut-out's edge partial alpha, keeping its inside. */
    @Test
    public void smoothBarSoftensEdge() throws InterruptedException {
        SeekBar bar = activity.findViewById(R.id.skbarviewnes);
        bar.setProgress(4);
        // setProgress alone does not call onStopTrackingTouch, so the listener is invoked directly
        // to start the smoothing.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> FeatherActivity.sourceBitmap != EraserActivity.erasedBitmap);
        Bitmap soft = FeatherActivity.sourceBitmap;
        // x 31 lies one pixel inside the cut's left edge at 30, so smoothing should mix it with
        // the transparent outside and leave alpha strictly between 0 and 255.
        int edge = Color.alpha(soft.getPixel(31, 40));
        assertTrue("edge alpha " + edge, edge > 0 && edge < 255);
        // x 45 and x 75 sit 15 pixels inside the cut's edges, so they must stay fully opaque in
        // their original colours.
        assertEquals(Color.RED, soft.getPixel(45, 40));
        assertEquals(Color.GREEN, soft.getPixel(75, 40));
        assertEquals(0, Color.alpha(soft.getPixel(10, 40)));
    }

    /** The picker and a swatch set the background; save snapshots it and opens MirrorAct. */
    @Test
    public void pickerAndSwatchSetBackgroundThenSaveOpensMirror() throws InterruptedException {
        View background = activity.findViewById(R.id.mianbgrelatview);
        // The background view is laid out at the picture's 120-pixel width.
        assertEquals(120, background.getWidth());
        activity.findViewById(R.id.colopatelr).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker starts at white; a touch on the square's bottom edge takes the value to 0.
        View square = picker.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
        square.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, square.getHeight(), 0));
        // The positive button commits the picked colour to the background.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLACK, ((ColorDrawable) background.getBackground()).getColor());

        activity.findViewById(R.id.bgmainthre).performClick();
        activity.findViewById(R.id.savebuttons).performClick();
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity below
        // still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MirrorAct.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // MirrorAct lays out EraserActivity.resultBitmap: the snapshot on its background.
        Bitmap shot = EraserActivity.resultBitmap;
        // (5, 5) lies outside the cut, so the snapshot shows the background there: the colour the
        // bgmainthre swatch set, not the picker's black.
        assertEquals(0xFFF44336, shot.getPixel(5, 5));
        assertEquals(Color.RED, shot.getPixel(45, 40));

        // A smooth after the save works on the cut-out again: its outside stays transparent.
        Bitmap before = FeatherActivity.sourceBitmap;
        SeekBar bar = activity.findViewById(R.id.skbarviewnes);
        bar.setProgress(4);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        waitFor(() -> FeatherActivity.sourceBitmap != before);
        // A transparent outside shows the smoothing read the cut-out; had it used the saved
        // snapshot, this pixel would be the opaque background.
        assertEquals(0, Color.alpha(FeatherActivity.sourceBitmap.getPixel(10, 40)));
        assertEquals(Color.RED, FeatherActivity.sourceBitmap.getPixel(45, 40));
    }
}
