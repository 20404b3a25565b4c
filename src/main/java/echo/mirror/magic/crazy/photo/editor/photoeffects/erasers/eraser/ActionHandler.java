/*
 * Relays EraserView tool events to Olderasactis. When the view reports a hidden tool with action
 * 5, the activity's sliderLayout is set to GONE on the UI thread. Shown events and any other
 * action change nothing.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import android.view.View;

import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserView;

final class ActionHandler implements EraserView.EraserActionListener {
    final Olderasactis activity;

    ActionHandler(Olderasactis activity) {
        this.activity = activity;
    }

    @Override
    public final void onToolHidden(int action) {
        // runOnUiThread runs the task at once when already on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread(new VisibilityRunnable(action));
    }

    @Override
    public final void onToolShown(int action) {
    }

    final class VisibilityRunnable implements Runnable {
        final int action;

        VisibilityRunnable(int action) {
            this.action = action;
        }

        @Override
        public final void run() {
            if (action == 5) {
                activity.sliderLayout.setVisibility(View.GONE);
            }
        }
    }
}
