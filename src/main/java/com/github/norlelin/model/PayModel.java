/*
 * Requests payment and VIP-purchase orders from PayService and turns the server reply into what
 * each payment channel's client needs. Each order call sends the signed-in username, an amount
 * string, a numeric kind (1 from the pay*Order methods, 2 from the buyVip* methods) and a channel
 * name. It then composes a transformer: the "alipay" path emits the pay_info string, and the
 * "wxpay" path converts pay_info into a WXPayRequest. The two config list calls unwrap the
 * response envelope the same way and fail with a LogicException when the server reports an error.
 */
package com.github.norlelin.model;

import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.VipItem;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.http.service.PayService;
import com.github.norlelin.sdk.wxpay.WXPayRequest;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class PayModel extends BaseModel<PayService> {

    public enum PayType{
        WX,
        ALI,
        UNION
    }


    private static PayModel model;

    public static PayModel getInstance(){
        if (model==null){
            model=new PayModel();
        }
        return model;
    }

    public Observable<List<VipItem>> getVipItemList(){
        return mService.getMonthCardConfigList()
                .flatMap(response->{
                    if (response.isSuccess()){
                        return Observable.just( response.getData());
                    }else {
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                });
    }

    public Observable<List<String>> getRechargeMoneyList(){
        return mService.getRechargeMoneyList()
                .flatMap(response->{
                    if (response.isSuccess()){
                        return Observable.just( response.getData());
                    }else {
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                });
    }

    public Observable<String>payAliOrder(double price){
        // price+"" uses Java's double-to-string conversion: 6 gives "6.0", 0.5 gives "0.5", and
        // 10000000 gives "1.0E7".
        return mService.payOrder(SessionManager.getInstance().getUserInfo().getUsername(),price+"",
                1,"alipay",null)
                .compose(aliTransformer());
    }

    /**
     * Shared by both "alipay" calls. On success a null data map yields the empty string; otherwise
     * pay_info is cast to String.
     */
    private static ObservableTransformer<BaseResponse<Map>,String>aliTransformer(){
        return upstream -> {
            return upstream.flatMap(new Function<BaseResponse<Map>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(BaseResponse<Map> response) {
                    if (response.isSuccess()){
                        Map data=response.getData();
                        return Observable.just(data!=null?(String)data.get("pay_info"):"");
                    }else {
                        return Observable.error(new LogicException(response.getCode(),response.getMsg()));
                    }
                }
            });
        };
    }
    public Observable<String> buyVipFormAli(VipItem vipItem){
        // The amount is the VipItem's money string as given, and the kind argument is 2 where
        // payAliOrder passes 1.
        return mService.payOrder(SessionManager.getInstance().getUserInfo().getUsername(),vipItem.getMoney(),
                2,"alipay",null)
                .compose(aliTransformer());
    }

    public Observable<WXPayRequest> payWXOrder(double price){
        // The "wxpay" calls pass "APP" as the last argument, where the "alipay" calls pass null.
        return mService.payOrder(SessionManager.getInstance().getUserInfo().getUsername(),price+"",
                1,"wxpay","APP")
                .compose(wxTransformer());
    }

    public Observable<WXPayRequest> buyVipFormWX(VipItem vipItem){
        return mService.payOrder(SessionManager.getInstance().getUserInfo().getUsername(),vipItem.getMoney(),
                2,"wxpay","APP")
                .compose(wxTransformer());
    }

    private  static ObservableTransformer<BaseResponse<Map>, WXPayRequest>wxTransformer(){
        return upstream -> {
            return upstream.flatMap(new Function<BaseResponse<Map>, ObservableSource<WXPayRequest>>() {
                @Override
                public ObservableSource<WXPayRequest> apply(BaseResponse<Map> baseResponse) {
                    if (baseResponse.isSuccess()){
                        Map<String, Object> data = baseResponse.getData();
                        // pay_info is an untyped Object here, so it is serialized to JSON and
                        // parsed again to bind its fields onto WXPayRequest.
                        Object payInfo=data.get("pay_info");
                        Gson gson=new Gson();
                        String json = gson.toJson(payInfo);
                        WXPayRequest payRequest = gson.fromJson(json, WXPayRequest.class);
                        return Observable.just(payRequest);
                    }else {
                        return Observable.error(new LogicException(baseResponse.getCode(),baseResponse.getMsg()));
                    }
                }
            });
        };
    }

}
