/*
 * Drives AboutActivity under Robolectric against the test server from AppTestBase. It checks the
 * screen started from the agreement item, and the update popup and download when the server
 * reports a newer version. It also checks the toast shown when the reported version code is 101.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.awaitNext;
import static com.github.norlelin.Screens.catalogue;
import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.norlelin.ui.AboutActivity;
import com.github.norlelin.ui.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** About: version, agreement page and the update check. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {

    @Test
    public void newerVersionOffersTheUpdateAndConfirmDownloadsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(activity, R.id.v_agreement);
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());

        click(activity, R.id.v_check_update);
        // The popup is read from Robolectric's record of the latest shown PopupWindow rather than
        // from the activity.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("检测到新版本V1.0.2", ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("立即更新", ((TextView) content.findViewById(R.id.tv_sure)).getText().toString());
        click(content.findViewById(R.id.tv_sure));
        // Confirming closes the popup before the download result is awaited.
        assertTrue(!popup.isShowing());
        // the download runs on its own thread; when done, the downloaded package is opened
        Intent opened = awaitNext();
        // The toast is checked after the wait, since the latest toast must still be the download
        // notice once the package intent has been sent.
        assertEquals("正在下载...", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The data string doubles as the failure message, so a wrong URI appears in the report.
        assertTrue(opened.getDataString(), opened.getDataString().endsWith("/app-release.apk"));
    }

    @Test
    public void sameVersionIsTheLatest() {
        // The server's catalogue is edited before the activity is built, so the update check reads
        // version code 101.
        catalogue(server).getAsJsonObject("app_version").addProperty("versionCode", 101);
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        click(activity, R.id.v_check_update);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }
}
