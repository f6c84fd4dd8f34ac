/*
 * Builds the home screen as one list of mixed sections, where each ItemEntity pairs a section type
 * with an untyped payload. The constructor ties each type constant to its layout, and convert
 * switches on the type to cast the payload and pass it to the matching setter: a banner URL list,
 * the fixed function entries, the first of today's best games, new game trailers, the try-play
 * user strip or a home card. Each setter writes straight into the views of the row's holder, so
 * the payload's type must match the type given when the entity was built.
 */
package com.github.norlelin.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.norlelin.R;
import com.github.norlelin.bean.HomeCardBean;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.bean.HomeTryPlayUserBean;
import com.github.norlelin.bean.NewGameForeshow;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.ui.GameDetailActivity;
import com.github.norlelin.ui.MonthCardIntroActivity;
import com.github.norlelin.ui.SignInCalendarActivity;
import com.github.norlelin.ui.TryPlayRewardActivity;
import com.github.norlelin.utils.NumberUtils;
import com.github.norlelin.widget.GameCardParentView;
import com.github.norlelin.widget.NewGameTrailerView;
import com.github.norlelin.widget.NumView;

import java.util.List;

public class HomeAllViewAdapter extends BaseMultiItemQuickAdapter<HomeAllViewAdapter.ItemEntity, BaseViewHolder> {
    /**
     * Section types are also the keys passed to addItemType, so each value must stay unique.
     */
    public static final int TYPE_TOP_BANNER = 0;
    public static final int TYPE_FUNCTION_ENTER = 1;
    public static final int TYPE_TODAY_BEST = 2;
    public static final int TYPE_CARD = 3;
    public static final int TYPE_NEW_GAME_TRAILER = 4;
    public static final int TYPE_TRY_PLAY = 5;
    public static final int TYPE_TRAILER = 6;

    public HomeAllViewAdapter() {
        // No data at construction; rows are supplied later through the adapter's data methods.
        super(null);
        addItemType(TYPE_TOP_BANNER, R.layout.item_home_top_banner);
        addItemType(TYPE_FUNCTION_ENTER, R.layout.item_home_function_enter);
        addItemType(TYPE_TODAY_BEST, R.layout.item_home_today_best);
        addItemType(TYPE_CARD, R.layout.item_home_game_card);
        addItemType(TYPE_NEW_GAME_TRAILER, R.layout.item_home_game_new_game_trailer);
        addItemType(TYPE_TRY_PLAY, R.layout.item_home_try_play);
        addItemType(TYPE_TRAILER, R.layout.item_home_game_trailer);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemEntity item) {

        // Each cast below is unchecked, so an entity built with the wrong payload fails here with
        // a ClassCastException.
        switch (item.getItemType()) {
            case TYPE_TOP_BANNER:
                setBanner(helper, (List<String>) item.obj);
                break;
            case TYPE_FUNCTION_ENTER:
                setFunction(helper);
                break;
            case TYPE_TODAY_BEST:
                setTodayBest(helper, (List<HomeGameDefaultBean>) item.obj);
                break;
            case TYPE_NEW_GAME_TRAILER:
                setNewGameTrailer(helper, (List<NewGameForeshow>) item.obj);
                break;
            case TYPE_TRY_PLAY:
                setTryPlay(helper, (List<HomeTryPlayUserBean>) item.obj);
                break;
            case TYPE_CARD:
                setTypeCard(helper, (HomeCardBean) item.obj);
                break;
        }
    }

    private void setNewGameTrailer(BaseViewHolder helper, List<NewGameForeshow> games) {
        LinearLayout parent = helper.getView(R.id.newGameTrailerViewParent);

        // The trailer slots are the row layout's fixed children, and slot i shows games.get(i) if
        // it exists; for example three slots and two games leave the third slot INVISIBLE, which
        // keeps its space so the other slots do not shift.
        for (int i = 0; i < parent.getChildCount(); i++) {
            NewGameTrailerView itemView = (NewGameTrailerView) parent.getChildAt(i);
            if (games != null && games.size() > i) {
                itemView.setVisibility(View.VISIBLE);
                itemView.setData(games.get(i), i);
            } else {
                itemView.setVisibility(View.INVISIBLE);
            }
        }

    }


    private void setBanner(BaseViewHolder helper, List<String> list) {
        // Only the first URL of the list is shown.
        ImageLoader.getInstance().loadImage(helper.getView(R.id.top_iv), list.get(0));
    }

    private void setFunction(BaseViewHolder helper) {
        // Each entry opens its own screen; the month entry starts MonthCardIntroActivity with a
        // plain Intent.
        helper.getView(R.id.try_play_tv).setOnClickListener(v -> {
            TryPlayRewardActivity.start(v.getContext());
        });
        helper.getView(R.id.sign_in_tv).setOnClickListener(v -> {
            SignInCalendarActivity.start(mContext);
        });
        helper.getView(R.id.month_tv).setOnClickListener(v -> {

            v.getContext().startActivity(new Intent(v.getContext(), MonthCardIntroActivity.class));

        });
    }

    private void setTodayBest(BaseViewHolder helper, List<HomeGameDefaultBean> list) {

        HomeGameDefaultBean item = null;
        // Only the first game of the list is shown; with a null or empty list nothing is set, so
        // the row keeps whatever it showed before.
        if (list != null && list.size() > 0) {
            item = list.get(0);
        }
        if (item != null) {
            ImageLoader.getInstance().loadImage(helper.getView(R.id.game_pic_iv), item.getLogo());
            // The discount label is visible only when the discount string is non-empty.
            helper.setText(R.id.game_name_tv, item.getName())
                    .setText(R.id.game_introduce_tv, item.getBriefsummary())
                    .setGone(R.id.game_discount_tv, !TextUtils.isEmpty(item.getDiscount()))
                    .setText(R.id.game_discount_tv, handleDiscountSize(item.getDiscount()));
            ((NumView) helper.getView(R.id.numView)).setNum(item.getPlay_count());
            // Copied into an effectively final local because item is reassigned above and the
            // lambda cannot capture it.
            HomeGameDefaultBean finalItem = item;
            helper.itemView.setOnClickListener(v ->
                    GameDetailActivity.startActivity(mContext, finalItem.getId(), finalItem.getGame_type()));
        }
    }

    /**
     * Formats the discount through NumberUtils, appends 折 and shrinks that last character to 0.6
     * of the text size; if the formatted number were 8.5, the text 8.5折 has length 4 and the span
     * covers index 3 to 4. Empty input or any exception yields an empty string.
     */
    private SpannableString handleDiscountSize(String discount) {
        try {
            if (TextUtils.isEmpty(discount)) return new SpannableString("");
            String numStr = NumberUtils.formattingNum(discount) + "折";
            SpannableString spannableString = new SpannableString(numStr);
            spannableString.setSpan(new RelativeSizeSpan(0.6f), numStr.length() - 1, numStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableString("");
        }
    }

    /**
     * 首页列表
     *
     * @param helper
     * @param listBean
     */
    private void setTypeCard(BaseViewHolder helper, HomeCardBean listBean) {
        ((GameCardParentView) helper.itemView).setData(listBean);
    }

    /*试玩赚奖励*/
    private void setTryPlay(BaseViewHolder helper, List<HomeTryPlayUserBean> users) {
        // A new layout manager and HomeTryPlayUserAdapter are created on every bind, replacing
        // those of the recycled row.
        RecyclerView userRv = helper.getView(R.id.user_rv);
        TextView countTv = helper.getView(R.id.try_play_count_tv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.itemView.getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        userRv.setLayoutManager(layoutManager);
        HomeTryPlayUserAdapter adapter = new HomeTryPlayUserAdapter();
        userRv.setAdapter(adapter);
        // users must not be null here; the count shown is the list size.
        countTv.setText(String.format("%s人获得平台币", users.size()));
        adapter.setNewData(users);
        // Touches land on the inner list, not the row; a finger up that ends no drag of the list
        // fires the row's click, and returning false still lets the list scroll.
        userRv.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && userRv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                helper.itemView.performClick();

            }
            return false;
        });

        // The row's click opens the try-play reward screen; the touch listener above forwards
        // finished taps on the inner list to this click.
        helper.itemView.setOnClickListener(v -> {
            TryPlayRewardActivity.start(mContext);
        });
    }

    public static class ItemEntity implements MultiItemEntity {
        /**
         * Payload whose runtime type depends on itemType, as cast in convert.
         */
        private Object obj;
        private int itemType;

        public ItemEntity(int itemType, Object obj) {
            this.obj = obj;
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }
    }
}
