/*
 * Hooks a screen supplies: its layout id, data setup, and posted-message handling.
 */
package com.github.norlelin;

import android.os.Bundle;
import android.os.Message;

public interface IActivity {
    void initData(Bundle bundle);

    int initView(Bundle bundle);

    void onEvent(Message message);
}
