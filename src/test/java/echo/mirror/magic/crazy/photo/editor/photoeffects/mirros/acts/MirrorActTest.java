/*
 * Exercises MirrorAct, which lays out EraserActivity.resultBitmap in frames over a background.
 * Most tests begin with start, which sets that static before building the activity. Each test
 * follows one path: picker toggles and thumbnails, an own photo chosen through an activity result,
 * flipping, saving a PNG and opening Cada1, a failed save, handing the picture to EraserActivity,
 * and pinch or drag gestures sent through onTouchEvent. shown and centre read the bitmap an
 * ImageView displays; MirrorCropTest reuses shown. waitFor from EraserActivityTest polls for
 * results that arrive asynchronously.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts;

import static echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.TestImages;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.CopyOfXpqetrasajd1;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.Xpqetrasajd1Test;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.CropPhotoActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods.Cada1;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MirrorActTest {

    private static MirrorAct start() {
        // Set before buildActivity, because the frames are filled during setup; the 100x60 size
        // drives the 90x54 check in flipMirrorsFrames.
        EraserActivity.resultBitmap = TestImages.stripes(100, 60, Color.RED, Color.BLUE);
        return Robolectric.buildActivity(MirrorAct.class).setup().get();
    }

    static Bitmap shown(ImageView view) {
        // The cast fails with ClassCastException if the view holds any drawable other than a
        // BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int centre(ImageView view) {
        Bitmap b = shown(view);
        // For a 90x54 bitmap this reads (45, 27).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Toggles show one picker and hide the other; each frame thumbnail shows its frame alone; each background thumbnail sets its picture. */
    @Test
    public void pickersFramesAndBackgrounds() {
        MirrorAct act = start();
        View frames = act.findViewById(R.id.bagviewmainbgs);
        View backs = act.findViewById(R.id.samlhorzontalviewbg);
        View frameButton = act.findViewById(R.id.mirroibtuns);
        View backButton = act.findViewById(R.id.bagchangerlinyers);
        // Opening backgrounds first, then frames, checks that showing one picker hides the other.
        backButton.performClick();
        frameButton.performClick();
        assertEquals(View.VISIBLE, frames.getVisibility());
        assertEquals(View.INVISIBLE, backs.getVisibility());
        backButton.performClick();
        assertEquals(View.INVISIBLE, frames.getVisibility());
        assertEquals(View.VISIBLE, backs.getVisibility());
        // A second click on the same button hides its picker again, so each button toggles.
        backButton.performClick();
        assertEquals(View.INVISIBLE, backs.getVisibility());

        ViewGroup zoom = act.findViewById(R.id.relativezoomlayouts);
        // The thumbnails sit two levels below the frame picker's first child.
        ViewGroup thumbs = (ViewGroup) ((ViewGroup) ((ViewGroup) frames).getChildAt(0)).getChildAt(0);
        assertEquals(20, thumbs.getChildCount());
        for (int i = 0; i < 20; i++) {
            // performClick returns true only when a click listener is set, so this also proves
            // every thumbnail has one.
            assertTrue(thumbs.getChildAt(i).performClick());
            for (int j = 0; j < zoom.getChildCount(); j++) {
                // Zoom children past index 19 are never matched by a thumbnail, so they must stay
                // invisible for every click.
                assertEquals("thumb " + i + " frame " + j, i == j ? View.VISIBLE : View.INVISIBLE,
                        zoom.getChildAt(j).getVisibility());
            }
        }

        ImageView bg = act.findViewById(R.id.mainscrbagrounds);
        ViewGroup swatches = (ViewGroup) ((ViewGroup) backs).getChildAt(0);
        // Child 0 is the own-photo button that ownPhotoBecomesBackground uses, so the colour loop
        // starts at 1.
        assertEquals(27, swatches.getChildCount());
        for (int i = 1; i < swatches.getChildCount(); i++) {
            ImageView swatch = (ImageView) swatches.getChildAt(i);
            // Read before the click, then compared with the background's centre, so the swatch's
            // image and the background must share their middle colour.
            int expected = centre(swatch);
            assertTrue(swatch.performClick());
            assertEquals("swatch " + i, expected, centre(bg));
        }
    }

    /** The photo button asks CopyOfXpqetrasajd1 for request 300; a cancel keeps the background, a picked path becomes it, no path takes the store's first photo. */
    @Test
    public void ownPhotoBecomesBackground() throws Exception {
        MirrorAct act = start();
        ImageView bg = act.findViewById(R.id.mainscrbagrounds);
        int before = centre(bg);
        ViewGroup swatches = (ViewGroup) ((ViewGroup) act.findViewById(R.id.samlhorzontalviewbg)).getChildAt(0);
        assertTrue(swatches.getChildAt(0).performClick());
        ShadowActivity sa = shadowOf(act);
        // getNextStartedActivityForResult consumes the intent along with its request code, so it
        // can be asked for only once.
        ShadowActivity.IntentForResult asked = sa.getNextStartedActivityForResult();
        assertEquals(CopyOfXpqetrasajd1.class.getName(), asked.intent.getComponent().getClassName());
        assertEquals(300, asked.requestCode);

        // receiveResult routes to onActivityResult; a cancel with null data must leave the
        // background untouched.
        sa.receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, centre(bg));

        File photo = TestImages.savePng(TestImages.stripes(40, 30, Color.GREEN), "DCIM/own.png");
        sa.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        assertEquals(Color.GREEN, centre(bg));

        File first = TestImages.savePng(TestImages.stripes(40, 30, Color.YELLOW), "DCIM/first.png");
        // The test provider, registered under the MediaStore authority, lists yellow first; with
        // no path extra the background must come from that first entry.
        Xpqetrasajd1Test.MediaStoreProvider.paths = new String[]{first.getPath(), photo.getPath()};
        Robolectric.setupContentProvider(Xpqetrasajd1Test.MediaStoreProvider.class, MediaStore.AUTHORITY);
        sa.receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Color.YELLOW, centre(bg));
    }

    /** Flip mirrors the 90% copy shown in the frames. */
    @Test
    public void flipMirrorsFrames() {
        MirrorAct act = start();
        ImageView cell = act.findViewById(R.id.frame1_1);
        Bitmap b = shown(cell);
        // 90 and 54 are 90% of the 100x60 picture set in start.
        assertEquals(90, b.getWidth());
        assertEquals(54, b.getHeight());
        // Red near the left edge and blue near the right; after the flip the two probes must swap.
        assertEquals(Color.RED, b.getPixel(2, 27));
        assertEquals(Color.BLUE, b.getPixel(87, 27));
        act.findViewById(R.id.flipimgviebt).performClick();
        b = shown(cell);
        assertEquals(Color.BLUE, b.getPixel(2, 27));
        assertEquals(Color.RED, b.getPixel(87, 27));
    }

    /** Save writes the composed view as a PNG into PhotoCreation and opens Cada1 on that file. */
    @Test
    public void saveWritesPngAndOpensCada1() throws Exception {
        MirrorAct act = start();
        View comp = act.findViewById(R.id.relativecopviews);
        // A zero width or height would make createBitmap throw, so layout must have run.
        assertTrue(comp.getWidth() > 0 && comp.getHeight() > 0);
        Bitmap expected = Bitmap.createBitmap(comp.getWidth(), comp.getHeight(), Bitmap.Config.ARGB_8888);
        // The expected image is drawn before the save, so the written PNG can be compared pixel
        // for pixel.
        comp.draw(new Canvas(expected));

        act.findViewById(R.id.savelinyerouts).performClick();
        Intent next = null;
        // Polls up to 500 times with 10 ms sleeps, about 5 seconds, idling the main looper each
        // time so callbacks the save posts can run.
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(act).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("Cada1 not started", next);
        assertEquals(Cada1.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getData().getPath());
        // The file must sit directly in PhotoCreation under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoCreation"), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertNotNull(png);
        // The background is opaque, so trimming keeps the whole composed view.
        assertTrue(png.sameAs(expected));
    }

    /** A save that cannot write (a plain file where PhotoCreation goes) says so and opens no viewer. */
    @Test
    public void failedSaveOpensNoViewer() throws Exception {
        // A plain file named PhotoCreation takes the folder's place, so the save cannot create its
        // directory.
        TestImages.savePng(TestImages.stripes(10, 10, Color.RED), "PhotoCreation");
        MirrorAct act = start();
        act.findViewById(R.id.savelinyerouts).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please try again...", ShadowToast.getTextOfLatestToast());
        // A null here shows no viewer was opened after the failure toast.
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    /** Erase on a mirror screen reached through the mirror crop opens the eraser on that screen's picture. */
    @Test
    public void eraseOpensEraserOnMirrorPicture() throws Exception {
        // Both statics are cleared so that values left by earlier tests cannot satisfy the final
        // sameAs.
        CropPhotoActivity.croppedResult = null;
        EraserActivity.originalBitmap = null;
        String path = TestImages.savePng(TestImages.stripes(200, 100, Color.RED, Color.BLUE), "DCIM/wide.png").getPath();
        Activity crop = Robolectric.buildActivity(CropEichoPhotoActivity.class,
                new Intent().putExtra("uri", path)).setup().get();
        crop.findViewById(R.id.buttondones).performClick();
        // MirrorAct is built from the crop's own intent, so it gets whatever the crop passed on.
        MirrorAct act = Robolectric.buildActivity(MirrorAct.class, shadowOf(crop).getNextStartedActivity()).setup().get();
        // Captured before erase, because the check compares EraserActivity.originalBitmap to it.
        Bitmap picture = EraserActivity.resultBitmap;
        act.findViewById(R.id.eraslinyers).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(EraserActivity.class.getName(), next.getComponent().getClassName());
        EraserActivity eraser = Robolectric.buildActivity(EraserActivity.class, next).setup().get();
        ViewGroup main = eraser.findViewById(R.id.mainrelatiview);
        // idleFor advances the main looper's clock one second so delayed posts run before waiting
        // for the two children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> main.getChildCount() == 2);
        assertTrue(EraserActivity.originalBitmap.sameAs(picture));
    }

    /** After a pinch whose second finger lifts first, a drag moves the picture by the drag alone. */
    @Test
    public void dragAfterPinchMovesByDrag() {
        MirrorAct act = start();
        View zoom = act.findViewById(R.id.relativezoomlayouts);
        // Puts pointer index 1 into the action's index bits: ACTION_POINTER_DOWN | 1 << 8 gives
        // 0x105.
        int index1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes down 200 pixels from the first, then moves to 300 and 400 pixels
        // away, so the span grows and the scale must exceed 1.
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_POINTER_DOWN | index1, 100, 100, 300, 100));
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_MOVE, 100, 100, 400, 100));
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_MOVE, 100, 100, 500, 100));
        // The second finger lifts first while the first stays at (100, 100), the case under test.
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_POINTER_UP | index1, 100, 100, 500, 100));
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_UP, 100, 100));
        assertTrue(zoom.getScaleX() > 1f);
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_DOWN, 10, 10));
        // The drag from (10, 10) to (30, 20) is (20, 10); translation equal to exactly that shows
        // nothing from the pinch carried over.
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_MOVE, 30, 20));
        assertEquals(20f, zoom.getTranslationX(), 0.01f);
        assertEquals(10f, zoom.getTranslationY(), 0.01f);
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_UP, 30, 20));
        // A second pinch whose first finger moves leaves the picture where the drag put it.
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_DOWN, 30, 20));
        // The span grows from 300 to 400 to 500 while the midpoint shifts right; unchanged
        // translation shows a pinch does not pan.
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_POINTER_DOWN | index1, 30, 20, 330, 20));
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_MOVE, 60, 20, 460, 20));
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_MOVE, 90, 20, 590, 20));
        assertEquals(20f, zoom.getTranslationX(), 0.01f);
        assertEquals(10f, zoom.getTranslationY(), 0.01f);
    }

    /** A long inward pinch shrinks the picture but never to nothing or inverted. */
    @Test
    public void longPinchKeepsPictureUpright() {
        MirrorAct act = start();
        View zoom = act.findViewById(R.id.relativezoomlayouts);
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_DOWN, 0, 100));
        act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 100, 1000, 100));
        for (int i = 1; i <= 80; i++) {
            // The second finger closes in 5 pixels per move, from 1000 pixels apart down to 600
            // after 80 moves.
            act.onTouchEvent(ZoomerviewTest.fingers(0, MotionEvent.ACTION_MOVE, 0, 100, 1000 - 5 * i, 100));
        }
        // The scale must drop below 0.5 yet stay positive, never collapsing to zero or turning
        // negative.
        assertTrue(zoom.getScaleX() < 0.5f);
        assertTrue(zoom.getScaleX() > 0f);
    }
}
