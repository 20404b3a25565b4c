/*
 * Routes each home-screen button to a screen. Three buttons start Xpqetrasajd1 for a result, each
 * with its own request code, and onActivityResult uses that code to choose the crop screen and
 * passes on the returned "path" extra. The other three buttons start their screens without waiting
 * for a result. The cut-out flow decodes the picture here and passes it through the static
 * GlobalConfig.previewBitmap, so that field is set before CropPhotoActivity starts.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.Olderasactis;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.Xpqetrasajd1;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.CropPhotoActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.LandscpCropPhotoActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts.CropEichoPhotoActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods.Cadbs1;

/**
 * Home screen: one button per flow. The pick flows open Xpqetrasajd1 for a "path" result and hand
 * the picture to their crop screen; a cancelled pick stays here.
 */
public class MainActivity extends Activity {
    /** Set from the display in onCreate; CreationsAdapter sizes its thumbnails by it. */
    public static int screenWidth;
    /**
     * The request codes differ so onActivityResult can tell which button started the pick; a code
     * other than these three is ignored there.
     */
    private static final int PICK_CUT_OUT = 1;
    private static final int PICK_MIRROR = 2;
    private static final int PICK_LANDSCAPE = 3;

    /** Hidden addresses stay as they are: the project decodes none. */
    public static String decode(String text) {
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The pickers list and the mirror screen saves the device's pictures.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }
    }

    /** Click handler named in the layout. */
    public void onClick(View view) {
        // An id with no case does nothing.
        switch (view.getId()) {
            case R.id.btncutout:
                startActivityForResult(new Intent(this, Xpqetrasajd1.class), PICK_CUT_OUT);
                break;
            case R.id.btnmirror:
                startActivityForResult(new Intent(this, Xpqetrasajd1.class), PICK_MIRROR);
                break;
            case R.id.btnlandscape:
                startActivityForResult(new Intent(this, Xpqetrasajd1.class), PICK_LANDSCAPE);
                break;
            case R.id.btneraser:
                startActivity(new Intent(this, Olderasactis.class));
                break;
            case R.id.btncreations:
                startActivity(new Intent(this, Cadbs1.class));
                break;
            case R.id.btnmore:
                startActivity(new Intent(this, Cxrxtrss1.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, meaning any result but RESULT_OK, or a missing intent returns here, so
        // no crop screen opens.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // getStringExtra gives null when the picker set no "path" extra, and that null is passed
        // on as it is.
        String path = data.getStringExtra("path");
        if (requestCode == PICK_CUT_OUT) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // The picture is decoded sampled to the display size in pixels, for example 1080 by
            // 1920. The crop screen's intent carries no extra, so the bitmap reaches it only
            // through GlobalConfig.previewBitmap.
            GlobalConfig.previewBitmap = BitmapLoader.decodeSampledBitmap(this, metrics.widthPixels, metrics.heightPixels, path);
            startActivity(new Intent(this, CropPhotoActivity.class));
        } else if (requestCode == PICK_MIRROR) {
            // The mirror crop screen gets the file path under the key "uri", while the landscape
            // one gets it under "path".
            startActivity(new Intent(this, CropEichoPhotoActivity.class).putExtra("uri", path));
        } else if (requestCode == PICK_LANDSCAPE) {
            startActivity(new Intent(this, LandscpCropPhotoActivity.class).putExtra("path", path));
        }
    }
}
