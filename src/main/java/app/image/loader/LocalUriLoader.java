/*
 * Builds thumbnail load data for content uris that are not videos. handles accepts a uri only when
 * i4.a_2.C approves it and no path segment equals "video", the reverse of VideoUriLoader's segment
 * test, so any uri passing C goes to exactly one of the two. buildLoadData returns a ThumbFetcher
 * with an image thumbnail query when i4.a_2.D accepts the requested size, and null otherwise.
 */
package app.image.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import image.encode.Options;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class LocalUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public LocalUriLoader(Context context) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return i4.a_2.C(model)
                && !model.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                               @NonNull Options options) {
        if (i4.a_2.D(width, height)) {
            ContentResolver cr = context.getContentResolver();
            // Keyed on the uri through ObjectKey, so one uri yields the same key whatever size is
            // requested.
            return new LoadData<>(new ObjectKey(model),
                    ThumbFetcher.build(context, model, new ThumbFetcher.ImageThumbnailQuery(cr)));
        }
        return null;
    }


    /**
     * Factory for {@link LocalUriLoader}s.
     */
    public static class LocalUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public LocalUriLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each call makes a new loader from the stored context.
            return new LocalUriLoader(context);
        }
    }
}
