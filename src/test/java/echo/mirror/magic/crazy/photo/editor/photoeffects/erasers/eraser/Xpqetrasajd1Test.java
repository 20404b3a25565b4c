/*
 * Runs one scenario against both picker activities: ParameterizedRobolectricTestRunner makes one
 * run per class listed in pickers(). A fake ContentProvider registered under MediaStore's
 * authority answers the pickers' image queries with paths to PNGs the test has just saved. The
 * thumbnails arrive through the image loader after the activity is set up, so shownColour() idles
 * the looper and sleeps until a bitmap is shown. The test checks the thumbnail order by colour,
 * the result a tap returns, and the result of back.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.TestImages;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Both pickers (Xpqetrasajd1 and its copy) against a media store with two photos. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class Xpqetrasajd1Test {
    /**
     * Set by the runner through the constructor, one value per run.
     */
    private final Class<? extends Activity> picker;

    public Xpqetrasajd1Test(Class<? extends Activity> picker) {
        this.picker = picker;
    }

    /**
     * The name pattern puts the picker class into each run's name, so a failure shows which picker
     * broke.
     */
    @Parameters(name = "{0}")
    public static List<Object[]> pickers() {
        return Arrays.asList(new Object[][]{{Xpqetrasajd1.class}, {CopyOfXpqetrasajd1.class}});
    }

    /** Stands in for Android's media store: image rows, oldest first unless sorted by date_added DESC. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself. A test fills this before
         * setupContentProvider, and every later query reads it, including MainActivityTest's.
         */
        public static String[] paths;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the external images URI is served; any other URI gets a null cursor.
            if (!MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) return null;
            // Arrays.asList is backed by its array, so the array is cloned first. Otherwise the
            // reverse below would reorder the test's own paths for later queries.
            List<String> rows = Arrays.asList(paths.clone());
            // Only the exact sort "date_added DESC" reverses the rows: paths {a, b} come back as
            // b, a. Any other sort order, including null, keeps the array order.
            if ((MediaStore.Images.Media.DATE_ADDED + " DESC").equals(sortOrder)) Collections.reverse(rows);
            // The columns follow the caller's projection. add by name fills only the DATA column
            // and is ignored if the projection lacks it.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : rows) {
                cursor.newRow().add(MediaStore.Images.Media.DATA, path);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded. The write methods below change
            // nothing, because these tests only query.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Waits (bounded) for the image loader to put a picture into the view; returns its centre colour. */
    private static int shownColour(ImageView view) throws InterruptedException {
        // Checks at most 500 times, with an idle and a 10 ms sleep each time, about 5 s in all. If
        // no BitmapDrawable has appeared by then, the cast or getBitmap below fails the test.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The pictures are solid 30x30 colours, so the centre pixel keeps the stripe colour
        // however the loader scales it.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Lists the photos newest first; a tap returns OK with its path; back returns CANCELED. */
    @Test
    public void listsPhotosAndReturnsTheTappedPath() throws Exception {
        String older = TestImages.savePng(TestImages.stripes(30, 30, Color.RED), "DCIM/a.png").getPath();
        String newer = TestImages.savePng(TestImages.stripes(30, 30, Color.BLUE), "DCIM/b.png").getPath();
        // The rows are stored oldest first (red, then blue). The assertions below expect blue in
        // the first slot, that is, newest first.
        MediaStoreProvider.paths = new String[]{older, newer};
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        Activity activity = Robolectric.buildActivity(picker).setup().get();
        // The first child of linyerphotoview is the first row of thumbnails, and its two children
        // are the two photos.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.linyerphotoview)).getChildAt(0);
        assertEquals(2, row.getChildCount());
        assertEquals(Color.BLUE, shownColour((ImageView) row.getChildAt(0)));
        assertEquals(Color.RED, shownColour((ImageView) row.getChildAt(1)));
        // The second thumbnail is the red one, so tapping it must return the older path.
        row.getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(older, shadow.getResultIntent().getStringExtra("path"));

        // A fresh activity checks back: with nothing picked, the result is CANCELED with no data.
        activity = Robolectric.buildActivity(picker).setup().get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
    }
}
