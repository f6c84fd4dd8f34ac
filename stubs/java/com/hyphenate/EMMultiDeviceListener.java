package com.hyphenate;

import java.util.List;

/**
 * Stand-in for the IM SDK's EMMultiDeviceListener (in-process replacement): there is only one
 * device here, so it is registered but never called.
 */
public interface EMMultiDeviceListener {
    void onContactEvent(int event, String target, String ext);

    void onGroupEvent(int event, String target, List<String> usernames);
}
