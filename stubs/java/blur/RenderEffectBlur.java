/* Stand-in for the BlurView library's RenderEffect algorithm; nothing is rendered. */
package blur;

public class RenderEffectBlur implements BlurAlgorithm {
}
