/*
 * Shows the current user's invited friends in a five-column grid and offers two actions. A
 * title-bar text button fetches a map and shows its invite_rule text in a WebViewPopup. The invite
 * button opens a SharePopup whose link carries the session uid. Both requests pass through the
 * same two TransformerUtils transformers, given this activity, and deliver results through
 * CommonObserver.onSuccess. Views must be bound before initData, because it uses recyclerView.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.InviteUser;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.SharePopup;
import com.github.norlelin.view.WebViewPopup;

import java.util.List;
import java.util.Map;

public class InviteActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Created in initData and filled only when the invite list arrives, so the grid is empty until
     * then.
     */
    private InviteUserAdapter mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_invite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new InviteUserAdapter();
        // With 5 columns, for example, 12 invited users fill two full rows and put 2 on a third.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerView.setAdapter(mAdapter);

        UserModel.getInstance().getInviteUserList()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<List<InviteUser>>(mContext) {
                    @Override
                    protected void onSuccess(List<InviteUser> result) {
                        // setNewData replaces the adapter's whole list instead of appending to it.
                        mAdapter.setNewData(result);
                    }
                });
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "邀请好友送豪礼";
    }

    @Override
    protected View setTitleBarRightView() {
        // Inflated with a null parent, so no layout params from the XML root are attached to the
        // returned TextView.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.actionbar_right_text_view, null);
        textView.setText("规则");
        // Each tap starts a new request, since nothing caches the rules, so repeated taps fetch
        // them again.
        textView.setOnClickListener(v ->
                UserModel.getInstance().getRuleList()
                        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                        .compose(TransformerUtils.loadViewTransformer(this))
                        .subscribe(new CommonObserver<Map>(mContext) {
                            @Override
                            protected void onSuccess(Map result) {
                                // A null map shows no popup, while a map without invite_rule
                                // passes null to setContent.
                                if (result != null) {
                                    new WebViewPopup(mContext)
                                            .setTitle("邀请规则")
                                            .setContent((String) result.get("invite_rule"))
                                            .setConfirmText("确定")
                                            .showPopupWindow();
                                }
                            }
                        })
        );
        return textView;
    }

    @OnClick(R.id.tv_invite)
    public void onViewClicked() {
        // The uid is read from the session at tap time and appended directly to the link's query
        // string.
        new SharePopup(this,
                "http://app.portal.example/uploads/view/publicity_invite_index.html?uid=" + SessionManager.getInstance().getUid(),
                "专业的折扣手游平台",
                "直接打折式充值、安全的平台内交易和丰富的游戏内容，快来找找有没有喜欢的游戏吧！",
                "http://c.portal.example/www/img/logo.jpg")
                .showPopupWindow();
    }

    /**
     * Static, so it holds no reference to the activity. Each cell puts getUsername into tv_text
     * and loads getUserlogo into iv_image through the shared ImageLoader.
     */
    private static class InviteUserAdapter extends BaseQuickAdapter<InviteUser, BaseViewHolder> {
        public InviteUserAdapter() {
            super(R.layout.item_invite_user);
        }

        @Override
        protected void convert(BaseViewHolder helper, InviteUser item) {
            helper.setText(R.id.tv_text, item.getUsername());
            ImageLoader.getInstance().loadImage(helper.getView(R.id.iv_image), item.getUserlogo());
        }
    }
}
