/*
 * Lists saved PNG creations as a grid of thumbnails and opens a preview screen for the one tapped.
 * onCreate sets the layout. When the network is up it also asks for a native ad, and the loaded
 * and failed callbacks go to CreationsNativeAdListener and CreationsAdFailedListener; with no
 * network the ad container collapses to zero height. onResume rescans the save folder on every
 * return, so a file deleted on the preview screen drops out of the grid. The tapped file's path
 * goes both into the shared GlobalConfig.pendingPath and into the intent's imgPath extra.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import echo.mirror.magic.crazy.photo.editor.photoeffects.GlobalConfig;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class Cadbs1 extends Activity {
	private GridView gridView;
	private CreationsAdapter adapter;
	/**
	 * Formats a file's lastModified time as month abbreviation, day, 12-hour time and an AM/PM
	 * marker; because hh is the 12-hour clock, only the aaa marker tells morning from afternoon.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd hh:mm aaa");
	/**
	 * Rebuilt in onResume. The click listener reads it by position, so it must stay the same list
	 * the adapter shows.
	 */
	private ArrayList<CreationItem> creations=new ArrayList<CreationItem>();
	/**
	 * Set by CreationsNativeAdListener when an ad arrives and checked again in onDestroy.
	 */
	UnifiedNativeAd nativeAd;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xmlabc9);
		
		 
		// Any exception from the ad setup is caught and ignored, and the screen carries on without
		// an ad.
		try {
			

			RelativeLayout nativeAdContainer = findViewById(R.id.adViewarel);
			if (GlobalConfig.isNetworkAvailable(getApplicationContext())) {
				MobileAds.a(this,getResources().getString(R.string.Admob_AppID));
				AdLoader.Builder builder = new AdLoader.Builder(this,getResources().getString(R.string.NativeAdvance_Video));
				builder.forUnifiedNativeAd(new CreationsNativeAdListener(this));
				VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
				videoOptionsBuilder.a = true;
				VideoOptions videoOptions = videoOptionsBuilder.a();
				NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
				adOptionsBuilder.e = videoOptions;
				builder.withNativeAdOptions(adOptionsBuilder.a());
				AdLoader adLoader = builder.withAdListener(new CreationsAdFailedListener(this)).a();
				adLoader.loadAd(new AdRequest.Builder().build());
			} else {
				// With no network the ad slot takes no vertical space.
				nativeAdContainer.getLayoutParams().height = 0;
			}
		} catch (Exception e) {

		}
		
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// A fresh list on each resume, so entries from an earlier visit never pile up.
		creations=new ArrayList<CreationItem>();
		// The folder sits under the external storage root and is named by the save_name string. If
		// it is missing, the list stays empty and the empty-text view is shown.
		File dir = new File(Environment.getExternalStorageDirectory().toString(),getResources().getString(R.string.save_name) + "/");                          
		if(dir.exists()){
			File[] files = dir.listFiles(new PngFilenameFilter());
			
			// null when dir cannot be listed, as when it is a file or not readable.
			if (files == null) {
				files = new File[0];
			}
		 
		// sort the file by date 
		Arrays.sort(files, new FileDateComparator());
		// After the newest-first sort, index 0 is the most recently modified file. For example,
		// files modified at times 200, 500 and 300 come out in the order 500, 300, 200.
		for (int i = 0; i < files.length; i++) {
			creations.add(new CreationItem(dateFormat.format(new Date(files[i].lastModified())), files[i].getAbsolutePath()));
		}
		}	
		
		gridView = findViewById(R.id.gird_creaations);
        TextView emptyText=findViewById(R.id.text_creations);
		
		if(creations.size()>0)
		{
			emptyText.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			// The adapter and click listener are created once. Later resumes hand the new list to
			// the adapter, whose getCount and getView read items directly.
			if(adapter==null)
			{
			adapter = new CreationsAdapter(this, creations);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new CreationClickListener());
			}
		    else
		    {
		    	adapter.items=creations;
		    	adapter.notifyDataSetChanged();
		    }
		}else
		{
			// Also reached when the folder is missing or holds no PNG files.
			gridView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Sorts by lastModified in descending order by comparing b against a. Long.compare avoids the
	 * overflow that subtracting two longs could cause.
	 */
	final class FileDateComparator implements Comparator<File> {
	    @Override
	    public final int compare(final File a, final File b) {
	        return Long.compare(b.lastModified(), a.lastModified());
	    }
	}
	/**
	 * The extension match ignores case, so a.PNG and a.png both pass but a.jpg does not.
	 */
	final class PngFilenameFilter implements FilenameFilter {
        @Override
        @SuppressLint("DefaultLocale")
        public final boolean accept(File dir, String filename) {
            return filename.toLowerCase().endsWith(".png");
        }
    }
	/**
	 * The position indexes straight into creations because the adapter displays that same list.
	 */
	final class CreationClickListener implements AdapterView.OnItemClickListener {
		
		@Override
		public final void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) 
		{
			 
				Intent intent = new Intent(Cadbs1.this, Cadr1.class);
				// The path travels in both the shared field and the extra; Cadr1 reads the extra
				// and writes it back into the field.
				GlobalConfig.pendingPath=creations.get(position).path;
				intent.putExtra("imgPath", creations.get(position).path);
				startActivity(intent);

		}
		
	}

	@Override
	protected void onDestroy() {
		// Exceptions during cleanup are ignored, so super.onDestroy is still reached.
		try {
			if(nativeAd!=null)
			{
				nativeAd.k();
			}
			if(adapter!=null)
			{
				// release the image loader's resources
				adapter.imageLoader.clearMemoryCache();
				// imageLoader is the ImageLoader singleton, so stopping it affects every user of
				// that instance, not only this grid.
				adapter.imageLoader.stop();
				 
			}
			
		} catch (Exception e) { 
		}
		super.onDestroy();
	}
}
