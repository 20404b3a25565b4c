/*
 * Walks Olderasactis through its whole flow. On create it asks Xpqetrasajd1 for a picture with
 * request code 300, the test answers with a saved PNG path, and the activity then lays out an
 * EraserView whose pixels the test reads. It reuses EraserActivityTest's touch() to drive the
 * brush and waitFor() to idle the main looper until pending work lands. The picture has a
 * transparent left third, which lets the test measure where the coloured area starts and check
 * that the saved result is trimmed by about that much.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import static echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserActivityTest.touch;
import static echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;

import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.TestImages;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserView;
import echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts.MirrorAct;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OlderasactisTest {
    private Olderasactis activity;

    /**
     * getLatestDialog is read right after the click, so it is the dialog that click opened.
     * Waiting for it to close lets the pixel checks see the finished step.
     */
    private void history(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !dialog.isShowing());
    }

    /** The picked photo is erased by hand, undone, redone, and saved trimmed into MirrorAct. */
    @Test
    public void manualEraseUndoRedoAndSave() throws Exception {
        // Transparent left third, then red and green.
        File png = TestImages.savePng(TestImages.stripes(90, 60, Color.TRANSPARENT, Color.RED, Color.GREEN), "old/pick.png");
        // Only create() runs here, so the pick can be answered before start and resume, the order
        // in which the system delivers results.
        ActivityController<Olderasactis> controller = Robolectric.buildActivity(Olderasactis.class).create();
        activity = controller.get();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // receiveResult needs the popped request intent handed back so the answer is routed to
        // that request.
        assertEquals(300, pick.requestCode);
        assertEquals(Xpqetrasajd1.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", png.getPath()));
        // The remaining lifecycle runs only after the result, so the container gets its real size
        // before the EraserView is fitted to it.
        controller.start().resume().visible();
        ViewGroup container = activity.findViewById(R.id.relimgviews);
        // The container holds two children once loading has finished, and index 1 is the
        // EraserView.
        waitFor(() -> container.getChildCount() == 2);
        EraserView eraser = (EraserView) container.getChildAt(1);
        Bitmap shown = eraser.getFinalBitmap();
        int w = shown.getWidth(), h = shown.getHeight();
        assertEquals(container.getWidth(), w);
        int x = w / 2, y = h / 2;
        assertEquals(Color.RED, shown.getPixel(x, y));
        int left = 0;
        // Scans the middle row from x 0 until the first non-transparent pixel (0 is
        // Color.TRANSPARENT). With a transparent left third this lands near w/3, and 2 px of slack
        // allows for scaling rounding.
        while (shown.getPixel(left, y) == 0) {
            left++;
        }
        assertTrue("left " + left, Math.abs(left - w / 3) <= 2);

        activity.findViewById(R.id.imgbuttonrels).performClick();
        // Offset 200 above the finger, radius 28.
        touch(eraser, x, y + 200);
        // Touching at y + 200 puts the brush over (x, y). (x, y + 40) lies beyond the 28 px
        // radius, so it stays red.
        assertEquals(0, Color.alpha(eraser.getFinalBitmap().getPixel(x, y)));
        assertEquals(Color.RED, eraser.getFinalBitmap().getPixel(x, y + 40));
        // One stroke is one undo entry, and nothing is left to redo.
        assertTrue(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());

        history(R.id.butnrailviewouter);
        assertEquals(Color.RED, eraser.getFinalBitmap().getPixel(x, y));
        assertFalse(activity.undoButton.isEnabled());
        assertTrue(activity.redoButton.isEnabled());
        history(R.id.redobutimgview);
        assertEquals(0, Color.alpha(eraser.getFinalBitmap().getPixel(x, y)));
        assertTrue(activity.undoButton.isEnabled());
        assertFalse(activity.redoButton.isEnabled());

        // The click does not queue the next screen by itself, so the test waits for it before
        // reading resultBitmap.
        activity.findViewById(R.id.svphtoimgbutton).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MirrorAct.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Trimmed to the coloured two thirds.
        Bitmap saved = EraserActivity.resultBitmap;
        // The stripes fill the whole height, so only x shifts: view pixel (x, y) is saved pixel (x
        // - left, y). The erased hole and the red below it must both reappear there.
        assertTrue(saved.getWidth() <= w - left);
        assertEquals(0, Color.alpha(saved.getPixel(x - left, y)));
        assertEquals(Color.RED, saved.getPixel(x - left, y + 40));
        // Ten pixels in from the right edge lies inside the green third.
        assertEquals(Color.GREEN, saved.getPixel(saved.getWidth() - 10, y));
    }
}
