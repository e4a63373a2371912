/*
 * Accepts a name when it ends with any suffix in a shared list, ignoring the directory.
 */
package com.ai.lib.file;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class SuffixListFilter implements FilenameFilter
{
    public final ArrayList<String> suffixes;

    public SuffixListFilter(ArrayList<String> suffixes)
    {
        this.suffixes = suffixes;
    }

    @Override
    public boolean accept(File dir, String name)
    {
        boolean result = false;

        // The loop stops at the first match; for suffixes [".mp3", ".wav"] and name "a.wav" it
        // passes ".mp3" as false, then ".wav" as true. An empty list leaves result false, so
        // nothing is accepted.
        for (int i = 0; i < suffixes.size(); i++)
        {
            result = name.endsWith(suffixes.get(i));

            if (result)
            {
                break;
            }
        }

        return result;
    }
}
