/*
 * Holds compile-time switches; IS_DEBUG is static final, so changing it needs a rebuild.
 */
package com.github.norlelin.constant;

/**
 * App-wide constants.
 */
public class AppConstant {

    public static class EnvironmentConstant {
        /**
         * Debug environment switch (SDK logging).
         */
        public static final boolean IS_DEBUG = false;
    }
}
