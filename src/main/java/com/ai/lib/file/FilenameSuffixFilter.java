/*
 * Accepts directory entries whose names end with one fixed suffix, ignoring the directory, with
 * case-sensitive matching.
 */
package com.ai.lib.file;

import java.io.File;
import java.io.FilenameFilter;

public class FilenameSuffixFilter implements FilenameFilter
{
    public final String suffix;

    public FilenameSuffixFilter(String suffix)
    {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File dir, String name)
    {
        // A null suffix makes endsWith throw NullPointerException.
        return name.endsWith(suffix);
    }
}
