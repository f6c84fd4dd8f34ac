/*
 * Shows a bottom popup with three share rows. When one is tapped, it shares the link, title, memo
 * and image URL given to the constructor through UMengSocialUtil, using the matching SHARE_MEDIA
 * value, and then closes.
 */
package com.github.norlelin.view;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.norlelin.R;
import com.github.norlelin.sdk.umeng.UMengSocialUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SharePopup extends BaseBottomPopup {

    @BindView(R.id.item_share_wechat)
    LinearLayout itemShareWechat;
    @BindView(R.id.item_share_wechat_circle)
    LinearLayout itemShareWechatCircle;
    @BindView(R.id.item_share_qq)
    LinearLayout itemShareQq;
    /**
     * The activity and the share strings are stored only for share(), which passes them on
     * unchanged.
     */
    private Activity activity;
    private String url;
    private String title;
    private String memo;
    private String imageUrl;

    public SharePopup(Activity activity, String url, String title, String memo, String imageUrl) {
        super(activity);
        // The bind fills only the view fields, and the share data is stored after it.
        ButterKnife.bind(this, getContentView());

        this.activity = activity;
        this.url = url;
        this.title = title;
        this.memo = memo;
        this.imageUrl = imageUrl;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.share_popup);

    }

    /**
     * One handler serves all three rows: the switch maps each row id to a SHARE_MEDIA value, and
     * any other id does nothing.
     */
    @OnClick({R.id.item_share_wechat, R.id.item_share_wechat_circle, R.id.item_share_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.item_share_wechat_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.item_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
        }
    }

    private void share(SHARE_MEDIA shareType) {
        // A new listener built on the popup's context is passed with each share, and dismiss
        // follows in the same click.
        UMengSocialUtil.shareWeb(activity, shareType, url, title, memo, imageUrl, new UMengSocialUtil.MyUMShareListener(getContext()));
        dismiss();
    }
}
