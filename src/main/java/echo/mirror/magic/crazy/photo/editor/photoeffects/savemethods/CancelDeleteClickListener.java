/*
 * Closes the delete-confirmation dialog built in Cadr1.Delete_iamges, leaving both the file and
 * the preview screen as they are.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import android.app.Dialog;
import android.view.View;

final class CancelDeleteClickListener implements View.OnClickListener {
	final   Cadr1 activity;
	final Dialog dialog;
	CancelDeleteClickListener(   Cadr1 activity,final   Dialog dialog) {
		 this.activity = activity;
		this.dialog=dialog;
	}
	@Override
	public final void onClick(View v) {
		// cancel rather than dismiss, so any cancel listener on the dialog also runs before it
		// closes.
		dialog.cancel();
	}
}
