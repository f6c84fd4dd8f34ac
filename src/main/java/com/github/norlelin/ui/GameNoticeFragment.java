/*
 * Lists game notices inside a nested scrolling page. The fragment builds its own
 * NestChildRecyclerView in code and exposes it through getRecyclerView, so the parent list can
 * coordinate scrolling. Data is pushed in from outside through setNewData. Tapping a row opens the
 * notice detail screen with that notice's id.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.BaseFragment;
import com.github.norlelin.R;
import com.github.norlelin.bean.GameNotice;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.widget.EmptyView;
import com.github.norlelin.widget.RecycleViewSpaceDivider;
import com.github.norlelin.widget.nestrecyclerview.INestChildFragment;
import com.github.norlelin.widget.nestrecyclerview.NestChildRecyclerView;

import java.util.List;

public class GameNoticeFragment extends BaseFragment implements INestChildFragment {

  /**
   * Created together with the fragment, so setNewData can be called before the view exists, since
   * it touches only the adapter.
   */
  private Adapter mAdapter = new Adapter();
  /**
   * Null until initView runs, so getRecyclerView returns null before that.
   */
  private NestChildRecyclerView recyclerview;

  public static GameNoticeFragment newInstance() {
    Bundle args = new Bundle();
    GameNoticeFragment fragment = new GameNoticeFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Built in code rather than inflated; it uses the container's context, so the container must
    // be non-null here.
    recyclerview = new NestChildRecyclerView(container.getContext());
    recyclerview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return recyclerview;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // The empty view shows while the adapter holds no items.
    mAdapter.setEmptyView(EmptyView.builder().setContext(mContext).setText("暂无数据").build());
    recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
    // Spacing values are given in dp and converted to pixels for the current screen density.
    recyclerview.addItemDecoration(new RecycleViewSpaceDivider(0,
        DensityUtils.dp2px(mContext, 11), DensityUtils.dp2px(mContext, 12), DensityUtils.dp2px(mContext, 10)));
    recyclerview.setAdapter(mAdapter);
  }

  public void setNewData(List<GameNotice> gameNotices) {
    mAdapter.setNewData(gameNotices);
  }

  @Override
  public NestChildRecyclerView getRecyclerView() {
    return recyclerview;
  }

  private static class Adapter extends BaseQuickAdapter<GameNotice, BaseViewHolder> {

    public Adapter() {
      super(R.layout.item_game_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GameNotice item) {
      helper.setText(R.id.notice_tv, item.getTitle());
      helper.setText(R.id.notice_time_tv, item.getAdd_time());
      // A new listener is set on each bind and captures the current item, so a recycled row opens
      // the notice it now shows.
      helper.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GameNoticeDetailActivity.launch(mContext, item.getNewid());
        }
      });
    }
  }
}
