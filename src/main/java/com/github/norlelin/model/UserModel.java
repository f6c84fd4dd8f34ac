/*
 * Wraps the user-account endpoints of UserService behind one lazily created instance, returning
 * RxJava Observables. Nearly every method uses the same flatMap: a successful response is
 * unwrapped into its data, its message or a fixed true, and a failed one becomes a LogicException
 * with the server's code and message, so callers handle both in onError. Several methods then
 * write results into SessionManager's cached UserInfo or phone, or into the local user table, and
 * only on success. Because RxJava 2's just rejects null, a success whose unwrapped data is null
 * reaches subscribers as an error.
 */
package com.github.norlelin.model;

import com.github.norlelin.bean.BaseResponse;
import com.github.norlelin.bean.FavBean;
import com.github.norlelin.bean.InviteUser;
import com.github.norlelin.bean.LoginResponse;
import com.github.norlelin.bean.MedalBean;
import com.github.norlelin.bean.MonthCardPrivilegeInfo;
import com.github.norlelin.bean.Notice;
import com.github.norlelin.bean.RechargeHistory;
import com.github.norlelin.bean.RegisterParam;
import com.github.norlelin.bean.SignData;
import com.github.norlelin.bean.UpdateUserInfoBean;
import com.github.norlelin.bean.UserDetail;
import com.github.norlelin.bean.UserInfo;
import com.github.norlelin.db.bean.UserDBEntity;
import com.github.norlelin.db.manager.GreenDaoManager;
import com.github.norlelin.http.exception.LogicException;
import com.github.norlelin.http.service.UserService;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 登陆、注册、忘记密码
 */
public class UserModel extends BaseModel<UserService> {

    /**
     * Created on the first getInstance call and reused afterward.
     */
    private static UserModel userModel;

    public static UserModel getInstance() {
        if (userModel == null)
            userModel = new UserModel();
        return userModel;
    }

    /**
     * Sends phone as username with password and SMS code, registType "7" and type "2"; token and
     * invite are cleared to null.
     */
    public Observable<Object> phoneRegister(String phone, String password, String code, RegisterParam param) {
        return register(phone, password, code, null, "7", "2", null, param);
    }

    /**
     * Sends username and password with type "3" and no SMS code, so only the credentials identify
     * the account.
     */
    public Observable<Object> yKRegister(String username, String password, RegisterParam param) {
        return register(username, password, null, null, "7", "3", null, param);
    }

    /**
     * Sends only the username with type "4"; password, code, token and invite all go out as null.
     */
    public Observable<Object> threeRegister(String username, RegisterParam param) {
        return register(username, null, null, null, "7", "4", null, param);
    }

    /**
     * Sends only the token with type "1"; username and password go out as null.
     */
    public Observable<Object> MyPhoneRegister(String token, RegisterParam param) {
        return register(null, null, null, token, "7", "1", null, param);
    }

    /**
     * Mutates the given param. Every field is set, so any field a variant does not use is
     * overwritten with null. On success it emits the server's response.
     */
    public Observable<Object> register(String username, String password, String code, String token, String registType, String type, String invite, RegisterParam param) {
        param.setUsername(username);
        param.setPassword(password);
        param.setCode(code);
        param.setToken(token);
        param.setRegistType(registType);
        param.setType(type);
        // The OS type is fixed here, so callers cannot set it on param.
        param.setOstype("android");
        param.setInvite(invite);
        // registType travels twice: inside param and as its own argument to the service call.
        return mService.register(param, registType)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Emits true on success and discards the response data; the caller chooses codeType.
     */
    public Observable<Object> sendMsgCode(String phone, int codeType) {
        return mService.sendMsgCode(phone, codeType)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Password login uses type "3" and sends no SMS code or register info.
     */
    public Observable<LoginResponse> loginByPassword(String userName, String password) {
        return login(userName, null, password, null, "3", null);
    }

    /**
     * SMS-code login uses type "2", with the phone sent in the username slot and no password.
     */
    public Observable<LoginResponse> loginByCode(String phone, String code) {
        return login(phone, null, null, code, "2", null);
    }

    /**
     * Shared by the password, code, WeChat and QQ logins, and every one of those passes null for
     * aliToken. Emits only the response data, the LoginResponse, never the wrapper.
     */
    private Observable<LoginResponse> login(String username, String aliToken, String password, String code, String type, String registerInfo) {
        return mService.login(username, aliToken, password, code, type, registerInfo)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Uploads the file as a multipart form part named "file" under its own file name, then stores
     * the returned address as the cached user logo.
     */
    public Observable<String> editHeadPortrait(File logo) {
        RequestBody requestFile = RequestBody.create(MultipartBody.FORM, logo);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", logo.getName(), requestFile);
        return mService.editHeadPortrait(body)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        String url = null;
                        // If data is missing or "src" is not a String, the exception is printed
                        // and url stays null. The call still succeeds and emits "", which is also
                        // written as the logo.
                        try {
                            url = (String) response.getData().get("src");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return Observable.just(url == null ? "" : url);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                }).map(s -> {
                    // Runs only for success values, after the error branch has been cut off. It
                    // overwrites the cached logo and saves the UserInfo back, so later session
                    // reads see the new address.
                    UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                    userInfo.setUserlogo(s);
                    SessionManager.getInstance().setUserInfo(userInfo);
                    return s;
                });
    }

    /**
     * Only calls the server; this method clears no session or local data.
     */
    public Observable<Object> logout() {
        return mService.logout()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * All three values go to the server as given; this method does no matching of new and confirm.
     */
    public Observable<String> editLoginPassword(String oldPass, String newPass, String confirmPass) {
        return mService.editLoginPassword(oldPass, newPass, confirmPass)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    public Observable<Object> retrievePassword(String phone, String code, String password) {
        return mService.retrievePassword(phone, code, password)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * The session phone is replaced only after the server reports success, and before the data is
     * emitted.
     */
    public Observable<Object> editPhoneChangeBindHander(String newPhone, String code) {
        return mService.editPhoneChangeBindHander(newPhone, code)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        SessionManager.getInstance().setPhone(newPhone);
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * On success the cached ID-number status is set to 1 locally, so the UI can update without
     * refetching user info.
     */
    public Observable<Object> realNameAuthentication(String realName, String cardNumber) {
        return mService.realNameAuthentication(realName, cardNumber)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                }).doOnNext(o -> {
                    // doOnNext runs only for emitted values, so a LogicException leaves the cached
                    // status as it was.
                    UserInfo user = SessionManager.getInstance().getUserInfo();
                    user.setIdnumber_status(1);
                    SessionManager.getInstance().setUserInfo(user);
                });
    }

    /**
     * A successful set marks pay_password_status as 1 in the cached UserInfo.
     */
    public Observable<Object> setPayPassword(String payPassword) {
        return mService.setPayPassword(payPassword)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                }).doOnNext(o -> {
                    UserInfo user = SessionManager.getInstance().getUserInfo();
                    user.setPay_password_status(1);
                    SessionManager.getInstance().setUserInfo(user);
                });
    }

    /**
     * Recovering the pay password by SMS code also leaves the cached status at 1, the same as a
     * first set.
     */
    public Observable<Object> retrievePayPassword(String phone, String code, String payPassword) {
        return mService.retrievePayPassword(phone, code, payPassword)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                })
                .doOnNext(o -> {
                    UserInfo user = SessionManager.getInstance().getUserInfo();
                    user.setPay_password_status(1);
                    SessionManager.getInstance().setUserInfo(user);
                });
    }

    /**
     * Unlike set, retrieve and clear, a successful change leaves the cached pay_password_status
     * untouched.
     */
    public Observable<Object> editPayPassword(String oldPass, String newPass, String confirmPass) {
        return mService.editPayPassword(oldPass, newPass, confirmPass)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * A successful clear sets the cached pay_password_status to 0, the reverse of setPayPassword.
     */
    public Observable<Object> clearPayPassword(String oldPayPassword) {
        return mService.clearPayPassword(oldPayPassword)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                })
                .doOnNext(o -> {
                    UserInfo user = SessionManager.getInstance().getUserInfo();
                    user.setPay_password_status(0);
                    SessionManager.getInstance().setUserInfo(user);
                });
    }

    /**
     * Only verifies the code with the server; the session phone changes only in
     * editPhoneChangeBindHander.
     */
    public Observable<Object> checkPhoneChangeBindCode(String phone, String code) {
        return mService.checkPhoneChangeBindCode(phone, code)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * The username is read from the session when this method is called, not when subscribed, so
     * the cached UserInfo must already be present.
     */
    public Observable<String> getKefuUrl() {
        return mService.getKefuUrl(SessionManager.getInstance().getUserInfo().getUsername())
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Emits the list as the server returns it, with no paging parameters.
     */
    public Observable<List<InviteUser>> getInviteUserList() {
        return mService.getInviteUserList()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Refreshes the session by copying each field listed below from the server onto the cached
     * UserInfo. Any field not copied keeps its cached value. Emits that same cached object after
     * saving it.
     */
    public Observable<UserInfo> updateUserInfo() {
        return mService.getUserInfo()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        UpdateUserInfoBean user = response.getData();
                        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                        userInfo.setIdnumber_status(user.getIdnumber_status());
                        userInfo.setMoney(user.getMoney());
                        userInfo.setGive_money(user.getGive_money());
                        userInfo.setTell(user.getTell());
                        userInfo.setUserlogo(user.getUserlogo());
                        userInfo.setPay_password_status(user.getPay_password_status());
                        userInfo.setUsername(user.getUsername());
                        userInfo.setNickname(user.getNickname());
                        userInfo.setIs_vip(user.getIs_vip());
                        userInfo.setVip_expire_time(user.getVip_expire_time());
                        userInfo.setLogin_password_status(user.getLogin_password_status());
                        userInfo.setIs_set_password(user.getIs_set_password());
                        SessionManager.getInstance().setUserInfo(userInfo);
                        return Observable.just(userInfo);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * The amount arrives as a generic Number, whichever numeric type the JSON parser chose, and
     * longValue truncates it: 30.0 gives 30 and 12.9 gives 12. A missing "amount" key throws
     * inside flatMap and reaches onError.
     */
    public Observable<Long> getMonthCardOpenAmount() {
        return mService.getMonthCardOpenAmount()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(((Number) response.getData().get("amount")).longValue());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    public Observable<MonthCardPrivilegeInfo> getMonthCardPrivilegeInfo() {
        return mService.getMonthCardPrivilegeInfo()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * page and pageSize are passed straight to the server; this method does no range checks.
     */
    public Observable<List<Notice>> getUserMsgList(int page, int pageSize) {
        return mService.getUserMsgList(page, pageSize)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }


    /**
     * Emits true on success; the response data is ignored.
     */
    public Observable<Boolean> changeMsgReadStatus(String msgId) {
        return mService.changeMsgReadStatus(msgId)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Count comes back as a generic Number and is narrowed with intValue, so 5.0 becomes 5. A
     * missing "count" key ends in onError.
     */
    public Observable<Integer> getUnreadCount() {
        return mService.getUnReadCount()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(((Number) response.getData().get("count")).intValue());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Emits true on success; the sign-in result data is not used.
     */
    public Observable<Boolean> addSign() {
        return mService.addSign()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    public Observable<SignData> getSignData() {
        return mService.getUserSignInfo()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Emits the raw, untyped map from the server for callers to read by key.
     */
    public Observable<Map> getRuleList() {
        return mService.getRuleList()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * On success the user's logo, username and nickname are cached in the local user table, which
     * UserChatDataManager.get reads by uid. The uid stored is the argument, not a value from the
     * response.
     */
    public Observable<UserDetail> getGroupUserInfo(String uid) {
        return mService.getGroupUserInfo(uid)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                }).doOnNext(userDetail -> {
                    UserDBEntity userDBEntity = new UserDBEntity();
                    userDBEntity.setLogo(userDetail.getUserlogo());
                    userDBEntity.setUid(uid);
                    userDBEntity.setUsername(userDetail.getUsername());
                    userDBEntity.setNickname(userDetail.getNickname());
                    // insertOrReplace writes over an existing row with the same key instead of
                    // failing on it.
                    GreenDaoManager.getInstance().getDaoSession().getUserDBEntityDao().insertOrReplace(userDBEntity);
                });
    }

    /**
     * On success the cached nickname is set to the value that was sent, not to a value read back
     * from the server.
     */
    public Observable<Boolean> editUserNickName(String nickName) {
        return mService.editUserNickName(nickName)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                        userInfo.setNickname(nickName);
                        SessionManager.getInstance().setUserInfo(userInfo);
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Emits the favorites list as returned, with no paging.
     */
    public Observable<List<FavBean>> getUserFavoriteList() {
        return mService.getUserFavoriteList()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Paged like getUserMsgList; page and pageSize pass through unchanged.
     */
    public Observable<List<RechargeHistory>> getUserRechargeRecord(int page, int pageSize) {
        return mService.getUserRechargeRecord(page, pageSize)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Binding stores the phone in the session only after success, and then emits true.
     */
    public Observable<Boolean> userBindPhone(String phone, String code) {
        return mService.userBindPhone(phone, code)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        SessionManager.getInstance().setPhone(phone);
                        return Observable.just(true);
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Emits the medal list as returned; this method caches none of it.
     */
    public Observable<List<MedalBean>> getUserSignSurplusCountList() {
        return mService.getUserSignSurplusCountList()
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Prefixes the open id with "wx_", so "abc" is sent as "wx_abc", and uses type "4". Only that
     * prefix tells it apart from a QQ login.
     */
    public Observable<LoginResponse> loginByWx(String openId, String registerInfo) {
        return login("wx_" + openId, null, null, null, "4", registerInfo);
    }

    /**
     * Same as the WeChat login except the prefix is "qq_", so "abc" becomes "qq_abc"; both send
     * type "4".
     */
    public Observable<LoginResponse> loginByQQ(String openId, String registerInfo) {
        return login("qq_" + openId, null, null, null, "4", registerInfo);
    }

    /**
     * Uses the three-argument service login with the token and type "1", not the shared login
     * helper.
     */
    public Observable<LoginResponse> loginByMyPhone(String token, String registerInfo) {
        return mService.login(token, "1", registerInfo)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getData());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }

    /**
     * Returns the raw response with no success check, so callers must test isSuccess themselves; a
     * failure does not become a LogicException.
     */
    public Observable<BaseResponse<String>> getQuickRegister() {
        return mService.getQuickRegister();
    }

    /**
     * Emits the server's message, not its data; the cached UserInfo is not updated here.
     */
    public Observable<String> setLoginPassword(String uid, String password, String rePassword) {
        return mService.setLoginPassword(uid, password, rePassword)
                .flatMap(response -> {
                    if (response.isSuccess()) {
                        return Observable.just(response.getMsg());
                    } else {
                        return Observable.error(new LogicException(response.getCode(), response.getMsg()));
                    }
                });
    }
}
