/*
 * Shows paged search results for a keyword passed in as an Intent extra. Page one is refetched on
 * swipe refresh, keyboard search or the search button, and the next page is appended when the
 * adapter asks for more. Edits to the search box update keyWord directly, so every fetch uses the
 * current text. Paging state lives in one RequestPageConfig, which is also handed to
 * loadViewTransformer together with the refresh layout and adapter.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.HomeGameDefaultAdapter;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.bean.RequestPageConfig;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.HomeModel;
import com.github.norlelin.utils.KeyBoardUtils;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.MySwipeRefreshLayout;

import java.util.List;

public class SearchResultsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    private HomeGameDefaultAdapter mAdapter;
    /**
     * Set from the extra, then kept in step with the edit text. An empty keyword is still passed
     * to getSearchGameList, since nothing here checks it.
     */
    private String keyWord = "";
    /**
     * Asked for the page to request, with isRefresh passed through, and for the page size.
     */
    private RequestPageConfig pageConfig = new RequestPageConfig();

    public static void startActivity(Context context, String key) {
        Intent intent = new Intent(context, SearchResultsActivity.class);
        intent.putExtra("keyWord", key);
        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Launched without extras, the activity keeps the empty default keyword.
        if (getIntent() != null && getIntent().getExtras() != null) {
            keyWord = getIntent().getStringExtra("keyWord");
        }
        searchEt.setText(keyWord);
        // Places the cursor after the prefilled keyword.
        searchEt.setSelection(searchEt.getText().length());

        mAdapter = new HomeGameDefaultAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        // The adapter is given the RecyclerView it serves and calls back onLoadMoreRequested to
        // fetch the next page.
        mAdapter.setOnLoadMoreListener(this::onLoadMoreRequested, recyclerView);
        mAdapter.setOnItemClickListener((adapter, view, position) -> ToastUtil.showToast("我也不知道跳哪里"));

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                keyWord = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // A keyboard search restarts from the first page with the current keyWord.
                refreshData(true);
                KeyBoardUtils.hideKeyBoard(this);
            }
            return false;
        });

        refreshData(true);
    }

    private void refreshData(final boolean isRefresh) {
        // Both the page number request and loadViewTransformer use the same shared pageConfig.
        HomeModel.getInstance().getSearchGameList(keyWord, pageConfig.getRequestPage(isRefresh), pageConfig.getLimit())
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(pageConfig, refreshLayout, mAdapter))
                .subscribe(new CommonObserver<List<HomeGameDefaultBean>>(this) {
                    @Override
                    protected void onSuccess(List<HomeGameDefaultBean> list) {
                        // A refresh replaces the list and a load-more appends to it. The observer
                        // captures isRefresh, so the branch matches the call that made the
                        // request.
                        if (isRefresh) {
                            mAdapter.setNewData(list);
                        } else {
                            mAdapter.addData(list);
                        }
                    }
                });
    }

    private void onRefresh() {
        refreshData(true);
    }

    private void onLoadMoreRequested() {
        refreshData(false);
    }

    @Override
    @OnClick({R.id.back_iv, R.id.search_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                // Behaves like the keyboard search but does not hide the keyboard.
                refreshData(true);
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_results;
    }
}
