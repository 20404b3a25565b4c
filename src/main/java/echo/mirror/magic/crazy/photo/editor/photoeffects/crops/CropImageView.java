/*
 * Maps between view and bitmap pixels with one offset and scale (shown, scale), which fit()
 * recomputes before each draw and each touch. On ACTION_DOWN the touch picks a handle: a corner
 * within reach, otherwise MOVE if the touch is inside the frame. Later moves either shift the
 * frame, clamped to the bitmap, or call resize with the opposite corner as anchor. getCroppedImage
 * rounds the frame to whole pixels and copies those pixels out.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.crops;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted inside the view under a crop frame. Dragging near a corner resizes the
 * frame, dragging inside moves it. The frame is kept in bitmap pixels, within the bitmap.
 */
public class CropImageView extends View {
    /**
     * The handle codes are NONE, the corner indexes 0 to 3, and MOVE; MOVE is 4 so it cannot clash
     * with a corner index.
     */
    private static final int NONE = -1;
    private static final int MOVE = 4;
    private final RectF frame = new RectF();
    private final RectF shown = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint();
    private Bitmap bitmap;
    private boolean fixedRatio;
    /**
     * View pixels per bitmap pixel; dividing a view distance by it gives bitmap pixels.
     */
    private float scale;
    private int handle = NONE;
    /**
     * The distance from the finger to the grabbed corner or frame origin, kept so the frame does
     * not jump under the finger on the first move.
     */
    private float offsetX;
    private float offsetY;
    /**
     * The frame's width over its height at ACTION_DOWN, used for the whole drag when fixedRatio is
     * set.
     */
    private float ratio;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** Shows the bitmap and resets the frame to the whole picture. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // bitmap must not be null here; the frame starts as the whole bitmap, for example 0,0 to
        // 800,600.
        frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedRatio = fixed;
    }

    /** A new bitmap of the pixels inside the frame. */
    public Bitmap getCroppedImage() {
        int left = Math.round(frame.left);
        int top = Math.round(frame.top);
        int width = Math.round(frame.right) - left;
        int height = Math.round(frame.bottom) - top;
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        // Bitmap.createBitmap can return the source itself when the area is the whole bitmap, so
        // the copy keeps the result separate from the shown bitmap.
        return cropped == bitmap ? bitmap.copy(bitmap.getConfig(), true) : cropped;
    }

    /** Fits the bitmap inside the view, centred; sets shown and scale. */
    private void fit() {
        // The smaller of the two ratios fits both sides. A 1000 by 500 bitmap in a 500 by 500 view
        // gives scale 0.5 and size 500 by 250, so shown is 0,125 to 500,375.
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        shown.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        fit();
        canvas.drawBitmap(bitmap, null, shown, null);
        float l = shown.left + frame.left * scale;
        float t = shown.top + frame.top * scale;
        float r = shown.left + frame.right * scale;
        float b = shown.top + frame.bottom * scale;
        // Four dim bands surround the frame: full width above and below it, then left and right of
        // it between its top and bottom, so no area is dimmed twice.
        canvas.drawRect(shown.left, shown.top, shown.right, t, dimPaint);
        canvas.drawRect(shown.left, b, shown.right, shown.bottom, dimPaint);
        canvas.drawRect(shown.left, t, l, b, dimPaint);
        canvas.drawRect(r, t, shown.right, b, dimPaint);
        canvas.drawRect(l, t, r, b, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        fit();
        // Touch point in bitmap pixels.
        float x = (event.getX() - shown.left) / scale;
        float y = (event.getY() - shown.top) / scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners 0..3: top-left, top-right, bottom-left, bottom-right.
                float reach = 24 * getResources().getDisplayMetrics().density / scale;
                handle = NONE;
                for (int i = 0; i < 4; i++) {
                    // An even i is a left corner, and an i below 2 is a top corner.
                    float cx = i % 2 == 0 ? frame.left : frame.right;
                    float cy = i < 2 ? frame.top : frame.bottom;
                    if (Math.abs(x - cx) <= reach && Math.abs(y - cy) <= reach) {
                        handle = i;
                        offsetX = cx - x;
                        offsetY = cy - y;
                        break;
                    }
                }
                if (handle == NONE && frame.contains(x, y)) {
                    handle = MOVE;
                    offsetX = frame.left - x;
                    offsetY = frame.top - y;
                }
                ratio = frame.width() / frame.height();
                // Returning false on a miss means this view gets no move or up events for that
                // gesture.
                return handle != NONE;
            case MotionEvent.ACTION_MOVE:
                if (handle == MOVE) {
                    // Clamps the origin to between 0 and the bitmap size minus the frame size; for
                    // example, width 800 and a 200-wide frame keep left within 0 to 600.
                    float left = Math.max(0, Math.min(x + offsetX, bitmap.getWidth() - frame.width()));
                    float top = Math.max(0, Math.min(y + offsetY, bitmap.getHeight() - frame.height()));
                    frame.offsetTo(left, top);
                } else if (handle != NONE) {
                    resize(x + offsetX, y + offsetY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle = NONE;
                return true;
        }
        return false;
    }

    /** Moves the held corner towards (x, y); the opposite corner stays put. */
    private void resize(float x, float y) {
        boolean leftSide = handle % 2 == 0;
        boolean topSide = handle < 2;
        float ax = leftSide ? frame.right : frame.left;
        float ay = topSide ? frame.bottom : frame.top;
        float maxW = leftSide ? ax : bitmap.getWidth() - ax;
        float maxH = topSide ? ay : bitmap.getHeight() - ay;
        // The smallest side is 40 dp in bitmap pixels, or the frame's current smaller side if that
        // is less, so a frame already under 40 dp is not forced to grow.
        float min = Math.min(40 * getResources().getDisplayMetrics().density / scale, Math.min(frame.width(), frame.height()));
        float w = leftSide ? ax - x : x - ax;
        float h = topSide ? ay - y : y - ay;
        if (fixedRatio) {
            // The width becomes the larger of the dragged width and the dragged height times the
            // ratio. With ratio 2, w 100 and h 80, w becomes 160 and h becomes 80. w is then
            // clamped so that both w and w / ratio fit before the bitmap edge.
            w = Math.max(w, h * ratio);
            w = Math.min(Math.max(w, min), Math.min(maxW, maxH * ratio));
            h = w / ratio;
        } else {
            w = Math.min(Math.max(w, min), maxW);
            h = Math.min(Math.max(h, min), maxH);
        }
        // Rebuilds the frame from the anchor: for a left or top handle the size extends back from
        // the anchor, otherwise forward.
        frame.set(leftSide ? ax - w : ax, topSide ? ay - h : ay, leftSide ? ax : ax + w, topSide ? ay : ay + h);
    }
}
