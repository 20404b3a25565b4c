/*
 * Keeps two bitmaps: baseBitmap, the picture as first set, and editBitmap, the mutable copy that
 * is shown and drawn on. Erase and restore strokes draw on editBitmap while the finger moves; on
 * lift they are stored in the history, and editBitmap is redrawn from baseBitmap plus the entries
 * up to currentIndex. Lasso stores a closed, filled path. Auto erase snapshots editBitmap,
 * flood-fills the snapshot on an AsyncTask, and adds the result as one entry. The undo/redo
 * listener is told after every added entry.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the photo being cut out at one view pixel per bitmap pixel and edits it by touch. Modes:
 * 0 none, 1 erase, 2 auto, 3 lasso, 4 restore, 5 show only. Each finished action is a path and
 * the paint that draws it, so the image is rebuilt from baseBitmap by replaying them.
 */
@SuppressLint("AppCompatCustomView")
public class EraserView extends ImageView {
    /**
     * The snapshot the auto task reads, copied from editBitmap at the tap so later drawing cannot
     * change it during the fill.
     */
    public static Bitmap autoEraseSource;
    public static String folderSuffix = "/";
    public Bitmap baseBitmap;
    /**
     * Index of the last applied history entry, or -1 for none; entries after it remain until the
     * next addAction drops them.
     */
    public int currentIndex = -1;
    /**
     * pathHistory and actionHistory are parallel lists: entry i is path i drawn with paint i.
     */
    public ArrayList<Path> pathHistory = new ArrayList<>();
    public ArrayList<Paint> actionHistory = new ArrayList<>();
    public boolean drawingActive;
    public UndoRedoListener undoRedoListener;
    public ProgressDialog loadingDialog;
    public Point autoTouchPoint;
    public boolean autoEraseRunning;
    private EraserActionListener actionListener;
    private Bitmap editBitmap;
    private Path path;
    private Paint strokePaint;
    private boolean touchEnabled = true, cutInside = true, moved;
    /**
     * offset is a vertical shift in screen pixels between the finger and the edited point. radius
     * and lineWidth are also screen sizes and are divided by scaleFactor when used.
     */
    private int mode, radius = 20, offset, threshold = 30, lineWidth = 4;
    private float scaleFactor = 1f, cursorX, cursorY;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface UndoRedoListener {
        void onUndoStateChanged(boolean available, int count);

        void onRedoStateChanged(boolean available, int count);
    }

    public interface EraserActionListener {
        void onToolHidden(int code);

        void onToolShown(int code);
    }

    public EraserView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.RED);
    }

    /**
     * The first bitmap is kept as baseBitmap; every call shows an editable copy of the given one.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        if (baseBitmap == null) {
            // Only the first bitmap becomes the base, so restore and history replay keep using it
            // after later calls.
            baseBitmap = bm.copy(Bitmap.Config.ARGB_8888, false);
        }
        // A mutable ARGB_8888 copy with alpha, so cleared pixels become transparent; DENSITY_NONE
        // keeps one bitmap pixel per view pixel.
        editBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        editBitmap.setHasAlpha(true);
        editBitmap.setDensity(Bitmap.DENSITY_NONE);
        super.setImageBitmap(editBitmap);
    }

    /** Rebuilds the image from baseBitmap with history entries 0..currentIndex. */
    public void redrawHistory() {
        Canvas canvas = new Canvas(editBitmap);
        Paint copy = new Paint();
        copy.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // SRC replaces every pixel, including transparent ones, instead of blending the base over
        // them.
        canvas.drawBitmap(baseBitmap, 0, 0, copy);
        for (int i = 0; i <= currentIndex; i++) {
            canvas.drawPath(pathHistory.get(i), actionHistory.get(i));
        }
        invalidate();
    }

    private void addAction(Path p, Paint paint) {
        // Drops redo entries first. With 5 entries and currentIndex 2, entries 4 and 3 are removed
        // and the new entry becomes index 3.
        while (pathHistory.size() > currentIndex + 1) {
            pathHistory.remove(pathHistory.size() - 1);
            actionHistory.remove(actionHistory.size() - 1);
        }
        pathHistory.add(p);
        actionHistory.add(paint);
        currentIndex = pathHistory.size() - 1;
        redrawHistory();
        if (undoRedoListener != null) {
            // The undo count is the number of applied entries; redo is empty after any new action.
            undoRedoListener.onUndoStateChanged(true, currentIndex + 1);
            undoRedoListener.onRedoStateChanged(false, 0);
        }
    }

    private static Paint clearPaint() {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Modes 0 and 5 take no touches, and nothing happens before setImageBitmap has been
        // called.
        if (!touchEnabled || mode < 1 || mode > 4 || editBitmap == null) {
            return false;
        }
        // The edited point sits offset / scaleFactor above the touch; for example, offset 100 at
        // scaleFactor 2 edits 50 bitmap pixels above the finger.
        float x = event.getX(), y = event.getY() - offset / scaleFactor;
        // The previous point, used to draw only the newest segment on each move.
        float lastX = cursorX, lastY = cursorY;
        cursorX = x;
        cursorY = y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawingActive = true;
                moved = false;
                path = new Path();
                path.moveTo(x, y);
                if (mode == 1 || mode == 4) {
                    strokePaint = clearPaint();
                    strokePaint.setAntiAlias(true);
                    strokePaint.setStyle(Paint.Style.STROKE);
                    // The brush diameter 2 * radius stays constant on screen: radius 20 at zoom 2
                    // draws a stroke 20 bitmap pixels wide.
                    strokePaint.setStrokeWidth(2 * radius / scaleFactor);
                    strokePaint.setStrokeCap(Paint.Cap.ROUND);
                    strokePaint.setStrokeJoin(Paint.Join.ROUND);
                    if (mode == 4) {
                        // Restore swaps CLEAR for SRC with baseBitmap as the shader, so the stroke
                        // paints the original pixels back in the same place.
                        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                        strokePaint.setShader(new BitmapShader(baseBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    }
                    // A zero-length segment marks a dot even if the finger never moves.
                    path.lineTo(x, y);
                    new Canvas(editBitmap).drawPath(path, strokePaint);
                }
                if (actionListener != null) {
                    actionListener.onToolShown(0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawingActive) {
                    moved = true;
                    path.lineTo(x, y);
                    if (mode == 1 || mode == 4) {
                        // Draws only the new segment; the full path is replayed from history once
                        // the stroke is added on lift.
                        new Canvas(editBitmap).drawLine(lastX, lastY, x, y, strokePaint);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up event after setMode cleared drawingActive commits nothing.
                if (!drawingActive) {
                    break;
                }
                drawingActive = false;
                if (mode == 1 || mode == 4) {
                    addAction(path, strokePaint);
                } else if (mode == 3 && moved) {
                    path.close();
                    // WINDING clears the inside of the loop, and INVERSE_WINDING clears everything
                    // outside it.
                    path.setFillType(cutInside ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
                    Paint p = clearPaint();
                    p.setAntiAlias(true);
                    addAction(path, p);
                    if (actionListener != null) {
                        actionListener.onToolHidden(5);
                    }
                } else if (mode == 2 && !autoEraseRunning) {
                    autoTouchPoint = new Point((int) x, (int) y);
                    // The task reads this immutable copy on its own thread while editBitmap may
                    // still change.
                    autoEraseSource = editBitmap.copy(Bitmap.Config.ARGB_8888, false);
                    autoEraseRunning = true;
                    new AutoEraseTask(autoEraseSource).execute();
                }
                path = null;
                if (actionListener != null) {
                    actionListener.onToolShown(1);
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The cursor ring and lasso outline are drawn over the image only while a stroke is held.
        if (!drawingActive || mode < 1 || mode > 4) {
            return;
        }
        linePaint.setStrokeWidth(lineWidth / scaleFactor);
        if (mode == 3 && path != null) {
            canvas.drawPath(path, linePaint);
        }
        // Erase and restore show the brush radius; the other modes show a small ring twice the
        // line width.
        float r = (mode == 1 || mode == 4 ? radius : 2 * lineWidth) / scaleFactor;
        canvas.drawCircle(cursorX, cursorY, r, linePaint);
    }

    /**
     * Erases the pixels connected to autoTouchPoint whose channels are all within threshold of
     * the tapped pixel, found in the given bitmap, as one history entry of pixel rows.
     */
    public class AutoEraseTask extends AsyncTask<Void, Void, Path> {
        private final Bitmap source;

        public AutoEraseTask(Bitmap source) {
            this.source = source;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setMessage("Please Wait...");
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        protected Path doInBackground(Void... params) {
            int w = source.getWidth(), h = source.getHeight();
            int x0 = autoTouchPoint.x, y0 = autoTouchPoint.y;
            // A tap outside the bitmap yields null, and onPostExecute then adds nothing.
            if (x0 < 0 || y0 < 0 || x0 >= w || y0 >= h) {
                return null;
            }
            int[] pixels = new int[w * h];
            source.getPixels(pixels, 0, w, 0, 0, w, h);
            int color = pixels[y0 * w + x0];
            boolean[] hit = new boolean[w * h];
            // Each pixel is marked before it is pushed, so it enters the stack at most once and w
            // * h slots are enough.
            int[] stack = new int[w * h];
            int n = 0;
            stack[n++] = y0 * w + x0;
            hit[y0 * w + x0] = true;
            while (n > 0) {
                int p = stack[--n], x = p % w;
                // Left and right neighbours are -1 at the row ends so the fill cannot wrap to the
                // next row; up and down are caught by the range test below.
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, p - w, p + w};
                for (int q : next) {
                    if (q >= 0 && q < w * h && !hit[q] && near(pixels[q], color)) {
                        hit[q] = true;
                        stack[n++] = q;
                    }
                }
            }
            Path region = new Path();
            // Each run of hit pixels in a row becomes one rectangle; for example, hits at x 2 to 4
            // on row 7 give the rectangle 2,7 to 5,8.
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (hit[y * w + x]) {
                        int start = x;
                        while (x < w && hit[y * w + x]) {
                            x++;
                        }
                        region.addRect(start, y, x, y + 1, Path.Direction.CW);
                    }
                }
            }
            return region;
        }

        private boolean near(int a, int b) {
            // Shifts 0, 8, 16 and 24 compare blue, green, red and alpha, and all four must differ
            // by at most threshold. With 30, 0x80 against 0x9E passes, but against 0x9F it fails.
            for (int s = 0; s < 32; s += 8) {
                if (Math.abs(((a >> s) & 255) - ((b >> s) & 255)) > threshold) {
                    return false;
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Path region) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            autoEraseRunning = false;
            if (region != null) {
                // The region goes through addAction like any stroke, so the whole fill is one
                // history entry.
                addAction(region, clearPaint());
            }
        }
    }

    public Bitmap getFinalBitmap() {
        return editBitmap;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Ends any stroke in progress, so its lift adds nothing.
        drawingActive = false;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setCutInside(boolean cutInside) {
        this.cutInside = cutInside;
    }

    /** The container's zoom: brush, offset and lines are divided by it to keep their screen size. */
    public void setScaleFactor(float scaleFactor) {
        // Redraws so the cursor ring picks up the new size.
        this.scaleFactor = scaleFactor;
        invalidate();
    }

    public void setUndoRedoListener(UndoRedoListener listener) {
        undoRedoListener = listener;
    }

    public void setActionListener(EraserActionListener listener) {
        actionListener = listener;
    }
}
