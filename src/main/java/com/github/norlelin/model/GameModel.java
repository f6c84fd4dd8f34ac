/*
 * Wraps the GameService calls for game detail, strategies, activity notices, open-server tables
 * and reminders, gift packs and favorites. Every call turns the server envelope into its payload
 * or a LogicException with the server code and message. A few calls do more. Gift packs are sorted
 * by category. The reminder call emits the message together with the new reminder id. The favorite
 * check is built from UserModel's favorite list rather than from this service. Callers share a
 * single lazily created instance.
 */
package com.github.norlelin.model;

import android.text.TextUtils;
import android.util.Pair;

import com.github.norlelin.bean.FavBean;
import com.github.norlelin.bean.GameDetailBean;
import com.github.norlelin.bean.GameGift;
import com.github.norlelin.bean.GameNotice;
import com.github.norlelin.bean.GameNoticeDetail;
import com.github.norlelin.bean.GameStrategy;
import com.github.norlelin.bean.GameStrategyDetail;
import com.github.norlelin.bean.OpenServiceInfo;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.http.service.GameService;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class GameModel extends BaseModel<GameService> {
    private static GameModel gameModel;

    /**
     * Creates the model on the first call, and later calls return the same object.
     */
    public static GameModel getInstance() {
        if (gameModel == null) gameModel = new GameModel();
        return gameModel;
    }

    public Observable<GameDetailBean> getGameDetail(String appId, String gameType) {
        return mService.getGameDetail(appId, gameType)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    //获取游戏攻略列表
    public Observable<List<GameStrategy>> getGameStrategyList(String appId) {
        return mService.getGameStrategyList(appId)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    //获取游戏攻略详情
    public Observable<GameStrategyDetail> getGameStrategyDetail(String strategyId) {
        return mService.getGameStrategyDetail(strategyId)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    //获取游戏活动公告列表
    public Observable<List<GameNotice>> getGameActivityNotice(String appId) {
        return mService.getGameActivityNotice(appId)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    //获取游戏活动公告详情
    public Observable<GameNoticeDetail> getGameActivityNoticeDetail(String activityId) {
        return mService.getGameActivityNoticeDetail(activityId)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    //开服表
    public Observable<List<OpenServiceInfo>> getOpenGameList(String appId) {
        return mService.getOpenGameList(appId)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    //添加开服提醒
    public Observable<Pair<String, String>> addOpenGameRemind(String openGameId) {
        return mService.addOpenGameRemind(openGameId)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        Map<String, String> data = resultHandler.getData();
                        // Emits the server message together with the reminder id. The id is what
                        // delOpenGameRemind later takes to remove the reminder. A null data map on
                        // success throws, and that reaches subscribers as onError.
                        return Observable.just(Pair.create(resultHandler.getMsg(), data.get("opengame_remind_id")));
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    //删除开服提醒
    public Observable<String> delOpenGameRemind(String opengameRemindId) {
        return mService.delOpenGameRemind(opengameRemindId)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        // A null message is replaced with an empty string, because RxJava 2
                        // rejects null items in just().
                        return Observable.just(resultHandler.getMsg() == null ? "" : resultHandler.getMsg());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    //游戏礼包
    public Observable<List<GameGift>> getGamePacksList(String appId) {
        return mService.getGamePacksList(appId)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                }).map(list -> {
                    // Sorts the list in place by packcate, in ascending string order, and treats a
                    // null category as the empty string so it comes first. For example, the
                    // categories b, null, a end up as null, a, b. Collections.sort is stable, so
                    // packs in the same category keep the server's order.
                    Collections.sort(list, (o1, o2) -> {
                        String pre = o1.getPackcate() == null ? "" : o1.getPackcate();
                        String last = o2.getPackcate() == null ? "" : o2.getPackcate();
                        return pre.compareTo(last);
                    });
                    return list;
                });
    }

    //获取礼包兑换码
    public Observable<String> getPackExchangeCode(String packId) {
        return mService.getPackExchangeCode(packId)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    //获取游戏详情页收藏功能
    public Observable<Boolean> isCollect(String appId) {
        // A user who is not logged in is reported as not collecting, and no request is made.
        if (!SessionManager.getInstance().getIsLogin()) return Observable.just(false);
        // Downloads the whole favorite list on every check, and a failure there reaches the caller
        // as an error.
        return UserModel.getInstance().getUserFavoriteList().map(list -> {
            for (FavBean bean : list) {
                // TextUtils.equals handles nulls, so a favorite without an appid simply does not
                // match.
                if (TextUtils.equals(bean.getAppid(), appId)) return true;
            }
            return false;
        });
    }

    public Observable<Boolean> changeCollect(String appId, final boolean isCollect) {
        // The flag picks the add or the delete endpoint. On success the requested state is
        // emitted, so the caller can update its display without querying again.
        return (isCollect ? mService.addUserFavorite(appId) : mService.delUserFavorite(appId))
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(isCollect);
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

}
