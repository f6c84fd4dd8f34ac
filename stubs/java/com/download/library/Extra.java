package com.download.library;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Downloader library (com.download.library), which is not served here: the
 * settings of one download, handed back to the listener with each report.
 */
public class Extra {

    Context mContext;
    String mUrl;
    /**
     * Target file; null until known when no target was given.
     */
    File mFile;
    /**
     * FileProvider authority used to open the file, or null.
     */
    String mAuthority;
    boolean mAutoOpen;
}
