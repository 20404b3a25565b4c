/*
 * Drives MainActivity's home buttons under Robolectric and checks which screen each one opens,
 * using the shadow's queue of started intents. It also checks what happens when a picker result
 * comes back. Each test gets its own set-up activity from the field initialisers, and the @Before
 * hook empties the queue so later pops see only what the test's own clicks started. click() pops
 * the intent a button started, and the pick tests hand that same intent back through receiveResult
 * as the request being answered. Picked photos are real PNGs written by TestImages, and the
 * preview is read back from GlobalConfig.previewBitmap.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.Olderasactis;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.Xpqetrasajd1;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.Xpqetrasajd1Test;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.CropPhotoActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.LandscpCropPhotoActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts.CropEichoPhotoActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods.Cadbs1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs create, start, resume and visible, so the buttons are laid out and clickable
     * when the tests start.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(main);

    @Before
    public void dropPermissionRequest() {
        // Discards any intent queued while the activity was being set up, so the first pop in a
        // test returns the one its own click produced.
        shadow.clearNextStartedActivities();
    }

    /**
     * Asserting VISIBLE first makes a hidden entry fail the test, because performClick would still
     * run its listener. The result is the popped intent, or null if the click started nothing.
     */
    private Intent click(int id) {
        View button = main.findViewById(id);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        return shadow.getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The Application sets up the image loader; each entry opens the screen it names. */
    @Test
    public void appSetsUpLoaderAndEachEntryOpensItsScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Polaitosdosid1);
        // Destroying the loader and calling onCreate again shows that the Application itself
        // initialises ImageLoader, rather than the loader being left over from startup.
        ImageLoader.getInstance().destroy();
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(ImageLoader.getInstance().isInited());
        // Three entries go through the Xpqetrasajd1 picker first, and the pick test below shows
        // that each then reaches a different crop screen.
        assertOpens(Xpqetrasajd1.class, click(R.id.btncutout));
        assertOpens(Xpqetrasajd1.class, click(R.id.btnmirror));
        assertOpens(Xpqetrasajd1.class, click(R.id.btnlandscape));
        assertOpens(Olderasactis.class, click(R.id.btneraser));
        assertOpens(Cadbs1.class, click(R.id.btncreations));
        assertOpens(Cxrxtrss1.class, click(R.id.btnmore));
    }

    /** A picked photo goes to the entry's crop screen; a cancelled pick opens nothing. */
    @Test
    public void pickResultOpensTheEntrysCropScreen() throws Exception {
        String path = TestImages.savePng(TestImages.stripes(40, 20, Color.RED, Color.BLUE), "pick.png").getPath();
        Intent picked = new Intent().putExtra("path", path);
        // Even with a valid path in the data, RESULT_CANCELED must start nothing, so the null
        // check covers only the result code.
        shadow.receiveResult(click(R.id.btncutout), Activity.RESULT_CANCELED, picked);
        assertNull(shadow.getNextStartedActivity());

        // The preview is cleared first, so the checks below pass only if this result wrote a fresh
        // preview. In the 40x20 red|blue stripes, x 0..19 is red and x 20..39 is blue. Width 40
        // shows no rescale, (5, 10) must be red and (35, 10) must be blue.
        GlobalConfig.previewBitmap = null;
        shadow.receiveResult(click(R.id.btncutout), Activity.RESULT_OK, picked);
        assertOpens(CropPhotoActivity.class, shadow.getNextStartedActivity());
        Bitmap preview = GlobalConfig.previewBitmap;
        assertEquals(40, preview.getWidth());
        assertEquals(Color.RED, preview.getPixel(5, 10));
        assertEquals(Color.BLUE, preview.getPixel(35, 10));

        shadow.receiveResult(click(R.id.btnmirror), Activity.RESULT_OK, picked);
        Intent crop = shadow.getNextStartedActivity();
        assertOpens(CropEichoPhotoActivity.class, crop);
        // The screens take the path under different extra keys: "uri" for the mirror crop and
        // "path" for the landscape crop below.
        assertEquals(path, crop.getStringExtra("uri"));

        shadow.receiveResult(click(R.id.btnlandscape), Activity.RESULT_OK, picked);
        crop = shadow.getNextStartedActivity();
        assertOpens(LandscpCropPhotoActivity.class, crop);
        assertEquals(path, crop.getStringExtra("path"));
    }

    /** A cut-out pick that hands back no path takes the media store's first photo. */
    @Test
    public void pickWithoutPathTakesStoresFirstPhoto() throws Exception {
        String first = TestImages.savePng(TestImages.stripes(40, 20, Color.GREEN), "first.png").getPath();
        // The fake store gets two rows: the saved all-green picture and a path with no file behind
        // it. The green check below requires the existing picture to be the one used.
        Xpqetrasajd1Test.MediaStoreProvider.paths = new String[]{first, "missing.png"};
        // Registers the fake provider under MediaStore's authority, so content-resolver queries
        // from the activity reach it.
        Robolectric.setupContentProvider(Xpqetrasajd1Test.MediaStoreProvider.class, MediaStore.AUTHORITY);
        // An empty Intent carries no "path" extra, which is the case under test.
        shadow.receiveResult(click(R.id.btncutout), Activity.RESULT_OK, new Intent());
        assertOpens(CropPhotoActivity.class, shadow.getNextStartedActivity());
        // (20, 10) is the centre of the 40x20 all-green image, so green there shows that first.png
        // was decoded.
        assertEquals(Color.GREEN, GlobalConfig.previewBitmap.getPixel(20, 10));
    }
}
