/*
 * Robolectric tests of the home tab in MainActivity, whose ViewPager builds one page per category
 * tab from the catalogue served by the test server. One test edits the catalogue before opening
 * the screen and then checks the featured page and the screens that its grid, cards and try-play
 * list open. Another loads the H5 page and the paging of a tag page, and a third drags a tab in
 * the order-editing popup and checks that the new order is shown and kept. The helpers find a page
 * by its position in the pager, read the tab titles and reach the popup's drag helper.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.addCasualGames;
import static com.github.norlelin.Screens.catalogue;
import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.clickUp;
import static com.github.norlelin.Screens.findTexts;
import static com.github.norlelin.Screens.next;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.popup;
import static com.github.norlelin.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.norlelin.ui.GameDetailActivity;
import com.github.norlelin.ui.MainActivity;
import com.github.norlelin.ui.MonthCardIntroActivity;
import com.github.norlelin.ui.SignInCalendarActivity;
import com.github.norlelin.ui.TryPlayRewardActivity;
import com.github.norlelin.view.HomeAllView;
import com.github.norlelin.view.HomeDefaultView;
import com.github.norlelin.view.HomeH5View;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Home: category tabs, the featured page, a tag page, the H5 page and tab reordering. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest extends AppTestBase {

    @Test
    public void featuredPageShowsTheCatalogueAndItsGridOpensScreens() {
        loginAsPlayer();
        bindPhone("13800000001");
        // The catalogue is changed before MainActivity is opened, because the page reads it only
        // when it loads.
        JsonObject cat = catalogue(server);
        // Making game 1003 the first of today's games and adding a card with tag 0 puts H5 games
        // into both the today section and a card, which the H5 loop below relies on.
        cat.getAsJsonArray("today_games").set(0, new JsonPrimitive("1003"));
        JsonObject h5Card = new JsonObject();
        h5Card.addProperty("cardName", "H5精选");
        h5Card.addProperty("tagid", "0");
        cat.getAsJsonArray("choiceness").add(h5Card);
        Activity activity = open(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(Arrays.asList("精选", "H5", "角色扮演", "策略", "休闲"), titles(pager));
        View page = pageAt(pager, 0);
        assertTrue(page instanceof HomeAllView);
        List<String> texts = texts(page);
        // Only presence is checked: the section titles, game names, discount, the try-play summary
        // and a user's reward.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("今日最佳", "消消乐园", "精品角色扮演", "星辰传说", "5.5折",
                "策略专区", "热血三国", "新游预告", "仙途新纪元", "H5精选", "塔防小镇", "2人获得平台币", "小星", "+5.00")));
        // the big card shows the game's time (dateline in seconds)
        assertTrue(texts.contains(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(1717200000L * 1000L)));

        click(page.findViewById(R.id.try_play_tv));
        assertEquals(TryPlayRewardActivity.class.getName(), next().getComponent().getClassName());
        // A swipe over the try-play user list opens nothing; a tap on it opens the rewards.
        RecyclerView users = page.findViewById(R.id.user_rv);
        // Both gestures start at x 300. Ending at 20 moves 280 px, which counts as a swipe and
        // must start nothing; ending at 300 does not move, so it is a tap and must open the
        // rewards.
        for (int endX : new int[]{20, 300}) {
            long t = SystemClock.uptimeMillis();
            users.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
            users.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, endX, 10, 0));
            users.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, endX, 10, 0));
            idle();
            Intent started = next();
            // next() returns null when nothing was started, which the ternary maps to null so both
            // cases compare in one assert.
            assertEquals(endX == 300 ? TryPlayRewardActivity.class.getName() : null,
                    started == null ? null : started.getComponent().getClassName());
        }
        click(page.findViewById(R.id.sign_in_tv));
        assertEquals(SignInCalendarActivity.class.getName(), next().getComponent().getClassName());
        click(page.findViewById(R.id.month_tv));
        assertEquals(MonthCardIntroActivity.class.getName(), next().getComponent().getClassName());
        // the new-game foreshow card (its open time) opens that game's detail
        clickUp(findTexts(page, "07-01 10:00").get(0));
        assertTrue(texts(open(GameDetailActivity.class, next()).getWindow().getDecorView()).contains("仙途新纪元"));

        // today's best, a big card and a small card each open an H5 game as an H5 game
        for (String name : new String[]{"消消乐园", "塔防小镇"}) {
            List<View> games = findTexts(page, name);
            // Each of the two H5 games appears twice on the page, and every appearance must open
            // the detail with GAME_TYPE h5; without that flag the detail would not offer H5 play.
            assertEquals(2, games.size());
            for (View game : games) {
                clickUp(game);
                Intent detail = next();
                assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
                assertEquals("h5", detail.getStringExtra("GAME_TYPE"));
            }
        }
    }

    @Test
    public void tagPagePagesItsGamesAndH5PageListsH5Games() {
        // Extra casual games are added before the screen opens, giving the 休闲 tag more games than
        // one page holds.
        addCasualGames(server);
        Activity activity = open(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Page 1 is the H5 tab; idling lets the page that setCurrentItem brings in load before it
        // is read.
        pager.setCurrentItem(1);
        idle();
        assertTrue(pageAt(pager, 1) instanceof HomeH5View);
        List<String> texts = texts(pageAt(pager, 1));
        // The H5 page lists a recommended section and an all-games section; both begin with the
        // same game, and the second game of the full list sits at index 8.
        assertEquals(Arrays.asList("推荐游戏", "消消乐园"), texts.subList(0, 2));
        assertEquals(Arrays.asList("全部游戏", "消消乐园"), texts.subList(4, 6));
        assertEquals("塔防小镇", texts.get(8));

        pager.setCurrentItem(4);
        idle();
        HomeDefaultView tag = (HomeDefaultView) pageAt(pager, 4);
        // The fifth tab's page asks the server for category 3.
        assertEquals("3", tag.getCateId());
        RecyclerView list = tag.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first request returns a full page of 20 games.
        assertEquals(20, adapter.getData().size());
        // The first pass scrolls to the end and loads 7 more, making 27. Because 7 is less than a
        // full page, loading stops, so the second pass must leave the count at 27.
        for (int i = 0; i < 2; i++) { // the short second page ends the paging
            list.scrollToPosition(adapter.getItemCount() - 1);
            idle();
            assertEquals(27, adapter.getData().size());
        }
        clickUp(findTexts(tag, "休闲游戏24").get(0));
        // A game from the second page opens its detail with its own id, so the appended rows are
        // bound to the right games.
        assertEquals("1124", next().getStringExtra("APP_ID"));
    }

    @Test
    public void editedTabOrderIsShownAndKept() {
        Activity activity = open(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        click(activity, R.id.menu_iv);
        View popup = popup();
        RecyclerView grid = popup.findViewById(R.id.recyclerview);
        // ItemTouchHelper keeps its callback in the private field mCallback, read by reflection so
        // that moves can be driven directly without touch events.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(touchHelper(grid), "mCallback");
        // 精选 is pinned; 策略 is dragged ahead of H5 (as ItemTouchHelper does: onMoved after onMove)
        assertFalse(callback.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1)));
        assertFalse(callback.onMove(grid, grid.findViewHolderForAdapterPosition(2), grid.findViewHolderForAdapterPosition(0)));
        RecyclerView.ViewHolder from = grid.findViewHolderForAdapterPosition(3), to = grid.findViewHolderForAdapterPosition(1);
        assertTrue(callback.onMove(grid, from, to));
        // onMoved is called by hand after onMove, as ItemTouchHelper would, with the from and to
        // positions 3 and 1.
        callback.onMoved(grid, from, 3, to, 1, 0, 0);
        click(popup.findViewById(R.id.tv_sure));
        // Moving index 3 to index 1 in 精选, H5, 角色扮演, 策略, 休闲 gives this order.
        List<String> order = Arrays.asList("精选", "策略", "H5", "角色扮演", "休闲");
        assertEquals(order, titles(pager));
        // the pager holds only the pages of the new order (no page of the old order left behind)
        assertEquals(2, pager.getChildCount());
        // Page 1 is now the 策略 tab, whose category id is 2.
        assertEquals("2", ((HomeDefaultView) pageAt(pager, 1)).getCateId());

        activity = open(MainActivity.class);
        // A new MainActivity shows the same order, so the edit outlives the screen that made it.
        assertEquals(order, titles((ViewPager) activity.findViewById(R.id.view_pager)));
    }

    private static ItemTouchHelper touchHelper(RecyclerView grid) {
        // The drag helper attaches to the grid as an item decoration, so the decorations are
        // searched for it.
        for (int i = 0; i < grid.getItemDecorationCount(); i++) {
            if (grid.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                return (ItemTouchHelper) grid.getItemDecorationAt(i);
            }
        }
        throw new AssertionError("no drag helper");
    }

    private static View pageAt(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // ViewPager lays pages side by side, so page n starts at n times the pager's width;
            // with a width of 720 px, page 4 is the child whose left edge is 2880.
            if (child.getLeft() == position * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static List<String> titles(ViewPager pager) {
        List<String> titles = new ArrayList<>();
        // The titles come from the adapter rather than the tab views, so they match the page order
        // even for pages that are not laid out.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

}
