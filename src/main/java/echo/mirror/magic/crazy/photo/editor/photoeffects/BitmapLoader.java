/*
 * Decodes an image file into a Bitmap that is shrunk toward a target size and turned upright
 * according to its EXIF orientation. decodeSampledBitmap reads only the bounds first and picks a
 * sample size from the image-to-target ratios. It rounds that size down to a power of two, capped
 * at 16. It then decodes the pixels and passes the bitmap to applyExifRotation, which rotates it
 * by 90, 180 or 270 degrees.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;

import java.io.IOException;

public final class BitmapLoader {

  public static final String cameraDirPath = Environment.getExternalStorageDirectory().toString()
      + "/DCIM/Camera/";

  public static Bitmap decodeSampledBitmap(Context context, int targetWidth, int targetHeight, String filePath) {

    if (filePath == null) {
      // With no path, Media.DATA is taken from the media store's first row; if there is no row or
      // no store, filePath stays null.
      Cursor cursor = context.getContentResolver().query(Media.EXTERNAL_CONTENT_URI, new String[]{Media.DATA}, null, null, null);
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          filePath = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
        }
        cursor.close();
      }
    }

    // Calculate inSampleSize
    // First decode with inJustDecodeBounds=true to check dimensions
    BitmapFactory.Options options = new BitmapFactory.Options();
    // With this flag set, decodeFile allocates no pixels and only fills outWidth and outHeight for
    // the ratio checks below.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filePath, options);

    // If the EXIF data can't be read, this stays 0 and the sideways branch below is skipped.
    int exifOrientation = 0;
    try {
      ExifInterface exif = new ExifInterface(filePath);
      exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    } catch (IOException e) {
    }

    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    // For a 90 or 270 degree orientation, the picture will end up sideways, so its height is
    // compared with the target width and its width with the target height.
    if ((height > targetWidth || width > targetHeight)
        && (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90 || exifOrientation == ExifInterface.ORIENTATION_ROTATE_270)) {
        // remember swap width and height
        inSampleSize = Math.round((float) height / (float) targetWidth);
        final int heightRatio = Math.round((float) width / (float) targetHeight);

        // Choose the smallest ratio as inSampleSize value
        inSampleSize = (inSampleSize < heightRatio) ? inSampleSize : heightRatio;
    } else if (height > targetHeight || width > targetWidth) {
        // Taking the smaller ratio shrinks less. For example, a 3000x2000 image with a 1000x1000
        // target gives round(2000/1000)=2 and round(3000/1000)=3, so the result is 2.
        inSampleSize = Math.round((float) height / (float) targetHeight);
        final int widthRatio = Math.round((float) width / (float) targetWidth);

        // Choose the smallest ratio as inSampleSize value
        inSampleSize = (inSampleSize < widthRatio) ? inSampleSize : widthRatio;
    }

    // round down to a power of two, at most 16
    if (inSampleSize >= 16) {
      // A ratio of 3 becomes 2, 6 becomes 4 and 20 becomes 16, while 1 and 2 are kept as they are.
      inSampleSize = 16;
    }
    else if (inSampleSize >= 8) {
      inSampleSize = 8;
    }else if(inSampleSize >= 4){
      inSampleSize = 4;
    }else if(inSampleSize > 2){
      inSampleSize = 2;
    }

    options.inSampleSize = inSampleSize;
    // This is the second pass, which decodes the real pixels at the chosen sample size.
    options.inJustDecodeBounds = false;

    Bitmap srcBitmap = BitmapFactory.decodeFile(filePath, options);
    return applyExifRotation(srcBitmap, filePath);
  }

  /**
   * Reads the orientation again from the file. Any value other than the three rotations, including
   * mirrored ones, returns the bitmap unchanged.
   */
  private static Bitmap applyExifRotation (Bitmap srcBitmap, String filePath) {
    try {
      ExifInterface exif = new ExifInterface(filePath);
      int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      int required = 0;
      switch (exifOrientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          required = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          required = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          required = 270;
          break;
        case ExifInterface.ORIENTATION_NORMAL:
          required = 0;
          break;
        default:
          required = 0;
      }
      if (required == 0) { // no need to do anything
        return srcBitmap;
      }
      Matrix matrix = new Matrix();
      matrix.postRotate(required);
      // Makes a filtered, rotated copy and recycles the source, so the caller only ever gets the
      // rotated bitmap back.
      Bitmap rotatedBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix,
          true);
      srcBitmap.recycle();
      srcBitmap = rotatedBitmap;
      return srcBitmap;
    } catch (Exception e) {
      // Any exception, such as EXIF data that can't be read, returns the input bitmap without
      // rotation.
      return srcBitmap;
    }
  }
}
