/*
 * Turns bitmaps into round images. process cuts the largest centred circle out of any bitmap.
 * getContactBitmap reads a contact's photo from the contacts provider, decodes it and passes it
 * through process.
 */
package com.garveren.voiceinfos.trial;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.provider.ContactsContract;

import java.io.IOException;
import java.io.InputStream;

/**
 * Round images for avatars, thumbnails and contact photos.
 */
public class BitmapUtils {

    /**
     * Returns a new square bitmap holding the centred circle of bm; the corners are transparent.
     */
    public static Bitmap process(Bitmap bm) {
        // The side is the shorter edge, so the circle always fits. For a 200x100 bitmap the result
        // is 100x100 with radius 50.
        int size = Math.min(bm.getWidth(), bm.getHeight());
        // ARGB_8888 keeps an alpha channel, so the pixels outside the circle stay transparent.
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps the source only where the circle already drew pixels, so the circle must be
        // drawn before the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Negative offsets centre the longer edge. For 200x100 the bitmap is drawn at (-50, 0), so
        // its middle 100x100 square lands under the circle.
        canvas.drawBitmap(bm, (size - bm.getWidth()) / 2f, (size - bm.getHeight()) / 2f, paint);
        return out;
    }

    /**
     * The contact's photo, rounded, or null when the id has no contact or the contact no photo.
     */
    public static Bitmap getContactBitmap(Context context, int contactId) {
        InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
        if (in == null) {
            return null;
        }
        Bitmap bm = BitmapFactory.decodeStream(in);
        try {
            // A failure to close is ignored; by then the bitmap is already decoded into memory.
            in.close();
        } catch (IOException e) { }
        // A stream that doesn't decode also yields null rather than an exception.
        return bm != null ? process(bm) : null;
    }
}
