/*
 * Stacks two bitmaps into one new bitmap, with the lower one scaled to the upper one's width.
 */
package com.ai.lib.file;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BitmapUtils
{
    /**
     * Returns a new bitmap: src with the border image drawn below it, scaled to src's width.
     */
    public static Bitmap addBorder(Bitmap src, Bitmap border)
    {
        // Keeps the border's aspect ratio with integer math: a 200x50 border under a 400-wide src
        // gets 50*400/200 = 100 rows. A zero-width border throws ArithmeticException.
        int borderHeight = border.getHeight() * src.getWidth() / border.getWidth();
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight() + borderHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(border, null, new Rect(0, src.getHeight(), src.getWidth(), src.getHeight() + borderHeight), null);
        return result;
    }
}
