/* Stand-in for the BlurView library's blur algorithm type; nothing is rendered. */
package eightbitlab.com.blurview;

/**
 * Declares none of the library's blur methods.
 */
public interface BlurAlgorithm {
}
