/*
 * Holds app-wide mutable state in public static fields that any class can read or write. It also
 * offers two helpers: a network check and a request to run finalizers and garbage collection. As
 * an Application subclass it has no lifecycle code, so these values last for the life of the
 * process and are never reset here.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class GlobalConfig extends Application {
	public static String downloadDir;
	/**
	 * A static Bitmap field keeps its bitmap reachable, and its pixel memory held, until the field
	 * is set to null or reassigned.
	 */
	public static Bitmap cachedBitmap;
	public static Boolean activeFlag = false;
	public static Bitmap previewBitmap = null;
	public static int sampleSize = 1;
	public static String pendingPath = "";
	public static String musicImageName = "MUS.png";
	public static String hostKey = "h";
	public static String marketSearchUrl = "market://search?q=pub:Example+Studio";
	public static String secretTokenA = "AiDr4/r7kJRb/z5d+jBuu6nYT5juoCXEvPCDySMc3bLXFsmy0tia3P==";
	/**
	 * Cxrxtrss1 passes this value through MainActivity.decode to build the start of its page
	 * address.
	 */
	public static String secretTokenB = "AiFo6/t0uDYx/f4h+qOrc7mUO5klfCQFQ6sry5NsaO0hfaXkOus91O==";
	public static String secretTokenC = "AiCk0/a5jZCv/p3l+fIze0cXU7nseUVMKj923Kfm1jXHgNkJX9A4DPcttRsxYgUy";
	public static int currentIndex = 0;
	public static String lastMessage = "";
	public static int scaleMode = 1;
	public static int viewMode = 1;
	public static boolean isDirty = false;
	public static int selectedPosition = 0;
	public static String appFolderName = "picmirrors";

	public static Bitmap overlayBitmap = null;

	public static String saveDirPath = "";

	public static String tempPath = "";
	public static String resultPath = "";
	@SuppressLint("SdCardPath")
	public static String shareImagePath = "file:///sdcard/DCIM/share.png";
	public static String tempJpgName = "temp.jpg";
	public static String tempPngName = "temps.png";
	public static String pngSuffix = ".png";
	public static String albumName = "PhotoCreation";
    public static int loadState = 0;
	public static int maxWidth = 1080;
	public static int maxHeight = 1920;
	public static Bitmap tempBitmap = null;
	
	/**
	 * Starts empty, not null, so code can read its length before anything has been selected.
	 */
	public static int[] selectedIndices = new int[0];

	/**
	 * 判断wifi，或者数据连接是否相连
	 *
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Returns true while a network is connected or connecting, and false when there is no
		// active network.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    return ni != null && ni.isConnectedOrConnecting();
	}

	/**
	 * 快速回收内存
	 */
	public static void forceGc() {
		// Runs pending finalizers first so that objects they release can be collected by the gc
		// requests that follow, which the VM may treat only as hints.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}
}
