package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMMucSharedFile (in-process replacement): only the type of a group
 * listener parameter; group files are not kept.
 */
public class EMMucSharedFile {
}
