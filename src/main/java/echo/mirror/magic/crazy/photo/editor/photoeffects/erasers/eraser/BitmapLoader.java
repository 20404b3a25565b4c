/*
 * Decodes an image file into a Bitmap that is scaled down to about a requested size and turned
 * upright using its EXIF orientation tag. decodeSampledBitmap reads only the bounds first, then
 * picks a power-of-two sample size, swapping the requested sides when the photo is stored rotated
 * by 90 or 270 degrees. It decodes at that size and hands the result to rotateBitmap, which
 * rotates it according to the same tag. When no path is given, the first image row of the external
 * MediaStore is used.
 */
package echo.mirror.magic.crazy.photo.editor.photoeffects.erasers.eraser;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;

import java.io.IOException;

public final class BitmapLoader {
    /**
     * Only the 90, 180 and 270 tags cause a rotation; any other value, flips included, returns the
     * input unchanged. On success the input is recycled and a new bitmap is returned, so callers
     * must keep only the return value. Any exception, such as an unreadable file, falls back to
     * the unrotated input.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, String fileLocation) {
        try {
            ExifInterface exif = new ExifInterface(fileLocation);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            float rotationAngle = 0;
            Matrix matrix = new Matrix();

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotationAngle = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotationAngle = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotationAngle = 270;
            }

            if (rotationAngle == 0) {
                return bitmap;
            }


            matrix.postRotate(rotationAngle);
            // The filter flag set to true smooths pixels that are resampled by the rotation.
            Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return result;
        } catch (final Exception ex) {
            return bitmap;
        }
    }

    public static Bitmap decodeSampledBitmap(Context context, int reqWidth, int reqHeight, String picturePath) {
        if (picturePath == null) {
            // Without a path, the DATA column of the first row returned by the external images
            // query is used; if the cursor is null or empty, picturePath stays null.
            final String columns[] = {MediaStore.Images.Media.DATA};

            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    columns, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    picturePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();

        // First decode with inJustDecodeBounds=true to check dimensions
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picturePath, options);
        // Stays 0 if the EXIF data cannot be read, and 0 counts as no rotation below.
        int orientation = 0;

        try {
            ExifInterface exif = new ExifInterface(picturePath);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
        }

        // Calculate inSampleSize
        final int height = options.outHeight;
        final int width = options.outWidth;
        boolean needRotation = orientation == ExifInterface.ORIENTATION_ROTATE_90
                || orientation == ExifInterface.ORIENTATION_ROTATE_270;
        int inSampleSize = 1;
        // A photo tagged 90 or 270 is stored sideways, so its height is matched against reqWidth
        // and its width against reqHeight. Example: 4000 wide by 3000 high, request 1000 by 800,
        // rotated: round(3000/1000)=3 and round(4000/800)=5, and the smaller value, 3, is taken.
        // Unrotated, the same image gives round(3000/800)=4 and round(4000/1000)=4.
        if (needRotation && (height > reqWidth || width > reqHeight)) {
            int heightRatio = Math.round((float) height / (float) reqWidth);
            int widthRatio = Math.round((float) width / (float) reqHeight);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        } else if (height > reqHeight || width > reqWidth) {

            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        // Snap down to a power of two, capped at 16
        if (inSampleSize >= 16) {
            inSampleSize = 16;
        } else if (inSampleSize >= 8) {
            inSampleSize = 8;
        } else if (inSampleSize >= 4) {
            inSampleSize = 4;
        } else if (inSampleSize > 2) {
            inSampleSize = 2;
        }
        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // This full decode uses the chosen sample size; rotateBitmap then reads the EXIF tag again
        // from the same path.
        return rotateBitmap(BitmapFactory.decodeFile(picturePath, options), picturePath);
    }
}
