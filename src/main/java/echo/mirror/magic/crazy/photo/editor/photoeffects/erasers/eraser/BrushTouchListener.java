package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom tool: one finger drags the view it is set on, two fingers pinch to scale it.
 */
public class BrushTouchListener implements View.OnTouchListener {
    public boolean touchEnabled = true;
    private float downX;
    private float downY;
    private float startSpacing;
    private float startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        // Event coordinates are in the view's own (scaled) space, so the finger stays on the same
        // point of the view while it moves.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startScale = view.getScaleX();
                startSpacing = spacing(event) * startScale;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left down becomes the drag anchor.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(keep);
                downY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                float scale = view.getScaleX();
                if (event.getPointerCount() > 1) {
                    if (startSpacing > 0) {
                        scale = startScale * spacing(event) * scale / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + (event.getX() - downX) * scale);
                    view.setTranslationY(view.getTranslationY() + (event.getY() - downY) * view.getScaleY());
                }
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
