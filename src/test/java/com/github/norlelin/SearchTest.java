/*
 * Checks the search screen's hot tags and keyword history and the paged result list, on a tall
 * w360dp-h3000dp screen. Every search is observed through Screens.next, which pops the intent that
 * was started. Each search is therefore followed by exactly one read, or the reads fall out of
 * step. The history lives in a singleton preferences helper, so the first test clears it before
 * opening the screen.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.addCasualGames;
import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.clickUp;
import static com.github.norlelin.Screens.findTexts;
import static com.github.norlelin.Screens.next;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.texts;
import static com.github.norlelin.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.norlelin.ui.SearchMainActivity;
import com.github.norlelin.ui.SearchResultsActivity;
import com.github.norlelin.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search: keyword history, hot tags and the paged results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SearchTest extends AppTestBase {

    @Test
    public void searchKeepsTheTenNewestKeywordsAndOpensResults() {
        // the preferences helper is a singleton: start from an empty history
        SharedPreferencesUtils.getInstance().clearSearchHistoryKey();
        SearchMainActivity activity = open(SearchMainActivity.class);
        // Hot tags come from the server, in this order.
        assertEquals(Arrays.asList("H5", "角色扮演", "策略", "休闲"), texts(activity.findViewById(R.id.hot_key_tl)));
        assertEquals(View.GONE, activity.findViewById(R.id.history_key_tl).getVisibility());

        click(activity, R.id.search_tv);
        assertEquals("请先输入关键词", ShadowToast.getTextOfLatestToast());
        // An empty keyword starts no screen.
        assertNull(next());

        EditText keyword = activity.findViewById(R.id.search_et);
        List<String> expected = new ArrayList<>();
        // Twelve searches are two more than the history shows. expected keeps the newest keyword
        // first.
        for (int i = 0; i < 12; i++) {
            keyword.setText("游戏" + i);
            click(activity, R.id.search_tv);
            assertEquals("游戏" + i, next().getStringExtra("keyWord"));
            expected.add(0, "游戏" + i);
        }
        keyword.setText("游戏5");
        // The keyboard's search action takes the same path as the button.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(SearchResultsActivity.class.getName(), next().getComponent().getClassName());
        // Searching a remembered keyword again moves it to the front and adds no duplicate. Only
        // the newest ten are shown.
        expected.remove("游戏5");
        expected.add(0, "游戏5");
        assertEquals(expected.subList(0, 10), texts(activity.findViewById(R.id.history_key_tl)));

        // clickUp is used because the text view sits inside the clickable tag. A hot tag also goes
        // into the history, as the order below shows.
        clickUp(findTexts(activity.findViewById(R.id.hot_key_tl), "策略").get(0));
        assertEquals("策略", next().getStringExtra("keyWord"));
        clickUp(findTexts(activity.findViewById(R.id.history_key_tl), "游戏3").get(0));
        assertEquals("游戏3", next().getStringExtra("keyWord"));
        // After 游戏5, then 策略, then 游戏3, the front three read newest first.
        assertEquals(Arrays.asList("游戏3", "策略", "游戏5"), texts(activity.findViewById(R.id.history_key_tl)).subList(0, 3));

        click(activity, R.id.history_del_tv);
        assertEquals(View.GONE, activity.findViewById(R.id.history_key_tl).getVisibility());
    }

    @Test
    public void resultsPageTheServersMatches() {
        addCasualGames(server);
        SearchResultsActivity activity = open(SearchResultsActivity.class,
                new Intent().putExtra("keyWord", "休闲"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page holds 20 of the matches.
        assertEquals(20, adapter.getData().size());
        // Scrolling to the last item asks for the next page, and idle lets its answer arrive: 20 +
        // 7 = 27.
        list.scrollToPosition(adapter.getItemCount() - 1);
        idle();
        // the 25 named 休闲游戏 and, by their tag 休闲, 消消乐园 and 极速赛车
        assertEquals(27, adapter.getData().size());

        type(activity, R.id.search_et, "星辰");
        click(activity, R.id.search_tv);
        idle();
        // A new search replaces the data rather than adding to it, leaving one match.
        assertEquals(1, adapter.getData().size());
        clickUp(findTexts(list, "星辰传说").get(0));
        // The tapped row opens the game with APP_ID "1001".
        assertEquals("1001", next().getStringExtra("APP_ID"));
    }
}
