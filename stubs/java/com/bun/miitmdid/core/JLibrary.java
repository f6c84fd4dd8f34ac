package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA OAID SDK (miit_mdid), which is not served here and whose native part
 * can't run here. Its init entry does nothing.
 */
public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
