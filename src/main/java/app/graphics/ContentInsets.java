package app.graphics;

import android.graphics.Insets;

public final class ContentInsets {
    public static final ContentInsets EMPTY = new ContentInsets(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * All-zero sides return the shared EMPTY instead of a new object.
     */
    public static ContentInsets of(int left2, int top2, int right2, int bottom2) {
        if (left2 == 0 && top2 == 0 && right2 == 0 && bottom2 == 0) {
            return EMPTY;
        }
        return new ContentInsets(left2, top2, right2, bottom2);
    }

    public static ContentInsets fromInsets(Insets bounds) {
        return of(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * Takes each side's maximum: (4,0,2,0) and (1,3,2,0) give (4,3,2,0). Neither argument may be
     * null.
     */
    public static ContentInsets merge(ContentInsets a, ContentInsets b) {
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    public ContentInsets(int left2, int top2, int right2, int bottom2) {
        this.left = left2;
        this.top = top2;
        this.right = right2;
        this.bottom = bottom2;
    }

    public Insets toInsets() {
        return InsetsApi.createInsets(this.left, this.top, this.right, this.bottom);
    }

    @Override
    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }

    @Override
    public boolean equals(Object o2) {
        if (this == o2) {
            return true;
        }
        if (o2 == null || getClass() != o2.getClass()) {
            return false;
        }
        ContentInsets that = (ContentInsets) o2;
        // Equal when all four sides match, consistent with hashCode.
        if (this.bottom == that.bottom && this.left == that.left && this.right == that.right && this.top == that.top) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Base-31 mix in left, top, right, bottom order; (1,0,0,0) hashes to 29791.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    /**
     * android.graphics.Insets exists only from API 29, so callers need that level.
     */
    public static class InsetsApi {
        public static Insets createInsets(int left, int top, int right, int bottom) {
            return Insets.of(left, top, right, bottom);
        }
    }
}
