/*
 * Builds a collage screen around the picture another screen left in EraserActivity.resultBitmap.
 * onCreate shrinks that picture to 90 percent, writes the copy to a temporary PNG, and puts the
 * same bitmap into every slot of twenty frame layouts, of which bgmainselctore keeps exactly one
 * visible. Touch events feed a ScaleGestureDetector and a one-finger drag, which scale and move
 * zoomLayout through setZoomPivot, applyZoom and applyTranslation, while button listeners flip the
 * picture, toggle the two picker strips, change the background or reopen the eraser. Saving
 * snapshots a layout and hands it to SaveTask through the savedBitmap field; on a worker thread
 * saveBitmapToFile trims transparent edges and writes a PNG, and the path comes back through
 * savedPath. The task then shows a toast, starts a media scan and opens Cada1 with that path.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.MainActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.BitmapLoader;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.CopyOfXpqetrasajd1;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.LoadingDialog;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.CropPhotoActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserView;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.FeatherActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods.Cada1;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * All state lives in instance fields that onCreate fills in a fixed order: views are looked up
 * once, then mirroredBitmap and mirroredCopy are built before applyBitmapToFrames and the
 * listeners can use them. Inner classes reach the same fields through MirrorAct.this, so the
 * listeners, the scale callbacks and SaveTask all share one set of bitmaps, flags and views rather
 * than holding copies of their own.
 */
@SuppressLint("NewApi")
public class MirrorAct extends Activity {
    /**
     * Built when the class loads by joining static strings from GlobalConfig, EraserView,
     * EraserActivity and FeatherActivity in this order. EraserView.folderSuffix appears three
     * times: after the first appFolderName, after the second and after FeatherActivity.label.
     * EraserActivity.modeTag sits directly before the second appFolderName with no suffix between
     * them.
     */
    public static String storageFolderName = GlobalConfig.appFolderName + EraserView.folderSuffix + EraserActivity.modeTag + GlobalConfig.appFolderName + EraserView.folderSuffix + FeatherActivity.label + EraserView.folderSuffix;
    /**
     * Static, so it outlives this instance; onActivityResult stores the path extra of a
     * request-code-300 result here before decoding the same path.
     */
    public static String lastPickedPath;
    /**
     * Photo slots named by frame number, then slot number. applyBitmapToFrames writes the shared
     * bitmap into each of them, and a slot can be seen only while its frame layout is visible.
     */
    private ImageView frame1Photo1;
    private ImageView frame1Photo2;
    private ImageView frame1Photo3;
    private ImageView frame1Photo4;
    private ImageView frame2Photo1;
    private ImageView frame2Photo2;
    private ImageView frame2Photo3;
    private ImageView frame3Photo1;
    private ImageView frame3Photo2;
    private ImageView frame3Photo3;
    private ImageView frame4Photo1;
    private ImageView frame4Photo2;
    private ImageView frame4Photo3;
    private ImageView frame5Photo1;
    private ImageView frame5Photo2;
    private ImageView frame5Photo3;
    private ImageView frame5Photo4;
    private ImageView frame6Photo1;
    private ImageView frame6Photo2;
    private ImageView frame6Photo3;
    private ImageView frame7Photo1;
    private ImageView frame7Photo2;
    private ImageView frame7Photo3;
    private ImageView frame7Photo4;
    private ImageView frame8Photo1;
    private ImageView frame8Photo2;
    private ImageView frame8Photo3;
    private ImageView frame8Photo4;
    private ImageView frame8Photo5;
    private ImageView frame9Photo1;
    private ImageView frame10Photo1;
    private ImageView frame10Photo2;
    private ImageView frame11Photo1;
    private ImageView frame11Photo2;
    private ImageView frame11Photo3;
    private ImageView frame11Photo4;
    private ImageView frame11Photo5;
    private ImageView frame12Photo1;
    private ImageView frame12Photo2;
    private ImageView frame12Photo3;
    private ImageView frame12Photo4;
    private ImageView frame12Photo5;
    private ImageView frame13Photo1;
    private ImageView frame13Photo2;
    private ImageView frame14Photo1;
    private ImageView frame14Photo2;
    private ImageView frame14Photo3;
    private ImageView frame14Photo4;
    private ImageView frame14Photo5;
    private ImageView frame15Photo1;
    private ImageView frame15Photo2;
    private ImageView frame15Photo3;
    private ImageView frame17Photo1;
    private ImageView frame17Photo2;
    private ImageView frame17Photo3;
    private ImageView frame17Photo4;
    private ImageView frame17Photo5;
    private ImageView frame17Photo6;
    private ImageView frame18Photo1;
    private ImageView frame18Photo2;
    private ImageView frame18Photo3;
    private ImageView frame18Photo4;
    private ImageView frame18Photo5;
    private ImageView frame18Photo6;
    private ImageView frame18Photo7;
    private ImageView frame19Photo1;
    private ImageView frame19Photo2;
    private ImageView frame19Photo3;
    private ImageView frame19Photo4;
    private ImageView frame19Photo5;
    private ImageView frame19Photo6;
    private ImageView frame19Photo7;
    private ImageView frame19Photo8;
    private ImageView frame20Photo1;
    private ImageView frame20Photo2;
    private ImageView frame20Photo3;
    private ImageView frame20Photo4;
    private ImageView frame20Photo5;
    private ImageView frame20Photo6;
    private ImageView frame21Photo1;
    private ImageView frame21Photo2;
    private ImageView frame21Photo3;
    private ImageView frame21Photo4;
    private ImageView frame21Photo5;
    /**
     * Frame containers, numbered without a 16. onCreate shows only frame17Layout, and every case
     * of bgmainselctore makes one of them VISIBLE and the other nineteen INVISIBLE. Unlike GONE,
     * INVISIBLE keeps each hidden frame's space in the layout.
     */
    RelativeLayout frame1Layout;
    RelativeLayout frame2Layout;
    RelativeLayout frame3Layout;
    RelativeLayout frame4Layout;
    RelativeLayout frame5Layout;
    RelativeLayout frame6Layout;
    RelativeLayout frame7Layout;
    RelativeLayout frame8Layout;
    RelativeLayout frame9Layout;
    RelativeLayout frame10Layout;
    RelativeLayout frame11Layout;
    RelativeLayout frame12Layout;
    RelativeLayout frame13Layout;
    RelativeLayout frame14Layout;
    RelativeLayout frame15Layout;
    RelativeLayout frame17Layout;
    RelativeLayout frame18Layout;
    RelativeLayout frame19Layout;
    RelativeLayout frame20Layout;
    RelativeLayout frame21Layout;
    /**
     * Frame picker buttons; each view id here matches a case label in bgmainselctore, which reads
     * the id from the view it is given.
     */
    ImageButton frameButton1;
    ImageButton frameButton2;
    ImageButton frameButton3;
    ImageButton frameButton4;
    ImageButton frameButton5;
    ImageButton frameButton6;
    ImageButton frameButton7;
    ImageButton frameButton8;
    ImageButton frameButton9;
    ImageButton frameButton10;
    ImageButton frameButton11;
    ImageButton frameButton12;
    ImageButton frameButton13;
    ImageButton frameButton14;
    ImageButton frameButton15;
    ImageButton frameButton17;
    ImageButton frameButton18;
    ImageButton frameButton19;
    /**
     * Background thumbnails; each id matches a case label in bgchngerview, which maps it to one
     * drawable.
     */
    ImageButton backgroundButton2;
    ImageButton backgroundButton4;
    ImageButton backgroundButton6;
    ImageButton backgroundButton7;
    ImageButton backgroundButton8;
    ImageButton backgroundButton9;
    ImageButton frameButton20;
    ImageButton frameButton21;
    /**
     * sourceBitmap is the full-size picture taken from EraserActivity.resultBitmap and later
     * handed back to the eraser. mirroredBitmap is its 90 percent copy, shown in every slot and
     * replaced on each flip. mirroredCopy starts as the mirror image of mirroredBitmap and is
     * flipped together with it, so the two always remain mirror images of each other.
     */
    Bitmap sourceBitmap;
    Bitmap mirroredBitmap;
    Bitmap mirroredCopy;
    /**
     * Size of sourceBitmap, read once in onCreate to size the 90 percent copy.
     */
    int bitmapWidth;
    int bitmapHeight;
    /**
     * Set by onScaleBegin and onScale and cleared only by the pointer-up handling in onTouchEvent.
     * While it is true, one-finger drags do not move the layout.
     */
    private boolean isZoomed;
    /**
     * Set by onScaleEnd. onTouchEvent needs both this flag and isZoomed before an
     * ACTION_POINTER_UP resets the two of them together.
     */
    private boolean isScaleFinished;
    private ImageButton eraseButton;
    /**
     * Current scale of zoomLayout. Exactly 1.0 means unzoomed, and onTouchEvent only drags the
     * layout while the value differs from 1.0, so an unzoomed screen cannot be moved.
     */
    private float zoomScale = 1.0f;
    private ScaleGestureDetector scaleDetector;
    /**
     * Offset written to zoomLayout's translation. Each move sets it to the raw distance from the
     * latest touch-down rather than adding to a running sum. A touch-down at x 100 and a move to x
     * 130 give 30; a new drag from x 200 to x 210 then gives 10, so the layout is placed 10 from
     * its untranslated spot.
     */
    private PointF translation;
    /**
     * Raw screen point of the last ACTION_DOWN seen while zoomed; move events are ignored while it
     * is still null.
     */
    private PointF lastTouch;
    private ImageButton saveButton;
    private ImageButton mirrorButton;
    private ImageButton bgChangeButton;
    private ImageButton flipButton;
    /**
     * Background picture behind the frames. onCreate's default drawable, bgchngerview and both
     * request codes in onActivityResult all write to it.
     */
    public ImageView backgroundImage;
    /**
     * The single view that setZoomPivot, applyZoom and applyTranslation transform.
     */
    RelativeLayout zoomLayout;
    /**
     * Display size in pixels, read from the resource DisplayMetrics in onCreate.
     */
    int screenWidth;
    int screenHeight;
    /**
     * File Uri of the temporary abc.png written in onCreate.
     */
    Uri imageUri;
    /**
     * Display size from getDisplaySize. onActivityResult passes it as the target size when it
     * decodes a picked image.
     */
    private Point screenSize;
    /**
     * The private preferences file named myshare and an editor on it, both opened in onCreate.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Created in SaveTask's onPreExecute and dismissed in its onPostExecute, so the dialog is up
     * for the whole background write.
     */
    private LoadingDialog progressHelper;
    /**
     * Result of the last saveBitmapToFile run, where null means the write failed. onPostExecute
     * reads it to choose between the retry toast and opening the saved file.
     */
    private String savedPath;
    /**
     * Bitmap to write. SaveTask's constructor sets it on the UI thread and saveBitmapToFile reads
     * it on the worker thread; the constructor runs before execute, so the value is in place when
     * the background work starts.
     */
    Bitmap savedBitmap;
    /**
     * Interstitial created in onCreate. loadInterstitialAd requests content for it, and
     * onPostExecute branches on its state after a save.
     */
    private InterstitialAd adInterstitial;
    /**
     * Two picker strips that start INVISIBLE. Each toggle listener hides the other strip before
     * switching its own, so after any click at most one strip is visible.
     */
    HorizontalScrollView backgroundScroll;
    HorizontalScrollView frameScroll;

    /**
     * Runs setup in an order the later steps depend on: window flags before the content view, then
     * ads and display state, then picker and frame views, then the bitmaps. Only once
     * applyBitmapToFrames has both its views and its bitmap are the listeners attached and the
     * zoom state reset.
     */
    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar so the collage can use the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.miroractivitys);
        this.screenSize = getDisplaySize(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        this.prefs = getSharedPreferences("myshare", MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        // The listener override reloads through loadInterstitialAd, and the direct call after it
        // makes the first request.
        this.adInterstitial = new InterstitialAd(this);
        this.adInterstitial.setAdUnitId(getString(R.string.ad_unit_id));
        this.adInterstitial.setAdListener(new AdListener() {
            @Override
            public final void c() {
                MirrorAct.this.loadInterstitialAd();
            }
        });
        loadInterstitialAd();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        new Zoomerview(getApplicationContext());
        this.backgroundScroll = findViewById(R.id.bagviewmainbgs);
        // Both pickers start hidden and are toggled by the mirror and background buttons.
        this.backgroundScroll.setVisibility(INVISIBLE);
        this.frameScroll = findViewById(R.id.samlhorzontalviewbg);
        this.frameScroll.setVisibility(INVISIBLE);
        // Frame picker lookups skip 16, matching the numbering of the frame layouts and their
        // slots.
        this.frameButton1 = findViewById(R.id.bagrounds1);
        this.frameButton2 = findViewById(R.id.bagrounds2);
        this.frameButton3 = findViewById(R.id.bagrounds3);
        this.frameButton4 = findViewById(R.id.bagrounds4);
        this.frameButton5 = findViewById(R.id.bagrounds5);
        this.frameButton6 = findViewById(R.id.bagrounds6);
        this.frameButton7 = findViewById(R.id.bagrounds7);
        this.frameButton8 = findViewById(R.id.bagrounds8);
        this.frameButton9 = findViewById(R.id.bagrounds9);
        this.frameButton10 = findViewById(R.id.bagrounds10);
        this.frameButton11 = findViewById(R.id.bagrounds11);
        this.frameButton12 = findViewById(R.id.bagrounds12);
        this.frameButton13 = findViewById(R.id.bagrounds13);
        this.frameButton14 = findViewById(R.id.bagrounds14);
        this.frameButton15 = findViewById(R.id.bagrounds15);
        this.frameButton17 = findViewById(R.id.bagrounds17);
        this.frameButton18 = findViewById(R.id.bagrounds18);
        this.frameButton19 = findViewById(R.id.bagrounds19);
        this.frameButton20 = findViewById(R.id.bagrounds20);
        this.frameButton21 = findViewById(R.id.bagrounds21);
        // Only six background thumbnails are kept in fields. bgchngerview switches on more ids
        // than these, reading each id from the view it receives.
        this.backgroundButton2 = findViewById(R.id.smalbgmains2);
        this.backgroundButton4 = findViewById(R.id.smalbgmains4);
        this.backgroundButton6 = findViewById(R.id.smalbgmains6);
        this.backgroundButton7 = findViewById(R.id.smalbgmains7);
        this.backgroundButton8 = findViewById(R.id.smalbgmains8);
        this.backgroundButton9 = findViewById(R.id.smalbgmains9);
        // The previous screen (eraser, feather or crop) must have left a non-null resultBitmap, or
        // the width and height calls below fail.
        this.sourceBitmap = EraserActivity.resultBitmap;
        this.bitmapWidth = this.sourceBitmap.getWidth();
        this.bitmapHeight = this.sourceBitmap.getHeight();
        // Both sides are cut to 90 percent and truncated by the int cast: a 1000 by 801 source
        // gives 900 by 720, since 801 times 0.9 is 720.9. A side of 1 pixel becomes 0, which
        // createBitmap rejects, so the source needs at least 2 pixels in each direction.
        this.mirroredBitmap = Bitmap.createBitmap((int) (this.bitmapWidth * 0.9d), (int) (this.bitmapHeight * 0.9d), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // A null source rect draws the whole source scaled into the destination rect, and that
        // rect covers the new bitmap exactly, so the copy is the full picture shrunk.
        new Canvas(this.mirroredBitmap).drawBitmap(this.sourceBitmap, null, new Rect(0, 0, (int) (this.bitmapWidth * 0.9d), (int) (this.bitmapHeight * 0.9d)), paint);
        if (this.mirroredBitmap != null && !this.mirroredBitmap.isRecycled()) {
            // The temp folder is created only when it is absent. The file name is fixed, so each
            // visit to this screen targets the same abc.png and overwrites the last copy.
            File file = new File(Environment.getExternalStorageDirectory() + "/dcim//Temp");
            if (!file.exists()) {
                file.mkdirs();
            }
            File tempFile = new File(file, "abc.png");
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(tempFile);
            } catch (FileNotFoundException e) {
                // the temp copy is optional; go on without it
            }
            if (fileOutputStream != null) {
                // PNG is lossless, so the quality value of 100 does not change the output. The
                // stream is closed right after the write.
                this.mirroredBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The Uri is set whether or not the stream opened, so it can name a file that this
            // visit did not write.
            this.imageUri = Uri.fromFile(tempFile.getAbsoluteFile());
        }
        // Frames 17 to 21 use First_ ids in the layout, while frames 1 to 15 use frame ids.
        this.frame1Layout = findViewById(R.id.frame1);
        this.frame2Layout = findViewById(R.id.frame2);
        this.frame3Layout = findViewById(R.id.frame3);
        this.frame4Layout = findViewById(R.id.frame4);
        this.frame5Layout = findViewById(R.id.frame5);
        this.frame6Layout = findViewById(R.id.frame6);
        this.frame7Layout = findViewById(R.id.frame7);
        this.frame8Layout = findViewById(R.id.frame8);
        this.frame9Layout = findViewById(R.id.frame9);
        this.frame10Layout = findViewById(R.id.frame10);
        this.frame11Layout = findViewById(R.id.frame11);
        this.frame12Layout = findViewById(R.id.frame12);
        this.frame13Layout = findViewById(R.id.frame13);
        this.frame14Layout = findViewById(R.id.frame14);
        this.frame15Layout = findViewById(R.id.frame15);
        this.frame17Layout = findViewById(R.id.First_17);
        this.frame18Layout = findViewById(R.id.First_18);
        this.frame19Layout = findViewById(R.id.First_19);
        this.frame20Layout = findViewById(R.id.First_20);
        this.frame21Layout = findViewById(R.id.First_21);
        // Only frame17Layout starts visible; bgmainselctore switches frames after that.
        this.frame1Layout.setVisibility(INVISIBLE);
        this.frame2Layout.setVisibility(INVISIBLE);
        this.frame3Layout.setVisibility(INVISIBLE);
        this.frame4Layout.setVisibility(INVISIBLE);
        this.frame5Layout.setVisibility(INVISIBLE);
        this.frame6Layout.setVisibility(INVISIBLE);
        this.frame7Layout.setVisibility(INVISIBLE);
        this.frame8Layout.setVisibility(INVISIBLE);
        this.frame9Layout.setVisibility(INVISIBLE);
        this.frame10Layout.setVisibility(INVISIBLE);
        this.frame11Layout.setVisibility(INVISIBLE);
        this.frame12Layout.setVisibility(INVISIBLE);
        this.frame13Layout.setVisibility(INVISIBLE);
        this.frame14Layout.setVisibility(INVISIBLE);
        this.frame15Layout.setVisibility(INVISIBLE);
        this.frame17Layout.setVisibility(VISIBLE);
        this.frame18Layout.setVisibility(INVISIBLE);
        this.frame19Layout.setVisibility(INVISIBLE);
        this.frame20Layout.setVisibility(INVISIBLE);
        this.frame21Layout.setVisibility(INVISIBLE);
        this.backgroundImage = findViewById(R.id.mainscrbagrounds);
        // This default drawable is the same one the smalbgmains1 case of bgchngerview sets.
        this.backgroundImage.setImageResource(R.drawable.backgroundmota01);
        this.frame1Photo1 = findViewById(R.id.frame1_1);
        this.frame1Photo2 = findViewById(R.id.frame1_2);
        this.frame1Photo3 = findViewById(R.id.frame1_3);
        this.frame1Photo4 = findViewById(R.id.frame1_4);
        this.frame2Photo1 = findViewById(R.id.frame2_1);
        this.frame2Photo2 = findViewById(R.id.frame2_2);
        this.frame2Photo3 = findViewById(R.id.frame2_3);
        this.frame3Photo1 = findViewById(R.id.frame3_1);
        this.frame3Photo2 = findViewById(R.id.frame3_2);
        this.frame3Photo3 = findViewById(R.id.frame3_3);
        this.frame4Photo1 = findViewById(R.id.frame4_1);
        this.frame4Photo2 = findViewById(R.id.frame4_2);
        this.frame4Photo3 = findViewById(R.id.frame4_3);
        this.frame5Photo1 = findViewById(R.id.frame5_1);
        this.frame5Photo2 = findViewById(R.id.frame5_2);
        this.frame5Photo3 = findViewById(R.id.frame5_3);
        this.frame5Photo4 = findViewById(R.id.frame5_4);
        this.frame6Photo1 = findViewById(R.id.frame6_1);
        this.frame6Photo2 = findViewById(R.id.frame6_2);
        this.frame6Photo3 = findViewById(R.id.frame6_3);
        this.frame7Photo1 = findViewById(R.id.frame7_1);
        this.frame7Photo2 = findViewById(R.id.frame7_2);
        this.frame7Photo3 = findViewById(R.id.frame7_3);
        this.frame7Photo4 = findViewById(R.id.frame7_4);
        this.frame8Photo1 = findViewById(R.id.frame8_1);
        this.frame8Photo2 = findViewById(R.id.frame8_2);
        this.frame8Photo3 = findViewById(R.id.frame8_3);
        this.frame8Photo4 = findViewById(R.id.frame8_4);
        this.frame8Photo5 = findViewById(R.id.frame8_5);
        this.frame9Photo1 = findViewById(R.id.frame9_1);
        this.frame10Photo1 = findViewById(R.id.frame10_1);
        this.frame10Photo2 = findViewById(R.id.frame10_2);
        this.frame11Photo1 = findViewById(R.id.frame11_1);
        this.frame11Photo2 = findViewById(R.id.frame11_2);
        this.frame11Photo3 = findViewById(R.id.frame11_3);
        this.frame11Photo4 = findViewById(R.id.frame11_4);
        this.frame11Photo5 = findViewById(R.id.frame11_5);
        this.frame12Photo1 = findViewById(R.id.frame12_1);
        this.frame12Photo2 = findViewById(R.id.frame12_2);
        this.frame12Photo3 = findViewById(R.id.frame12_3);
        this.frame12Photo4 = findViewById(R.id.frame12_4);
        this.frame12Photo5 = findViewById(R.id.frame12_5);
        this.frame13Photo1 = findViewById(R.id.frame13_1);
        this.frame13Photo2 = findViewById(R.id.frame13_2);
        this.frame14Photo1 = findViewById(R.id.frame14_1);
        this.frame14Photo2 = findViewById(R.id.frame14_2);
        this.frame14Photo3 = findViewById(R.id.frame14_3);
        this.frame14Photo4 = findViewById(R.id.frame14_4);
        this.frame14Photo5 = findViewById(R.id.frame14_5);
        this.frame15Photo1 = findViewById(R.id.frame15_1);
        this.frame15Photo2 = findViewById(R.id.frame15_2);
        this.frame15Photo3 = findViewById(R.id.frame15_3);
        // Slots of frames 17 to 21 use imagef ids instead of the frameN_M pattern used by frames 1
        // to 15.
        this.frame17Photo1 = findViewById(R.id.imagef17_1);
        this.frame17Photo2 = findViewById(R.id.imagef17_2);
        this.frame17Photo3 = findViewById(R.id.imagef17_3);
        this.frame17Photo4 = findViewById(R.id.imagef17_4);
        this.frame17Photo5 = findViewById(R.id.imagef17_5);
        this.frame17Photo6 = findViewById(R.id.imagef17_6);
        this.frame18Photo1 = findViewById(R.id.imagef18_1);
        this.frame18Photo2 = findViewById(R.id.imagef18_2);
        this.frame18Photo3 = findViewById(R.id.imagef18_3);
        this.frame18Photo4 = findViewById(R.id.imagef18_4);
        this.frame18Photo5 = findViewById(R.id.imagef18_5);
        this.frame18Photo6 = findViewById(R.id.imagef18_6);
        this.frame18Photo7 = findViewById(R.id.imagef18_7);
        this.frame19Photo1 = findViewById(R.id.imagef19_1);
        this.frame19Photo2 = findViewById(R.id.imagef19_2);
        this.frame19Photo3 = findViewById(R.id.imagef19_3);
        this.frame19Photo4 = findViewById(R.id.imagef19_4);
        this.frame19Photo5 = findViewById(R.id.imagef19_5);
        this.frame19Photo6 = findViewById(R.id.imagef19_6);
        this.frame19Photo7 = findViewById(R.id.imagef19_7);
        this.frame19Photo8 = findViewById(R.id.imagef19_8);
        this.frame20Photo1 = findViewById(R.id.imagef20_1);
        this.frame20Photo2 = findViewById(R.id.imagef20_2);
        this.frame20Photo3 = findViewById(R.id.imagef20_3);
        this.frame20Photo4 = findViewById(R.id.imagef20_4);
        this.frame20Photo5 = findViewById(R.id.imagef20_5);
        this.frame20Photo6 = findViewById(R.id.imagef20_6);
        this.frame21Photo1 = findViewById(R.id.imagef21_1);
        this.frame21Photo2 = findViewById(R.id.imagef21_2);
        this.frame21Photo3 = findViewById(R.id.imagef21_3);
        this.frame21Photo4 = findViewById(R.id.imagef21_4);
        this.frame21Photo5 = findViewById(R.id.imagef21_5);
        // Each button field is named for what its listener below does, not for its layout id:
        // savelinyerouts saves, eraslinyers opens the eraser, flipimgviebt flips, mirroibtuns
        // toggles the background strip and bagchangerlinyers toggles the frame strip.
        this.saveButton = findViewById(R.id.savelinyerouts);
        this.eraseButton = findViewById(R.id.eraslinyers);
        this.flipButton = findViewById(R.id.flipimgviebt);
        this.mirrorButton = findViewById(R.id.mirroibtuns);
        this.bgChangeButton = findViewById(R.id.bagchangerlinyers);
        this.zoomLayout = findViewById(R.id.relativezoomlayouts);
        // This button hides itself when clicked, through HideButtonListener.
        ImageButton imageButton = findViewById(R.id.clodesctiptions);
        imageButton.setOnClickListener(new HideButtonListener(imageButton));
        // mirroredCopy has to exist before FlipClickListener can flip it.
        this.mirroredCopy = flipBitmap(this.mirroredBitmap);
        // Fills the slots only after every ImageView field above has been looked up; calling it
        // earlier would reach null fields.
        applyBitmapToFrames();
        this.saveButton.setOnClickListener(new ShareClickListener());
        this.eraseButton.setOnClickListener(new EraserLaunchListener());
        this.mirrorButton.setOnClickListener(new ScrollToggleListener());
        this.bgChangeButton.setOnClickListener(new BackgroundToggleListener());
        this.flipButton.setOnClickListener(new FlipClickListener());
        this.scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
        // Zoom starts out reset: pivot at the top-left corner, scale 1.0, and below, a zero offset
        // and isZoomed false.
        setZoomPivot(0.0f, 0.0f);
        this.zoomScale = 1.0f;
        applyZoom();
        // translation has to exist before applyTranslation and before the first touch event, since
        // both read its x and y.
        this.translation = new PointF(0.0f, 0.0f);
        applyTranslation();
        this.isZoomed = false;
    }

    /**
     * The scale detector sees each event first, so onScaleBegin can set isZoomed before the drag
     * checks below read it. Returning true consumes every event, which keeps ACTION_MOVE events
     * arriving after ACTION_DOWN. Raw coordinates are used, so the offset is in screen pixels and
     * does not shift as the layout itself moves.
     */
    @Override // android.app.Activity
    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.scaleDetector.onTouchEvent(motionEvent);
        float rawX = motionEvent.getRawX();
        float rawY = motionEvent.getRawY();
        // Dragging moves the zoom layout by the offset from the last touch-down point
        if (this.zoomScale != 1.0f && !this.isZoomed) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                this.lastTouch = new PointF(rawX, rawY);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && this.lastTouch != null) {
                this.translation.x = rawX - this.lastTouch.x;
                this.translation.y = rawY - this.lastTouch.y;
                applyTranslation();
            }
        }
        if (this.zoomScale != 1.0f && !this.isZoomed && motionEvent.getAction() == MotionEvent.ACTION_MOVE && this.lastTouch != null) {
            this.translation.x = rawX - this.lastTouch.x;
            this.translation.y = rawY - this.lastTouch.y;
            applyTranslation();
        }
        // ACTION_POINTER_UP of either finger after onScaleEnd clears the pinch state. Dragging
        // from the first branch resumes only after a finger is lifted following a pinch.
        if (this.isZoomed && this.isScaleFinished && motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            this.isScaleFinished = false;
            this.isZoomed = false;
        }
        return true;
    }

    /**
     * Scaling is done around this point. onCreate puts it at the corner (0, 0) and onScaleBegin
     * moves it to the pinch focus, so a pinch grows or shrinks the layout from between the
     * fingers.
     */
    @SuppressLint({"NewApi"})
    private void setZoomPivot(float pivotX, float pivotY) {
        this.zoomLayout.setPivotX(pivotX);
        this.zoomLayout.setPivotY(pivotY);
    }

    /**
     * Uses one factor for both axes, so the aspect ratio of zoomLayout is kept.
     */
    @SuppressLint({"NewApi"})
    private void applyZoom() {
        this.zoomLayout.setScaleX(this.zoomScale);
        this.zoomLayout.setScaleY(this.zoomScale);
    }

    /**
     * Translation is a drawing offset: it moves what zoomLayout draws without changing its layout
     * bounds.
     */
    @SuppressLint({"NewApi"})
    private void applyTranslation() {
        this.zoomLayout.setTranslationX(this.translation.x);
        this.zoomLayout.setTranslationY(this.translation.y);
    }

    /**
     * Keeps isZoomed and isScaleFinished in step with the gesture. Begin and each scale step mark
     * a pinch in progress, end only marks it finished, and onTouchEvent clears both on the next
     * pointer-up.
     */
    final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        private ScaleListener() {
        }

        @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
        public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            MirrorAct.this.isZoomed = true;
            MirrorAct.this.isScaleFinished = false;
            // Only the direction of the detector's factor is used. Each callback moves the scale
            // by a fixed 0.02, so ten shrinking callbacks from 1.0 give 0.8, and shrinking stops
            // at 0.02. A factor of exactly 1.0 leaves the scale unchanged.
            if (scaleGestureDetector.getScaleFactor() < 1.0f) {
                MirrorAct.this.zoomScale = Math.max(0.02f, MirrorAct.this.zoomScale - 0.02f);
            } else if (scaleGestureDetector.getScaleFactor() > 1.0f) {
                MirrorAct.this.zoomScale = MirrorAct.this.zoomScale + 0.02f;
            }
            MirrorAct.this.applyZoom();
            return true;
        }

        /**
         * Returning true tells the detector to carry on and deliver onScale calls for this
         * gesture.
         */
        @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
        public final boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // The focus is the midpoint between the fingers at the start of the pinch, so the zoom
            // is centred there.
            MirrorAct.this.setZoomPivot(scaleGestureDetector.getFocusX(), scaleGestureDetector.getFocusY());
            MirrorAct.this.isZoomed = true;
            MirrorAct.this.isScaleFinished = false;
            return true;
        }

        /**
         * isZoomed stays true here, so dragging stays off until a finger lifts and onTouchEvent
         * sees ACTION_POINTER_UP.
         */
        @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
        public final void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            MirrorAct.this.isScaleFinished = true;
        }
    }

    /**
     * A public method taking a View, the shape used for click handlers named in a layout. Request
     * code 300 is what onActivityResult checks before reading the path extra of the result.
     */
    public void picoperns(View view) {
        startActivityForResult(new Intent(this, CopyOfXpqetrasajd1.class), 300);
    }

    /**
     * Each slot gets the same mirroredBitmap object, so after a flip this must run again for the
     * slots to show the new bitmap. Four slots of frame 11 then get tinted copies instead, and
     * each call makes two new tinted bitmaps.
     */
    public final void applyBitmapToFrames() {
        this.frame1Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame1Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame1Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame1Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame2Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame2Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame2Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame3Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame3Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame3Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame4Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame4Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame4Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame5Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame5Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame5Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame5Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame6Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame6Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame6Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame7Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame7Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame7Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame7Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame8Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame8Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame8Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame8Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame8Photo5.setImageBitmap(this.mirroredBitmap);
        this.frame9Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame10Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame10Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame11Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame11Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame11Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame11Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame11Photo5.setImageBitmap(this.mirroredBitmap);
        this.frame12Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame12Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame12Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame12Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame12Photo5.setImageBitmap(this.mirroredBitmap);
        this.frame13Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame13Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame14Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame14Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame14Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame14Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame14Photo5.setImageBitmap(this.mirroredBitmap);
        this.frame15Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame15Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame15Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame17Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame17Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame17Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame17Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame17Photo5.setImageBitmap(this.mirroredBitmap);
        this.frame17Photo6.setImageBitmap(this.mirroredBitmap);
        this.frame18Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame18Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame18Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame18Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame18Photo5.setImageBitmap(this.mirroredBitmap);
        this.frame18Photo6.setImageBitmap(this.mirroredBitmap);
        this.frame18Photo7.setImageBitmap(this.mirroredBitmap);
        this.frame19Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame19Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame19Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame19Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame19Photo5.setImageBitmap(this.mirroredBitmap);
        this.frame19Photo6.setImageBitmap(this.mirroredBitmap);
        this.frame19Photo7.setImageBitmap(this.mirroredBitmap);
        this.frame19Photo8.setImageBitmap(this.mirroredBitmap);
        this.frame20Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame20Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame20Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame20Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame20Photo5.setImageBitmap(this.mirroredBitmap);
        this.frame20Photo6.setImageBitmap(this.mirroredBitmap);
        this.frame21Photo1.setImageBitmap(this.mirroredBitmap);
        this.frame21Photo2.setImageBitmap(this.mirroredBitmap);
        this.frame21Photo3.setImageBitmap(this.mirroredBitmap);
        this.frame21Photo4.setImageBitmap(this.mirroredBitmap);
        this.frame21Photo5.setImageBitmap(this.mirroredBitmap);
        // The tint's channels scale the picture's channels. With the blue tint, an opaque white
        // pixel becomes red 79, green 195 and blue 247 plus 1, that is 248, because the add value
        // 1 touches only the low blue byte. With the orange tint the same pixel becomes 255, 167
        // and 39.
        int blueTint = Color.parseColor("#4FC3F7");
        int orangeTint = Color.parseColor("#FFA726");
        Bitmap blueBitmap = applyColorFilter(this.mirroredBitmap, blueTint);
        Bitmap orangeBitmap = applyColorFilterCopy(this.mirroredBitmap, orangeTint);
        // Slots 2 and 3 of frame 11 take the blue copy and slots 4 and 5 the orange one, replacing
        // the plain bitmap set above; slot 1 keeps the plain bitmap.
        this.frame11Photo2.setImageBitmap(blueBitmap);
        this.frame11Photo3.setImageBitmap(blueBitmap);
        this.frame11Photo4.setImageBitmap(orangeBitmap);
        this.frame11Photo5.setImageBitmap(orangeBitmap);
    }

    /**
     * Maps each background thumbnail id to one drawable and sets it on backgroundImage. An id with
     * no case leaves the background as it is.
     */
    public void bgchngerview(View view) {
        switch (view.getId()) {
            case R.id.smalbgmains:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota05);
                return;
            case R.id.smalbgmains1:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota01);
                return;
            case R.id.smalbgmains10:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota10);
                return;
            case R.id.smalbgmains11:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota11);
                return;
            case R.id.smalbgmains12:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota12);
                return;
            case R.id.smalbgmains13:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota13);
                return;
            case R.id.smalbgmains14:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota14);
                return;
            case R.id.smalbgmains15:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota15);
                return;
            case R.id.smalbgmains16:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota16);
                return;
            case R.id.smalbgmains17:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota17);
                return;
            case R.id.smalbgmains18:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota18);
                return;
            case R.id.smalbgmains19:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota19);
                return;
            case R.id.smalbgmains2:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota02);
                return;
            case R.id.smalbgmains20:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota20);
                return;
            case R.id.smalbgmains21:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota21);
                return;
            case R.id.smalbgmains22:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota22);
                return;
            case R.id.smalbgmains23:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota23);
                return;
            case R.id.smalbgmains24:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota24);
                return;
            case R.id.smalbgmains25:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota25);
                return;
            case R.id.smalbgmains26:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota26);
                return;
            case R.id.smalbgmains3:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota03);
                return;
            case R.id.smalbgmains4:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota04);
                return;
            case R.id.smalbgmains6:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota06);
                return;
            case R.id.smalbgmains7:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota07);
                return;
            case R.id.smalbgmains8:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota08);
                return;
            case R.id.smalbgmains9:
                this.backgroundImage.setImageResource(R.drawable.backgroundmota09);
                return;
            default:
                return;
        }
    }

    /**
     * preScale(-1, 1) mirrors across the vertical axis, and createBitmap applies the matrix to the
     * full rectangle, so the result has the same width and height with each row reversed. Flipping
     * twice restores the original pixel order. Filtering is off, which loses nothing here because
     * a mirror maps each pixel onto exactly one pixel.
     */
    public static Bitmap flipBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // The density decides how views scale the bitmap when drawing it.
        flipped.setDensity(DisplayMetrics.DENSITY_MEDIUM);
        return flipped;
    }

    /**
     * Any result code is handled as long as an intent came back. Code 100 shows
     * GlobalConfig.cachedBitmap, and an exception there ends the method. Code 300 reads the path
     * extra twice, once into lastPickedPath and once for decoding.
     */
    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100 && intent != null) {
            try {
                this.backgroundImage.setImageBitmap(GlobalConfig.cachedBitmap);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        if (intent != null && requestCode == 300) {
            lastPickedPath = intent.getStringExtra("path");
            // The picked file is decoded with the screen size as target, and the result is kept in
            // GlobalConfig.tempBitmap as well as shown.
            GlobalConfig.tempBitmap = BitmapLoader.decodeSampledBitmap(this, this.screenSize.x, this.screenSize.y, intent.getStringExtra("path"));
            this.backgroundImage.setImageBitmap(GlobalConfig.tempBitmap);
        }
    }

    /**
     * Each case makes one frame layout VISIBLE and the other nineteen INVISIBLE, covering all
     * twenty fields even where the statement order differs, so exactly one frame shows afterwards.
     * Button bagroundsN shows frame N. An id with no case changes nothing.
     */
    public void bgmainselctore(View view) {
        switch (view.getId()) {
            case R.id.bagrounds1:
                this.frame1Layout.setVisibility(VISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds10:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(VISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds11:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(VISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds12:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(VISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds13:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(VISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds14:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(VISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds15:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(VISIBLE);
                return;
            case R.id.bagrounds17:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(VISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds18:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(VISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds19:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(VISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds2:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(VISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds20:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(VISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds21:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(VISIBLE);
                return;
            case R.id.bagrounds3:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(VISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds4:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(VISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds5:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(VISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds6:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(VISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds7:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(VISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds8:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(VISIBLE);
                this.frame9Layout.setVisibility(INVISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                return;
            case R.id.bagrounds9:
                this.frame1Layout.setVisibility(INVISIBLE);
                this.frame2Layout.setVisibility(INVISIBLE);
                this.frame3Layout.setVisibility(INVISIBLE);
                this.frame4Layout.setVisibility(INVISIBLE);
                this.frame5Layout.setVisibility(INVISIBLE);
                this.frame6Layout.setVisibility(INVISIBLE);
                this.frame7Layout.setVisibility(INVISIBLE);
                this.frame8Layout.setVisibility(INVISIBLE);
                this.frame9Layout.setVisibility(VISIBLE);
                this.frame10Layout.setVisibility(INVISIBLE);
                this.frame11Layout.setVisibility(INVISIBLE);
                this.frame12Layout.setVisibility(INVISIBLE);
                this.frame13Layout.setVisibility(INVISIBLE);
                this.frame14Layout.setVisibility(INVISIBLE);
                this.frame15Layout.setVisibility(INVISIBLE);
                this.frame17Layout.setVisibility(INVISIBLE);
                this.frame18Layout.setVisibility(INVISIBLE);
                this.frame19Layout.setVisibility(INVISIBLE);
                this.frame20Layout.setVisibility(INVISIBLE);
                this.frame21Layout.setVisibility(INVISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Writes the snapshot off the UI thread. AsyncTask runs onPreExecute and onPostExecute on the
     * UI thread and doInBackground on a worker, so the dialog and the toasts stay on the UI thread
     * while the file is written.
     */
    public final class SaveTask extends AsyncTask<Void, Void, Void> {
        private Context context;
        private int bitmapWidth;
        private int bitmapHeight;

        /**
         * Records the size and stores the bitmap in the outer savedBitmap before execute is
         * called, which is how saveBitmapToFile can read it from the worker. A second task built
         * before the first finishes would replace savedBitmap for both tasks.
         */
        public SaveTask(Context context, Bitmap bitmap) {
            this.context = context;
            this.bitmapWidth = bitmap.getWidth();
            this.bitmapHeight = bitmap.getHeight();
            MirrorAct.this.savedBitmap = bitmap;
        }

        @Override // android.os.AsyncTask
        protected final void onPreExecute() {
            MirrorAct.this.progressHelper = new LoadingDialog(this.context);
            MirrorAct.this.progressHelper.setMessage("Save Photo...");
            MirrorAct.this.progressHelper.show();
            super.onPreExecute();
        }

        /**
         * A zero width or height skips the write, leaving savedPath at whatever the previous save
         * stored, or null if there was none.
         */
        private Void saveInBackground() {
            if (this.bitmapWidth != 0 && this.bitmapHeight != 0) {
                MirrorAct.this.savedPath = MirrorAct.this.saveBitmapToFile();
            }
            return null;
        }

        /**
         * Dismisses the dialog first, then branches on savedPath. Null gives the retry toast and
         * stops; otherwise it starts a media scan of the new file and opens Cada1 with the path as
         * data.
         */
        @Override // android.os.AsyncTask
        protected final void onPostExecute(Void result) {
            if (MirrorAct.this.progressHelper != null) {
                MirrorAct.this.progressHelper.dismiss();
            }
            if (MirrorAct.this.savedPath == null) {
                Toast.makeText(this.context, "Please try again...", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(this.context, "Save photo in your Creations", Toast.LENGTH_SHORT).show();
            GlobalConfig.sampleSize = 2;
            Intent intent = new Intent(this.context, Cada1.class);
            // The scanner connects when constructed and scans once connected. The object is not
            // kept here, and the scan runs alongside the start of the next screen.
            new MediaScanner(MirrorAct.this.getApplicationContext(), new File(MirrorAct.this.savedPath));
            // Uri.parse of a bare path gives a Uri with no scheme whose path is the file path.
            intent.setData(Uri.parse(MirrorAct.this.savedPath));
            this.context.startActivity(intent);
            // When the check on the interstitial passes, the ad object is called on; otherwise
            // loadInterstitialAd asks for another one.
            if (MirrorAct.this.adInterstitial != null && MirrorAct.this.adInterstitial.a.a()) {
                MirrorAct.this.adInterstitial.a.c();
            } else {
                MirrorAct.this.loadInterstitialAd();
            }
            super.onPostExecute(result);
        }

        /**
         * Runs on the worker thread and only delegates, so all of the background work is in
         * saveInBackground.
         */
        @Override // android.os.AsyncTask
        protected final Void doInBackground(Void... params) {
            return saveInBackground();
        }
    }

    /**
     * Display.getSize exists from API level 13. On older platforms the call throws
     * NoSuchMethodError, and the deprecated getWidth and getHeight fill the point instead.
     */
    @SuppressLint("NewApi")
    private static Point getDisplaySize(Display display) {
        Point point = new Point();
        try {
            display.getSize(point);
        } catch (NoSuchMethodError e) {
            point.x = display.getWidth();
            point.y = display.getHeight();
        }
        return point;
    }

    /**
     * Hides the button it was built with. onCreate passes the same button the listener is attached
     * to, so a click hides the clicked button.
     */
    final class HideButtonListener implements View.OnClickListener {
        final ImageButton button;

        HideButtonListener(ImageButton imageButton) {
            this.button = imageButton;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            this.button.setVisibility(INVISIBLE);
        }
    }

    /**
     * Draws relativecopviews at its current laid-out size into a new ARGB_8888 bitmap. If the
     * layout has not been measured yet, a zero size makes createBitmap throw and the outer catch
     * ends the click without a message. The layout is then drawn again into a second bitmap, and
     * that second capture is what SaveTask receives.
     */
    final class ShareClickListener implements View.OnClickListener {
        ShareClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            try {
                RelativeLayout relativeLayout = MirrorAct.this.findViewById(R.id.relativecopviews);
                Bitmap snapshot = Bitmap.createBitmap(relativeLayout.getWidth(), relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
                relativeLayout.draw(new Canvas(snapshot));
                if (snapshot == null) {
                    Toast.makeText(MirrorAct.this.getApplicationContext(), "Please try again...", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    RelativeLayout saveLayout = MirrorAct.this.findViewById(R.id.relativecopviews);
                    Bitmap saveSnapshot = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    saveLayout.draw(new Canvas(saveSnapshot));
                    // SaveTask gets the activity as its context, so its dialog, toasts and the
                    // started screen use this activity.
                    new SaveTask(MirrorAct.this, saveSnapshot).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                // the layout could not be captured; nothing is saved
            }
        }
    }

    /**
     * Passes the full-size sourceBitmap, not the 90 percent copy, through the static
     * CropPhotoActivity.croppedResult. The field is set before startActivity, and no extra is put
     * on the intent.
     */
    final class EraserLaunchListener implements View.OnClickListener {
        EraserLaunchListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            // Opens the eraser on this screen's picture without finishing this screen.
            CropPhotoActivity.croppedResult = MirrorAct.this.sourceBitmap;
            Intent intent = new Intent(MirrorAct.this, EraserActivity.class);
            MirrorAct.this.startActivity(intent);
        }
    }

    /**
     * Attached to mirrorButton in onCreate. It hides frameScroll, then switches backgroundScroll
     * between VISIBLE and INVISIBLE.
     */
    final class ScrollToggleListener implements View.OnClickListener {
        ScrollToggleListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            MirrorAct.this.frameScroll.setVisibility(INVISIBLE);
            if (MirrorAct.this.backgroundScroll.getVisibility() == INVISIBLE) {
                MirrorAct.this.backgroundScroll.setVisibility(VISIBLE);
            } else {
                MirrorAct.this.backgroundScroll.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Attached to bgChangeButton, and the mirror of ScrollToggleListener: it hides
     * backgroundScroll, then switches frameScroll between VISIBLE and INVISIBLE.
     */
    final class BackgroundToggleListener implements View.OnClickListener {
        BackgroundToggleListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            MirrorAct.this.backgroundScroll.setVisibility(INVISIBLE);
            if (MirrorAct.this.frameScroll.getVisibility() == INVISIBLE) {
                MirrorAct.this.frameScroll.setVisibility(VISIBLE);
            } else {
                MirrorAct.this.frameScroll.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Both bitmaps are replaced by new flipped ones, so mirroredCopy remains the mirror of
     * mirroredBitmap. applyBitmapToFrames then puts the new mirroredBitmap and fresh tinted copies
     * into every slot. Two clicks bring the frames back to the starting orientation.
     */
    final class FlipClickListener implements View.OnClickListener {
        FlipClickListener() {
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            MirrorAct.this.mirroredBitmap = MirrorAct.flipBitmap(MirrorAct.this.mirroredBitmap);
            MirrorAct.this.mirroredCopy = MirrorAct.flipBitmap(MirrorAct.this.mirroredCopy);
            MirrorAct.this.applyBitmapToFrames();
        }
    }

    /**
     * Runs on SaveTask's worker thread and returns the written path, or null if the write fails.
     * The name adds the current time in milliseconds, so two saves get different files unless they
     * fall in the same millisecond. The parent folder is created when it is absent.
     */
    private String saveBitmapToFile() {
        String path = Environment.getExternalStorageDirectory().toString() + getString(R.string.save_name) + System.currentTimeMillis() + ".png";
        File file = new File(path);
        File parentFile = file.getParentFile();
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        try {
            OutputStream outputStream = new FileOutputStream(path);
            // The file holds the trimmed bitmap, not savedBitmap as captured, so fully transparent
            // rows and columns at the edges are dropped. PNG ignores the quality value of 90.
            trimTransparentEdges(this.savedBitmap).compress(Bitmap.CompressFormat.PNG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // A failed write returned null above.
        return path;
    }

    /**
     * Tells the media scanner about one file. connect is asynchronous: onMediaScannerConnected
     * starts the scan, and onScanCompleted disconnects, ending the connection after that one file.
     */
    final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        private String filePath;
        private MediaScannerConnection scanner;
        private String scanPath;

        public MediaScanner(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.scanner = new MediaScannerConnection(context, this);
            this.scanner.connect();
        }

        @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
        public final void onMediaScannerConnected() {
            // scanPath is passed as the MIME type. Nothing here assigns it, so it stays null and
            // the scanner infers the type from the .png extension.
            this.scanner.scanFile(this.filePath, this.scanPath);
        }

        @Override // android.media.MediaScannerConnection.MediaScannerConnectionClient
        public final void onScanCompleted(String path, Uri uri) {
            this.scanner.disconnect();
        }
    }

    /**
     * Works on a mutable copy, so the input bitmap is left as it is. The paint's filter is applied
     * while the copy is drawn onto its own canvas at the origin, and the filtered pixels end up in
     * the copy that is returned.
     */
    private static Bitmap applyColorFilter(Bitmap bitmap, int color) {
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(color, 1));
        new Canvas(copy).drawBitmap(copy, 0.0f, 0.0f, paint);
        return copy;
    }

    /**
     * Same steps as applyColorFilter; applyBitmapToFrames uses this one for the orange tint.
     */
    private static Bitmap applyColorFilterCopy(Bitmap bitmap, int color) {
        Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
        Paint paint = new Paint();
        paint.setColorFilter(new LightingColorFilter(color, 1));
        new Canvas(copy).drawBitmap(copy, 0.0f, 0.0f, paint);
        return copy;
    }

    /**
     * Crops to the box around pixels whose colour int is not 0. Only fully transparent black
     * counts as empty, and a transparent pixel with colour bits set is kept. If no pixel
     * qualifies, the input comes back unchanged. It makes one getPixel call per pixel.
     */
    private static Bitmap trimTransparentEdges(Bitmap bitmap) {
        int minY = bitmap.getHeight();
        int minX = bitmap.getWidth();
        int maxY = 0;
        int maxX = 0;
        // minX and minY are seeded with the full size so that any hit lowers them.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    if (minY > y) {
                        minY = y;
                    }
                    if (maxY < y) {
                        maxY = y;
                    }
                    if (minX > x) {
                        minX = x;
                    }
                    if (maxX < x) {
                        maxX = x;
                    }
                }
            }
        }
        // In a 4 by 3 bitmap with set pixels at (1, 0) and (2, 2), minX 1, maxX 2, minY 0 and maxY
        // 2 give a 2 by 3 crop at (1, 0). With no set pixel in a bitmap 5 wide, maxX stays 0 and
        // minX 5, so cropWidth is -4 and the input is returned.
        int cropWidth = maxX - minX + 1;
        int cropHeight = maxY - minY + 1;
        return (cropWidth <= 0 || cropHeight <= 0) ? bitmap : Bitmap.createBitmap(bitmap, minX, minY, cropWidth, cropHeight);
    }

    /**
     * Called from onCreate, from the ad listener override and from SaveTask's onPostExecute. A
     * request is built and loaded only when the check on the interstitial at the top returns
     * false.
     */
    private void loadInterstitialAd() {
        if (!this.adInterstitial.a.a()) {
            AdRequest adRequest = new AdRequest.Builder().a(true).build();
            this.adInterstitial.loadAd(adRequest);
        }
    }
}
