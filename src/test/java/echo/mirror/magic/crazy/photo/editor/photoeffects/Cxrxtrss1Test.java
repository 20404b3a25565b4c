/*
 * Builds two fresh Cxrxtrss1 pages under Robolectric and clicks one button on each. The cancle
 * button must finish the page and start nothing. The returnimgs button must start MainActivity and
 * then finish. A second page is built because the first is already finishing after its click.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cxrxtrss1Test {
    /** Close finishes the page; home starts MainActivity and finishes it too. */
    @Test
    public void closeFinishesAndHomeReturnsToMainActivity() {
        Cxrxtrss1 page = Robolectric.buildActivity(Cxrxtrss1.class).setup().get();
        page.findViewById(R.id.cancle).performClick();
        assertTrue(page.isFinishing());
        // getNextStartedActivity pops from Robolectric's queue of started intents, so null here
        // means the close click launched no screen at all.
        assertNull(shadowOf(page).getNextStartedActivity());

        page = Robolectric.buildActivity(Cxrxtrss1.class).setup().get();
        page.findViewById(R.id.returnimgs).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}
