package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import android.app.Dialog;
import android.view.View;

final class CancelDeleteClickListener implements View.OnClickListener {
	final   Cadr1 activity;
	final Dialog dailogviw;
	CancelDeleteClickListener(   Cadr1 activity,final   Dialog dailogviw) {
		 this.activity = activity;
		this.dailogviw=dailogviw;
	}
	@Override
	public final void onClick(View v) {
		// Cancelling only closes the dialog; the file and the screen stay.
		dailogviw.cancel();
	}
}
