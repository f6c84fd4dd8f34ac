/*
 * Shows and edits the signed-in user's profile: account, avatar, nickname, real-name status and
 * phone. setupView reads everything from SessionManager on every onResume, so values changed in
 * the screens this activity opens appear on return. onViewClicked sends each row to its own screen
 * or action. The avatar row goes through selectPic, which crops a picture, and then
 * editHeadPortrait, which uploads it and shows the image the server returns. The generated
 * UserInfoActivity_ViewBinding fills the bound view fields and routes the row clicks to
 * onViewClicked.
 */
package com.github.norlelin.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.UserInfo;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.ModifyPhoneVerifyActivity;
import com.github.norlelin.utils.AppUtils;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.GlideEngine;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.SetItemView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.List;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.v_account)
    SetItemView vAccount;
    @BindView(R.id.v_nickname)
    SetItemView vNickname;
    @BindView(R.id.v_gender)
    SetItemView vGender;
    @BindView(R.id.v_real_auth)
    SetItemView vRealAuth;
    @BindView(R.id.v_phone)
    SetItemView vPhone;
    @BindView(R.id.iv_face)
    ImageView ivFace;

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "个人信息";
    }

    /**
     * Reads the cached session rather than the network, so it shows whatever the other screens
     * last stored there.
     */
    private void setupView() {
        UserInfo userInfo = SessionManager.getInstance().getUserInfo();
        // Passes the account name plus a second argument of 200 dp converted to pixels.
        vAccount.setContentText(userInfo.getUsername(),DensityUtils.dp2px(this,200));
        ImageLoader.getInstance().loadImage(ivFace,userInfo.getUserlogo());
        vNickname.setContentText(userInfo.getNickname());
        // Only a status of exactly 1 counts as verified; 0 or any other value shows the unverified
        // text.
        vRealAuth.setContentText(userInfo.getIdnumber_status() == 1 ? "已认证":"未认证");
        vPhone.setContentText(SessionManager.getInstance().getPhone());

    }

    /**
     * Refreshing here rather than once in initData picks up edits made in the nickname, phone and
     * real-name screens when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupView();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Lists ten view ids; the binding class attaches a click listener for each one, and ids with
     * no matching case do nothing.
     */
    @OnClick({R.id.v_password, R.id.v_cover, R.id.v_face, R.id.v_nickname, R.id.v_gender, R.id.v_real_auth, R.id.v_phone, R.id.v_address, R.id.v_manager, R.id.v_logout})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.v_password:
                intent = new Intent(this, PasswordManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.v_cover:
                break;
            case R.id.v_face://头像
                selectPic();
                break;
            case R.id.v_nickname:
                intent = new Intent(this, UserNickNameActivity.class);
                startActivity(intent);
                break;
            case R.id.v_real_auth:
                // Opens the verification screen only while the user is unverified; once verified,
                // a tap does nothing.
                if (SessionManager.getInstance().getUserInfo().getIdnumber_status() != 1){
                    intent = new Intent(this, RealNameAuthActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.v_phone:
                // An account with no phone (guest, third-party sign-in) binds one instead.
                if (TextUtils.isEmpty(SessionManager.getInstance().getPhone())) {
                    BindPhoneActivity.start(this);
                    break;
                }
               // Runs only when a phone is stored, so the user first verifies before changing it.
               intent = new Intent(this, ModifyPhoneVerifyActivity.class);
               startActivity(intent);
                break;
            case R.id.v_address:
                break;
            case R.id.v_manager:
                break;
            case R.id.v_logout://退出登陆
                logout();
                break;
        }
    }

    private void logout() {
        AppUtils.logoutToRestart(this);
    }

    //选择照片
    private void selectPic() {
        // Opens the gallery for one image, with the camera allowed, and forces a 1:1 crop under a
        // circular dim overlay so the result fits a round avatar.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Stays null when the picker returns nothing, and editHeadPortrait turns
                        // that into the "file not found" toast.
                        File file = null;
                        if (result != null && !result.isEmpty()) {
                            LocalMedia localMedia = result.get(0);
                            // Takes the cropped file's path, because cropping is on, rather than
                            // the original image's path.
                            file = new File(localMedia.getCutPath());
                        }
                        editHeadPortrait(file);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Uploads only a file that is present and exists on disk. The request goes through the
     * scheduler and lifecycle transformer and then the loading view transformer, before
     * CommonObserver handles the result.
     */
    private void editHeadPortrait(File file) {
        if (file != null && file.exists()) {
            UserModel.getInstance().editHeadPortrait(file)
                    .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                    .compose(TransformerUtils.loadViewTransformer(mContext))
                    .subscribe(new CommonObserver<String>(mContext) {
                        @Override
                        protected void onSuccess(String response) {
                            // Loads the returned string into the avatar view as the new picture's
                            // source.
                            ImageLoader.getInstance().loadFaceImage(ivFace,response);
                            ToastUtil.toastShort(mContext, "修改成功");
                        }
                    });
        } else {
            ToastUtil.toastShort(mContext, "文件不存在");
        }
    }

}
