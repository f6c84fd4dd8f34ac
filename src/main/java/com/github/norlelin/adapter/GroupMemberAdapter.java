/*
 * Lists the members of one group, marking owners and managers, opening a member's profile on tap,
 * and letting an owner or manager mute or unmute a member by long press. A long press first checks
 * the current user's own role in the loaded list, then asks the chat service whether the member is
 * already muted, and finally shows a confirm popup whose choice is sent through muteGroupMembers
 * for the same groupId.
 */
package com.github.norlelin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.GroupMember;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.HXModel;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.ui.user.UserDetailActivity;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.CommonPopup;

public class GroupMemberAdapter extends BaseQuickAdapter<GroupMember, BaseViewHolder> {
    /**
     * Group that the mute queries and changes are made against; fixed at construction.
     */
    private String groupId;

    public GroupMemberAdapter(String groupId) {
        super(R.layout.item_group_member);
        this.groupId = groupId;
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupMember item) {
        ImageLoader.getInstance().loadImage(holder.getView(R.id.iv_face), item.getUserlogo());
        // setGone shows a badge when its condition holds: job 2 shows the owner badge, job 1 the
        // manager badge, and any other job shows neither.
        holder.setGone(R.id.v_owner, item.getGroup_job() == 2)
                .setGone(R.id.v_manager, item.getGroup_job() == 1)
                .setText(R.id.tv_name, item.getNickname());
        holder.itemView.setOnClickListener(v -> {
            UserDetailActivity.launch(mContext, item.getUid());
        });
        holder.itemView.setOnLongClickListener(v -> {
            // Returning true consumes the long press so no tap follows it; for users without a
            // role false is returned and the press is not consumed.
            if (getIsManager()) {

                HXModel.getInstance().isMuteList(groupId, item.getUid())
                        .compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                        .compose(TransformerUtils.loadViewTransformer(mContext))
                        .subscribe(new CommonObserver<Boolean>(mContext) {
                            @Override
                            protected void onSuccess(Boolean result) {
                                // The popup offers the opposite of the current state, so a member
                                // who is already muted gets an unmute prompt.
                                showPop(item.getUid(), !result);
                            }
                        });
                return true;
            }
            return false;
        });

    }

    /**
     * 返回是否是管理员或群主
     */
    private boolean getIsManager() {
        // Finds the current session user in the loaded member list and decides on the first match;
        // a user not found in the list counts as neither manager nor owner.
        for (int i = 0; i < getData().size(); i++) {
            GroupMember member = getData().get(i);
            if (TextUtils.equals(SessionManager.getInstance().getUid(), member.getUid())) {
                if (member.getGroup_job() == 1 || member.getGroup_job() == 2)//管理员||群主
                    return true;
                else
                    return false;
            }
        }
        return false;
    }

    /**
     * mute true asks to mute, false to unmute; confirming passes the same flag to
     * muteGroupMembers.
     */
    final void showPop(String uid, boolean mute) {
        String str = mute ? "\n是否禁言该群成员？\n" : "\n是否取消禁言该群成员？\n";
        CommonPopup popup = new CommonPopup(mContext);
        popup.setTitle("禁言提醒")
                .setContent(str)
                .setConfirmText("确定")
                .setCancelText("取消")
                .setOnConfirmListener(() -> muteGroupMembers(uid, mute))
                .showPopupWindow();
    }

    /*禁言或取消禁言群成员*/
    private void muteGroupMembers(String uid, boolean mute) {
        HXModel.getInstance().muteGroupMembers(groupId, uid, mute)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                .compose(TransformerUtils.loadViewTransformer(mContext))
                .subscribe(new CommonObserver<Boolean>(mContext) {
                    @Override
                    protected void onSuccess(Boolean result) {
                        // The toast text follows the same mute flag the popup was opened with.
                        ToastUtil.showToast(mute ? "禁言成功" : "取消禁言成功");
                    }
                });
    }
}
