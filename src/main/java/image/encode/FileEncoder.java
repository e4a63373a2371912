/*
 * Contract for writing a value of type T into a File under given Options, returning a boolean.
 */
package image.encode;

import java.io.File;

public interface FileEncoder<T> {
  
  boolean encode(T data, File file, Options options);
}
