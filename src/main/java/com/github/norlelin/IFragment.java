/*
 * Hooks a fragment supplies: building its root view from an inflater and container, setting up
 * data, and handling posted Message events.
 */
package com.github.norlelin;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IFragment {
    void initData(Bundle bundle);

    View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle);

    void onEvent(Message message);
}
