/*
 * Lists all members of one group in a five-column grid with a search box. initData reads the group
 * id, wires pull-to-refresh and the keyboard search action, and loads at once. Each load passes
 * the current search text to ChatModel.getGroupAllUsers and replaces the adapter's data with the
 * result.
 */
package com.github.norlelin.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.GroupMemberAdapter;
import com.github.norlelin.bean.GroupMember;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.ChatModel;
import com.github.norlelin.utils.KeyBoardUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.MySwipeRefreshLayout;

import java.util.List;

public class GroupMemberActivity extends BaseActivity {
    private static final String KEY_GROUP_ID = "GROUP_ID";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.search_et)
    EditText searchEt;
    private GroupMemberAdapter mAdapter;
    private String groupId;

    public static void launch(Context context, String groupId) {
        context.startActivity(new Intent(context, GroupMemberActivity.class).putExtra(KEY_GROUP_ID, groupId));
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "群成员";
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_group_member;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra(KEY_GROUP_ID);
        mAdapter = new GroupMemberAdapter(groupId);
        recyclerview.setLayoutManager(new GridLayoutManager(mContext, 5));
        recyclerview.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(() -> {
            request();
        });
        request();

        // Only the keyboard's search action reloads; typing alone does not filter. Returning false
        // leaves the event to the editor's default handling.
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                request();
                KeyBoardUtils.hideKeyBoard(this);
            }
            return false;
        });
    }

    private void request() {
        // Reads the search text at call time, so pull-to-refresh also applies whatever is in the
        // box; on the first load the text is empty.
        ChatModel.getInstance().getGroupAllUsers(groupId,searchEt.getText().toString())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<List<GroupMember>>(mContext) {
                    @Override
                    protected void onSuccess(List<GroupMember> data) {
                        // Replaces the whole list instead of appending to it.
                        mAdapter.setNewData(data);
                    }
                });
    }

}
