/*
 * Shows the current user's favourites in a four-column grid with pull-to-refresh. initData sets up
 * the list, adapter and refresh listener and then fetches once. Each later pull reruns the same
 * request and replaces the adapter's data with the new list.
 */
package com.github.norlelin.ui.user;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.FavAdapter;
import com.github.norlelin.bean.FavBean;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import java.util.List;

public class UserFavActivity extends BaseActivity {

  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.refresh_layout)
  MySwipeRefreshLayout refreshLayout;
  /**
   * Created once in initData and reused, so each refresh only swaps its data.
   */
  private FavAdapter mAdapter;


  @Override
  public void initData(Bundle savedInstanceState) {

    // Adds 10dp of horizontal padding, converted to pixels for the screen density, around the
    // whole grid.
    recyclerview.setPadding(DensityUtils.dp2px(mContext, 10), 0, DensityUtils.dp2px(mContext, 10), 0);
    mAdapter = new FavAdapter();
    recyclerview.setLayoutManager(new GridLayoutManager(mContext, 4));
    // Adds a 12dp spacing value in two positions of the divider's four arguments.
    recyclerview.addItemDecoration(new RecycleViewSpaceDivider(0, DensityUtils.dp2px(mContext, 12), 0, DensityUtils.dp2px(mContext, 12)));
    recyclerview.setAdapter(mAdapter);

    // A pull triggers the same request as the first load.
    refreshLayout.setOnRefreshListener(() -> request());

    request();

  }

  /**
   * The refresh layout is passed as the loading view, so the request is tied to the
   * pull-to-refresh control rather than the activity.
   */
  private void request() {

    UserModel.getInstance().getUserFavoriteList()
        .compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
        .compose(TransformerUtils.loadViewTransformer(refreshLayout))
        .subscribe(new CommonObserver<List<FavBean>>(mContext) {
          @Override
          protected void onSuccess(List<FavBean> favBeans) {
            // setNewData replaces the list instead of appending, so repeated refreshes do not
            // duplicate items.
            mAdapter.setNewData(favBeans);
          }
        });
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.common_refresh_layout;
  }

  @Override
  protected String setActivityTitle() {
    return "我的收藏";
  }


  @Override
  protected boolean isShowDefaultTitleBar() {
    return true;
  }
}
