/*
 * Lists game strategy posts inside a nested scrolling page. Each row shows the author's logo and
 * name, the title, and an optional three-column grid of pictures. The fragment builds its own
 * NestChildRecyclerView in code, exposes it through getRecyclerView for the parent list, and
 * receives its data through setNewData. Tapping a row, including its picture grid, opens the
 * strategy detail screen with that post's id.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.BaseFragment;
import com.github.norlelin.R;
import com.github.norlelin.bean.GameStrategy;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.widget.EmptyView;
import com.github.norlelin.widget.nestrecyclerview.INestChildFragment;
import com.github.norlelin.widget.nestrecyclerview.NestChildRecyclerView;

import java.util.List;

public class GameStrategyFragment extends BaseFragment implements INestChildFragment {

  /**
   * Created eagerly, so setNewData works before the view exists.
   */
  private Adapter mAdapter = new Adapter();
  private NestChildRecyclerView recyclerview;

  public static GameStrategyFragment newInstance() {
    Bundle args = new Bundle();
    GameStrategyFragment fragment = new GameStrategyFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    recyclerview = new NestChildRecyclerView(container.getContext());
    recyclerview.setLayoutManager(new LinearLayoutManager(container.getContext()));
    recyclerview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return recyclerview;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    mAdapter.setEmptyView(EmptyView.builder().setContext(mContext).setText("暂无数据").build());
    recyclerview.setAdapter(mAdapter);
  }

  private static class Adapter extends BaseQuickAdapter<GameStrategy, BaseViewHolder> {
    public Adapter() {
      super(R.layout.item_game_strategy);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GameStrategy item) {
      ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_face), item.getOfficial_logo());
      // The picture grid is shown only when the image list is non-null and non-empty.
      helper.setText(R.id.tv_content, item.getTitle())
          .setText(R.id.tv_name, item.getOfficial_name())
          //存放图片的rv
          .setGone(R.id.rv_pic, item.getImg() != null && item.getImg().size() > 0);
      RecyclerView rvPic = helper.getView(R.id.rv_pic);
      // Forwards a finished tap on the picture grid to the row so it opens the detail; returning
      // false lets the grid still handle the touch itself.
      rvPic.setOnTouchListener((v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
          //拦截recyclerview的点击事件
          helper.itemView.performClick();
        }
        return false;
      });
      // A new three-column grid layout manager is set on every bind.
      rvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
      PicAdapter picAdapter;
      // A recycled row keeps its PicAdapter, which is reused and refilled rather than replaced.
      if (rvPic.getAdapter() != null && rvPic.getAdapter() instanceof PicAdapter) {
        picAdapter = (PicAdapter) rvPic.getAdapter();
      } else {
        picAdapter = new PicAdapter();
        rvPic.setAdapter(picAdapter);
      }
      picAdapter.setNewData(item.getImg());
      // Set on each bind so the listener captures the current item's id.
      helper.itemView.setOnClickListener(v -> {
        GameStrategyDetailActivity.launch(mContext, item.getNewid());
      });
    }
  }

  /**
   * Binds one picture URL to an image view in the grid.
   */
  private static class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicAdapter() {
      super(R.layout.item_game_strategy_pic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
      ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_pic), item);
    }
  }

  public void setNewData(List<GameStrategy> gameStrategys) {
    mAdapter.setNewData(gameStrategys);
  }

  @Override
  public NestChildRecyclerView getRecyclerView() {
    return recyclerview;
  }
}
