/*
 * Wraps a translucent, title-less, non-cancelable Dialog that shows an animated image and an
 * optional message. show starts the image's frame animation and dismiss stops it, so the animation
 * runs only while the dialog is up.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.R;

public final class LoadingDialog {

    private Context context;
    private Dialog dialog;
    private ImageView imageView;
    private TextView messageView;
    private AnimationDrawable animation;

    /**
     * The context must be an Activity because its inflater is used, and the layout's image must
     * hold an AnimationDrawable, or the cast throws.
     */
    public LoadingDialog(Context context) {
        this.context = context;
        dialog = new Dialog(this.context, android.R.style.Theme_Translucent);
        dialog.getWindow().setLayout(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The window feature is requested before setContentView, as the framework requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(((Activity) this.context).getLayoutInflater()
                .inflate(R.layout.loadasdx1, null));
        dialog.setCancelable(false);
        imageView = dialog.findViewById(R.id.imgviewsd);
        messageView = dialog.findViewById(R.id.cutiders);
        animation = (AnimationDrawable) imageView.getDrawable();
        animation.setCallback(imageView);
        animation.setVisible(true, true);
    }

    public final void show() {
        // Does nothing while the dialog is already showing, so repeated calls do not restart the
        // animation.
        if (animation != null && !dialog.isShowing()) {
            animation.start();
            dialog.show();
        }
    }

    public final void setMessage(String text) {
        if (messageView != null) {
            // Made visible here, so a message hidden by the layout appears once text is set.
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(text);
        }
    }

    public final void dismiss() {
        if (animation != null) {
            animation.stop();
        }
        dialog.dismiss();
    }
}
