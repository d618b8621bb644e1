/*
 * Decodes an image from an HTTP URL at reduced size, and separately scales a bitmap to fit inside
 * a box. loadFromUrl reads only the image header through calculateSampleSize. It then rewinds the
 * buffered stream with mark and reset, and decodes the pixels with decodeSampled using the
 * computed sample size.
 */
package com.garveren.voiceinfos.trial.androidauto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapLoader {

    /**
     * Bytes the buffered stream may read past the mark before reset fails with an IOException; the
     * header that calculateSampleSize reads must fit within this 1 MiB.
     */
    private static final int READ_LIMIT = 1024*1024;

    public static Bitmap scaleBitmap(Bitmap src, int maxWidth, int maxHeight) {
        double scaleWidth = (double)maxWidth / src.getWidth();
        double scaleHeight = (double)maxHeight / src.getHeight();
        // The smaller ratio keeps the aspect ratio and fits both bounds. For 400x200 into 100x100
        // the ratios are 0.25 and 0.5, so 0.25 is used and the result is 100x50; ratios above 1
        // enlarge.
        double scale = Math.min(scaleWidth, scaleHeight);
        return Bitmap.createScaledBitmap(src,
                (int) (src.getWidth()  * scale),
                (int) (src.getHeight() * scale),
                false);
    }

    public static Bitmap decodeSampled(int inSampleSize, InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    public static int calculateSampleSize(int reqWidth, int reqHeight, InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        int width  = options.outWidth;
        int height = options.outHeight;
        // Integer division rounds down, so a 1000x800 image for 200x200 gives min(5, 4) = 4. An
        // image smaller than requested yields 0, which BitmapFactory treats like 1; both requested
        // sizes must be nonzero.
        return Math.min(width / reqWidth, height / reqHeight);
    }

    public static Bitmap loadFromUrl(String urlString, int width, int height) throws IOException {
        URL url = new URL(urlString);
        BufferedInputStream inputStream = null;

        try {
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            inputStream = new BufferedInputStream(urlConnection.getInputStream());

            // Mark the position for resetting the input stream
            inputStream.mark(READ_LIMIT);

            int inSampleSize = calculateSampleSize(width, height, inputStream);

            // Reset back to the beginning of the stream
            inputStream.reset();
            return decodeSampled(inSampleSize, inputStream);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }
}
