/* Stand-in for the BlurView library's RenderEffect algorithm; nothing is rendered. */
package eightbitlab.com.blurview;

public class RenderEffectBlur implements BlurAlgorithm {
}
