/*
 * Checks how the scan screen routes a decoded result. The test hands text straight to the
 * CaptureFragment's result callback, with no camera involved, and then inspects which screen was
 * started. A URL, even with spaces around it, goes trimmed to WebViewActivity, and the scan screen
 * finishes. Other text, including an ftp link, goes to ScanResultActivity, which is then built to
 * read the text it shows. Without the camera permission, the screen shows a toast and finishes.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.github.norlelin.ui.CaptureActivity;
import com.github.norlelin.ui.ScanResultActivity;
import com.github.norlelin.ui.WebViewActivity;
import com.king.zxing.CaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Scanning: a scanned URL opens in the web page screen, any other text in the result screen. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest extends AppTestBase {

    @Test
    public void scannedUrlOpensWebPageAndOtherTextTheResultScreen() {
        // The grant must come before the screen opens; without it the screen closes at once, as
        // the second test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity activity = scan(" https://app.example/event?id=7 ");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://app.example/event?id=7", web.getStringExtra("URL"));
        assertTrue(activity.isFinishing());

        // A non-http scheme with an inner space is not opened as a web page. It is shown verbatim
        // on the result screen.
        activity = scan("ftp://app.example/code 42");
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResultActivity.class.getName(), result.getComponent().getClassName());
        ScanResultActivity resultScreen = Robolectric.buildActivity(ScanResultActivity.class, result).setup().get();
        assertEquals("ftp://app.example/code 42", ((TextView) resultScreen.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void scannerWithoutCameraPermissionCloses() {
        // No permission is granted in this test, which is what makes the screen refuse.
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        assertEquals("请打开权限", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens a fresh scan screen on every call and feeds the text to the fragment held in
     * fl_container. The callback must return true.
     */
    private static CaptureActivity scan(String text) {
        CaptureActivity activity = open(CaptureActivity.class);
        CaptureFragment scanner = (CaptureFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertTrue(scanner.onResultCallback(text));
        return activity;
    }
}
