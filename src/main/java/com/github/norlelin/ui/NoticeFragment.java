/*
 * Shows the user's notices in a paged, pull-to-refresh list and handles taps on them. initData
 * sets up the RecyclerView, adapter, refresh and load-more listeners, then loads the first page.
 * requestData fetches pages through the shared pageConfig, and the refresh flag decides which page
 * is asked for and whether the result replaces or extends the list. Tapping an unread notice marks
 * it read locally at once and tells the server through changeMsgReadStatus. It then opens either
 * the detail screen or, for group notices, the group chat if the user is still a member.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.norlelin.BaseFragment;
import com.github.norlelin.R;
import com.github.norlelin.adapter.NoticeAdapter;
import com.github.norlelin.bean.Notice;
import com.github.norlelin.bean.RequestPageConfig;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.ui.chat.ChatActivity;
import com.github.norlelin.utils.EventBusUtil;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.List;

/**
 * description: 消息通知列表
 */
public class NoticeFragment extends BaseFragment {

    /**
     * Filled in from the inflated layout by NoticeFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;

    private NoticeAdapter mAdapter;
    /**
     * Paging state shared by refresh and load-more. getRequestPage(isRefresh) picks the page to
     * request, and the same object is handed to loadViewTransformer together with the refresh
     * layout and adapter.
     */
    private RequestPageConfig pageConfig = new RequestPageConfig();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_refresh_layout, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NoticeAdapter();
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Notice notice = (Notice) adapter.getItem(position);
            if (notice != null) {
                // The flag is set to 1 locally right after the request is sent, without waiting
                // for the reply, so the row redraws as read even if the server call fails.
                // Checking for 0 first keeps repeated taps from sending the request again.
                if (notice.getIs_read() == 0) {
                    changeMsgReadStatus(notice.getId());
                    notice.setIs_read(1);
                    mAdapter.notifyDataSetChanged();
                }
                //2群组消息
                if (notice.getType() != 2) {
                    NoticeDetailActivity.launch(mContext, notice);
                } else {
                    //是否已不在群组中
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(notice.getGroup_id());
                    if (group != null) {
                        ChatActivity.launch(mContext,notice.getGroup_id(), 2);
                    } else {
                        ToastUtil.showToast("亲，您已不在该群组");
                    }
                }
            }
        });
        refreshLayout.setOnRefreshListener(() -> requestData(true));
        // Load-more asks for the next page and appends it. Pull-to-refresh and the first load in
        // the line below ask for the refresh page and replace the list.
        mAdapter.setOnLoadMoreListener(() -> requestData(false), recyclerview);
        requestData(true);
    }

    private void requestData(boolean isRefresh) {
        UserModel.getInstance().getUserMsgList(pageConfig.getRequestPage(isRefresh), pageConfig.getLimit())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(pageConfig, refreshLayout, mAdapter))
                .subscribe(new CommonObserver<List<Notice>>(mContext) {
                    @Override
                    protected void onSuccess(List<Notice> response) {
                        // A refresh replaces the adapter data with the returned page, while a
                        // load-more appends it.
                        if (isRefresh) {
                            mAdapter.setNewData(response);
                        } else {
                            mAdapter.addData(response);
                        }
                    }
                });
    }

    private void changeMsgReadStatus(String msgId) {
        UserModel.getInstance().changeMsgReadStatus(msgId)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .subscribe(new CommonObserver<Boolean>(mContext) {
                    @Override
                    protected void onSuccess(Boolean response) {
                        // Posts the integer 2 on the event bus only after the server accepts the
                        // change. The empty onError below keeps a failed update silent, and the
                        // row stays marked read.
                        EventBusUtil.post(2);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
