/*
 * Wraps the CouponService calls for the user's vouchers, a game's vouchers and claiming a voucher.
 * Each server envelope is turned into its payload or a LogicException carrying the code and
 * message. The user voucher list is unwrapped from a paged object before it is emitted. Callers
 * share a single lazily created instance.
 */
package com.github.norlelin.model;

import com.github.norlelin.bean.GameCoupon;
import com.github.norlelin.bean.UserCoupon;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.http.service.CouponService;

import io.reactivex.Observable;

import java.util.List;

public class CouponModel extends BaseModel<CouponService> {
    private static CouponModel model;

    /**
     * Creates the model on the first call, and later calls return the same object.
     */
    public static CouponModel getInstance() {
        if (model == null) model = new CouponModel();
        return model;
    }

    public Observable<List<UserCoupon>> getUserVoucherList() {
        // Only the list inside the page object is emitted. A success with null data would throw
        // here and reach subscribers as onError.
        return mService.getUserVoucherList(1, 999)//先默认获取全部
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData().getList());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    public Observable<List<GameCoupon>> getGameVoucherList(String game_id) {
        return mService.getGameVoucherList(game_id)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }

    /**
     * The claim result is passed through untyped as Object, so callers must know its shape
     * themselves.
     */
    public Observable<Object> addUserVoucher(String voucherId, int validityDay) {
        return mService.addUserVoucher(voucherId, validityDay)
                .flatMap(resultHandler -> {
                    if (resultHandler.isSuccess()) {
                        // A null payload on success would make just() throw, which ends the stream
                        // with an error instead of emitting.
                        return Observable.just(resultHandler.getData());
                    } else {
                        return Observable.error(new LogicException(resultHandler.getCode(), resultHandler.getMsg()));
                    }
                });
    }
}
