/*
 * Bottom popup showing a group's logo, name, member count, owner and description, with join and
 * cancel buttons. The constructor binds the views first and then fills them directly from its
 * arguments. Only groupId is kept afterwards, because the join action is the only step that needs
 * data after construction.
 */
package com.github.norlelin.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.utils.AppUtils;

public class GameGroupInfoPopup extends BaseBottomPopup {

    @BindView(R.id.iv_logo)
    RCImageView ivLogo;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.tv_group_member_num)
    TextView tvGroupMemberNum;
    @BindView(R.id.tv_group_owner)
    TextView tvGroupOwner;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private String groupId;


    public GameGroupInfoPopup(Context context, String groupId, String groupName, String groupLogo, String owner, int memberNum, String groupDesc) {
        super(context);
        ButterKnife.bind(this, this.getContentView());
        ImageLoader.getInstance().loadImage(ivLogo, groupLogo);
        tvGroupName.setText(groupName);
        // The int is turned into a String first, because TextView.setText(int) would treat the
        // number as a string resource id.
        tvGroupMemberNum.setText(memberNum + "");
        // The owner name is shown after a fixed label, in one text view.
        tvGroupOwner.setText("群主：" + owner);
        tvDesc.setText(groupDesc);
        this.groupId = groupId;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.game_group_info_popup);
    }

    @OnClick({R.id.tv_join, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Join passes the stored groupId to AppUtils and then closes the popup, so the popup
            // does not stay open behind the group screen.
            case R.id.tv_join:
                AppUtils.joinToJumpGroupChat(getContext(), groupId);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
