/* Stand-in for the BlurView library's blur algorithm type; nothing is rendered. */
package blur;

public interface BlurAlgorithm {
}
