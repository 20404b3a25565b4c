/*
 * Lets the user erase and restore parts of a picture that CropPhotoActivity.croppedResult holds,
 * then hands the result on to FeatherActivity. onCreate binds the layout and listeners and posts
 * BackgroundPreviewTask. That task copies, fits and pads the picture on a worker thread and, once
 * its progress dialog is dismissed, builds an EraserView and a translucent mask view inside
 * mainLayout. Until that view exists, onClick only shows a toast; afterwards the tool buttons
 * switch EraserView mode numbers through onClick and selectPanel, the seek bars feed it offset,
 * radius and threshold values, and undo and redo walk its history. Saving strips the padding,
 * masks the original picture with the edited alpha, stores it in static fields and starts
 * FeatherActivity, whose success result closes this screen as well.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.extraerrors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.MainActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.BitmapScaler;
import echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser.BrushTouchListener;

/**
 * A single onClick handles every button and layout registered in onCreate and dispatches on the
 * view id. The inner listener classes and the load task reach this activity's fields through
 * EraserActivity.this.
 */
public class EraserActivity extends Activity implements View.OnClickListener {
    /**
     * Size of the picture after it was fitted to the screen but before the transparent border was
     * added. The save step scales its result back to exactly this size so that it lines up pixel
     * for pixel with originalBitmap.
     */
    public static int imageHeight;
    public static int imageWidth;
    /**
     * Copy of the fitted, unpadded picture, taken in BackgroundPreviewTask. It supplies the colors
     * the save step keeps, and the green preview mask is drawn from it. These bitmap fields are
     * public static, so other classes can reach them without a reference to this activity.
     */
    public static Bitmap originalBitmap;
    public static Bitmap resultBitmap;
    /**
     * Set together with resultBitmap to the masked picture just before FeatherActivity is started.
     */
    public static Bitmap erasedBitmap;
    /**
     * Reset to 1 in every onCreate.
     */
    public static int initialMode = 1;
    public static String modeTag = "l";
    private AdView adView;
    private ImageButton autoButton;
    private SeekBar autoSeekBar;
    private SeekBar lassoSeekBar;
    private ImageButton backgroundButton;
    private ImageButton backgroundButton1;
    private ImageButton backgroundButton2;
    private ImageButton backgroundButton3;
    private ImageButton backgroundButton4;
    private ImageButton backgroundButton5;
    private ImageButton backgroundButton6;
    private RelativeLayout backgroundLayout;
    private RelativeLayout colorLayout;
    private RelativeLayout addonsLayout;
    private RelativeLayout cutLayout;
    private RelativeLayout cutOutsideLayout;
    private RelativeLayout descriptionLayout;
    private RelativeLayout doButtonLayout;
    private ImageButton eraseButton;
    private RelativeLayout eraseLayout;
    private Animation hideAnimation;
    /**
     * Working bitmap. Once loading succeeds it holds the fitted and padded picture that is given
     * to the EraserView. The loader thread writes it, and the UI thread reads it in the dismiss
     * listener, which runs after the loader dismisses the dialog.
     */
    Bitmap sourceBitmap = null;
    private ImageButton lassoButton;
    private RelativeLayout lassoLayout;
    private LinearLayout lassoOptionsLayout;
    private RelativeLayout lassoViewLayout;
    private RelativeLayout secondLayout;
    private Animation secondAnimation;
    private LinearLayout offsetBarLayout;
    private LinearLayout thresholdBarLayout;
    private ImageButton restoreButton;
    private RelativeLayout restoreLayout;
    private ImageButton saveButton;

    private ImageButton zoomButton;
    private RelativeLayout zoomContainer, toolbarLayout;
    private RelativeLayout zoomLayout;
    private Animation showAnimation;
    private ImageButton toggleButton;
    /**
     * Null until the load task's dismiss listener creates it. onClick and the seek bar listeners
     * check it before use, so input that arrives earlier has no effect on the picture.
     */
    EraserView eraserView;
    /**
     * Green overlay of the picture. selectPanel shows it only while the restore panel is selected.
     */
    ImageView maskView;
    int screenWidth;
    /**
     * Screen height minus BitmapScaler.dpToPx(this, 120). Together with screenWidth it bounds
     * every scaleToFit and decodeScaledResource call in this class.
     */
    int maxHeight;
    RelativeLayout mainLayout, seekBarLayout, seekBarContainer, saveLayout, pngViewLayout;
    SeekBar radiusSeekBar, eraseSeekBar, thresholdSeekBar;
    ImageButton redoButton;
    ImageButton undoButton;
    Typeface typeface;
    TextView undoCountText, redoCountText;
    SharedPreferences preferences;
    private RelativeLayout instructionOneLayout;
    private LinearLayout instructionLayout;
    private ImageView backgroundImageView;
    /**
     * Six tool panels, filled in onCreate in the order of the buttons that select them in onClick:
     * autoButton, eraseButton, restoreButton, lassoButton, zoomButton and saveButton.
     */
    private View[] panels = new View[6];
    private View[] panelButtonLayouts = new View[6];
    /**
     * The loader thread writes this flag and the dismiss listener reads it. It is cleared at the
     * start of each load so that an earlier failure does not carry over.
     */
    boolean loadFailed = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.newerroeact);
        // With a network connection a banner ad is requested. Without one, the ad view's height is
        // set to 0 so it takes no room. The same view is looked up in both branches, so onPause,
        // onResume and onDestroy can forward to it either way.
        if (GlobalConfig.isNetworkAvailable(getApplicationContext())) {
            this.adView = findViewById(R.id.mainLayout1);
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").a(true).build();
            this.adView.loadAd(adRequest);
        } else {
            this.adView = findViewById(R.id.mainLayout1);
            this.adView.getLayoutParams().height = 0;
        }
        // setToolbarVisible plays showAnimation and hideAnimation.
        this.showAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.animsusp);
        this.hideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anidons);
        this.secondAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.aniseconds);
        this.pngViewLayout = findViewById(R.id.pngviwers);
        this.colorLayout = findViewById(R.id.colorelativew);
        this.backgroundLayout = findViewById(R.id.baeimgviews);
        this.lassoViewLayout = findViewById(R.id.lassorelatview);
        this.zoomLayout = findViewById(R.id.zomreltiviews);
        this.descriptionLayout = findViewById(R.id.descriptoinrels);
        this.instructionLayout = findViewById(R.id.instrationreltview);
        this.instructionOneLayout = findViewById(R.id.instrationone);
        this.secondLayout = findViewById(R.id.seocnreatlviews);
        this.seekBarLayout = findViewById(R.id.skbarlayouts);
        this.seekBarContainer = findViewById(R.id.skciontainview);
        this.eraseLayout = findViewById(R.id.sereaserealview);
        this.restoreLayout = findViewById(R.id.restorrlatview);
        this.lassoLayout = findViewById(R.id.selaoorelatiview);
        this.zoomContainer = findViewById(R.id.zoomrealtiviw);
        this.mainLayout = findViewById(R.id.mainrelatiview);
        this.thresholdBarLayout = findViewById(R.id.thresknars);
        this.offsetBarLayout = findViewById(R.id.offsetskbars);
        this.lassoOptionsLayout = findViewById(R.id.lasoocutiins);
        this.cutLayout = findViewById(R.id.cutlayotus);
        this.cutOutsideLayout = findViewById(R.id.cuoutsideview);
        this.undoButton = findViewById(R.id.undoimgview);
        this.redoButton = findViewById(R.id.redobuttons);
        this.toggleButton = findViewById(R.id.buttonups);
        this.toolbarLayout = findViewById(R.id.relativuopbutton);
        this.doButtonLayout = findViewById(R.id.dobuttonrelatview);
        this.addonsLayout = findViewById(R.id.reladdons);
        this.autoButton = findViewById(R.id.buttoauot);
        this.eraseButton = findViewById(R.id.buttonearse);
        this.restoreButton = findViewById(R.id.buttonrestoreview);
        this.lassoButton = findViewById(R.id.lassobuton);
        this.zoomButton = findViewById(R.id.buttonrels);
        this.saveButton = findViewById(R.id.svaebuttons);
        this.backgroundButton = findViewById(R.id.buttonbgrounds);
        this.saveLayout = findViewById(R.id.seconsvdlayotus);
        this.backgroundButton1 = findViewById(R.id.bgbutton1);
        this.backgroundButton2 = findViewById(R.id.bgbutton2);
        this.backgroundButton3 = findViewById(R.id.bgbutton3);
        this.backgroundButton4 = findViewById(R.id.bgbutton4);
        this.backgroundButton5 = findViewById(R.id.bgbutton5);
        this.backgroundButton6 = findViewById(R.id.bgbutton6);
        this.backgroundImageView = findViewById(R.id.tranpernimgview);
        this.undoCountText = findViewById(R.id.undotextviews);
        this.redoCountText = findViewById(R.id.textredos);
        this.toggleButton.setOnClickListener(this);
        this.addonsLayout.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        // Undo and redo start disabled. The undo/redo listener installed after loading enables
        // them as the eraser view reports history.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);

        this.saveButton.setOnClickListener(this);
        this.backgroundButton.setOnClickListener(this);
        this.backgroundButton1.setOnClickListener(this);
        this.backgroundButton2.setOnClickListener(this);
        this.backgroundButton3.setOnClickListener(this);
        this.backgroundButton4.setOnClickListener(this);
        this.backgroundButton5.setOnClickListener(this);
        this.backgroundButton6.setOnClickListener(this);
        this.eraseButton.setOnClickListener(this);
        this.autoButton.setOnClickListener(this);
        this.lassoButton.setOnClickListener(this);
        this.restoreButton.setOnClickListener(this);
        this.zoomButton.setOnClickListener(this);
        this.cutLayout.setOnClickListener(this);
        this.cutOutsideLayout.setOnClickListener(this);
        this.panels[0] = findViewById(R.id.auotlayotus);
        this.panels[1] = findViewById(R.id.earsrelatviie);
        this.panels[2] = findViewById(R.id.rstorelatvis);
        this.panels[3] = findViewById(R.id.lassorealtviiew);
        this.panels[4] = findViewById(R.id.zoolayotus);
        this.panels[5] = findViewById(R.id.savelayouts);
        this.panelButtonLayouts[0] = findViewById(R.id.laubutonbs);
        this.panelButtonLayouts[1] = findViewById(R.id.ealayouts);
        this.panelButtonLayouts[2] = findViewById(R.id.restolayout);
        this.panelButtonLayouts[3] = findViewById(R.id.lasobuttolayons);
        this.panelButtonLayouts[4] = findViewById(R.id.zoomlayouts);
        this.panelButtonLayouts[5] = findViewById(R.id.svdslayouts);
        this.eraseSeekBar = findViewById(R.id.dskbarviews);
        this.autoSeekBar = findViewById(R.id.skofseskbars);
        this.lassoSeekBar = findViewById(R.id.skbarviewons);
        // One listener instance serves all three offset bars, and each calls the same setOffset.
        // Moving any of them changes the offset that selectPanel later copies into whichever bar
        // it shows.
        OffsetSeekBarListener offsetSeekBarListener = new OffsetSeekBarListener();
        this.eraseSeekBar.setOnSeekBarChangeListener(offsetSeekBarListener);
        this.autoSeekBar.setOnSeekBarChangeListener(offsetSeekBarListener);
        this.lassoSeekBar.setOnSeekBarChangeListener(offsetSeekBarListener);
        this.radiusSeekBar = findViewById(R.id.skbarview);
        // Radius and threshold each get their own listener. The radius applies while dragging, but
        // the threshold applies only when the bar is released.
        this.radiusSeekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener());
        this.thresholdSeekBar = findViewById(R.id.skabrviews);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new ThresholdSeekBarListener());
        ((TextView) findViewById(R.id.texoffsets)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.ofsettxtview)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.ofsesecondview)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.radiusviews)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.thresolviews)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.insitextview)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.oustidcview)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.txtearses)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.txtauots)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.txtlasoo)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.restorlats)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.zomtxtview)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.texterase)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.textauotsecon)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.texlassos)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.restoreview)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.textviewzooms)).setTypeface(this.typeface);
        ((TextView) findViewById(R.id.textviewsave)).setTypeface(this.typeface);
        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        // For example, if dpToPx returns 360, a screen 1920 pixels high gives a maxHeight of 1560.
        maxHeight = height - BitmapScaler.dpToPx(this, 120);
        initialMode = 1;
        // The delayed post runs BackgroundPreviewTask on the UI thread one second later. It shows
        // the progress dialog and starts the loader thread.
        mainLayout.postDelayed(new BackgroundPreviewTask(), 1000);
    }

    @SuppressLint({"ShowToast", "InlinedApi"})
    public void onClick(View view) {
        // Until the load task has created eraserView, every click falls through to the "Please
        // import image" toast below.
        if (eraserView != null) {
            switch (view.getId()) {
                // Each background button replaces the image shown behind the editor with a
                // different drawable. The drawable is decoded within the same screenWidth by
                // maxHeight bounds as the picture, and the old bitmap is detached first.
                case R.id.bgbutton1:
                    backgroundImageView.setImageBitmap(null);
                    backgroundImageView.setImageBitmap(BitmapScaler.decodeScaledResource(this, R.drawable.tranperntsecond, screenWidth, maxHeight));
                    break;
                case R.id.bgbutton2:
                    backgroundImageView.setImageBitmap(null);
                    backgroundImageView.setImageBitmap(BitmapScaler.decodeScaledResource(this, R.drawable.tranperntthre, screenWidth, maxHeight));
                    break;
                case R.id.bgbutton3:
                    backgroundImageView.setImageBitmap(null);
                    backgroundImageView.setImageBitmap(BitmapScaler.decodeScaledResource(this, R.drawable.tranperntfour, screenWidth, maxHeight));
                    break;
                case R.id.bgbutton4:
                    backgroundImageView.setImageBitmap(null);
                    backgroundImageView.setImageBitmap(BitmapScaler.decodeScaledResource(this, R.drawable.tranperntfive, screenWidth, maxHeight));
                    break;
                case R.id.bgbutton5:
                    backgroundImageView.setImageBitmap(null);
                    backgroundImageView.setImageBitmap(BitmapScaler.decodeScaledResource(this, R.drawable.tranperntsix, screenWidth, maxHeight));
                    // This button also changes backgroundButton's own background.
                    backgroundButton.setBackgroundResource(R.drawable.tranperntone);
                    break;
                case R.id.bgbutton6:
                    backgroundImageView.setImageBitmap(null);
                    backgroundImageView.setImageBitmap(BitmapScaler.decodeScaledResource(this, R.drawable.tranperntone, screenWidth, maxHeight));
                    break;
                // The tool cases share a pattern: hide the background chooser, highlight the
                // panel, set touch handling and an EraserView mode number, redraw, and hide the
                // toolbar unless the click came from the panel's own button layout. This tool uses
                // mode 2.
                case R.id.buraltviews:
                case R.id.buttoauot:
                case R.id.laubutonbs:
                    pngViewLayout.setVisibility(View.GONE);
                    selectPanel(R.id.auotlayotus);
                    eraserView.setTouchEnabled(true);
                    mainLayout.setOnTouchListener(null);
                    eraserView.setMode(2);
                    eraserView.invalidate();
                    // When the click came from laubutonbs the toolbar is left as it is. Every
                    // other id in this case hides it.
                    if (view.getId() != R.id.laubutonbs) {
                        setToolbarVisible(false);
                        break;
                    }
                    break;
                // Toggles the background chooser and hides the three option bars. Both branches
                // end the handling, whether through break or return.
                case R.id.buttonbgrounds:
                    offsetBarLayout.setVisibility(View.GONE);
                    seekBarLayout.setVisibility(View.GONE);
                    thresholdBarLayout.setVisibility(View.GONE);
                    if (pngViewLayout.getVisibility() == View.GONE) {
                        pngViewLayout.setVisibility(View.VISIBLE);
                        break;
                    } else if (pngViewLayout.getVisibility() == View.VISIBLE) {
                        pngViewLayout.setVisibility(View.GONE);
                        return;
                    } else {
                        return;
                    }
                case R.id.buttonearse:
                case R.id.ealayouts:
                case R.id.sereaserealview:
                    pngViewLayout.setVisibility(View.GONE);
                    selectPanel(R.id.earsrelatviie);
                    eraserView.setTouchEnabled(true);
                    mainLayout.setOnTouchListener(null);
                    // Erase uses mode 1 and shares the offset bar with restore.
                    eraserView.setMode(1);
                    eraserView.invalidate();
                    if (view.getId() != R.id.ealayouts) {
                        setToolbarVisible(false);
                        break;
                    }
                    break;
                // Zoom turns off the eraser view's touch handling and gives mainLayout a
                // BrushTouchListener, with mode 0. The other tool cases set mainLayout's touch
                // listener back to null when they are chosen.
                case R.id.buttonrels:
                case R.id.zoomlayouts:
                case R.id.zoomrealtiviw:
                    pngViewLayout.setVisibility(View.GONE);
                    eraserView.setTouchEnabled(false);
                    mainLayout.setOnTouchListener(new BrushTouchListener());
                    selectPanel(R.id.zoolayotus);
                    eraserView.setMode(0);
                    eraserView.invalidate();
                    if (view.getId() != R.id.zoomlayouts) {
                        setToolbarVisible(false);
                        break;
                    }
                    break;
                case R.id.buttonrestoreview:
                case R.id.restolayout:
                case R.id.restorrlatview:
                    pngViewLayout.setVisibility(View.GONE);
                    selectPanel(R.id.rstorelatvis);
                    eraserView.setTouchEnabled(true);
                    mainLayout.setOnTouchListener(null);
                    // Restore uses mode 4, and selectPanel also shows maskView for this panel.
                    eraserView.setMode(4);
                    eraserView.invalidate();
                    if (view.getId() != R.id.restolayout) {
                        setToolbarVisible(false);
                        break;
                    }
                    break;
                // Brings the toolbar back into view.
                case R.id.buttonups:
                    pngViewLayout.setVisibility(View.GONE);
                    setToolbarVisible(true);
                    break;
                 // Cut outside and cut inside differ only in the flag passed to setCutInside. Both
                 // show seekBarLayout and stop any animation running on the two choice layouts.
                 case R.id.cuoutsideview:
                    pngViewLayout.setVisibility(View.GONE);
                    this.seekBarLayout.setVisibility(View.VISIBLE);
                    this.eraserView.setCutInside(false);
                    this.cutLayout.clearAnimation();
                    this.cutOutsideLayout.clearAnimation();
                    break;
                case R.id.cutlayotus:
                    pngViewLayout.setVisibility(View.GONE);
                    this.seekBarLayout.setVisibility(View.VISIBLE);
                    this.eraserView.setCutInside(true);
                    this.cutLayout.clearAnimation();
                    this.cutOutsideLayout.clearAnimation();
                    break;
                case R.id.lasobuttolayons:
                case R.id.lassobuton:
                case R.id.selaoorelatiview:
                    pngViewLayout.setVisibility(View.GONE);
                    seekBarLayout.setVisibility(View.VISIBLE);
                    selectPanel(R.id.lassorealtviiew);
                    eraserView.setTouchEnabled(true);
                    mainLayout.setOnTouchListener(null);
                    // Lasso uses mode 3 and also shows seekBarLayout.
                    eraserView.setMode(3);
                    eraserView.invalidate();
                    if (view.getId() != R.id.lasobuttolayons) {
                        setToolbarVisible(false);
                        break;
                    }
                    break;
                // Redo shows a non-cancelable progress dialog and posts the history step to the UI
                // thread. The worker thread then sleeps 500 ms and dismisses the dialog.
                case R.id.redobuttons:

                 pngViewLayout.setVisibility(View.GONE);
                 final ProgressDialog redoDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_DARK);
                 redoDialog.setTitle("Please Wait");
                 redoDialog.setMessage("Redoing...");
                 redoDialog.setIndeterminate(false);
                 redoDialog.setCancelable(false);
                 redoDialog.show();
                 redoDialog.setCancelable(false);
                 new Thread(new Runnable() {
                     public final void run() {
                         try {
                          EraserActivity.this.runOnUiThread(new Runnable(){
                              public final void run()
                              {
                                  EraserView eraser = eraserView;
                                  eraser.drawingActive = false;
                                  Log.i("testings", "" + ((eraser.currentIndex + 1) >= eraser.pathHistory.size()) + " Curindx " + eraser.currentIndex + " " + eraser.pathHistory.size());
                                  // Redo is possible while another recorded path follows
                                  // currentIndex. With a path history of 3 and currentIndex 1, the
                                  // view is given baseBitmap again, the index becomes 2 and
                                  // redrawHistory replays the paths. The undo count is then 3 and
                                  // the redo count is actionHistory.size() minus 3. Because 2 + 1
                                  // reaches 3, the redo button is then disabled.
                                  if ((eraser.currentIndex + 1) < eraser.pathHistory.size())
                                  {
                                      eraser.setImageBitmap(eraser.baseBitmap);
                                      eraser.currentIndex += 1;
                                      eraser.redrawHistory();
                                      if (eraser.undoRedoListener != null) {
                                          eraser.undoRedoListener.onUndoStateChanged(true, eraser.currentIndex + 1);
                                          eraser.undoRedoListener.onRedoStateChanged(true, eraser.actionHistory.size() - (eraser.currentIndex + 1));
                                      }
                                      if ((eraser.currentIndex + 1) >= eraser.pathHistory.size())
                                      {
                                          if (eraser.undoRedoListener != null) {
                                              eraser.undoRedoListener.onRedoStateChanged(false, eraser.actionHistory.size() - (eraser.currentIndex + 1));
                                          }
                                      }
                                  }
                              }
                          });
                         
                             // runOnUiThread only queues the step here, so the 500 ms sleep starts
                             // at once and does not wait for the redraw to finish.
                             Thread.sleep(500);
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                         redoDialog.dismiss();
                     }
                 }).start();
                 break;

                // Tapping reladdons hides the toolbar.
                case R.id.reladdons:
                    pngViewLayout.setVisibility(View.GONE);
                    setToolbarVisible(false);
                    break;
                // Save first stops editing (touch off, mode 0), highlights the save panel and
                // hides the toolbar, then builds the result.
                case R.id.seconsvdlayotus:
                case R.id.svaebuttons:
                case R.id.svdslayouts:
                     pngViewLayout.setVisibility(View.GONE);
                    eraserView.setTouchEnabled(false);
                    selectPanel(R.id.savelayouts);
                    eraserView.setMode(0);
                    eraserView.invalidate();
                    if (view.getId() != R.id.zoomlayouts) {
                        setToolbarVisible(false);
                    }

                    // The edited image is padded by 42dp on each side and scaled to fit the
                    // screen. Scaling to the padded size, cropping border from every edge and
                    // scaling to imageWidth x imageHeight brings it back to the pixel grid of
                    // originalBitmap. With imageWidth 1000 and border 126, it is scaled to 1252
                    // wide, columns 126 to 1125 are kept, and the result is 1000 wide.
                    resultBitmap = this.eraserView.getFinalBitmap();
                    // If the final bitmap is null, the activity closes without starting
                    // FeatherActivity.
                    if (resultBitmap != null) {
                        try {
                            // Strip the 42dp border and mask the original image with the edited alpha
                            int border = BitmapScaler.dpToPx(this, 42);
                            resultBitmap = BitmapScaler.scaleToFit(resultBitmap, (imageWidth + border) + border, (imageHeight + border) + border);
                            resultBitmap = Bitmap.createBitmap(resultBitmap, border, border, resultBitmap.getWidth() - (border + border), resultBitmap.getHeight() - (border + border));
                            resultBitmap = Bitmap.createScaledBitmap(resultBitmap, imageWidth, imageHeight, true);
                            // masked has originalBitmap's size. That size equals imageWidth by
                            // imageHeight because both come from the same fitted picture, so the
                            // scaled result covers it exactly.
                            Bitmap masked = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(masked);
                            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            // DST_IN keeps the destination, which is the original picture drawn
                            // first, and multiplies its alpha by the alpha of the drawn result. A
                            // pixel erased to alpha 0 becomes transparent, one left at 255 keeps
                            // its original color, and one at 128 becomes about half transparent.
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                            canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
                            canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, paint);
                            paint.setXfermode(null);
                            // resultBitmap and erasedBitmap end up referring to the same masked
                            // bitmap.
                            erasedBitmap = resultBitmap = masked;

                            // Request code 224 is matched in onActivityResult.
                            startActivityForResult(new Intent(this, FeatherActivity.class), 224);
                            return;
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Please try again...", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        finish();
                        return;
                    }
                    
                // Undo uses the same dialog, UI-thread step and 500 ms wait as redo.
                case R.id.undoimgview:
                 pngViewLayout.setVisibility(View.GONE);
                 final ProgressDialog undoDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_DARK);
                 undoDialog.setTitle("Please Wait");
                 undoDialog.setMessage("Undoing...");
                 undoDialog.setIndeterminate(false);
                 undoDialog.setCancelable(false);
                 undoDialog.show();
                 undoDialog.setCancelable(false);
                 new Thread(new Runnable() {
                     public final void run() {
                         try {
                          EraserActivity.this.runOnUiThread(new Runnable(){
                              public final void run()
                              {
                                  EraserView eraser = eraserView;
                                  eraser.drawingActive = false;
                                  // The view is given baseBitmap before the index check, and then
                                  // redrawHistory replays paths up to the new index. With
                                  // currentIndex 0 and a history of 3, undo moves it to -1, the
                                  // undo count becomes 0, the redo count becomes
                                  // actionHistory.size(), and the undo button is disabled. If the
                                  // index is already -1, only the baseBitmap step runs.
                                  eraser.setImageBitmap(eraser.baseBitmap);
                                  Log.i("testings", "Performing UNDO Curindx " + eraser.currentIndex + "  " +eraser.pathHistory.size());
                                  if (eraser.currentIndex >= 0)
                                  {
                                      eraser.currentIndex -= 1;
                                      eraser.redrawHistory();
                                      Log.i("testings", " Curindx " + eraser.currentIndex + "  " +eraser.pathHistory.size());
                                      if (eraser.undoRedoListener != null) {
                                          eraser.undoRedoListener.onUndoStateChanged(true, eraser.currentIndex + 1);
                                          eraser.undoRedoListener.onRedoStateChanged(true, eraser.actionHistory.size() - (eraser.currentIndex + 1));
                                      }
                                      if (eraser.currentIndex < 0)
                                      {
                                          if (eraser.undoRedoListener != null) {
                                              eraser.undoRedoListener.onUndoStateChanged(false, eraser.currentIndex + 1);
                                          }
                                      }
                                  }
                              }
                          });
                         
                             Thread.sleep(500);
                         } catch (Exception e) {
                             e.printStackTrace();
                         }
                         undoDialog.dismiss();
                     }
                 }).start();

                 break;

                default:
                    break;
            }
            return;
        }
        Toast.makeText(this, "Please import image!!!", Toast.LENGTH_SHORT).show();
    }



    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from FeatherActivity is passed on to this activity's caller and this screen
        // closes. Any other result leaves it open.
        if (resultCode == RESULT_OK && requestCode == 224) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Back asks for confirmation in a custom dialog. OK starts MainActivity with clear-task and
     * clear-top flags and finishes this activity; Cancel only closes the dialog.
     */
    @SuppressLint("NewApi")
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.loadxasdo1);
        dialog.setTitle("Back Application!");
        TextView messageText = dialog.findViewById(R.id.detialviews);
        Button okButton = dialog.findViewById(R.id.okalires);
        Button cancelButton = dialog.findViewById(R.id.alcansles);

        messageText.setText("Are you sure you want to Leave this Activity ?");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                dialog.cancel();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent(EraserActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                EraserActivity.this.startActivity(intent);
                EraserActivity.this.finish();
            }
        });

        dialog.show();
    }

    /**
     * Showing makes the toolbar visible, plays showAnimation and makes doButtonLayout invisible
     * when the animation ends. Hiding plays hideAnimation, makes doButtonLayout visible as it
     * starts, and sets the toolbar to GONE when it ends. A call that would not change the
     * toolbar's visibility does nothing. Each call replaces the listener on the shared Animation
     * object.
     */
    private void setToolbarVisible(boolean show) {
        if (show) {
            if (this.toolbarLayout.getVisibility() != View.VISIBLE) {
                this.toolbarLayout.setVisibility(View.VISIBLE);
                this.toolbarLayout.startAnimation(this.showAnimation);
                this.showAnimation.setAnimationListener(new Animation.AnimationListener() {
                    public final void onAnimationEnd(Animation animation) {
                        EraserActivity.this.doButtonLayout.setVisibility(View.INVISIBLE);
                    }

                    public final void onAnimationRepeat(Animation animation) {
                    }

                    public final void onAnimationStart(Animation animation) {
                    }
                });
                return;
            }
            return;
        } else if (this.toolbarLayout.getVisibility() == View.VISIBLE) {
            this.toolbarLayout.startAnimation(this.hideAnimation);
            this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {

                public final void onAnimationEnd(Animation animation) {
                    EraserActivity.this.toolbarLayout.setVisibility(View.GONE);
                }

                public final void onAnimationRepeat(Animation animation) {
                }

                public final void onAnimationStart(Animation animation) {
                    EraserActivity.this.doButtonLayout.setVisibility(View.VISIBLE);
                }
            });
            return;
        } else {
            return;
        }
    }

    /**
     * Posts to the UI thread so the EraserView listeners can report from any thread. It swaps the
     * button's background drawable, sets its enabled state and writes the count into the text
     * view.
     */
    public final void updateCounter(final TextView textView, final int count, final ImageView imageView, final int drawable, final boolean enabled) {
        runOnUiThread(new Runnable() {

            public final void run() {
                imageView.setBackgroundResource(drawable);
                imageView.setEnabled(enabled);
                textView.setText(String.valueOf(count));
            }
        });
    }

    /**
     * Highlights the chosen panel and its button layout and resets all the others. It then shows
     * that tool's option bar with the seek bar set from the current offset. For example, an offset
     * of -30 becomes progress 120, which OffsetSeekBarListener maps back to -30.
     */
    @SuppressLint("NewApi")
    private void selectPanel(int panelId) {
        // panels and panelButtonLayouts are parallel arrays, so index k of each belongs to the
        // same tool.
        for (int index = 0; index < this.panels.length; index++) {
            if (this.panels[index].getId() == panelId) {
                this.panels[index].setBackgroundResource(R.drawable.btncropingone);
                this.panelButtonLayouts[index].setBackgroundResource(R.drawable.btncropingone);
            } else {
                this.panels[index].setBackgroundResource(R.drawable.btncroping);
                this.panelButtonLayouts[index].setBackgroundColor(Color.TRANSPARENT);
            }
        }
        // Erase and restore share eraseSeekBar and offsetBarLayout, auto shows thresholdBarLayout,
        // lasso shows lassoOptionsLayout, and zoom hides all three. Any other id, such as the save
        // panel's, leaves the bars as they were.
        if (panelId == R.id.earsrelatviie) {
            this.eraseSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.offsetBarLayout.setVisibility(View.VISIBLE);
            this.thresholdBarLayout.setVisibility(View.GONE);
            this.lassoOptionsLayout.setVisibility(View.GONE);
        }
        if (panelId == R.id.auotlayotus) {
            this.autoSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.offsetBarLayout.setVisibility(View.GONE);
            this.thresholdBarLayout.setVisibility(View.VISIBLE);
            this.lassoOptionsLayout.setVisibility(View.GONE);
        }
        if (panelId == R.id.lassorealtviiew) {
            this.lassoSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.offsetBarLayout.setVisibility(View.GONE);
            this.thresholdBarLayout.setVisibility(View.GONE);
            this.lassoOptionsLayout.setVisibility(View.VISIBLE);
        }
        if (panelId == R.id.rstorelatvis) {
            this.eraseSeekBar.setProgress(this.eraserView.getOffset() + 150);
            this.offsetBarLayout.setVisibility(View.VISIBLE);
            this.thresholdBarLayout.setVisibility(View.GONE);
            this.lassoOptionsLayout.setVisibility(View.GONE);
        }
        if (panelId == R.id.zoolayotus) {
            this.offsetBarLayout.setVisibility(View.GONE);
            this.thresholdBarLayout.setVisibility(View.GONE);
            this.lassoOptionsLayout.setVisibility(View.GONE);
        }
        if (panelId == R.id.rstorelatvis) {
            this.maskView.setVisibility(View.VISIBLE);
        } else {
            this.maskView.setVisibility(View.GONE);
        }
        // Every panel except zoom passes mainLayout's current X scale to the eraser view. The view
        // therefore gets the scale mainLayout has at the moment a tool is chosen.
        if (panelId != R.id.zoolayotus) {
            this.eraserView.setScaleFactor(this.mainLayout.getScaleX());
        }
    }

    /**
     * Frees the working bitmap and destroys the ad view. When the activity is destroyed without
     * finishing, as on a configuration change, it also dismisses an EraserView loading dialog that
     * is still showing.
     */
    protected void onDestroy() {
        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }
        if (!isFinishing()) {
            if (this.eraserView != null && this.eraserView.loadingDialog != null && this.eraserView.loadingDialog.isShowing()) {
                this.eraserView.loadingDialog.dismiss();
            }
        }
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Pause and resume are passed on to the ad view so it follows this activity's lifecycle.
     */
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

    /**
     * The threshold changes only when the user releases the bar; programmatic setProgress calls do
     * not trigger onStopTrackingTouch. The threshold becomes progress + 10, so progress 20 gives
     * 30. If the eraser view already has an auto touch point and no auto erase is running, a new
     * AutoEraseTask starts on EraserView.autoEraseSource. Setting autoEraseRunning first stops
     * another release from starting a second task while the flag is set.
     */
    final class ThresholdSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        public final void onStopTrackingTouch(SeekBar seekBar) {
            if (EraserActivity.this.eraserView != null) {
                EraserActivity.this.eraserView.setThreshold(seekBar.getProgress() + 10);
                EraserView eraserView = EraserActivity.this.eraserView;
                if (eraserView.autoTouchPoint != null && !eraserView.autoEraseRunning) {
                    eraserView.autoEraseRunning = true;
                    eraserView.new AutoEraseTask(EraserView.autoEraseSource).execute();
                }
            }
        }
    }

    /**
     * The radius follows the bar while it is dragged and equals progress + 2. Progress 0 gives the
     * minimum radius of 2, and the initial progress of 18 gives 20.
     */
    final class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        public final void onStopTrackingTouch(SeekBar seekBar) {
        }

        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (EraserActivity.this.eraserView != null) {
                EraserActivity.this.eraserView.setRadius(progress + 2);
                EraserActivity.this.eraserView.invalidate();
            }
        }
    }

    /**
     * Serves all three offset bars. The initial eraseSeekBar progress of 225 gives an offset of
     * 75, and progress 0 gives -150.
     */
    final class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        public final void onStopTrackingTouch(SeekBar seekBar) {
        }

        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (EraserActivity.this.eraserView != null) {
                // Progress is stored shifted by 150 so that negative offsets fit the seek bar
                EraserActivity.this.eraserView.setOffset(progress - 150);
                EraserActivity.this.eraserView.invalidate();
            }
        }
    }

    /**
     * Runs on the UI thread from the delayed post in onCreate. It shows the default background and
     * a progress dialog, loads the picture on a worker thread, and finishes setup in the dialog's
     * dismiss listener on the UI thread.
     */
    final class BackgroundPreviewTask implements Runnable {

        @SuppressLint("InlinedApi")
        public final void run() {
            backgroundImageView.setImageBitmap(BitmapScaler.decodeScaledResource(EraserActivity.this, R.drawable.tranperntone, screenWidth, maxHeight));

            loadFailed = false;
            final ProgressDialog progressDialog = new ProgressDialog(EraserActivity.this, AlertDialog.THEME_HOLO_DARK);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Picture...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setCancelable(false);
            new Thread(new Runnable() {
                public final void run() {
                    try {
                        // A fresh mutable copy is taken, so recycling or padding sourceBitmap
                        // later leaves CropPhotoActivity.croppedResult untouched. If croppedResult
                        // is null, the exception is caught and marks the load as failed.
                        sourceBitmap = CropPhotoActivity.croppedResult.copy(CropPhotoActivity.croppedResult.getConfig(), true);

                        Log.i("texting", String.valueOf(sourceBitmap.getWidth()) + " " + screenWidth + " Resizing Image " + (sourceBitmap.getWidth() > screenWidth || sourceBitmap.getHeight() > maxHeight) + " " + sourceBitmap.getHeight() + " " + maxHeight);

                        // The picture is scaled when it exceeds either bound or is smaller than
                        // both. With screenWidth 1080 and maxHeight 1560, a 2000 by 1500 picture
                        // is scaled because it is too wide, 800 by 1000 is scaled because it is
                        // smaller in both, and 1080 by 900 is left as it is.
                        if ((sourceBitmap.getWidth() > screenWidth || sourceBitmap.getHeight() > maxHeight) || (sourceBitmap.getWidth() < screenWidth && sourceBitmap.getHeight() < maxHeight)) {
                            sourceBitmap = BitmapScaler.scaleToFit(sourceBitmap, screenWidth, maxHeight);
                        }
                        // A null result from scaleToFit counts as a failed load.
                        if (sourceBitmap == null) {
                            loadFailed = true;
                        } else {
                            // originalBitmap, imageWidth and imageHeight are all taken from the
                            // same fitted picture before padding, and the save step depends on
                            // that match.
                            originalBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
                            // Pad the image with a transparent 42dp border
                            int border = BitmapScaler.dpToPx(EraserActivity.this, 42);
                            imageWidth = sourceBitmap.getWidth();
                            imageHeight = sourceBitmap.getHeight();
                            // The padded bitmap is the picture plus one border on each side. With
                            // an 800-pixel-wide picture and a border of 126, it is 1052 wide and
                            // the picture starts at column 126.
                            Bitmap padded = Bitmap.createBitmap((sourceBitmap.getWidth() + border) + border, (sourceBitmap.getHeight() + border) + border, sourceBitmap.getConfig());
                            Canvas canvas = new Canvas(padded);
                            canvas.drawColor(Color.TRANSPARENT);
                            canvas.drawBitmap(sourceBitmap, border, border, null);
                            sourceBitmap = padded;
                            // The padded picture is fitted again by the same rule, because the
                            // border can push it past the screen bounds.
                            if ((sourceBitmap.getWidth() > screenWidth || sourceBitmap.getHeight() > maxHeight) || (sourceBitmap.getWidth() < screenWidth && sourceBitmap.getHeight() < maxHeight)) {
                                sourceBitmap = BitmapScaler.scaleToFit(sourceBitmap, screenWidth, maxHeight);
                            }
                        }
                        Thread.sleep(1000);


                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        loadFailed = true;
                        progressDialog.dismiss();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        loadFailed = true;
                        progressDialog.dismiss();
                    }
                    // This dismiss runs after both the success path and the caught failures, so
                    // the dismiss listener gets to check loadFailed.
                    progressDialog.dismiss();
                }
            }).start();
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @SuppressLint("ShowToast")
                public final void onDismiss(DialogInterface dialogInterface) {
                    // A failed load closes the activity before any view is created.
                    if (loadFailed) {
                        Toast.makeText(EraserActivity.this, "Error while getting image.", Toast.LENGTH_LONG).show();
                        finish();
                        return;
                    }
                    // Views are created here because this listener runs on the UI thread. By this
                    // point sourceBitmap is already padded and fitted.
                    eraserView = new EraserView(EraserActivity.this);

                    maskView = new ImageView(EraserActivity.this);
                    eraserView.setImageBitmap(sourceBitmap);
                    Paint paint = new Paint();
                    paint.setColor(Color.GREEN);
                    paint.setAlpha(80);
                    int border = BitmapScaler.dpToPx(EraserActivity.this, 42);
                    // The mask has the padded size. It holds the original picture at the border
                    // offset with a green rectangle at alpha 80 of 255 over exactly the picture
                    // area, and the border stays transparent.
                    Bitmap mask = Bitmap.createBitmap((imageWidth + border) + border, (imageHeight + border) + border, sourceBitmap.getConfig());
                    Canvas canvas = new Canvas(mask);
                    canvas.drawColor(Color.TRANSPARENT);
                    canvas.drawBitmap(originalBitmap, border, border, null);
                    canvas.drawRect(border, border, imageWidth + border, imageHeight + border, paint);
                    // The mask is fitted within the same screenWidth by maxHeight bounds as the
                    // padded source.
                    maskView.setImageBitmap(BitmapScaler.scaleToFit(mask, screenWidth, maxHeight));
                    eraserView.setTouchEnabled(false);
                    eraserView.setMode(0);
                    eraserView.invalidate();
                    // Now that eraserView exists, these calls reach the offset and radius
                    // listeners whenever the values change, which gives an offset of 75 and a
                    // radius of 20. The threshold bar only moves, because its listener acts on
                    // release.
                    eraseSeekBar.setProgress(225);
                    radiusSeekBar.setProgress(18);
                    thresholdSeekBar.setProgress(20);
                    RelativeLayout relativeLayout = findViewById(R.id.realtipants);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                    // mainLayout is emptied and its scale reset to 1. maskView is added before
                    // eraserView, so the eraser view is drawn above the mask.
                    mainLayout.removeAllViews();
                    mainLayout.setScaleX(1.0f);
                    mainLayout.setScaleY(1.0f);
                    mainLayout.addView(maskView);
                    mainLayout.addView(eraserView);
                    relativeLayout.setLayoutParams(layoutParams);
                    eraserView.invalidate();
                    maskView.setVisibility(View.GONE);
                    // Undo and redo state from the eraser view goes to updateCounter, which uses
                    // one drawable for the available state and another for the unavailable one.
                    eraserView.setUndoRedoListener(new EraserView.UndoRedoListener() {
                        public final void onUndoStateChanged(boolean available, int count) {
                            if (available) {
                                updateCounter(undoCountText, count, undoButton, R.drawable.unpressundo, available);
                            } else {
                                updateCounter(undoCountText, count, undoButton, R.drawable.undotouch1, available);
                            }
                        }

                        public final void onRedoStateChanged(boolean available, int count) {
                            if (!available) {
                                updateCounter(redoCountText, count, redoButton, R.drawable.rendotouch1, available);
                            } else {
                                updateCounter(redoCountText, count, redoButton, R.drawable.redoundo, available);
                            }
                        }
                    });
                    sourceBitmap.recycle();
                    // For tool events, code 5 hides seekBarLayout, code 0 hides seekBarContainer
                    // and code 1 shows it; other codes change nothing. Both callbacks post to the
                    // UI thread, so the eraser view can call them from any thread.
                    eraserView.setActionListener(new EraserView.EraserActionListener() {
                        public final void onToolHidden(final int code) {
                            runOnUiThread(new Runnable() {
                                public final void run() {
                                    if (code == 5) {
                                        seekBarLayout.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }

                        public final void onToolShown(final int code) {
                            runOnUiThread(new Runnable() {
                                public final void run() {
                                    if (code == 0) {
                                        seekBarContainer.setVisibility(View.GONE);

                                    }
                                    if (code == 1) {
                                        seekBarContainer.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }


}
