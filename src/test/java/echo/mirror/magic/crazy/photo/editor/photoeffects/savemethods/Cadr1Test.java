/*
 * Robolectric tests for the Cadr1 preview screen. open() saves a 40x20 red and blue PNG under
 * PhotoCreation, then starts Cadr1 with that path as the "imgPath" extra. click() presses the
 * first view whose text matches. The tests check that the picture is shown, that Share starts
 * Cada1, and that Delete asks before it removes the file.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.TestImages;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Cadr1Test {
    /**
     * Set by open(); the assertions later check this same file's path and whether it still exists.
     */
    private File file;

    private Cadr1 open() throws Exception {
        file = TestImages.savePng(TestImages.stripes(40, 20, Color.RED, Color.BLUE), "PhotoCreation/p.png");
        return Robolectric.buildActivity(Cadr1.class,
                new Intent().putExtra("imgPath", file.getPath())).setup().get();
    }

    /**
     * Uses the first view whose text matches; if none is found, get(0) throws, so a renamed button
     * fails the test here.
     */
    private static void click(Cadr1 preview, String text) {
        ArrayList<View> found = new ArrayList<>();
        preview.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Shows the picture; share opens Cada1 on its path with sample size 1. */
    @Test
    public void showsPictureAndShareOpensCada1() throws Exception {
        Cadr1 preview = open();
        // The cast means the image view must hold a BitmapDrawable; width 40 shows it is the saved
        // image at full size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) preview.findViewById(R.id.Show_imgs)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(5, 10));
        assertEquals(Color.BLUE, shown.getPixel(35, 10));

        // Set to 4 beforehand so the later assertion proves Share resets it to 1 and not that it
        // was already 1.
        GlobalConfig.sampleSize = 4;
        click(preview, "Share");
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(Cada1.class.getName(), share.getComponent().getClassName());
        assertEquals(Uri.parse(file.getPath()), share.getData());
        assertEquals(1, GlobalConfig.sampleSize);
    }

    /** Delete asks first: cancel keeps file and screen; OK deletes the file and closes. */
    @Test
    public void deleteAsksThenDeletesAndCloses() throws Exception {
        Cadr1 preview = open();
        click(preview, "Delete");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel comes first, so the file must survive and the screen stay open; the dialog is
        // then opened again to test OK.
        dialog.findViewById(R.id.alcansles).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(file.exists());
        assertFalse(preview.isFinishing());

        click(preview, "Delete");
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okalires).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(file.exists());
        assertTrue(preview.isFinishing());
    }
}
