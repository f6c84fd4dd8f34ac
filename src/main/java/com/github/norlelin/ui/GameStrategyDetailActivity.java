/*
 * Fetches one game strategy article by the id from the launch intent and loads its content as HTML
 * into the inherited web page, without any added title or time.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.github.norlelin.bean.GameStrategyDetail;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.GameModel;
import com.github.norlelin.utils.TransformerUtils;

public class GameStrategyDetailActivity extends BaseHtmlWebActivity {

  private static final String KEY_ID = "ID";

  public static void launch(Context context, String newId) {
    Intent intent = new Intent(context, GameStrategyDetailActivity.class);
    intent.putExtra(KEY_ID, newId);
    context.startActivity(intent);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Base setup runs before the request whose result goes to loadHtml.
    super.initData(savedInstanceState);
    GameModel.getInstance()
        .getGameStrategyDetail(getIntent().getStringExtra(KEY_ID))
        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
        .compose(TransformerUtils.loadViewTransformer(this))
        .subscribe(new CommonObserver<GameStrategyDetail>(mContext) {
          @Override
          protected void onSuccess(GameStrategyDetail gameStrategyDetail) {
            // The article content is passed to loadHtml unchanged.
            loadHtml(gameStrategyDetail.getContent());
          }
        });
  }
}
