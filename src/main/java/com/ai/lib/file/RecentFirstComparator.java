package com.ai.lib.file;

import java.io.File;
import java.util.Comparator;

public class RecentFirstComparator implements Comparator
{
    @Override
    public int compare(Object obj1, Object obj2)
    {
        File f1 = (File) obj1;
        File f2 = (File) obj2;

        final long timeDiff = f1.lastModified() - f2.lastModified();

        return timeDiff == 0 ? 0 : timeDiff < 0 ? 1 : -1;
    }
}
