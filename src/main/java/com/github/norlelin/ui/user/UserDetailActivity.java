/*
 * Shows a user's profile header and two tabs of games, one for played games and one for
 * favourites. launch puts the user id into the intent under KEY_ID, and initData reads it back,
 * builds the two tab fragments with titles worded for the viewer, and then requests the user's
 * details once. That single response fills the header views and passes the play and favourite
 * lists to the fragments, so the tabs get their data only after the request succeeds.
 */
package com.github.norlelin.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.gcssloop.widget.RCImageView;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.TagFragmentAdapter;
import com.github.norlelin.bean.UserDetail;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.TransformerUtils;

import java.util.ArrayList;
import java.util.List;

public class UserDetailActivity extends BaseActivity {
  @BindView(R.id.iv_face)
  RCImageView ivFace;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.v_vip1)
  ImageView vVip1;
  @BindView(R.id.v_vip2)
  LinearLayout vVip2;
  @BindView(R.id.tv_play_count)
  TextView tvPlayCount;
  @BindView(R.id.tv_active_count)
  TextView tvActiveCount;
  @BindView(R.id.xTabLayout)
  XTabLayout xTabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;

  /**
   * Read from the intent in initData; it may be null if the activity was started without launch.
   */
  private String userId;
  /**
   * Kept as fields so the request callback can hand each fragment its list.
   */
  private UserPlayGameFragment userPlayGameFragment;
  private UserFavGameFragment userFavGameFragment;

  /**
   * Use this entry point so the id is stored under the key initData reads.
   */
  public static void launch(Context context,String userId) {
    Intent intent = new Intent(context, UserDetailActivity.class);
    intent.putExtra(KEY_ID, userId);
    context.startActivity(intent);
  }

  /**
   * Shared by launch and initData, so both ends of the intent use the same key.
   */
  private static final String KEY_ID = "ID";

  @Override
  public void initData(Bundle savedInstanceState) {
    userId = getIntent().getStringExtra(KEY_ID);

    List<String> titles = new ArrayList<>();
    // The titles use first-person wording when the session uid equals userId and third-person
    // otherwise; TextUtils.equals also counts two nulls as equal.
    titles.add(TextUtils.equals(SessionManager.getInstance().getUid(), userId) ? "我玩过的" : "TA玩过的");
    titles.add(TextUtils.equals(SessionManager.getInstance().getUid(), userId) ? "我收藏的" : "TA收藏的");
    userPlayGameFragment = UserPlayGameFragment.newInstance();
    userFavGameFragment = UserFavGameFragment.newInstance();
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(userPlayGameFragment);
    fragments.add(userFavGameFragment);
    TagFragmentAdapter adapter = new TagFragmentAdapter(getSupportFragmentManager(), titles, fragments);
    viewpager.setAdapter(adapter);
    // The limit equals the page count, 2, so both pages stay alive off-screen instead of being
    // destroyed and rebuilt as tabs change.
    viewpager.setOffscreenPageLimit(fragments.size());
    xTabLayout.setupWithViewPager(viewpager);


    // The request goes through the lifecycle and loading-view transformers; only success is
    // handled here.
    UserModel.getInstance().getGroupUserInfo(userId)
        .compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
        .compose(TransformerUtils.loadViewTransformer(mContext))
        .subscribe(new CommonObserver<UserDetail>(mContext) {
          @Override
          protected void onSuccess(UserDetail userDetail) {
            ImageLoader.getInstance().loadImage(ivFace, userDetail.getUserlogo());
            tvName.setText(userDetail.getNickname());
            // Only is_vip equal to 1 shows both VIP views; any other value hides them with GONE,
            // so they take no space.
            if (userDetail.getIs_vip() == 1) {
              vVip1.setVisibility(View.VISIBLE);
              vVip2.setVisibility(View.VISIBLE);
            } else {
              vVip1.setVisibility(View.GONE);
              vVip2.setVisibility(View.GONE);
            }
            tvPlayCount.setText(String.valueOf(userDetail.getPlay_count()));
            tvActiveCount.setText(String.valueOf(userDetail.getActive_count()));
            // The lists go to the fragment objects held in the fields, which are the same
            // instances placed in the adapter.
            userPlayGameFragment.setNewData(userDetail.getPlay_list());
            userFavGameFragment.setNewData(userDetail.getFav_list());
          }
        });


  }

  /**
   * The back view is bound to this method and closes the screen.
   */
  @OnClick(R.id.iv_back)
  public void onViewClicked() {
    finish();
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_user_detail;
  }

  /**
   * Returns true to the base class's isOverloadStatusBar check.
   */
  @Override
  protected boolean isOverloadStatusBar() {
    return true;
  }
}
