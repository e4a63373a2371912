/*
 * Abstract PagingSource whose subclasses turn a Cursor into a list of values through d. a reads
 * the anchor from the paging state and returns null when the state has none.
 */
package androidx.room.paging;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.paging.p0_2;

import com.google.android.play.core.assetpacks.s0_2;

import java.util.List;

import kotlin.coroutines.Continuation;

public abstract class a_2<Value> extends PagingSource {
    /**
     * Subclasses supply the mapping from the cursor's rows to values.
     */
    public abstract List<Value> d(Cursor cursor);

    @Override
    public Object b(PagingSource.a_2 params, Continuation continuation) {
        s0_2.o(null);
        throw null;
    }

    @Override
    public Object a(p0_2 state) {
        Integer anchor = state.b;
        // A null anchor means there is no position to refresh from, so null is returned.
        if (anchor != null) {
            anchor.intValue();
            throw null;
        }
        return null;
    }
}
