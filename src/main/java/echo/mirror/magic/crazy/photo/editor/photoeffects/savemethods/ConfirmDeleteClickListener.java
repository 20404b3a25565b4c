/*
 * Handles OK in the delete-confirmation dialog. It closes the dialog, deletes the file at
 * GlobalConfig.pendingPath, notifies the media scanner and shows a toast. It then finishes Cadr1
 * so the previous screen returns; when that screen is Cadbs1, its onResume rescans the folder and
 * the deleted creation is gone.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;

import java.io.File;

final class ConfirmDeleteClickListener implements View.OnClickListener {

	final   Cadr1 activity;
	final Dialog dialog;
	ConfirmDeleteClickListener(   Cadr1 activity,final   Dialog dialog) {
		 this.activity = activity;
		this.dialog=dialog;
	}
	@Override
	public final void onClick(View v) {

		try {

			// Dismissed first so the dialog does not outlive the activity that is about to finish.
			dialog.dismiss();

			File file = new File(GlobalConfig.pendingPath);
			// A missing path or a directory skips the delete, and a failed delete skips the scan
			// and the message, but the screen still finishes.
			if (file.isFile() && file.delete()) {

				// From API 19 on, only the deleted file is sent to the media scanner; below that,
				// the whole storage root is announced as mounted. The two tests never both pass:
				// API 18 takes only the second branch and API 21 only the first.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2)

					activity.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
									.fromFile(new File(GlobalConfig.pendingPath))));

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)

					activity.sendBroadcast(new Intent(
							Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
									+ Environment.getExternalStorageDirectory())));

				Toast.makeText(activity,
						"Creation deleted.", Toast.LENGTH_SHORT).show();
			}

			activity.finish();
		} catch (Exception e) {

		}
		activity.finish();
	}
	
}
