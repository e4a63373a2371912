/*
 * Contract for producing a transformed Resource of the same type for a target width and height; as
 * a Key it also feeds a digest.
 */
package image.encode;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

  public interface ResourceTransformation<T> extends Key {
  Resource<T> transform(
      Context context, Resource<T> resource, int outWidth, int outHeight);
}
