/*
 * Builds thumbnail load data for content uris that pass i4.a_2.C and have a "video" path segment,
 * the complement of LocalUriLoader's segment test. A thumbnail is offered only when i4.a_2.D
 * accepts the requested width and height and the options carry a VideoDecoder target frame of
 * exactly -1. In every other case buildLoadData returns null.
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
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class VideoUriLoader implements ModelLoader<Uri, InputStream> {

    public final Context context;

    public VideoUriLoader(Context context) {
        // Keeps the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return i4.a_2.C(model)
                && model.getPathSegments().contains("video");
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height,
                                               @NonNull Options options) {
        if (i4.a_2.D(width, height)) {
            // Only when no particular video frame was requested.
            Long frame = options.get(VideoDecoder.TARGET_FRAME);
            // The null check comes first so an option that reads back as null is never unboxed; a
            // frame of 0 or 5000 falls through to null, while -1 returns the thumbnail fetcher.
            if (frame != null && frame.longValue() == -1L) {
                ContentResolver cr = context.getContentResolver();
                // Uses the video thumbnail query, keyed on the uri just as LocalUriLoader keys its
                // images.
                return new LoadData<>(new ObjectKey(model),
                        ThumbFetcher.build(context, model, new ThumbFetcher.VideoThumbnailQuery(cr)));
            }
        }
        return null;
    }


    /**
     * Factory for {@link VideoUriLoader}s.
     */
    public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Builds a fresh loader per call; the loader keeps only the application context.
            return new VideoUriLoader(context);
        }
    }
}
