/*
 * Shows one group's settings page: logo, name, a member preview with count, two switches, and
 * entries for nickname, members, rules, history and leaving. The group id comes in as an intent
 * extra set by launch. initData first fills the header from a locally stored GroupDetail row, then
 * request fetches group info and members together and redraws. The switches read and write
 * per-group flags held by GroupConfigManager. Pull-to-refresh or a RESULT_OK from the nickname
 * screen repeats request, and a group event carrying this id closes the screen.
 */
package com.github.norlelin.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.GroupMemberAdapter;
import com.github.norlelin.bean.GroupConfig;
import com.github.norlelin.bean.GroupDetail;
import com.github.norlelin.bean.GroupMember;
import com.github.norlelin.db.GroupDetailDao;
import com.github.norlelin.db.manager.GreenDaoManager;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.ChatModel;
import com.github.norlelin.model.GroupConfigManager;
import com.github.norlelin.utils.EventBusUtil;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.CommonPopup;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.hyphenate.chat.EMClient;

import io.reactivex.Observable;

import java.util.List;

public class GroupChatDetailActivity extends BaseActivity {
    private static final String KEY_GROUP_ID = "GROUP_ID";
    /**
     * Passed to the nickname screen and matched in onActivityResult, so only that screen's result
     * triggers a reload.
     */
    private static final int REQUEST_CODE_NICKNAME = 9002;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.rv_ground_member)
    RecyclerView rvGroundMember;
    @BindView(R.id.sw_not_disturb)
    Switch swNotDisturb;
    @BindView(R.id.sw_set_top)
    Switch swSetTop;
    @BindView(R.id.iv_logo)
    RCImageView ivLogo;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;

    private GroupMemberAdapter mAdapter;
    private String groupId;
    /**
     * Last known group details: the local database row at first (null if none), then replaced by
     * each successful request; setUpView and the rules popup read it.
     */
    private GroupDetail groupData;


    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_detail;
    }



    /**
     * Stores the group id under KEY_GROUP_ID, and initData reads it back; every later call uses
     * that id, so a launch without it leaves groupId null.
     */
    public static void launch(Context context, String groupId) {
        context.startActivity(new Intent(context, GroupChatDetailActivity.class).putExtra(KEY_GROUP_ID, groupId));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        mAdapter = new GroupMemberAdapter(groupId);
        // Five columns match the five-member preview, so the preview fills one row.
        rvGroundMember.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvGroundMember.setAdapter(mAdapter);

        // Local lookup so a cached name and logo show before the network answers; when no row
        // matches it yields null and setUpView leaves logo and name unchanged.
        groupData = GreenDaoManager.getInstance().getDaoSession().getGroupDetailDao().queryBuilder().where(GroupDetailDao.Properties.Group_id.eq(groupId)).unique();

        // Run before request so the switches show the stored flags at once.
        setUpView();

        refreshLayout.setOnRefreshListener(() -> {
            request();
        });
        request();
    }

    private void request() {
        // zip waits for both calls and pairs their items, so the page redraws only when group info
        // and the member list have both arrived; if either call fails, no pair is made and neither
        // part is updated.
        Observable.zip(ChatModel.getInstance().getGroupInfo(groupId), ChatModel.getInstance().getGroupAllUsers(groupId),
                Pair::create)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<Pair<GroupDetail, List<GroupMember>>>(mContext) {
                    @Override
                    protected void onSuccess(Pair<GroupDetail, List<GroupMember>> data) {
                        // Replaces the cached details, so a later rules popup shows the fetched
                        // text.
                        groupData = data.first;
                        setUpView();

                        setMemberView(data.second);
                    }

                });
    }


    /**
     * Example: with 8 members the adapter gets subList(0, 5), a view of the first five, while the
     * count text still shows 8, because it uses the full list's size.
     */
    private void setMemberView(List<GroupMember> members) {
        // Only the first five members are previewed
        if (members != null && members.size() > 5) {
            mAdapter.setNewData(members.subList(0, 5));
        }else {
            mAdapter.setNewData(members);
        }
        tvMemberCount.setText(members.size() + "人");
    }

    /**
     * setChecked fires onCheckedChanged whenever the state changes, so loading the flags writes
     * the same values back through GroupConfigManager. The flags come from local config and are
     * applied even when groupData is null.
     */
    private void setUpView() {
        GroupConfig groupConfig = GroupConfigManager.getInstance().getGroupConfig(groupId);
        swNotDisturb.setChecked(groupConfig.isNotDisturb());
        swSetTop.setChecked(groupConfig.isTop());
        if (groupData != null) {
            ImageLoader.getInstance().loadImage(ivLogo,groupData.getLogo());
            tvGroupName.setText(groupData.getGroup_name());
        }
    }


    /**
     * Both switches share one handler; the view id decides which flag is saved for this group.
     */
    @OnCheckedChanged({R.id.sw_not_disturb, R.id.sw_set_top})
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sw_not_disturb:
                GroupConfigManager.getInstance().setIsNotDisturb(groupId, isChecked);
                break;
            case R.id.sw_set_top:
                GroupConfigManager.getInstance().setIsTop(groupId, isChecked);
                break;
        }
    }

    @OnClick({R.id.v_group_nickname, R.id.v_ground_member, R.id.v_group_chat_rule, R.id.v_group_chat_record, R.id.tv_exit_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_group_nickname:
                // Started for a result so that a confirmed rename reaches onActivityResult and
                // reloads the page.
                GroupChatNickNameActivity.launch(this, groupId, REQUEST_CODE_NICKNAME);
                break;
            case R.id.v_ground_member:
                GroupMemberActivity.launch(mContext, groupId);
                break;
            case R.id.v_group_chat_rule:
                // The popup opens only when details are loaded and have rule text; otherwise the
                // tap does nothing.
                if (groupData != null && !TextUtils.isEmpty(groupData.getGroup_rule())) {
                    new CommonPopup(mContext).setTitle("群规则")
                            .setContent(groupData.getGroup_rule())
                            .setConfirmText("我知道了")
                            .showPopupWindow();
                }
                break;
            case R.id.v_group_chat_record:
                ChatMessageHistoryActivity.launch(mContext, groupId, 2);
                break;
            case R.id.tv_exit_group: {
                // Wraps the leave call in an Observable, so an exception thrown by leaveGroup ends
                // in the error callback and shows the failure toast.
                Observable.just(groupId).map(s -> {
                    EMClient.getInstance().groupManager().leaveGroup(s);
                    return true;
                })
                        .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                        .compose(TransformerUtils.loadViewTransformer(this))

                        .subscribe(aBoolean -> {
                            ToastUtil.showToast("退出群聊成功");
                            // Posts 80203 with this group id; onEvent below handles that code and
                            // finishes this screen when the id matches.
                            EventBusUtil.post(80203, groupId);
                        }, throwable -> {
                            ToastUtil.showToast("退出群聊失败");
                        });
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the nickname screen leaves the default RESULT_CANCELED, so nothing is
        // fetched.
        if (requestCode == REQUEST_CODE_NICKNAME && resultCode == Activity.RESULT_OK) {
            request();
        }
    }


    @Override
    public void onEvent(Message message) {
        // Codes 80201, 80202 and 80203 close the screen only when the event's id equals this
        // screen's id. For these codes message.obj must be a String, or the cast fails.
        super.onEvent(message);
        switch (message.what) {
            case 80201:
            case 80202:
            case 80203:
                if (TextUtils.equals(groupId, (String) message.obj)) {
                    finish();
                }
                break;
            default:

                break;
        }
    }
}
