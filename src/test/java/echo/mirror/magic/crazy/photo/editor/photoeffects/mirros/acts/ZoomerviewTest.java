package echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomerviewTest {

    /** A 200x200 Zoomerview holding one 40x40 red child at its top-left. */
    private static Zoomerview holder() {
        Zoomerview zoom = new Zoomerview(RuntimeEnvironment.getApplication());
        View child = new View(zoom.getContext());
        child.setBackgroundColor(Color.RED);
        zoom.addView(child, new ViewGroup.LayoutParams(40, 40));
        int exactly = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        zoom.measure(exactly, exactly);
        zoom.layout(0, 0, 200, 200);
        return zoom;
    }

    /** Sends one event; xy holds x,y per finger. */
    private static void touch(Zoomerview zoom, long down, int action, float... xy) {
        MotionEvent ev = fingers(down, action, xy);
        zoom.dispatchTouchEvent(ev);
        ev.recycle();
    }

    /** One event; xy holds x,y per finger. */
    static MotionEvent fingers(long down, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(down, down + 10, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Draws the Zoomerview into a 200x200 bitmap. */
    private static Bitmap shot(Zoomerview zoom) {
        Bitmap shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        zoom.draw(new Canvas(shot));
        return shot;
    }

    /** Asserts the child's red covers exactly the box [l,r) x [t,b), probed just inside and outside each edge. */
    private static void assertChildAt(Zoomerview zoom, int l, int t, int r, int b) {
        Bitmap shot = shot(zoom);
        int cx = (l + r) / 2;
        int cy = (t + b) / 2;
        assertEquals(Color.RED, shot.getPixel(l + 1, cy));
        assertEquals(Color.RED, shot.getPixel(r - 2, cy));
        assertEquals(Color.RED, shot.getPixel(cx, t + 1));
        assertEquals(Color.RED, shot.getPixel(cx, b - 2));
        assertEquals(0, shot.getPixel(l - 2, cy));
        assertEquals(0, shot.getPixel(r + 1, cy));
        assertEquals(0, shot.getPixel(cx, t - 2));
        assertEquals(0, shot.getPixel(cx, b + 1));
    }

    /** A one-finger drag moves the child; a two-finger pinch then doubles it around the fingers' midpoint. */
    @Test
    public void dragMovesAndPinchZooms() {
        Zoomerview zoom = holder();
        touch(zoom, 1000, MotionEvent.ACTION_DOWN, 10, 10);
        touch(zoom, 1000, MotionEvent.ACTION_MOVE, 60, 40);
        touch(zoom, 1000, MotionEvent.ACTION_UP, 60, 40);
        assertChildAt(zoom, 50, 30, 90, 70);

        int pointer1Down = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pointer1Up = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(zoom, 5000, MotionEvent.ACTION_DOWN, 30, 30);
        touch(zoom, 5000, pointer1Down, 30, 30, 70, 30);
        touch(zoom, 5000, MotionEvent.ACTION_MOVE, 10, 30, 90, 30);
        touch(zoom, 5000, pointer1Up, 10, 30, 90, 30);
        touch(zoom, 5000, MotionEvent.ACTION_UP, 10, 30);
        assertChildAt(zoom, 50, 30, 130, 110);
    }

    /** Laid out away from its parent's top-left corner, it draws its child at its own top-left. */
    @Test
    public void childAtOwnTopLeftAwayFromCorner() {
        Zoomerview zoom = holder();
        zoom.layout(50, 30, 250, 230);
        Bitmap shot = shot(zoom);
        assertEquals(Color.RED, shot.getPixel(1, 1));
        assertEquals(Color.RED, shot.getPixel(38, 38));
        assertEquals(0, shot.getPixel(41, 20));
        assertEquals(0, shot.getPixel(20, 41));
    }

    /** A double tap then a drag from y 40 up to y 20 halves the child around the tap point. */
    @Test
    public void doubleTapThenDragZooms() {
        Zoomerview zoom = holder();
        touch(zoom, 1000, MotionEvent.ACTION_DOWN, 20, 40);
        touch(zoom, 1000, MotionEvent.ACTION_UP, 20, 40);
        touch(zoom, 1100, MotionEvent.ACTION_DOWN, 20, 40);
        touch(zoom, 1100, MotionEvent.ACTION_MOVE, 20, 20);
        touch(zoom, 1100, MotionEvent.ACTION_UP, 20, 20);
        assertChildAt(zoom, 10, 20, 30, 40);
    }
}
