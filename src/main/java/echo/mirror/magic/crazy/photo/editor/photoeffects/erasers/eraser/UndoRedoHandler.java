/*
 * Turns EraserView undo and redo availability into button state on Olderasactis. Each callback
 * picks the drawable for the available or unavailable look and passes it with the flag to
 * setButtonState, which applies both on the UI thread. The count argument does not affect the
 * outcome.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserView;

final class UndoRedoHandler implements EraserView.UndoRedoListener {
    final Olderasactis activity;

    UndoRedoHandler(Olderasactis activity) {
        this.activity = activity;
    }

    @Override
    public final void onUndoStateChanged(boolean available, int count) {
        if (available) {
            activity.setButtonState(activity.undoButton, R.drawable.unpressundo, available);
        } else {
            activity.setButtonState(activity.undoButton, R.drawable.undotouch1, available);
        }

    }

    @Override
    public final void onRedoStateChanged(boolean available, int count) {
        if (available) {
            activity.setButtonState(activity.redoButton, R.drawable.redoundo, available);
        } else {
            activity.setButtonState(activity.redoButton, R.drawable.rendotouch1, available);
        }
    }
}
