/*
 * Queries the image store for file paths, newest first, and lays out one square thumbnail per path
 * in rows of three. Each thumbnail is about a third of the screen width, loads through
 * ImageLoader, and on a tap calls the activity back with its path.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Fills a vertical container with rows of thumbnails of the device's photos, newest first. A tap
 * hands the photo's file path to the activity, which must be a PathListener.
 */
public class PhotoViewHelper {
    private static final int COLUMNS = 3;

    public interface PathListener {
        void onPathSelected(String path);
    }

    public PhotoViewHelper(LinearLayout container, Activity activity) {
        // Throws ClassCastException at once if the activity does not implement PathListener.
        final PathListener listener = (PathListener) activity;
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor the container stays empty.
        if (cursor == null) {
            return;
        }
        container.setOrientation(LinearLayout.VERTICAL);
        int size = activity.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        LinearLayout row = null;
        for (int i = 0; cursor.moveToNext(); i++) {
            // A new row starts with every third image; row is set before the first addView because
            // i starts at 0.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(activity);
                container.addView(row);
            }
            final String path = cursor.getString(0);
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPathSelected(path);
                }
            });
            ImageLoader.getInstance().displayImage("file://" + path, image);
            row.addView(image);
        }
        cursor.close();
    }
}
