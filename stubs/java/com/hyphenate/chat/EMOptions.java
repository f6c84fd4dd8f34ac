package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMOptions (in-process replacement, see LocalIMServer): the app keeps
 * the defaults, so it holds nothing.
 */
public class EMOptions {
}
