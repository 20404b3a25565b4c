/*
 * Takes the erased picture from EraserActivity, shows it on a coloured background panel and lets
 * the user feather its edges, change the background colour and save. The seek bar runs
 * applyFeather on a worker thread, using EraserActivity.originalBitmap as the colour source and
 * erasedBitmap for the shape, and the result becomes sourceBitmap. Saving draws the background
 * panel with the image into a new bitmap, and TrimTask cuts off its empty border on a background
 * thread. TrimTask then hands the picture to MirrorAct through static fields and starts it. Tool
 * panels slide in and out with two shared animations, and a banner and an interstitial ad are
 * loaded alongside.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.BitmapScaler;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.BrushTouchListener;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.LoadingDialog;
import echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts.MirrorAct;

import java.util.Calendar;

import yuku.ambilwarna.AmbilWarnaDialog;

public class FeatherActivity extends Activity implements View.OnClickListener {
    public static Bitmap sharedBitmap;
    /**
     * Bitmap now on screen: either EraserActivity.erasedBitmap or its latest feathered version.
     */
    public static Bitmap sourceBitmap;
    public static String label = "t";
    Typeface typeface;
    private int screenWidth;
    private RelativeLayout smoothLayout;
    private RelativeLayout backgroundLayout;
    private SeekBar smoothSeekBar;
    /**
     * Starts as EraserActivity.originalBitmap. Each applyFeather call scales it to the input's
     * size and stores the scaled copy back here.
     */
    private Bitmap maskBitmap;
    /**
     * The picker's starting colour until a swatch or the picker sets another.
     */
    private int selectedColor = Color.WHITE;
    private RelativeLayout colorLayout;
    private LinearLayout toolsLayout;
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    private int panelHeight;
    private AdView adView;
    private RelativeLayout imageContainer;
    ImageView imageView;
    private InterstitialAd interstitialAd;
    private boolean adLoadPending = false;
    /**
     * Shown when saving starts and dismissed by TrimTask once the trim is done.
     */
    private LoadingDialog loadingDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_feather);
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        // The listener callback requests another interstitial, so a new one is loaded after that
        // event.
        this.interstitialAd.setAdListener(new AdListener() {
            public final void c() {
                FeatherActivity.this.loadInterstitial();
            }
        });
        loadInterstitial();
        if (GlobalConfig.isNetworkAvailable(getApplicationContext())) {
            this.adView = findViewById(R.id.mainLayout1);
            this.adView.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
                    .a(true).build());
        } else {
            this.adView = findViewById(R.id.mainLayout1);
            this.adView.getLayoutParams().height = 0;
        }
        this.imageView = findViewById(R.id.imgviwemain);
        this.imageContainer = findViewById(R.id.realtvims);
        this.toolsLayout = findViewById(R.id.linyerlayouts);
        this.smoothLayout = findViewById(R.id.relativsmoths);
        this.colorLayout = findViewById(R.id.relaticolors);
        this.backgroundLayout = findViewById(R.id.mianbgrelatview);
        try {
            this.maskBitmap = EraserActivity.originalBitmap;
            sourceBitmap = EraserActivity.erasedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.panelHeight = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        // Display height less 105 dp, turned into pixels by BitmapScaler.
        this.panelHeight = this.panelHeight - BitmapScaler.dpToPx(this, 105);
        // Deferred with post so it runs on the UI thread after the container is attached. It sizes
        // the background panel to the bitmap's pixel size and then draws it at 90 percent.
        this.imageContainer.post(new Runnable() {
            @SuppressLint({"NewApi"})
            public final void run() {
                FeatherActivity.this.imageView.setImageBitmap(FeatherActivity.sourceBitmap);
                FeatherActivity.this.backgroundLayout.getLayoutParams().width = FeatherActivity.sourceBitmap.getWidth();
                FeatherActivity.this.backgroundLayout.getLayoutParams().height = FeatherActivity.sourceBitmap.getHeight();
                FeatherActivity.this.backgroundLayout.setScaleX(0.9f);
                FeatherActivity.this.backgroundLayout.setScaleY(0.9f);
            }
        });
        RelativeLayout relativeLayout = (RelativeLayout) this.imageView.getParent();
        // The touch listener goes on the image's parent layout, not the image, so gestures act on
        // the parent as a whole.
        BrushTouchListener brushTouchListener = new BrushTouchListener();
        brushTouchListener.touchEnabled = true;
        relativeLayout.setOnTouchListener(brushTouchListener);
        this.smoothSeekBar = findViewById(R.id.skbarviewnes);
        // Starts at 0, matching the unfeathered image that was just shown.
        this.smoothSeekBar.setProgress(0);
        this.smoothSeekBar.setOnSeekBarChangeListener(new SmoothSeekBarListener());
        ((TextView) findViewById(R.id.smotthtextview)).setTypeface(this.typeface);
        this.slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ansup);
        this.slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animsdown);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bgmainone:
            case R.id.bgmaintwo:
            case R.id.bgmainthre:
            case R.id.bgmainfour:
            case R.id.bgmainfive:
            case R.id.bgmainsix:
            case R.id.bgmainseven:
            case R.id.bgmaineights:
            case R.id.bgmainnine:
            case R.id.bgmainten:
            case R.id.bgmainelven:
            case R.id.bgmaintwels:
            case R.id.bgmainthrettn:
            case R.id.bgmainforten:
            case R.id.bgmainfiften:
                // Each swatch's tag must hold a colour string that Color.parseColor accepts; any
                // other tag throws here. The colour is also kept so the picker opens on it.
                this.selectedColor = Color.parseColor(view.getTag().toString());
                this.backgroundLayout.setBackgroundColor(this.selectedColor);
                return;
            case R.id.colopatelr:
                // The picker opens on the last chosen colour, white at first.
                new AmbilWarnaDialog(this, this.selectedColor, new ColorPickedListener()).getDialog().show();
                return;
            case R.id.oksavephtoos:
                hideLayout(this.colorLayout);
                return;
            case R.id.realtivcololayouts:
                showLayout(this.colorLayout);
                return;
            case R.id.savebuttons:
                // Captures the panel at its laid-out pixel size in ARGB_8888, so the background
                // colour and the image end up in one bitmap.
                Bitmap snapshot = Bitmap.createBitmap(this.backgroundLayout.getWidth(), this.backgroundLayout.getHeight(), Bitmap.Config.ARGB_8888);
                this.backgroundLayout.draw(new Canvas(snapshot));
                CropPhotoActivity.croppedResult = snapshot;
                try {
                    this.loadingDialog = new LoadingDialog(this);
                    this.loadingDialog.setMessage("Please Wait...");
                    this.loadingDialog.show();
                    // The loading dialog stays up until TrimTask's onPostExecute dismisses it. Any
                    // exception while setting up is printed and the save stops there.
                    new TrimTask(this, CropPhotoActivity.croppedResult).execute();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.skbuttonookay:
                hideLayout(this.smoothLayout);
                return;
            case R.id.smotthlayouts:
                showLayout(this.smoothLayout);
                return;
            default:
                return;
        }
    }

    /**
     * Both animations are shared, so each call replaces the listener on the slide-up animation.
     * When it ends the tool row is hidden, leaving only the panel just shown.
     */
    private void showLayout(RelativeLayout relativeLayout) {
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.startAnimation(this.slideUpAnimation);
        this.slideUpAnimation.setAnimationListener(new ToolsHideListener());
    }

    /**
     * At the start of the slide-down the tool row comes back, and at the end both the smoothing
     * and colour panels are set to GONE, whichever one was open.
     */
    private void hideLayout(RelativeLayout relativeLayout) {
        relativeLayout.startAnimation(this.slideDownAnimation);
        this.slideDownAnimation.setAnimationListener(new SlideDownListener());
    }

    final class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
        ColorPickedListener() {
        }

        public final void onOk(AmbilWarnaDialog dialog, int color) {
            FeatherActivity.this.selectedColor = color;
            FeatherActivity.this.backgroundLayout.setBackgroundColor(FeatherActivity.this.selectedColor);
        }

        public final void onCancel(AmbilWarnaDialog dialog) {
        }
    }

    final class SlideDownListener implements Animation.AnimationListener {
        SlideDownListener() {
        }

        public final void onAnimationStart(Animation animation) {
            FeatherActivity.this.toolsLayout.setVisibility(View.VISIBLE);
        }

        public final void onAnimationRepeat(Animation animation) {
        }

        public final void onAnimationEnd(Animation animation) {
            FeatherActivity.this.smoothLayout.setVisibility(View.GONE);
            FeatherActivity.this.colorLayout.setVisibility(View.GONE);
        }
    }

    final class ToolsHideListener implements Animation.AnimationListener {
        ToolsHideListener() {
        }

        public final void onAnimationStart(Animation animation) {
        }

        public final void onAnimationRepeat(Animation animation) {
        }

        public final void onAnimationEnd(Animation animation) {
            FeatherActivity.this.toolsLayout.setVisibility(View.GONE);
        }
    }

    final class SmoothSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        SmoothSeekBarListener() {
        }

        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        public final void onStopTrackingTouch(SeekBar seekBar) {
            // Progress 0 shows the unfeathered erased image again, so applyFeather is only called
            // with a radius of 1 or more.
            if (seekBar.getProgress() == 0) {
                FeatherActivity.this.imageView.setImageBitmap(FeatherActivity.sourceBitmap = EraserActivity.erasedBitmap);
            } else {
                final FeatherActivity activity = FeatherActivity.this;
                final Bitmap inputBitmap = EraserActivity.erasedBitmap;
                final int progress = seekBar.getProgress();
                // A dark holo dialog blocks input while the worker thread runs.
                final ProgressDialog progressDialog = new ProgressDialog(activity, AlertDialog.THEME_HOLO_DARK);
                progressDialog.setTitle("Please Wait");
                progressDialog.setMessage("Processing image...");
                progressDialog.setIndeterminate(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
                progressDialog.setCancelable(false);
                progressDialog.setCancelable(false);
                // A one-slot array lets the worker thread pass its bitmap to the dismiss listener,
                // since a lambda or inner class can only capture effectively final locals.
                final Bitmap[] result = new Bitmap[1];
                new Thread(new Runnable() {
                    public final void run() {
                        // The radius is the seek bar progress. If applyFeather fails it returns
                        // null, and the dismiss listener then clears the image and stores null in
                        // sourceBitmap.
                        result[0] = activity.applyFeather(inputBitmap, progress);
                        progressDialog.dismiss();
                    }
                }).start();
                // Dismissal comes from the worker thread once result[0] is filled, so the listener
                // always reads the finished value.
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public final void onDismiss(DialogInterface dialogInterface) {
                        activity.imageView.setImageBitmap(FeatherActivity.sourceBitmap = result[0]);
                    }
                });
            }
        }
    }

    // Softens the edges of the bitmap's opaque area by the given blur radius.
    final Bitmap applyFeather(Bitmap bitmap, int radius) {
        // Steps: blur the input's alpha, make a copy shrunk inward by radius and a copy grown
        // outward by radius, and fill the grown shape with the mask's colours. Next clip that
        // colour to the shrunk, blurred shape, and last paste back a border strip 2*radius wide
        // from erasedBitmap. For a 500x400 input and radius 10, the shrunk layer is 480x380 placed
        // at (10,10) and the grown one is 520x420 placed at (-10,-10).
        try {
            Bitmap tempBitmap;
            Bitmap coloredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            // Scaled without filtering to the input's size so the SRC_IN draws line up pixel for
            // pixel.
            this.maskBitmap = Bitmap.createScaledBitmap(this.maskBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            Bitmap blurBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Bitmap alphaBitmap = bitmap.extractAlpha();
            Canvas canvas = new Canvas();
            canvas.setBitmap(blurBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // BlurMaskFilter blurs the alpha-only bitmap drawn through this paint, which softens
            // the shape's edge by about radius pixels.
            paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
            canvas.drawBitmap(alphaBitmap, 0.0f, 0.0f, paint);
            Bitmap[] layers = new Bitmap[2];
            alphaBitmap = Bitmap.createBitmap(blurBitmap.getWidth(), blurBitmap.getHeight(), blurBitmap.getConfig());
            // If either side is 2*radius pixels or less, the target size is zero or negative,
            // createScaledBitmap throws, and the catch below returns null.
            Bitmap shrunkBitmap = Bitmap.createScaledBitmap(blurBitmap, blurBitmap.getWidth() - (radius * 2), blurBitmap.getHeight() - (radius * 2), true);
            Canvas canvas2 = new Canvas();
            canvas2.setBitmap(alphaBitmap);
            canvas2.drawBitmap(shrunkBitmap, radius, radius, null);
            layers[0] = alphaBitmap;
            Bitmap expandedBitmap = Bitmap.createBitmap(blurBitmap.getWidth(), blurBitmap.getHeight(), blurBitmap.getConfig());
            tempBitmap = Bitmap.createScaledBitmap(blurBitmap, blurBitmap.getWidth() + (radius * 2), blurBitmap.getHeight() + (radius * 2), true);
            canvas2 = new Canvas();
            canvas2.setBitmap(expandedBitmap);
            // Drawing the enlarged copy at -radius keeps it centred, so the spread shape reaches
            // radius pixels past the original edge.
            canvas2.drawBitmap(tempBitmap, -radius, -radius, null);
            layers[1] = expandedBitmap;
            Canvas canvas3 = new Canvas();
            canvas3.setBitmap(coloredBitmap);
            Paint paint2 = new Paint();
            paint2.setAntiAlias(true);
            canvas3.drawBitmap(layers[1], 0.0f, 0.0f, paint2);
            // SRC_IN keeps the mask's pixels only where the grown blur has alpha, and scales them
            // by that alpha.
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas3.drawBitmap(this.maskBitmap, 0.0f, 0.0f, paint2);
            blurBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas4 = new Canvas();
            canvas4.setBitmap(blurBitmap);
            Paint paint3 = new Paint();
            paint3.setAntiAlias(true);
            canvas4.drawBitmap(layers[0], 0.0f, 0.0f, paint3);
            // Clips the coloured layer to the shrunk, blurred shape, which gives the soft inner
            // edge. blurBitmap is reused here as the output.
            paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas4.drawBitmap(coloredBitmap, 0.0f, 0.0f, paint3);
            // The border is always copied from erasedBitmap, whatever bitmap was passed in.
            bitmap = EraserActivity.erasedBitmap;
            tempBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas canvas5 = new Canvas();
            canvas5.setBitmap(tempBitmap);
            canvas5.drawBitmap(bitmap, 0.0f, 0.0f, null);
            Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
            // DST_OUT with an opaque rectangle clears the inside, leaving only a frame 2*radius
            // wide. With radius 10 on 500x400, pixels outside (20,20)-(480,380) are kept.
            paint4.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            int inset = radius * 2;
            canvas5.drawRect(inset, inset, bitmap.getWidth() - inset, bitmap.getHeight() - inset, paint4);
            paint4.setXfermode(null);
            if (tempBitmap != null) {
                // Draws the frame over the result, so pixels near the bitmap edges come back
                // unfeathered.
                canvas4.drawBitmap(tempBitmap, 0.0f, 0.0f, null);
            }
            // Only the two intermediate layers are recycled; the returned bitmap is a separate
            // object.
            layers[0].recycle();
            layers[1].recycle();
            return blurBitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Called from onCreate, from the ad listener and from TrimTask when it takes the first branch.
     * Each pass through the guard builds a fresh request.
     */
    private void loadInterstitial() {
        if (!this.interstitialAd.a.a()) {
            this.interstitialAd.loadAd(new AdRequest.Builder().a(true).build());
        }
    }

    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    // Crops the bitmap to the bounds of its non-transparent pixels, then opens the mirror screen.
    public final class TrimTask extends AsyncTask {
        /**
         * Context that starts MirrorAct. It is the owning activity, since the only caller passes
         * this.
         */
        private Context context;
        private int width;
        private int height;
        private Bitmap bitmap;


        public TrimTask(Context context, Bitmap bitmap) {
            this.context = context;
            // The size is taken when the task is built, so a zero-sized bitmap skips the scan and
            // goes on uncropped.
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            this.bitmap = bitmap;
        }

        protected final void onPreExecute() {
            super.onPreExecute();
        }

        protected final Object doInBackground(Object[] params) {
            if (!(this.width == 0 || this.height == 0)) {
                int minX = this.bitmap.getWidth();
                int minY = this.bitmap.getHeight();
                // minX and minY start from the bitmap size. Only pixels exactly 0 count as empty,
                // so a transparent pixel with colour bits counts as content.
                int maxX = 0;
                int maxY = 0;
                // Reads one pixel at a time, column by column, so the cost is one getPixel call
                // per pixel of the saved snapshot.
                for (int x = 0; x < this.bitmap.getWidth(); x++) {
                    for (int y = 0; y < this.bitmap.getHeight(); y++) {
                        if (this.bitmap.getPixel(x, y) != Color.TRANSPARENT) {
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
                int trimmedWidth = maxX - minX + 1;
                int trimmedHeight = maxY - minY + 1;
                // An all-empty bitmap leaves the minimum above the maximum, so the bitmap stays
                // uncropped. Content in columns 10..59 gives a crop 50 wide starting at x 10.
                if (trimmedWidth > 0 && trimmedHeight > 0) {
                    this.bitmap = Bitmap.createBitmap(this.bitmap, minX, minY, trimmedWidth, trimmedHeight);
                }
                // Stores a name made of the app's name, an underscore and the current time in
                // milliseconds.
                GlobalConfig.lastMessage = this.context.getString(R.string.app_name) + "_" + Calendar.getInstance().getTimeInMillis();
            }
            return null;
        }

        protected final void onPostExecute(Object obj) {
            // onPostExecute runs on the UI thread, so the dialog and activity calls here are made
            // from it.
            if (FeatherActivity.this.loadingDialog != null) {
                FeatherActivity.this.loadingDialog.dismiss();
            }
            // Both globals and the trimmed picture MirrorAct lays out are set before it starts.
            EraserActivity.resultBitmap = this.bitmap;
            GlobalConfig.loadState = 2;
            Intent intent = new Intent(this.context, MirrorAct.class);
            // The ad handling below runs only after MirrorAct has been started, so it does not
            // hold back the change of screen.
            GlobalConfig.currentIndex = 1;
            this.context.startActivity(intent);

            if (FeatherActivity.this.interstitialAd == null || !FeatherActivity.this.interstitialAd.a.a()) {
                FeatherActivity.this.loadInterstitial();
            } else {
                FeatherActivity.this.interstitialAd.a.c();
            }
            super.onPostExecute(obj);
        }
    }
}
