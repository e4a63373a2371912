/*
 * Turns a GlideUrl into load data whose fetcher reads an InputStream over HTTP. Before building
 * the fetcher, buildLoadData swaps the incoming url for an equal one already held in a ModelCache,
 * so repeated requests share one url object. The factory owns that cache and hands the same
 * instance to every loader it builds. The fetch timeout is read from the request options on each
 * call.
 */
package app.image.loader;

import androidx.annotation.NonNull;

import image.encode.Option;
import image.encode.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class HttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Request option that carries the fetch timeout; 2500 is supplied as its default, and
     * buildLoadData passes whatever value the options hold straight to HttpUrlFetcher.
     */
    public static final Option<Integer> TIMEOUT = Option.memory("com.bumptech.glide.load" +
            ".model.stream.HttpGlideUrlLoader.Timeout", 2500);

    /**
     * May be null, in which case buildLoadData skips reuse and uses the model exactly as given.
     */
    public final ModelCache<GlideUrl, GlideUrl> modelCache;

    public HttpUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public boolean handles(GlideUrl model) {
        // Every GlideUrl is accepted, so this loader never declines a url model.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height,
                                               @NonNull Options options) {
        // Reuse an equal url already in the cache, else remember this one.
        GlideUrl url = model;
        if (modelCache != null) {
            ModelCache.ModelKey<GlideUrl> key = ModelCache.ModelKey.get(model, 0, 0);
            GlideUrl cached = modelCache.cache.get(key);
            // The key is released as soon as the lookup ends, so the put below obtains its own key
            // instead of storing one already handed back.
            key.release();
            if (cached == null) {
                // The first url seen becomes the cached instance; later equal urls get this same
                // object back instead of their own.
                modelCache.cache.put(ModelCache.ModelKey.get(model, 0, 0), model);
            } else {
                url = cached;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    /**
     * The default factory for {@link HttpUrlLoader}s.
     */
    public static class HttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Created once per factory and shared by every HttpUrlLoader it builds, so reuse spans all
         * of them; 500 is the size passed to the cache.
         */
        public final ModelCache<GlideUrl, GlideUrl> modelCache = new ModelCache<>(500L);

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(modelCache);
        }
    }
}
