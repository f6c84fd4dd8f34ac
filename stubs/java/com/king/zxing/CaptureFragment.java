package com.king.zxing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for zxing-lite's scanner fragment, which is not served here; the camera preview and
 * decoding are not rebuilt (there is no camera here), so its view is an empty frame. A scanned
 * text reaches the app as in the library: the library calls the fragment's
 * onResultCallback(String), which subclasses override (return true when handled).
 */
public class CaptureFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /**
     * Called with the text of a scanned code.
     *
     * @return true when the result was handled
     */
    public boolean onResultCallback(String result) {
        // This stub never calls this method, since it decodes no frames, so subclasses get no scan
        // result here.
        return false;
    }
}
