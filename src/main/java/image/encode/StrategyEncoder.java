/*
 * A file encoder for Resources that also chooses an EncodeStrategy from the given Options.
 */
package image.encode;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface StrategyEncoder<T> extends FileEncoder<Resource<T>> {
  EncodeStrategy getEncodeStrategy(Options options);
}
