/*
 * Builds one shared Retrofit client in a static initializer and gives each subclass a service
 * proxy for the interface named as its type argument. Every request passes through three
 * interceptors in this order: common body parameters, headers, then logging. Service methods
 * return RxJava 2 Observables, and the JSON is parsed with Gson. A subclass must extend BaseModel
 * directly with a concrete type argument, because the constructor reads that argument through
 * reflection.
 */
package com.github.norlelin.model;

import com.github.norlelin.MyApplication;
import com.github.norlelin.constant.AppConstant;
import com.github.norlelin.http.InterceptorUtil;
import com.ut.device.UTDevice;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

abstract class BaseModel<T> {
    /**
     * The proxy is created once per model instance, and subclasses route every request through it.
     */
    T mService;
    /**
     * The field is static, so every model subclass shares the same client, timeouts and
     * interceptors.
     */
    private static Retrofit mRetrofit;

    static {
        Retrofit.Builder mBuilder = new Retrofit.Builder();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new InterceptorUtil.ParametersInterceptor() {
                    @Override
                    protected Map<String, String> getBodyCommonParameters() {
                        Map<String, String> map = new HashMap<>();
                        if (SessionManager.getInstance().getIsLogin()) {
                            map.put("uid", SessionManager.getInstance().getUid());
                        }
                        map.put("device_num", UTDevice.getUtdid(MyApplication.getInstance()));
                        return map;
                    }
                })
                .addInterceptor(new InterceptorUtil.HeadersInterceptor() {
                    @Override
                    protected Map<String, String> getHeaderParameters() {
                        Map<String, String> map = new HashMap<>();
                        if (SessionManager.getInstance().getIsLogin()) {
                            // The bearer token is sent only while logged in, and the device header
                            // is always sent.
                            map.put("authorization", "Bearer " + SessionManager.getInstance().getToken());
                        }
                        map.put("device", "android");
                        return map;
                    }
                })
                .addInterceptor(InterceptorUtil.LogInterceptor());
        // The base URL comes from the app.base.url system property when it is set, and otherwise
        // from the constant chosen here.
        mRetrofit = mBuilder.client(builder.build())
                // The system property "app.base.url" points the app at another server, e.g. the one on this machine.
                .baseUrl(System.getProperty("app.base.url", AppConstant.EnvironmentConstant.IS_DEBUG ? "http://app.example" : "http://app.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    BaseModel() {
        // This takes the first type argument of the direct generic superclass. For example,
        // ChatModel extends BaseModel<ChatService>, which yields ChatService.class. A raw
        // subclass, or a subclass two levels down, makes getGenericSuperclass something other than
        // a ParameterizedType, and the cast throws ClassCastException.
        Class<T> clx = (Class<T>) ((ParameterizedType) this.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        mService = mRetrofit.create(clx);
    }
}
