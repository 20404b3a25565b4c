/*
 * Opens Cada1 on a PNG saved under PhotoCreation and checks that the shown image is decoded with
 * GlobalConfig.sampleSize. It then taps the button labelled Share and checks that the chooser
 * wraps an ACTION_SEND carrying that file as image/png.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class Cada1Test {
    /** Shows the picture decoded with GlobalConfig.sampleSize; share sends the PNG with ACTION_SEND. */
    @Test
    public void showsPictureAndSendsIt() throws Exception {
        File file = TestImages.savePng(TestImages.stripes(40, 20, Color.RED, Color.BLUE), "PhotoCreation/s.png");
        // A sample size of 2 halves each side, so the 40x20 picture shows 20 wide; probes x 4 and
        // x 15 map to x 8 and x 30 of the original, inside the red and blue halves.
        GlobalConfig.sampleSize = 2;
        Cada1 share = Robolectric.buildActivity(Cada1.class,
                new Intent().setData(Uri.parse(file.getPath()))).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.shareimage)).getDrawable()).getBitmap();
        assertEquals(20, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(4, 5));
        assertEquals(Color.BLUE, shown.getPixel(15, 5));

        ArrayList<View> buttons = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains "Share" ignoring case; the first
        // match is tapped.
        share.getWindow().getDecorView().findViewsWithText(buttons, "Share", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The class-taking getParcelableExtra is the typed form Android added in API 33.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }
}
