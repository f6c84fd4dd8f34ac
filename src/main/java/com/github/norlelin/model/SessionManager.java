/*
 * Holds the logged-in session as a LoginResponse in memory and mirrors it as JSON under one key in
 * a private SharedPreferences file. The singleton loads the cached session once, at creation. Each
 * setter edits the in-memory object and then rewrites the whole JSON through setData, while
 * signOut and clear drop both copies. getIsLogin decides whether the session is complete and
 * clears it as a side effect when it is not.
 */
package com.github.norlelin.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.github.norlelin.MyApplication;
import com.github.norlelin.bean.LoginResponse;
import com.github.norlelin.bean.UserInfo;
import com.google.gson.Gson;

public class SessionManager {
    private static volatile SessionManager instance;
    private SharedPreferences shared;
    private Gson gson = new Gson();
    private static final String  USER_INFO="userInfo";
    /**
     * Null means no session. Every getter checks for it and returns null or the empty string.
     */
    private LoginResponse data;

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    SessionManager manager = new SessionManager();
                    // The cached session is loaded once, when the instance is first created, and
                    // before the instance is published.
                    manager.init(MyApplication.getInstance());
                    instance = manager;
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        shared = context.getSharedPreferences("user_session_data", Context.MODE_PRIVATE);
        data = loadCache();
    }

    private LoginResponse loadCache() {
        String dataJson = shared.getString(USER_INFO, null);
        // A blank or unparsable stored value counts as no session.
        if (dataJson != null && dataJson.trim().length() > 0) {
            try {
                return gson.fromJson(dataJson, LoginResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }
    public boolean getIsLogin() {
        if (data!= null&& getUserInfo()!=null&&!TextUtils.isEmpty(getToken())
                &&!TextUtils.isEmpty(getUid())
                &&!TextUtils.isEmpty(getIMPassword())) {
            return true;
        }else {
            // Any missing piece, including an IM password that decodes to empty, signs out. That
            // wipes the stored session and calls GroupConfigManager.release().
            signOut();
            return false;
        }
    }

    public String getUid() {
        UserInfo userInfo=getUserInfo();
        return userInfo!=null?userInfo.getUid():null;
    }
    public String getToken() {
        return data!= null?data.getAccess_token():null;
    }
    public String getSdkToken() {
        return data!= null?data.getSdk_access_token():null;
    }
    public String getPhone() {
        UserInfo userInfo=getUserInfo();
        // Unlike getUid, this returns the empty string rather than null when there is no user
        // info.
        return userInfo!=null?userInfo.getTell():"";
    }
    public void setPhone(String phone) {
        UserInfo userInfo=getUserInfo();
        if (userInfo!=null){
            userInfo.setTell(phone);
        }
        setUserInfo(userInfo);
    }

    public String getIMPassword() {
        UserInfo userInfo=getUserInfo();
        if (userInfo!=null){
            try {
                    String subjoin = userInfo.getSubjoin();
                    String code = userInfo.getCode();
                    if (subjoin != null && code != null) {
                    // Both fields are Base64. Every occurrence of the decoded key is removed from
                    // the decoded code, e.g. key "ab" and code "abxyz" give "xyz". Malformed
                    // Base64 is caught and yields the empty string.
                    String keyStr = new String(Base64.decode(subjoin, Base64.DEFAULT));
                    String pwdStr = new String(Base64.decode(code, Base64.DEFAULT));
                    return pwdStr.replace(keyStr, "");
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void setIMPassword(String key,String pwd) {
        UserInfo userInfo=getUserInfo();
        if (userInfo!=null){
            // Stores key and pwd as given, so they must already be Base64 for getIMPassword to
            // read them back.
            userInfo.setSubjoin(key);
            userInfo.setCode(pwd);
        }
        setUserInfo(userInfo);
    }


    public UserInfo getUserInfo(){
        return data!=null?this.data.getUser_info():null;
    }

    public void setUserInfo(UserInfo userInfo){
        // With no session the user info is dropped, and setData writes Gson's "null", which
        // loadCache reads back as null.
        if(data!=null){
            data.setUser_info(userInfo);
        }
        setData(this.data);
    }

    private void setData(LoginResponse data) {
        this.data = data;
        String dataJson="";
        try {
            dataJson = gson.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply() makes the new value visible to later reads at once and writes the file in the
        // background.
        shared.edit().putString(USER_INFO, dataJson).apply();
    }


    public void signIn(LoginResponse response) {
        // A response without user info is refused with an exception, and the current session is
        // left unchanged.
        if (response != null&&response.getUser_info()!=null) {
            setData(response);
        }else {
            throw new RuntimeException("数据为空！");
        }
    }

    public void signOut() {
        clear();
        GroupConfigManager.release();
    }

    public void clear() {
        data = null;
        // Clears every key in this preferences file, not only USER_INFO.
        shared.edit().clear().apply();
    }
}
