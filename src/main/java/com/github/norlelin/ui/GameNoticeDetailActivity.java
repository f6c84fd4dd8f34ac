/*
 * Shows one game notice as HTML in the inherited web page. It fetches the notice by the id from
 * the launch intent and renders a centered title, a centered time line and then the notice body.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.github.norlelin.bean.GameNoticeDetail;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.GameModel;
import com.github.norlelin.utils.TransformerUtils;

public class GameNoticeDetailActivity extends BaseHtmlWebActivity {

  /**
   * Private, so launch is the only way shown here to supply the id.
   */
  private static final String KEY_ID = "ID";

  public static void launch(Context context, String newId) {
    Intent intent = new Intent(context, GameNoticeDetailActivity.class);
    intent.putExtra(KEY_ID, newId);
    context.startActivity(intent);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Base setup runs first, before the request whose result is handed to loadHtml.
    super.initData(savedInstanceState);
    GameModel.getInstance()
        .getGameActivityNoticeDetail(getIntent().getStringExtra(KEY_ID))
        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
        .compose(TransformerUtils.loadViewTransformer(this))
        .subscribe(new CommonObserver<GameNoticeDetail>(mContext) {
          @Override
          protected void onSuccess(GameNoticeDetail gameNoticeDetail) {
            // The title and time are wrapped in centered tags; the body content follows unchanged,
            // so its own markup is kept.
            String title = "<h2 style=\"text-align:center\">" + gameNoticeDetail.getTitle() + "</h2>";
            String time = "<p style=\"text-align:center\">" + gameNoticeDetail.getAdd_time() + "</p>";
            String html = title + time + gameNoticeDetail.getContent();
            loadHtml(html);
          }
        });
  }
}
