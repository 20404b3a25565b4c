/*
 * Runs the full-screen photo eraser screen. It first launches Xpqetrasajd1 for a result and
 * decodes the returned path into GlobalConfig.tempBitmap. Once imageContainer is available,
 * InitRunnable builds an editable EraserView and a green-tinted EraserView copy behind it. Tool
 * buttons go through onClick and selectTool, which set the editing view's mode, touch handling,
 * highlight and option panel, while the seek bars feed radius, offset and threshold into it. Undo
 * and redo use worker threads that post the history replay back to the UI thread, and saving hands
 * the final bitmap to CropSaveTask, which trims it and opens MirrorAct.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors.EraserView;
import echo.mirror.magic.crazy.photo.editor.photoeffects.mirros.acts.MirrorAct;

import java.util.Calendar;

public class Olderasactis extends Activity implements View.OnClickListener {

    /**
     * eraserView is the layer being edited and maskView a tinted copy shown only for the reset
     * button's tool; both stay null until InitRunnable runs, which is why onClick refuses most
     * buttons before then.
     */
    private EraserView eraserView, maskView;
    private InterstitialAd interstitialAd;
    private RelativeLayout hideToolbarLayout, toolbarLayout, showToolbarLayout, cutoutLayout, hideSpacer, cutInsideLayout;
    private LinearLayout lassoPanel, toolPanel, offsetPanel, thresholdPanel;
    private ImageButton hideButton, autoButton, manualButton, resetButton, eraseButton, lassoButton, backButton, saveButton;
    ImageButton undoButton, redoButton;
    private RelativeLayout imageContainer;
    RelativeLayout sliderLayout;
    /**
     * Static, so the saved result and the picked path are reachable beyond this instance;
     * resultBitmap holds the uncropped result and is overwritten on each save.
     */
    public static Bitmap resultBitmap;
    public static String imagePath;
    private Animation slideInAnimation, slideOutAnimation, secondsAnimation;
    private LoadingDialog loadingDialog;
    private SharedPreferences appPrefs;
    private SharedPreferences.Editor prefsEditor;
    TextView manualLabel;
    private TextView titleText;
    TextView lassoTitle, restoreTitle, zoomTitle, manualTitle;
    TextView autoLabel, lassoLabel, restoreLabel, zoomLabel;
    TextView autoTitle;
    private Point screenSize;
    /**
     * The four tool arrays share one index order: manual, auto, lasso, the reset button's tool,
     * zoom; selectTool relies on toolIndicators and toolIndicatorsBottom lining up index by index.
     */
    private View[] toolIndicators = new View[5];
    private View[] toolIndicatorsBottom = new View[5];
    private TextView[] toolLabels = new TextView[5];
    private TextView[] toolTitles = new TextView[5];

    SharedPreferences prefs;

    private SeekBar offsetSeekBar, autoSeekBar, thresholdSeekBar;
    private SeekBar radiusSeekBar, sensitivitySeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flag are set before setContentView, as the platform
        // requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eraser);
        // Set on every creation; onActivityResult reads and clears it when the picker comes back
        // cancelled.
        GlobalConfig.isDirty = true;
        Intent intent = new Intent(this, Xpqetrasajd1.class);
        // The picker starts at once; its result arrives in onActivityResult, which does not look
        // at the request code 300.
        startActivityForResult(intent, 300);
        screenSize = getScreenSize(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        appPrefs = getSharedPreferences("myshare", MODE_PRIVATE);

        prefsEditor = appPrefs.edit();
        // The interstitial is created and a first load is requested here; later loads come from
        // the listener callback below and from CropSaveTask.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
        // The listener's c callback calls loadAd again, so each time the ad library invokes it
        // another request may follow.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public final void c() {

                loadAd();


            }
        });
        loadAd();

        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animsusp);
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anidons);
        secondsAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aniseconds);
        sliderLayout = findViewById(R.id.raltviithres);
        titleText = findViewById(R.id.txtviewtittle);
        imageContainer = findViewById(R.id.relimgviews);
        thresholdPanel = findViewById(R.id.sklinyerthreshols);
        offsetPanel = findViewById(R.id.ofsetimgiews);
        lassoPanel = findViewById(R.id.lasolinyerview);
        cutInsideLayout = findViewById(R.id.insdicutviews);
        cutoutLayout = findViewById(R.id.linyeercutoutsides);
        undoButton = findViewById(R.id.butnrailviewouter);
        redoButton = findViewById(R.id.redobutimgview);
        hideButton = findViewById(R.id.hidarrows);
        toolbarLayout = findViewById(R.id.rlaupbuttons);
        hideSpacer = findViewById(R.id.diwnuorativw);
        hideToolbarLayout = findViewById(R.id.dorealtviews);
        showToolbarLayout = findViewById(R.id.bitraltviews);
        autoButton = findViewById(R.id.autoimgview);
        manualButton = findViewById(R.id.imgbuttonrels);
        resetButton = findViewById(R.id.resetigview);
        lassoButton = findViewById(R.id.butnlasoos);
        eraseButton = findViewById(R.id.imgviewbuttons);
        backButton = findViewById(R.id.bacviewimgviews);
        saveButton = findViewById(R.id.svphtoimgbutton);

        showToolbarLayout.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        hideToolbarLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        // Both start disabled; UndoRedoHandler enables them through setButtonState once the view
        // reports history.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        manualButton.setOnClickListener(this);
        autoButton.setOnClickListener(this);
        lassoButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        eraseButton.setOnClickListener(this);
        cutInsideLayout.setOnClickListener(this);
        cutoutLayout.setOnClickListener(this);

        toolIndicators[0] = findViewById(R.id.manuraltviews);
        toolIndicators[1] = findViewById(R.id.aytiratlvies);
        toolIndicators[2] = findViewById(R.id.lasoraltviiews);
        toolIndicators[3] = findViewById(R.id.ralraotview);
        toolIndicators[4] = findViewById(R.id.zomraltiviews);

        toolIndicatorsBottom[0] = findViewById(R.id.manualrativiews);
        toolIndicatorsBottom[1] = findViewById(R.id.autraoltivew);
        toolIndicatorsBottom[2] = findViewById(R.id.raltlasos);
        toolIndicatorsBottom[3] = findViewById(R.id.raltovsds);
        toolIndicatorsBottom[4] = findViewById(R.id.realtvizoomsd);

        toolLabels[0] = findViewById(R.id.mantxtview);
        toolLabels[1] = findViewById(R.id.atuotextview);
        toolLabels[2] = findViewById(R.id.txtvieelaoosd);
        toolLabels[3] = findViewById(R.id.txtrastors);
        toolLabels[4] = findViewById(R.id.textviewzoomview);

        toolTitles[0] = findViewById(R.id.txmaunals);
        toolTitles[1] = findViewById(R.id.txtviewaraltview);
        toolTitles[2] = findViewById(R.id.txtviewlasosd);
        toolTitles[3] = findViewById(R.id.restoretextviews);
        toolTitles[4] = findViewById(R.id.txzoomviews);

        offsetSeekBar = findViewById(R.id.skoffset);
        autoSeekBar = findViewById(R.id.seconskbarviews);
        thresholdSeekBar = findViewById(R.id.skofsetthres);
        // One OffsetListener serves all three offset bars, so moving any of them sets the same
        // eraserView offset.
        OffsetListener offsetListener = new OffsetListener();
        offsetSeekBar.setOnSeekBarChangeListener(offsetListener);
        autoSeekBar.setOnSeekBarChangeListener(offsetListener);
        thresholdSeekBar.setOnSeekBarChangeListener(offsetListener);
        radiusSeekBar = findViewById(R.id.skradius);
        radiusSeekBar.setOnSeekBarChangeListener(new RadiusListener());
        sensitivitySeekBar = findViewById(R.id.skthresholds);
        sensitivitySeekBar.setOnSeekBarChangeListener(new ThresholdListener());

        toolPanel = findViewById(R.id.tilinyerviews);
        autoLabel = findViewById(R.id.atuotextview);
        manualLabel = findViewById(R.id.mantxtview);
        lassoLabel = findViewById(R.id.txtvieelaoosd);
        restoreLabel = findViewById(R.id.txtrastors);
        zoomLabel = findViewById(R.id.textviewzoomview);

        manualTitle = findViewById(R.id.txmaunals);
        autoTitle = findViewById(R.id.txtviewaraltview);
        lassoTitle = findViewById(R.id.txtviewlasosd);
        restoreTitle = findViewById(R.id.restoretextviews);
        zoomTitle = findViewById(R.id.txzoomviews);

        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Deferring InitRunnable to the container's message queue means the container's width and
        // height are read for scaling later than in onCreate, not during it.
        imageContainer.post(new InitRunnable());
    }

    @Override
    @SuppressLint("ShowToast")
    public void onClick(View v) {
        // Until InitRunnable has created eraserView, every button except back only shows the
        // toast; this also keeps the tool cases below from running against a null view.
        if (eraserView == null && v.getId() != R.id.bacviewimgviews) {
            Toast.makeText(this, getResources().getString(R.string.imphotos), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            // bitraltviews and hidarrows both only open the toolbar; dorealtviews closes it.
            case R.id.bitraltviews:
                // Show toolbar
                toggleToolbar(true);
                break;
            case R.id.hidarrows:
                // Show toolbar
                toggleToolbar(true);
                break;
            // Each tool case follows one pattern: highlight via selectTool, re-enable drawing,
            // drop any zoom touch listener on the container, set the mode number, redraw and slide
            // the toolbar away. Lasso uses mode 3, auto 2, manual 1 and the reset button 4.
            case R.id.butnlasoos:
                selectTool(R.id.lasoraltviiews);
                eraserView.setTouchEnabled(true);
                imageContainer.setOnTouchListener(null);
                eraserView.setMode(3);
                eraserView.invalidate();
                toggleToolbar(false);
                break;

            case R.id.dorealtviews:
                toggleToolbar(false);
                break;
            case R.id.bacviewimgviews:
                finish();
                break;


            case R.id.autoimgview:
                selectTool(R.id.aytiratlvies);
                eraserView.setTouchEnabled(true);
                imageContainer.setOnTouchListener(null);
                eraserView.setMode(2);
                eraserView.invalidate();
                toggleToolbar(false);
                break;
            case R.id.imgbuttonrels:
                selectTool(R.id.manuraltviews);
                eraserView.setTouchEnabled(true);
                imageContainer.setOnTouchListener(null);
                eraserView.setMode(1);
                eraserView.invalidate();
                toggleToolbar(false);
                break;

            case R.id.resetigview:
                selectTool(R.id.ralraotview);
                eraserView.setTouchEnabled(true);
                imageContainer.setOnTouchListener(null);
                eraserView.setMode(4);
                eraserView.invalidate();
                toggleToolbar(false);
                break;
            case R.id.svphtoimgbutton:
                // The uncropped result goes into the static field; the cropped one is published to
                // EraserActivity.resultBitmap in onPostExecute.
                resultBitmap = eraserView.getFinalBitmap();
                // An exception while creating the dialog or the task, including one from reading
                // the bitmap's size in the CropSaveTask constructor, is only logged and no screen
                // change follows.
                try {
                    loadingDialog = new LoadingDialog(Olderasactis.this);
                    loadingDialog.setMessage("Please Wait...");
                    loadingDialog.show();
                    new CropSaveTask(this, resultBitmap).execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgviewbuttons:

                // In zoom mode drawing is off, so touches on the container are handled by a
                // BrushTouchListener instead.
                eraserView.setTouchEnabled(false);
                imageContainer.setOnTouchListener(new BrushTouchListener());
                selectTool(R.id.zomraltiviews);
                eraserView.setMode(0);
                eraserView.invalidate();
                toggleToolbar(false);
                break;

            case R.id.butnrailviewouter:
                // Undo and redo show a non-cancelable spinner and hand off to a worker thread,
                // which only posts the history replay to the UI thread and times the dialog.
                ProgressDialog undoDialog = ProgressDialog.show(Olderasactis.this, "", getString(R.string.undinbtn) + "...", true);
                undoDialog.setCancelable(false);
                Thread undoTask = new Thread(new UndoTask(undoDialog));
                undoTask.start();
                break;
            case R.id.redobutimgview:
                ProgressDialog redoDialog = ProgressDialog.show(Olderasactis.this, "", getString(R.string.redibnt) + "...", true);
                redoDialog.setCancelable(false);
                Thread redoTask = new Thread(new RedoTask(redoDialog));
                redoTask.start();
                break;
            // Both cut cases show the slider and choose inside or outside cutting; ActionHandler
            // hides the slider again when the view reports action 5.
            case R.id.insdicutviews:
                sliderLayout.setVisibility(View.VISIBLE);
                eraserView.setCutInside(true);
                // Any animation still running on the two option rows is cleared once a choice is
                // made.
                cutInsideLayout.clearAnimation();
                cutoutLayout.clearAnimation();
                break;
            case R.id.linyeercutoutsides:
                sliderLayout.setVisibility(View.VISIBLE);
                eraserView.setCutInside(false);
                cutInsideLayout.clearAnimation();
                cutoutLayout.clearAnimation();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Each direction is guarded by the current visibility, so repeated calls do not replay the
     * animation. Showing sets VISIBLE before sliding in and makes hideSpacer invisible at the end.
     * Hiding slides out with hideSpacer visible from the start and sets GONE only at the end, so
     * the bar stays drawn during the slide.
     */
    private void toggleToolbar(boolean show) {
        if (show) {
            if (toolbarLayout.getVisibility() != View.VISIBLE) {
                toolbarLayout.setVisibility(View.VISIBLE);
                toolbarLayout.startAnimation(slideInAnimation);
                slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(final Animation animation) {

                    }

                    @Override
                    public final void onAnimationRepeat(final Animation animation) {

                    }

                    @Override
                    public final void onAnimationEnd(final Animation animation) {
                        hideSpacer.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } else {
            if (toolbarLayout.getVisibility() == View.VISIBLE) {
                toolbarLayout.startAnimation(slideOutAnimation);

                slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(final Animation animation) {
                        hideSpacer.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public final void onAnimationRepeat(final Animation animation) {

                    }

                    @Override
                    public final void onAnimationEnd(final Animation animation) {
                        toolbarLayout.setVisibility(View.GONE);

                    }
                });
            }
        }
    }

    /**
     * The change is posted through runOnUiThread, so callers need not be on the UI thread.
     */
    public final void setButtonState(ImageView view, int drawable, boolean enabled) {
        runOnUiThread(new ImageUpdateRunnable(view, drawable, enabled));
    }

    @SuppressLint("NewApi")
    private void selectTool(int tool) {
        // Update toolbar icons
        for (int i = 0; i < toolIndicators.length; i++) {
            if (toolIndicators[i].getId() != tool) {
                toolIndicators[i].setBackgroundColor(Color.TRANSPARENT);
                toolIndicatorsBottom[i].setBackgroundColor(Color.TRANSPARENT);
            } else {
                // The selected colour goes to the matching index in both rows and every other
                // entry turns transparent, so one tool is shown as selected.
                toolIndicators[i].setBackgroundColor(getResources().getColor(R.color.selected));
                toolIndicatorsBottom[i].setBackgroundColor(getResources().getColor(R.color.selected));
            }
        }

        if (tool == R.id.manuraltviews) {
            // The bar shows offset plus 300, the inverse of OffsetListener's progress minus 300;
            // an offset of -300 gives progress 0 and an offset of 0 gives 300.
            offsetSeekBar.setProgress(eraserView.getOffset() + 300);
            offsetPanel.setVisibility(View.VISIBLE);
            thresholdPanel.setVisibility(View.GONE);
            lassoPanel.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.manutbn));
        }
        if (tool == R.id.aytiratlvies) {
            autoSeekBar.setProgress(eraserView.getOffset() + 300);
            offsetPanel.setVisibility(View.GONE);
            thresholdPanel.setVisibility(View.VISIBLE);
            lassoPanel.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.autobtn));
        }
        if (tool == R.id.lasoraltviiews) {
            thresholdSeekBar.setProgress(eraserView.getOffset() + 300);
            offsetPanel.setVisibility(View.GONE);
            thresholdPanel.setVisibility(View.GONE);
            lassoPanel.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.cutbtn));
        }
        if (tool == R.id.ralraotview) {
            offsetSeekBar.setProgress(eraserView.getOffset() + 300);
            offsetPanel.setVisibility(View.VISIBLE);
            thresholdPanel.setVisibility(View.GONE);
            lassoPanel.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.restobtn));
        }

        // Zoom leaves every bar untouched and hides all three option panels.
        if (tool == R.id.zomraltiviews) {

            offsetPanel.setVisibility(View.GONE);
            thresholdPanel.setVisibility(View.GONE);
            lassoPanel.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.zombtn));
        }

        // The tinted maskView appears behind the editing view only for the reset button's tool.
        if (tool == R.id.ralraotview) {

            maskView.setVisibility(View.VISIBLE);
        } else {

            maskView.setVisibility(View.GONE);
        }

        // Zoom is excluded; every other tool passes the container's current horizontal scale to
        // the view when selected, for example 2.0 after zooming to double size.
        if (tool != R.id.zomraltiviews) {
            // Adapt the brush measures to the current zoom of the image
            float scaleX = imageContainer.getScaleX();
            eraserView.setScaleFactor(scaleX);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Execution still continues below after finish(), and data may be null on cancel.
        if (resultCode == RESULT_CANCELED) {
            // The first cancel finishes the screen; a later cancel, with the flag already cleared,
            // leaves it open.
            if (GlobalConfig.isDirty) {
                GlobalConfig.isDirty = false;
                finish();
            }

        }

        // A result without data stops here; with data, the path is also kept in the static
        // imagePath.
        if (data != null) {
            imagePath = data.getStringExtra("path");
            // The picked file is decoded, sampled against the screen size, into the shared
            // GlobalConfig.tempBitmap, which InitRunnable scales to the container.
            GlobalConfig.tempBitmap = BitmapLoader.decodeSampledBitmap(this, screenSize.x, screenSize.y, data.getStringExtra("path"));
            // Only on API 23 and below is the decoded bitmap also pushed straight into the editing
            // view; above that, the view gets its image from InitRunnable.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                eraserView.setImageBitmap(GlobalConfig.tempBitmap);
            }
        }

        // This sets this activity's own result for whatever started it.
        setResult(RESULT_CANCELED);
    }

    @SuppressLint("NewApi")
    private static Point getScreenSize(Display display) {
        Point size = new Point();

        try {
            display.getSize(size);
        } catch (NoSuchMethodError e) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size;
    }


    private void loadAd() {
        // A new AdRequest is built and loaded only when interstitialAd.a.a() returns false.
        if (!interstitialAd.a.a()) {
            AdRequest adRequest = new AdRequest.Builder().a(true).build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Runs from the UI queue after onCreate. It scales tempBitmap to the container, builds the
     * tinted copy, and sets the starting state: mode 0 with drawing off, offset progress 500,
     * radius progress 18 and sensitivity progress 20.
     */
    final class InitRunnable implements Runnable {
        @Override
        public final void run() {
            // New views are made on every run; the container's existing children are removed below
            // before these two are added.
            eraserView = new EraserView(Olderasactis.this);
            maskView = new EraserView(Olderasactis.this);
            try {
                Bitmap baseBitmap;
                baseBitmap = BitmapScaler.scaleToFit(GlobalConfig.tempBitmap, imageContainer.getWidth(), imageContainer.getHeight());
                eraserView.setImageBitmap(baseBitmap);

                // The mask matches the scaled base in size and config: the base is drawn first,
                // then a translucent green fill covers the whole canvas.
                Bitmap maskBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), baseBitmap.getConfig());
                Canvas canvas = new Canvas(maskBitmap);
                Paint p = new Paint();
                // The setAlpha call then replaces only the green's alpha.
                p.setColor(Color.GREEN);
                p.setAlpha(80);
                canvas.drawBitmap(baseBitmap, 0, 0, null);
                canvas.drawPaint(p);
                maskView.setImageBitmap(maskBitmap);

                eraserView.setTouchEnabled(false);
                eraserView.setMode(0);
                eraserView.invalidate();
                // setProgress fires OffsetListener and RadiusListener at once, so the view gets
                // offset 500 - 300 = 200 and radius 18 + 10 = 28. ThresholdListener acts only when
                // a touch ends, so progress 20 does not reach setThreshold here.
                offsetSeekBar.setProgress(500);
                radiusSeekBar.setProgress(18);
                sensitivitySeekBar.setProgress(20);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.mairaltviews).getLayoutParams();
            params.addRule(RelativeLayout.END_OF);
            // Container zoom is reset to 1.0 and the views are stacked with maskView first, so
            // eraserView is drawn on top.
            imageContainer.removeAllViews();
            imageContainer.setScaleX(1.0f);
            imageContainer.setScaleY(1.0f);
            imageContainer.addView(maskView);
            imageContainer.addView(eraserView);

            findViewById(R.id.mairaltviews).setLayoutParams(params);
            // The mask view is display-only: mode 5, no touch, and hidden until selectTool picks
            // the reset button's tool.
            maskView.setMode(5);
            maskView.setTouchEnabled(false);
            eraserView.invalidate();
            maskView.setVisibility(View.GONE);
            // The listeners are attached last, once both views are in place; undo and redo state
            // goes to UndoRedoHandler and tool events go to ActionHandler.
            eraserView.setUndoRedoListener(new UndoRedoHandler(Olderasactis.this));
            eraserView.setActionListener(new ActionHandler(Olderasactis.this));

        }
    }

    /**
     * Trims the saved bitmap to its drawn area off the UI thread, then on the UI thread publishes
     * it and opens MirrorAct.
     */
    public final class CropSaveTask extends AsyncTask {
        private Context context;
        private int width;
        private int height;
        private Bitmap bitmap;

        /**
         * Width and height are read here, on the calling thread; if either is 0, doInBackground
         * skips both cropping and naming.
         */
        public CropSaveTask(Context context, Bitmap baseBitmap) {
            this.context = context;
            width = baseBitmap.getWidth();
            height = baseBitmap.getHeight();
            bitmap = baseBitmap;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("DefaultLocale")
        @Override
        protected final Object doInBackground(Object[] params) {
            if (width != 0 && height != 0) {
                Bitmap saveBitmap = bitmap;
                // Determine cropping rectangle
                int maxX = 0;
                int maxY = 0;
                int minX = saveBitmap.getWidth();
                int minY = saveBitmap.getHeight();
                for (int x = 0; x < saveBitmap.getWidth(); x++) {
                    for (int y = 0; y < saveBitmap.getHeight(); y++) {
                        // The whole ARGB value is compared with Color.TRANSPARENT (0), so only
                        // pixels with every channel at 0 count as empty; getPixel is called once
                        // for each of width × height pixels.
                        if (saveBitmap.getPixel(x, y) != Color.TRANSPARENT) {
                            if (minY > y)
                                minY = y;
                            if (maxY < y)
                                maxY = y;
                            if (minX > x)
                                minX = x;
                            if (maxX < x)
                                maxX = x;
                        }
                    }
                }

                // Example: drawn pixels spanning x 10..59 and y 20..39 give a 50 × 20 crop from
                // (10, 20). With no drawn pixel the box stays inverted, for example width 100
                // gives 0 - 100 + 1 = -99, so the check below keeps the full bitmap.
                int cropWidth = maxX - minX + 1;
                int cropHeight = maxY - minY + 1;
                // Crop if needed
                if (cropWidth > 0 && cropHeight > 0) {
                    saveBitmap = Bitmap.createBitmap(saveBitmap, minX, minY, cropWidth, cropHeight);
                }
                bitmap = saveBitmap;

                @SuppressLint("DefaultLocale") String imageCollectionName = context.getString(R.string.app_name);
                // The name is the app name, an underscore and the current time in milliseconds.
                GlobalConfig.lastMessage = imageCollectionName + "_" + Calendar.getInstance().getTimeInMillis();
            }
            return null;
        }


        @Override
        protected final void onPostExecute(Object o) {
            // The dialog created in onClick is dismissed before the next screen starts.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // These values are set before MirrorAct starts; it lays out the trimmed bitmap.
            EraserActivity.resultBitmap = bitmap;
            GlobalConfig.loadState = 2;

            Intent intent = new Intent(context, MirrorAct.class);
            GlobalConfig.currentIndex = 1;
            context.startActivity(intent);
            if (interstitialAd != null && interstitialAd.a.a()) {//checking null and ad loaded or not
                interstitialAd.a.c();
            } else {

                loadAd();
            }
            super.onPostExecute(o);


        }
    }

    /**
     * Worker-thread half of undo. It posts UndoRunnable to the UI thread, sleeps 500 ms so the
     * spinner stays up about that long, then dismisses it from this thread. An interrupted sleep
     * is logged and the dialog is still dismissed.
     */
    final class UndoTask implements Runnable {
        final ProgressDialog dialog;

        UndoTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void run() {
            try {
                runOnUiThread(new UndoRunnable());
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        }

        final class UndoRunnable implements Runnable {
            @Override
            public final void run() {
                EraserView eraserView = Olderasactis.this.eraserView;
                // The image is reset to baseBitmap before the index moves; this reset runs even
                // when currentIndex is already -1 and nothing else changes.
                eraserView.setImageBitmap(eraserView.baseBitmap);
                Log.i("testings", "Performing UNDO Curindx " + eraserView.currentIndex + "  " + eraserView.pathHistory.size());
                // currentIndex -1 means nothing is left to undo. Reaching it disables undo. Any
                // undo makes redo available.
                if (eraserView.currentIndex >= 0) {
                    // Example: with three actions and currentIndex 2, undo leaves index 1, keeps
                    // undo on and reports a redo count of 3 - 2 = 1. From index 0 it reaches -1,
                    // disables undo with count 0 and reports a redo count of 3.
                    eraserView.currentIndex--;
                    eraserView.redrawHistory();
                    Log.i("testings", " Curindx " + eraserView.currentIndex + "  " + eraserView.pathHistory.size());
                    if (eraserView.currentIndex < 0 && eraserView.undoRedoListener != null) {
                        eraserView.undoRedoListener.onUndoStateChanged(false, eraserView.currentIndex + 1);
                    }
                    if (eraserView.undoRedoListener != null) {
                        eraserView.undoRedoListener.onRedoStateChanged(true, eraserView.actionHistory.size() - (eraserView.currentIndex + 1));
                    }
                }
            }
        }
    }

    /**
     * Redo counterpart of UndoTask, with the same 500 ms hold and dismissal from the worker
     * thread.
     */
    final class RedoTask implements Runnable {
        final ProgressDialog dialog;

        RedoTask(ProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void run() {
            try {
                runOnUiThread(new RedoRunnable());
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.dismiss();
        }

        final class RedoRunnable implements Runnable {
            @Override
            public final void run() {
                EraserView eraserView = Olderasactis.this.eraserView;
                Log.i("testings", String.valueOf((eraserView.currentIndex + 1) >= eraserView.pathHistory.size()) + " Curindx " + eraserView.currentIndex + " " + eraserView.pathHistory.size());
                // Redo goes ahead only while pathHistory holds an entry past currentIndex; the
                // counts reported to the listener are taken from actionHistory.
                if (eraserView.currentIndex + 1 < eraserView.pathHistory.size()) {
                    eraserView.setImageBitmap(eraserView.baseBitmap);
                    eraserView.currentIndex++;
                    eraserView.redrawHistory();
                    // Example: a pathHistory of 3 at index 1 moves to 2; 2 + 1 ≥ 3, so redo is
                    // disabled and undo is enabled with count 3.
                    if ((eraserView.currentIndex + 1) >= eraserView.pathHistory.size() && eraserView.undoRedoListener != null) {
                        eraserView.undoRedoListener.onRedoStateChanged(false, eraserView.actionHistory.size() - (eraserView.currentIndex + 1));
                    }
                    if (eraserView.undoRedoListener != null) {
                        eraserView.undoRedoListener.onUndoStateChanged(true, eraserView.currentIndex + 1);
                    }

                }
            }
        }
    }

    /**
     * Applies a button's background drawable and enabled flag together, on the UI thread, for
     * setButtonState.
     */
    final class ImageUpdateRunnable implements Runnable {
        final ImageView view;
        final int backgroundResId;
        final boolean enabled;

        ImageUpdateRunnable(ImageView view, int backgroundResId, boolean enabled) {
            this.view = view;
            this.backgroundResId = backgroundResId;
            this.enabled = enabled;
        }

        @Override
        public final void run() {
            this.view.setBackgroundResource(this.backgroundResId);
            this.view.setEnabled(this.enabled);
        }
    }

    final class RadiusListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The radius is progress + 10, so progress 0 still gives a radius of 10.
            Olderasactis.this.eraserView.setRadius(progress + 10);
            Olderasactis.this.eraserView.invalidate();
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * The threshold is applied once, when a touch on the bar ends, as progress + 10; dragging and
     * programmatic setProgress leave it unchanged.
     */
    final class ThresholdListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
            eraserView.setThreshold(seekBar.getProgress() + 10);
        }
    }

    /**
     * Maps progress to an offset 300 lower, so progress 0 gives -300 and 300 gives 0; selectTool
     * writes offset + 300 back when it switches bars.
     */
    final class OffsetListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            Olderasactis.this.eraserView.setOffset(progress - 300);
            Olderasactis.this.eraserView.invalidate();
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
