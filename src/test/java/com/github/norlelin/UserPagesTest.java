/*
 * Checks three user screens by first setting up state through the models as some account, then
 * opening the screen as the logged-in player, reading its rows back as text lists and comparing
 * them. The helper texts takes one view's text from each child row of a list, so only rows laid
 * out at that moment count.
 */
package com.github.norlelin;

import static com.github.norlelin.Screens.click;
import static com.github.norlelin.Screens.open;
import static com.github.norlelin.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.norlelin.model.GameModel;
import com.github.norlelin.model.HomeModel;
import com.github.norlelin.ui.GameDetailActivity;
import com.github.norlelin.ui.user.MedalActivity;
import com.github.norlelin.ui.user.UserDetailActivity;
import com.github.norlelin.ui.user.UserFavActivity;
import com.github.norlelin.ui.user.UserFavGameFragment;
import com.github.norlelin.ui.user.UserPlayGameFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Another user's page, the favourites list and the medals. */
@RunWith(RobolectricTestRunner.class)
public class UserPagesTest extends AppTestBase {

    @Test
    public void userDetailShowsAnotherUsersPlayedAndFavouritedGames() {
        // These calls run as player_b, so the favourite and the try-play are recorded on that
        // account; blockingFirst waits for each answer before loginAsPlayer switches the account.
        login("player_b", "playerb123");
        GameModel.getInstance().changeCollect("1002", true).blockingFirst();
        HomeModel.getInstance().createGameTryPlay("1001", "5002", "3001").blockingFirst();
        loginAsPlayer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("ID", "10002");
        UserDetailActivity detail = open(UserDetailActivity.class, intent);
        assertEquals("阿木", text(detail, R.id.tv_name));
        assertEquals("1", text(detail, R.id.tv_play_count));
        XTabLayout tabs = detail.findViewById(R.id.xTabLayout);
        assertEquals("TA玩过的", tabs.getTabAt(0).getText().toString());
        assertEquals("TA收藏的", tabs.getTabAt(1).getText().toString());
        List<String> pages = new ArrayList<>();
        // The list follows the fragment manager's order, so the expected string also checks that
        // the played page comes before the favourited one; fragments of other types add nothing,
        // and a missing page shortens the list and fails the comparison.
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            if (page instanceof UserPlayGameFragment) {
                pages.add("played " + texts(((UserPlayGameFragment) page).getRecyclerView(), R.id.game_name_tv));
            } else if (page instanceof UserFavGameFragment) {
                pages.add("favourited " + texts(((UserFavGameFragment) page).getRecyclerView(), R.id.tv_name));
            }
        }
        assertEquals("[played [星辰传说], favourited [热血三国]]", pages.toString());
    }

    @Test
    public void favouritesListTheUsersGamesAndOpenTheirDetail() {
        loginAsPlayer();
        GameModel.getInstance().changeCollect("1003", true).blockingFirst();
        GameModel.getInstance().changeCollect("1005", true).blockingFirst();
        UserFavActivity fav = open(UserFavActivity.class);
        RecyclerView list = fav.findViewById(R.id.recyclerview);
        assertEquals("[消消乐园, 塔防小镇]", texts(list, R.id.tv_name).toString());
        // The assertion above shows the list holds exactly the two favourite rows and no header,
        // so child 1 is the second favourite, whose detail must get APP_ID 1005.
        list.getChildAt(1).performClick();
        // Robolectric only records the started intent here; the detail screen is not created, so
        // only its class and extras are checked.
        Intent started = shadowOf(fav).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1005", started.getStringExtra("APP_ID"));
    }

    @Test
    public void medalsListTheKindsAndExpandToTheirMedals() {
        loginAsPlayer();
        MedalActivity medal = open(MedalActivity.class);
        RecyclerView list = medal.findViewById(R.id.recyclerview);
        assertEquals("连续签到", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.v_child).getVisibility());
        click(list.getChildAt(0).findViewById(R.id.tv_expand));
        // Looked up again after the click, since redrawing the list may put a different view at
        // child 0.
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_child).getVisibility());
        // The expanded row's nested medal list shows one tv_surplus per medal, three here.
        assertEquals("[还差3天, 还差7天, 还差30天]", texts(row.findViewById(R.id.rv_medal), R.id.tv_surplus).toString());
    }

    /** The texts of the given view in each shown row of the list. */
    private static List<String> texts(ViewGroup list, int id) {
        // Every child must hold a TextView with the given id; a row without it makes findViewById
        // return null and the call throws a NullPointerException, failing the test.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
