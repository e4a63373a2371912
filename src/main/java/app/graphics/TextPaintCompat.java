package app.graphics;

import android.graphics.Paint;
import android.graphics.Rect;

import androidx.core.util.Pair;

public final class TextPaintCompat {
    /**
     * Holds one Rect pair per thread; each thread starts with null.
     */
    public static final ThreadLocal<Pair<Rect, Rect>> rectPairCache = new ThreadLocal<>();

    public static class GlyphApi {
        /**
         * Paint.hasGlyph requires API 23 or higher.
         */
        public static boolean hasGlyph(Paint paint, String str) {
            return paint.hasGlyph(str);
        }
    }

}
