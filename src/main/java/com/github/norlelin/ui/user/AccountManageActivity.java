/*
 * Shows the user's accounts in a two-column grid and filters them by the search box text. initData
 * sets up the grid, adapter, header, empty view and spacing, then loads the list once. Pressing
 * the keyboard's search action loads again with the current query and hides the keyboard. Every
 * successful response replaces the whole adapter list, so results from an earlier query never stay
 * on screen.
 */
package com.github.norlelin.ui.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.AccountManageAdapter;
import com.github.norlelin.bean.AccountManageBean;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.XUserModel;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.KeyBoardUtils;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.EmptyView;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import java.util.List;

public class AccountManageActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.search_et)
    EditText searchEt;
    private AccountManageAdapter mAdapter;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_account_manage;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    protected String setActivityTitle() {
        return "小号管理";
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new AccountManageAdapter();
        mAdapter.setEmptyView(EmptyView.builder().setContext(this).setText("暂无小号信息哦").build());
        // Passing false means the header added next is not shown together with the empty view
        // while the list is empty.
        mAdapter.setHeaderAndEmpty(false);
        // Inflating with a null parent means the layout parameters declared on the header's root
        // element are not applied.
        mAdapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.view_account_manager_head, null));
        recyclerview.setAdapter(mAdapter);
        // The same 12dp gap is used on all four sides. The final argument is passed through as
        // given.
        recyclerview.addItemDecoration(new RecycleViewSpaceDivider(DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 12),
                DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 12), 1));
        // The first load runs with an empty query, because the search box starts empty.
        refreshData();
        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refreshData();
                KeyBoardUtils.hideKeyBoard(this);
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the reload.
            return false;
        });
    }

    private void refreshData() {
        // The query is trimmed, so a whitespace-only entry is sent as an empty string.
        XUserModel.getInstance().getAccountList(searchEt.getText().toString().trim())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<List<AccountManageBean>>(mContext) {
                    @Override
                    protected void onSuccess(List<AccountManageBean> data) {
                        mAdapter.setNewData(data);
                    }
                });
    }

}
