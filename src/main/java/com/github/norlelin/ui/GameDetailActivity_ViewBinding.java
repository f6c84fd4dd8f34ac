/*
 * Connects a GameDetailActivity to its layout. The constructor looks up the list, the refresh
 * layout and two text views in a source view and assigns them to the activity's fields. It also
 * routes clicks on the two text views to the activity's two click methods. unbind reverses all of
 * this once, clearing the fields and detaching the listeners.
 */
package com.github.norlelin.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.norlelin.R;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.github.norlelin.widget.nestrecyclerview.NestParentRecyclerView;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call detects this and fails.
   */
  private GameDetailActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's own field has been
   * cleared.
   */
  private View tvInstallView;

  private View tvPlayGameView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", NestParentRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", MySwipeRefreshLayout.class);
    // Looked up as a plain View first because the same view both fills a field and receives a
    // listener; the required lookup throws if the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_install, "field 'tvInstall' and method 'onViewClicked'");
    target.tvInstall = Utils.castView(view, R.id.tv_install, "field 'tvInstall'", TextView.class);
    tvInstallView = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_game, "field 'tvPlayGame' and method 'onPlayGameViewClicked'");
    target.tvPlayGame = Utils.castView(view, R.id.tv_play_game, "field 'tvPlayGame'", TextView.class);
    tvPlayGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayGameViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvInstall = null;
    target.tvPlayGame = null;

    // Listeners are detached through the stored views because the activity's fields were just set
    // to null.
    tvInstallView.setOnClickListener(null);
    tvInstallView = null;
    tvPlayGameView.setOnClickListener(null);
    tvPlayGameView = null;
  }
}
