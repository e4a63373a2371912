/*
 * Orders files so the most recently modified comes first, for sorting file listings.
 */
package com.ai.lib.file;

import java.io.File;
import java.util.Comparator;

public class NewestFirstComparator implements Comparator<File>
{
    @Override
    public int compare(File f1, File f2)
    {
        final long timeDiff = f1.lastModified() - f2.lastModified();

        // Taking only the sign avoids casting the long difference to int, which could overflow.
        return timeDiff == 0 ? 0 : timeDiff < 0 ? 1 : -1;
    }
}
