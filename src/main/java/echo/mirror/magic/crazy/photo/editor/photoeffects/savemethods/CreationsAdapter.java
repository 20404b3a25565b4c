/*
 * Feeds the creations grid, where each cell shows a square thumbnail and the date label of one
 * CreationItem. Thumbnails load asynchronously from the file path through the Universal Image
 * Loader singleton, with a loading placeholder and a gallery icon for a failed load or empty URI.
 * Cadbs1 replaces items and calls notifyDataSetChanged to refresh the grid, and it stops the
 * loader in its onDestroy.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.savemethods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import echo.mirror.magic.crazy.photo.editor.photoeffects.MainActivity;
import echo.mirror.magic.crazy.photo.editor.photoeffects.R;

import java.util.ArrayList;

public final class CreationsAdapter extends ArrayAdapter<CreationItem> {
	ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	Context context;
	/**
	 * Replaced directly by Cadbs1 on resume. getCount and getView read this field, not the list
	 * first handed to the superclass.
	 */
	ArrayList<CreationItem> items;

	@Override
	public int getCount() {
		return items.size();
	}

	private int layoutId;

	public CreationsAdapter(Context context, ArrayList<CreationItem> items) {
		super(context, R.layout.xmlabc29, items);
		this.context = context;
		this.items = new ArrayList<CreationItem>();
		layoutId = R.layout.xmlabc29;
		this.appContext = context;
		this.items = items;
		// The singleton must already have been initialised with a configuration before
		// displayImage runs, or Universal Image Loader throws.
		imageLoader = ImageLoader.getInstance();
		DisplayImageOptions.Builder baseOptions = new DisplayImageOptions.Builder();
		baseOptions.showImageOnLoading(R.drawable.loader);
		baseOptions.showImageOnFail(android.R.drawable.ic_menu_gallery);
		baseOptions.showImageForEmptyUri(android.R.drawable.ic_menu_gallery);
		displayOptions = baseOptions.build();
	}

	private Context appContext;

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;

		// Every call inflates a new row from the same layout id stored in layoutId.
		LayoutInflater inflater = LayoutInflater.from(context);
		// get rowView from inflater
		rowView = inflater.inflate(R.layout.xmlabc29, parent, false);

		ImageView thumbnail = rowView.findViewById(R.id.Imgs);
		TextView dateText = rowView.findViewById(R.id.Text_imgs);

		// Each thumbnail is a square one quarter of the screen width; for example, a width of 1080
		// px gives 270 by 270.
		thumbnail.getLayoutParams().width = MainActivity.screenWidth / 4;
		thumbnail.getLayoutParams().height = MainActivity.screenWidth / 4;

		// set values in textView and imageView

		final CreationItem item = items.get(position);

		dateText.setText(item.date);

		imageLoader.displayImage("file://" + item.path, new ImageViewAware(thumbnail),
                displayOptions, null);
		return rowView;
	}
}
