/*
 * Fills a caller-supplied BaseUserParam with device, client and game details and delivers it
 * through a Callback. setUserParam chains two asynchronous lookups, OAID and then IMEI, and does
 * all other work inside the IMEI listener, so onResult only runs after both answers are in. The
 * same baseUserParam instance is filled in place and handed to the callback.
 */
package com.github.norlelin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.github.norlelin.MyApplication;
import com.github.norlelin.bean.BaseUserParam;

/**
 * 拼装参数
 */

public class ParamUtils {
    public interface Callback {
        void onResult(BaseUserParam userParam);
    }

    public static void setUserParam(Context context, BaseUserParam baseUserParam, Callback callback) {
        // The bean is created before the lookups and captured by both listeners, which each add
        // their value to it.
        BaseUserParam.MobileInfoBean mobileInfoBean = new BaseUserParam.MobileInfoBean();
        DeviceInfo.getOAID(context, new DeviceInfo.OAIDListener() {
            @Override
            public void onResult(String oaid) {
                mobileInfoBean.setOaid(oaid);
                DeviceInfo.getIMEI(context, new DeviceInfo.IMEIListener() {
                    @Override
                    public void onResult(String imei) {
                        mobileInfoBean.setImei(imei);
                        /*语言*/
                        String language = MyApplication.getInstance().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
                        mobileInfoBean.setLanguage(language);
                        int height = DensityUtils.getPhoneHeightPixels(MyApplication.getInstance());
                        int width = DensityUtils.getPhoneWidthPixels(MyApplication.getInstance());
                        mobileInfoBean.setHeight(height);
                        mobileInfoBean.setWidth(width);
                        // Cell ID and SMS centre are sent as the fixed value "0".
                        mobileInfoBean.setCellId("0");
                        mobileInfoBean.setSmsCenter("0");
                        mobileInfoBean.setCpu(Build.CPU_ABI);
                        String apn = "";
                        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                        // Network state comes from the application's ConnectivityManager, not from
                        // the passed context.
                        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                        // No active network, or one that is unavailable, leaves apn empty. Wi-Fi
                        // gives "WIFI", mobile data gives its subtype name such as "LTE", and any
                        // other network type also leaves apn empty.
                        if (activeNetInfo == null || activeNetInfo.equals("") || !activeNetInfo.isAvailable()) {
                            apn = "";
                        } else {
                            // 判断为wifi
                            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                                apn = "WIFI";
                            } else if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                                // 判断为移动数据
                                apn = activeNetInfo.getSubtypeName();
                            }
                        }

                        mobileInfoBean.setApn(apn);
                        // The value is joined as "<SDK_INT>;<RELEASE>": the API level, then the
                        // release name.
                        mobileInfoBean.setOsversion(android.os.Build.VERSION.SDK_INT + ";" + Build.VERSION.RELEASE);
                        String androidId = DeviceInfo.getAndroidId(MyApplication.getInstance());
                        mobileInfoBean.setAndroidid(androidId);
                        mobileInfoBean.setModel(Build.MODEL);
                        mobileInfoBean.setManufacturer(Build.MANUFACTURER);
                        // An empty IP address falls back to the loopback address 127.0.0.1.
                        if (TextUtils.isEmpty(DeviceInfo.getIPAddress(MyApplication.getInstance()))) {
                            mobileInfoBean.setIp("127.0.0.1");
                        } else {
                            mobileInfoBean.setIp(DeviceInfo.getIPAddress(MyApplication.getInstance()));
                        }

                        // These are IMEIs for slot indexes 0 and 1, separate from the imei
                        // obtained above.
                        mobileInfoBean.setImei1(DeviceInfo.getIMEI(MyApplication.getInstance(), 0));
                        mobileInfoBean.setImei2(DeviceInfo.getIMEI(MyApplication.getInstance(), 1));

                        mobileInfoBean.setMeid(DeviceInfo.initMEID(MyApplication.getInstance()));
                        mobileInfoBean.setMac(DeviceInfo.getNewMac());
                        mobileInfoBean.setImsi(DeviceInfo.getSubscriberId(MyApplication.getInstance()));

                        boolean checkEmulator = DeviceInfo.checkEmulator(MyApplication.getInstance());
                        // Sent as the string "1" for an emulator and "0" otherwise.
                        mobileInfoBean.setIsemulator(checkEmulator ? "1" : "0");


                        BaseUserParam.ClientInfoBean clientInfoBean = new BaseUserParam.ClientInfoBean();
                        clientInfoBean.setEditionId("1.0.1");


                        //获取渠道号
                        String aSubCoopId = Utils.getChannel(MyApplication.getInstance().getApplicationContext());
                        // An empty channel becomes "1" and a non-numeric one becomes 1, so "25"
                        // gives 25 and "abc" gives 1.
                        if (TextUtils.isEmpty(aSubCoopId)) {
                            aSubCoopId = "1";
                        }
                        int subCoopId;
                        try {
                            subCoopId = Integer.parseInt(aSubCoopId);
                        } catch (NumberFormatException e) {
                            subCoopId = 1;
                        }
                        clientInfoBean.setSubCoopId(subCoopId);
                        clientInfoBean.setEditionId("1.0.1");
                        clientInfoBean.setPlatformId("1411909");
                        // productId carries the app's package name.
                        clientInfoBean.setProductId(Utils.getPackageName(MyApplication.getInstance()));


                        BaseUserParam.GameInfoBean gameInfoBean = new BaseUserParam.GameInfoBean();
                        // The game info reuses the same channel number as the client info.
                        gameInfoBean.setCoopid(subCoopId);
                        baseUserParam.setClientInfo(clientInfoBean);
                        baseUserParam.setMobileInfo(mobileInfoBean);
                        baseUserParam.setGameInfo(gameInfoBean);

                        // With a null callback the bean is still filled, but nothing is notified.
                        if (callback!=null){
                            callback.onResult(baseUserParam);
                        }
                    }
                });
            }
        });
    }
}
