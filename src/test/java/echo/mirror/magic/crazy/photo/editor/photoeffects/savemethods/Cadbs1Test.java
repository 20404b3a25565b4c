/*
 * Checks the My creations screen, Cadbs1, opened through the same button and intent that
 * MainActivity uses. Files go into PhotoCreation with modification times a minute apart from T.
 * The list test expects only the PNGs, newest first, each with a formatted date, a thumbnail an
 * asynchronous loader fills in, and a tap that opens Cadr1 with the file's path. The empty test
 * covers a missing folder, a plain file named PhotoCreation, and a refresh on resume after a save.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.MainActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.TestImages;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Cadbs1Test {
    /**
     * A fixed base time in milliseconds keeps the order and formatted dates the same on every run.
     */
    private static final long T = 1_600_000_000_000L;

    /** Opens My creations from the home screen, as the app does. */
    private static ActivityController<Cadbs1> open() {
        // Clicking the real button yields the intent the app itself sends, rather than one built
        // by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btncreations).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<Cadbs1> creations = Robolectric.buildActivity(Cadbs1.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return creations;
    }

    private static File save(String name, int colour, long modified) throws Exception {
        File file = TestImages.savePng(TestImages.stripes(30, 30, colour), "PhotoCreation/" + name);
        // The timestamp set here decides the list order, since the names are deliberately not in
        // time order.
        file.setLastModified(modified);
        return file;
    }

    /** Waits (bounded) for the image loader to replace the loading picture; returns its centre colour. */
    private static int shownColour(ImageView view, int expected) throws InterruptedException {
        int colour = 0;
        // Polls up to 500 times, 10 ms apart, until the expected colour appears; the last colour
        // read is returned so a mismatch shows in the assertion.
        for (int i = 0; i < 500 && colour != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
            colour = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            Thread.sleep(10);
        }
        return colour;
    }

    /** Lists the PNGs newest first with their dates and thumbnails; a tap opens the preview. */
    @Test
    public void listsPngsNewestFirstAndTapOpensPreview() throws Exception {
        // Names b, a, c run against time order, so a name sort would fail the order check.
        File oldest = save("b.png", Color.RED, T);
        File newest = save("a.png", Color.BLUE, T + 120_000);
        File middle = save("c.png", Color.GREEN, T + 60_000);
        // notes.txt is the newest file and holds PNG data, so its absence from the grid rests on
        // its name alone.
        save("notes.txt", Color.BLACK, T + 180_000);
        File[] order = {newest, middle, oldest};
        int[] colours = {Color.BLUE, Color.GREEN, Color.RED};

        Cadbs1 creations = open().get();
        GridView grid = creations.findViewById(R.id.gird_creaations);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.text_creations).getVisibility());
        // All three cells fit, so the laid-out child count equals the number of PNGs.
        assertEquals(3, grid.getChildCount());
        // The pattern and default locale must match what the screen uses, or the date texts
        // differ.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd hh:mm aaa");
        for (int i = 0; i < 3; i++) {
            View cell = grid.getChildAt(i);
            assertEquals(format.format(new Date(order[i].lastModified())),
                    ((TextView) cell.findViewById(R.id.Text_imgs)).getText().toString());
            assertEquals(colours[i], shownColour((ImageView) cell.findViewById(R.id.Imgs), colours[i]));
        }

        // Position 1 is the middle file in newest-first order.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        Intent preview = shadowOf(creations).getNextStartedActivity();
        assertEquals(Cadr1.class.getName(), preview.getComponent().getClassName());
        assertEquals(middle.getPath(), preview.getStringExtra("imgPath"));
    }

    /** With no creations folder the empty text shows and the grid is gone; a file in its place reads as empty; a later save shows the grid on resume. */
    @Test
    public void showsEmptyTextWithoutCreations() throws Exception {
        Cadbs1 creations = open().get();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.text_creations).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.gird_creaations).getVisibility());

        // A plain file in the folder's place must still read as no creations.
        File notFolder = TestImages.savePng(TestImages.stripes(30, 30, Color.RED), "PhotoCreation");
        ActivityController<Cadbs1> controller = open();
        creations = controller.get();
        assertEquals(View.VISIBLE, creations.findViewById(R.id.text_creations).getVisibility());
        assertEquals(View.GONE, creations.findViewById(R.id.gird_creaations).getVisibility());

        // After the file is removed and a PNG saved, pause then resume must rebuild the listing
        // and show the grid.
        notFolder.delete();
        save("a.png", Color.BLUE, T);
        controller.pause().resume();
        assertEquals(View.GONE, creations.findViewById(R.id.text_creations).getVisibility());
        assertEquals(View.VISIBLE, creations.findViewById(R.id.gird_creaations).getVisibility());
    }
}
