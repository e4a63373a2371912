/*
 * Looks up review error codes. The key -1 maps to a missing Play Store and -2 to a request made
 * without review info. Each code has a readable message in messages and a constant name in
 * codeNames. Both maps share the same Integer keys and are filled once, when the class loads.
 */
package app.review;

import java.util.HashMap;
import java.util.Map;

public final class ReviewErrors {
    public static final Map messages = new HashMap();
    public static final Map codeNames = new HashMap();

    static {
        messages.put(Integer.valueOf(-1), "The Play Store app is either not installed or not the official version.");
        messages.put(Integer.valueOf(-2), "Call first requestReviewFlow to get the ReviewInfo.");
        codeNames.put(Integer.valueOf(-1), "PLAY_STORE_NOT_FOUND");
        codeNames.put(Integer.valueOf(-2), "INVALID_REQUEST");
    }
}
