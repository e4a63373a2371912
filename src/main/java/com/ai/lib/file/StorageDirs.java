package com.ai.lib.file;

import android.content.Context;

import com.ai.lib.utils.AppState;

import java.io.File;

public class StorageDirs
{
    /**
     * A null context falls back to AppState.application. The path is the app-specific external
     * files folder, or the internal files folder while external storage is unavailable.
     */
    public static String getExternalDir(Context context)
    {
        File root = null;

        if (context == null)
        {
            context = AppState.application;
        }

        root = context.getExternalFilesDir(null);

        // Without external storage the app's internal files folder stands in.
        if (root == null)
        {
            root = context.getFilesDir();
        }

        return root.toString();
    }

    public static String getShareDir(Context context)
    {
        // Only builds the path; the share folder is not created here.
        return getExternalDir(context) + File.separator + "share";
    }
}
