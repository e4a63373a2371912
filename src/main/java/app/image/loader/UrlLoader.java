/*
 * Adapts plain java.net.URL models to the GlideUrl pipeline. buildLoadData wraps the URL in a
 * GlideUrl and returns whatever the delegate builds, null included, passing size and options
 * through unchanged. The factory obtains that delegate from the MultiModelLoaderFactory by asking
 * for a GlideUrl to InputStream loader, a type HttpUrlLoader implements.
 */
package app.image.loader;

import androidx.annotation.NonNull;

import image.encode.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.net.URL;

/**
 * Handles loading data from arbitrary {@link URL}s by delegating to a generic http url loader.
 */
public class UrlLoader implements ModelLoader<URL, InputStream> {
    public final ModelLoader<GlideUrl, InputStream> loader;

    public UrlLoader(ModelLoader<GlideUrl, InputStream> loader) {
        this.loader = loader;
    }

    @Override
    public boolean handles(@NonNull URL model) {
        // Every URL is accepted; whether any load data results is left to the delegate.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height,
                                               @NonNull Options options) {
        // A new GlideUrl is made per call; with HttpUrlLoader as delegate, its cache maps equal
        // wrappers onto one shared instance.
        return loader.buildLoadData(new GlideUrl(model), width, height, options);
    }

    /**
     * Factory for loading {@link InputStream}s from {@link URL}s.
     */
    public static class UrlLoaderFactory implements ModelLoaderFactory<URL, InputStream> {
        @NonNull
        @Override
        public ModelLoader<URL, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new UrlLoader(multiFactory.build(GlideUrl.class,
                    InputStream.class));
        }
    }
}
