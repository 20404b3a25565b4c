/*
 * Declares one method that takes no arguments and returns a Bitmap.
 */
package com.nostra13.universalimageloader.b.g;

import android.graphics.Bitmap;

public interface a {
	Bitmap a();
}
