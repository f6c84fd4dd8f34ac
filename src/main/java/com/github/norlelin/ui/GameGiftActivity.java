/*
 * Shows the gift packs of one game as a list grouped by category, fetched by the app id passed in
 * the launch intent. The initial load and pull-to-refresh both go through refreshData. Tapping a
 * row's action button copies the pack code already held to the clipboard. When no code is held, it
 * requests one, then reloads the list and shows the returned code in a popup. The adapter places
 * group headers and footers by comparing each row's category with its neighbours.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.GameGift;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.GameModel;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.GameGiftPopup;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import java.util.List;

public class GameGiftActivity extends BaseActivity {

  /**
   * Extra key that launch writes and initData reads.
   */
  public static final String KEY_APP_ID = "APP_ID";

  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.refresh_layout)
  MySwipeRefreshLayout refreshLayout;

  private Adapter mAdapter;
  /**
   * Read once from the intent; null if the activity is started without the extra, and then passed
   * as-is to the pack-list request.
   */
  private String appId;

  public static void launch(Context context, String appId) {
    Intent it = new Intent(context, GameGiftActivity.class);
    it.putExtra(KEY_APP_ID, appId);
    context.startActivity(it);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    appId = getIntent().getStringExtra(KEY_APP_ID);
    refreshLayout.setBackgroundColor(Color.parseColor("#F6F6F6"));
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.addItemDecoration(new RecycleViewSpaceDivider(0, 0, 0, DensityUtils.dp2px(this, 12)));
    recyclerview.setAdapter(mAdapter = new Adapter());
    // Child clicks come only from tv_get, the one view the adapter registers with
    // addOnClickListener.
    mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      GameGift gift = mAdapter.getItem(position);
      if (gift != null) {
        // A null or empty pack code means no code is held yet, so one is requested instead of
        // copied.
        if (TextUtils.isEmpty(gift.getPack_card())) {
          getPackExchangeCode(gift.getPackid());
        } else {
          // If the clipboard service is null, both the copy and the toast are skipped.
          ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
          if (cmb != null) {
            cmb.setText(gift.getPack_card());
            ToastUtil.showToast("复制成功");
          }
        }
      }
    });
    refreshLayout.setOnRefreshListener(() -> refreshData());
    refreshData();
  }

  private void refreshData() {
    GameModel.getInstance()
        .getGamePacksList(appId)
        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
        .compose(TransformerUtils.loadViewTransformer(refreshLayout))
        .subscribe(new CommonObserver<List<GameGift>>(this) {
          @Override
          protected void onSuccess(List<GameGift> gameGifts) {
            // Replaces the whole list, so every row's neighbour comparison is recomputed from the
            // new data.
            mAdapter.setNewData(gameGifts);
          }
        });
  }

  private void getPackExchangeCode(String packId) {
    GameModel.getInstance()
        .getPackExchangeCode(packId)
        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
        .compose(TransformerUtils.loadViewTransformer(this))
        .subscribe(new CommonObserver<String>(this) {
          @Override
          protected void onSuccess(String packcard) {
            // Reloads so the list reflects the exchange, and shows the returned code at once
            // without waiting for the reload.
            refreshData();
            new GameGiftPopup(mContext, packcard).showPopupWindow();
          }
        });
  }

  /**
   * Binds one gift row; it is static, so it reaches only its own items and not the activity.
   */
  private static class Adapter extends BaseQuickAdapter<GameGift, BaseViewHolder> {

    public Adapter() {
      super(R.layout.item_game_gift);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameGift item) {
      final GameGift preItem;
      // The previous and next items are looked up by adapter position; the first and last rows
      // have no neighbour on that side.
      if (helper.getAdapterPosition() == 0) {
        preItem = null;
      } else {
        preItem = getItem(helper.getAdapterPosition() - 1);
      }
      final GameGift nextItem;
      if (helper.getAdapterPosition() == getItemCount() - 1) {
        nextItem = null;
      } else {
        nextItem = getItem(helper.getAdapterPosition() + 1);
      }
      // A row opens its category group when it is first or its category differs from the previous
      // row, and closes the group when it is last or the next category differs. Example:
      // categories A, A, B give row 0 a top only, row 1 a bottom only, and row 2 both.
      boolean isTopShow = preItem == null || !TextUtils.equals(preItem.getPackcate(), item.getPackcate());
      boolean isBottomShow = nextItem == null || !TextUtils.equals(nextItem.getPackcate(), item.getPackcate());
      // setGone(id, flag) shows the view when the flag is true. So the code line appears only once
      // a code is held, the remaining-rate line only while none is held, and the divider line only
      // inside a group. The %% in the rate format yields a literal percent sign.
      helper.setText(R.id.tv_name, item.getPackname())
          .setText(R.id.tv_content, item.getPackcontent())
          .setGone(R.id.tv_code, !TextUtils.isEmpty(item.getPack_card()))
          .setText(R.id.tv_code, String.format("礼包码：%s", item.getPack_card()))
          .setGone(R.id.tv_rate, TextUtils.isEmpty(item.getPack_card()))
          .setText(R.id.tv_rate, String.format("剩余%s%%", item.getSurplus_rate()))
          .setGone(R.id.tv_discount, !TextUtils.isEmpty(item.getDiscount()))
          .setText(R.id.tv_discount, item.getDiscount() + "折")
          .setText(R.id.tv_cate, item.getPackcate())
          .setGone(R.id.v_top, isTopShow)
          .setGone(R.id.line, !isBottomShow)
          .setGone(R.id.v_bottom, isBottomShow)
          .setText(R.id.tv_get, TextUtils.isEmpty(item.getPack_card()) ? "领取" : "复制")
          .addOnClickListener(R.id.tv_get);
    }
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.common_refresh_layout;
  }

  @Override
  protected boolean isShowDefaultTitleBar() {
    return true;
  }

  @Override
  protected String setActivityTitle() {
    return "游戏礼包";
  }
}
