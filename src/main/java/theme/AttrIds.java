/*
 * Integer attribute IDs named for font, alpha and layout attributes, listed in ascending order.
 */
package theme;

public final class AttrIds {
    /**
     * These static final int constants are inlined into callers at compile time, so changing a
     * value requires recompiling every class that reads it.
     */
    public static final int alpha = 2130903088;
    public static final int font = 2130903557;
    public static final int fontProviderAuthority = 2130903559;
    public static final int fontProviderCerts = 2130903560;
    public static final int fontProviderFetchStrategy = 2130903561;
    public static final int fontProviderFetchTimeout = 2130903562;
    public static final int fontProviderPackage = 2130903563;
    public static final int fontProviderQuery = 2130903564;
    public static final int fontProviderSystemFontFamily = 2130903565;
    public static final int fontStyle = 2130903566;
    public static final int fontVariationSettings = 2130903567;
    public static final int fontWeight = 2130903568;
    public static final int lStar = 2130903696;
    public static final int nestedScrollViewStyle = 2130903939;
    public static final int queryPatterns = 2130904006;
    public static final int shortcutMatchRequired = 2130904057;
    public static final int ttcIndex = 2130904316;
}
