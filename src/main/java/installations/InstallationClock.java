/*
 * Lazily creates one shared clock wrapper that gives wall-clock time in milliseconds or whole
 * seconds. It also holds the one-hour token expiry and the pattern for installation IDs.
 */
package installations;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlinx.coroutines.d0_2;

public final class InstallationClock {

    public final d0_2 clock;

    public InstallationClock(d0_2 clock) {
        this.clock = clock;
    }

    public static InstallationClock instance;

    /**
     * The first call creates d0_2.c and the instance; later calls return the same object.
     */
    public static InstallationClock getInstance() {
        if (d0_2.c == null) {
            d0_2.c = new d0_2();
        }
        d0_2 clock = d0_2.c;
        if (instance == null) {
            instance = new InstallationClock(clock);
        }
        return instance;
    }

    public static final long TOKEN_EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1);

    /**
     * Matches exactly 'A' followed by 38 word characters or hyphens, 39 in all. \A and \z anchor
     * it to the whole input.
     */
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public long currentTimeMillis() {
        // Only a null check on clock; the time comes from System.currentTimeMillis.
        Objects.requireNonNull(clock);
        return System.currentTimeMillis();
    }

    public long currentTimeSeconds() {
        // Truncates, so 1999 ms becomes 1 second.
        return TimeUnit.MILLISECONDS.toSeconds(currentTimeMillis());
    }
}
