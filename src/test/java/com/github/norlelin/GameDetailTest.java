/*
 * Robolectric tests of the game detail screen and the screens it opens, run against the test
 * server that the tests reach through the inherited server field. Each test opens
 * GameDetailActivity with an APP_ID extra and then drives its views: favourite and reminder
 * toggles, the strategy and notice lists, the gift and coupon lists, the APK download and the H5
 * play button. Most tests check a toast, the texts on screen, the intent that was started, and the
 * user record on the server that is read by reflection. The tests that read user 10001's records
 * or need a user id call loginAsPlayer before opening the screen.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.awaitNext;
import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.clickUp;
import static com.github.norlelin.Screens.findTexts;
import static com.github.norlelin.Screens.next;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.popup;
import static com.github.norlelin.Screens.texts;
import static com.github.norlelin.Screens.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.norlelin.ui.GameCouponActivity;
import com.github.norlelin.ui.GameDetailActivity;
import com.github.norlelin.ui.GameGiftActivity;
import com.github.norlelin.ui.GameNoticeDetailActivity;
import com.github.norlelin.ui.GameStrategyDetailActivity;
import com.github.norlelin.ui.WebViewActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Game detail: favourite, reminders, strategy and notice tabs, gifts, coupons, APK download and H5 play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class GameDetailTest extends AppTestBase {

    @Test
    public void detailShowsTheGameAndTogglesFavouriteAndReminders() {
        loginAsPlayer();
        Activity activity = open(GameDetailActivity.class, new Intent().putExtra("APP_ID", "1001"));
        List<String> texts = texts(activity.getWindow().getDecorView());
        // containsAll checks only that these texts are present, not their order; texts.toString()
        // is the failure message, so a failure prints every text that was found.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("星辰传说", "5.5折", "12800人在玩 | 500MB", "角色扮演",
                "S1 青云", "S2 紫霄", "新手快速升级攻略", "新服S2紫霄开启", "安装")));
        // Opening a known game must not toast; the unknown-game test relies on the toast to report
        // a missing game.
        assertEquals(0, ShadowToast.shownToastCount());
        // Both collections are fetched once, before any click. The later checks pass only if the
        // server changes these same objects in place rather than replacing them.
        Set<String> favs = ReflectionHelpers.getField(user(server, "10001"), "favs");
        Map<String, String> reminds = ReflectionHelpers.getField(user(server, "10001"), "reminds");

        View fav = activity.findViewById(R.id.iv_fav);
        click(fav);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Each click flips both the icon's selected state and the server set, so a second click
        // must undo both.
        assertTrue(fav.isSelected() && favs.contains("1001"));
        click(fav);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertFalse(fav.isSelected() || favs.contains("1001"));

        click(activity, R.id.v_notice);
        View popup = popup();
        // The S1 row is found again after every click because the popup list may rebind its rows,
        // and an old view could carry a stale selected state.
        clickUp(findTexts(popup, "S1 青云").get(0));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        assertTrue(findTexts(popup, "S1 青云").get(0).isSelected());
        // Comparing the key array checks that exactly one reminder exists and that it is stored
        // under 5001, not merely that 5001 is present.
        assertEquals(Arrays.asList("5001"), Arrays.asList(reminds.keySet().toArray()));
        clickUp(findTexts(popup, "S1 青云").get(0));
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        assertFalse(findTexts(popup, "S1 青云").get(0).isSelected());
        assertTrue(reminds.isEmpty());
    }

    @Test
    public void strategyAndNoticeRowsOpenTheirArticles() {
        // No login here: the article rows open without a user.
        Activity activity = open(GameDetailActivity.class, new Intent().putExtra("APP_ID", "1001"));
        View root = activity.getWindow().getDecorView();
        clickUp(findTexts(root, "新手快速升级攻略").get(0));
        // next() returns the intent the row started, and open builds the article screen from it,
        // so the article is loaded exactly as the row asked.
        Activity article = open(GameStrategyDetailActivity.class, next());
        assertTrue(html(article).contains("每日完成日常任务与副本，可快速升级。"));

        ((TabLayout) activity.findViewById(R.id.xTabLayout)).getTabAt(1).select();
        // Selecting the notice tab switches the list; idling the main looper lets it load and lay
        // out before the row is searched for.
        idle();
        clickUp(findTexts(root, "新服S2紫霄开启").get(0));
        article = open(GameNoticeDetailActivity.class, next());
        assertTrue(html(article).contains("新服S2紫霄开启"));
        assertTrue(html(article).contains("今日10点开启"));
    }

    @Test
    public void unknownGameToastsAndEmptyListsSaySo() {
        open(GameDetailActivity.class, new Intent().putExtra("APP_ID", "9999"));
        // Game 9999 is unknown, so only the toast is checked.
        assertEquals("游戏不存在", ShadowToast.getTextOfLatestToast());

        Activity activity = open(GameDetailActivity.class, new Intent().putExtra("APP_ID", "1004"));
        // Game 1004 has no entries in either list on the detail page, so the placeholder text
        // appears twice.
        assertEquals(2, findTexts(activity.getWindow().getDecorView(), "暂无数据").size());
        Activity coupons = open(GameCouponActivity.class, new Intent().putExtra("APP_ID", "1004"));
        assertEquals(1, findTexts(coupons.getWindow().getDecorView(), "该游戏暂无代金券~").size());
    }

    @Test
    public void giftClaimShowsTheCodeInAPopup() {
        loginAsPlayer();
        Activity activity = open(GameDetailActivity.class, new Intent().putExtra("APP_ID", "1001"));
        click(activity, R.id.game_pack_tv);
        Activity gifts = open(GameGiftActivity.class, next());
        View root = gifts.getWindow().getDecorView();
        // subList(1, 6) skips the first text on the screen and checks the first gift row's name,
        // type, content, stock and button, in that order.
        assertEquals(Arrays.asList("免费礼包", "新手礼包", "金币x1000，体力药水x5", "剩余100%", "领取"), texts(root).subList(1, 6));

        click(findTexts(root, "领取").get(0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("XC-NEW-0001", ((TextView) popup.getContentView().findViewById(R.id.tv_content)).getText().toString());
        // After the claim the same row shows the code and a copy button in place of the stock and
        // claim texts, at positions 4 and 5.
        assertEquals(Arrays.asList("礼包码：XC-NEW-0001", "复制"), texts(root).subList(4, 6));
        // The server keeps the claimed code under the gift's id, so a later claim can find it
        // again.
        assertEquals("XC-NEW-0001", ((Map<?, ?>) ReflectionHelpers.getField(user(server, "10001"), "packCodes")).get("4001"));
        click(popup.getContentView().findViewById(R.id.tv_copy));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) gifts.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XC-NEW-0001", clipboard.getText().toString());
        click(popup.getContentView().findViewById(R.id.tv_cancel));
        // The cancel button dismisses the popup; the copy click before it must not have closed it
        // already.
        assertFalse(popup.isShowing());
    }

    @Test
    public void couponIsClaimedFromTheGamesCouponList() {
        loginAsPlayer();
        Activity activity = open(GameDetailActivity.class, new Intent().putExtra("APP_ID", "1001"));
        click(activity, R.id.vouchers_tv);
        Activity coupons = open(GameCouponActivity.class, next());
        View root = coupons.getWindow().getDecorView();
        // As with gifts, the first text is skipped and the first coupon row is checked field by
        // field.
        assertEquals(Arrays.asList("10", "满100可用", "星辰传说", "有效期：7天", "领取"), texts(root).subList(1, 6));

        click(findTexts(root, "领取").get(0));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        View claimed = findTexts(root, "已领取").get(0);
        // A claimed coupon's button reads 已领取 and is disabled, so it cannot be claimed twice.
        assertFalse(claimed.isEnabled());
        List<?> owned = ReflectionHelpers.getField(user(server, "10001"), "coupons");
        // The user's coupon list holds maps; the first entry must carry the claimed voucher id.
        assertEquals("6001", ((Map<?, ?>) owned.get(0)).get("voucher_id"));
    }

    @Test
    public void installDownloadsTheApkAndOpensIt() throws Exception {
        Activity activity = open(GameDetailActivity.class, new Intent().putExtra("APP_ID", "1001"));
        TextView install = activity.findViewById(R.id.tv_install);
        click(install);
        // Without the storage permission the click only toasts and starts nothing.
        assertEquals("请打开权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(install);
        // awaitNext, unlike next, is used because the download finishes off the main thread and
        // starts the viewer only once the file is written.
        Intent opened = awaitNext();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/vnd.android.package-archive", opened.getType());
        // The file is named after the game, in the app's external downloads folder; its body must
        // be exactly what the server sent.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "星辰传说.apk");
        assertEquals("not a real apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        // DownloadService resets the button 100 ms after the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Once the delay has passed, the button that showed download progress reads 安装 again.
        assertEquals("安装", install.getText().toString());
    }

    @Test
    public void h5GamePlaysInTheWebScreen() {
        loginAsPlayer();
        Intent intent = new Intent().putExtra("APP_ID", "1003").putExtra("GAME_TYPE", "h5");
        Activity activity = open(GameDetailActivity.class, intent);
        // An H5 game has nothing to install, so the install button is hidden and the play button
        // is used.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_install).getVisibility());
        click(activity, R.id.tv_play_game);
        Intent play = next();
        assertEquals(WebViewActivity.class.getName(), play.getComponent().getClassName());
        Activity web = open(WebViewActivity.class, play);
        String url = shadowOf(webView(web)).getLastLoadedUrl();
        // The play URL is built from the server base, the game's static folder and the user id, so
        // its start and its end are checked separately.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "/static/h5game1003/code/"));
        assertTrue(url, url.endsWith("/uid/10001.html"));
    }

    /**
     * The web screen's WebView is taken as the first child of fl_container; any other first child
     * fails the cast.
     */
    private static WebView webView(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.fl_container)).getChildAt(0);
    }

    private static String html(Activity activity) {
        // The article screens call loadDataWithBaseURL with their HTML, and the shadow keeps the
        // last call's data for the checks.
        return shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data;
    }
}
