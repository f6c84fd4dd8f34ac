/*
 * Search entry screen that mirrors the typed text into searchKey. A results screen starts with
 * that key from the keyboard search action, the search button, or a tapped history or hot-keyword
 * tag. Each search saves the key through SharedPreferencesUtils and redraws the history tags,
 * which are also reloaded on every onResume. Hot keywords are fetched once in initData from
 * HomeModel's tag list and appear only when that list is non-empty. Tag taps overwrite searchKey
 * before calling doSearch, so afterwards the edit text and searchKey can differ.
 */
package com.github.norlelin.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.bean.HomeCategoryBean;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.HomeModel;
import com.github.norlelin.utils.KeyBoardUtils;
import com.github.norlelin.utils.SharedPreferencesUtils;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.flowlayout.FlowLayout;
import com.github.norlelin.view.flowlayout.TagAdapter;
import com.github.norlelin.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchMainActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.history_key_tl)
    TagFlowLayout historyKeyTl;
    @BindView(R.id.history_key_tv)
    TextView historyKeyTv;
    @BindView(R.id.history_del_tv)
    ImageView historyDelTv;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.hot_ket_tv)
    TextView hotKetTv;
    @BindView(R.id.hot_key_tl)
    TagFlowLayout hotKeyTl;
    /**
     * doSearch reads this mirror of the edit text, not the EditText itself. It starts empty, so
     * searching before typing only shows a toast.
     */
    private String searchKey = "";
    /**
     * Replaced on each upDataHistoryKey call, and the checks there allow it to be null.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Cleared and refilled in place on each successful hot-key load rather than replaced.
     */
    private List<String> hotKeyList = new ArrayList<>();

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchMainActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads saved history every time the screen returns to the foreground, not only after
        // searches made here.
        upDataHistoryKey();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the full current text on every change, including a deletion down to
                // empty.
                searchKey = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch();
                KeyBoardUtils.hideKeyBoard(this);
            }
            // Returning false leaves the editor action unconsumed, so default IME handling still
            // runs after the search.
            return false;
        });
        getHotKey();
    }

    @Override
    @OnClick({R.id.back_iv, R.id.history_del_tv, R.id.search_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.history_del_tv:
                clearHistoryKey();
                break;
            case R.id.search_tv:
                doSearch();
                break;
            default:
                break;
        }
    }

    /**
     * An empty key gets a toast. Otherwise the results screen starts first, then the key is saved
     * and history redrawn, so the new key is listed when the user comes back.
     */
    private void doSearch() {
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtil.showToast("请先输入关键词");
            return;
        }
        SearchResultsActivity.startActivity(this, searchKey);
        SharedPreferencesUtils.getInstance().saveSearchKey(searchKey);
        upDataHistoryKey();
    }

    private void clearHistoryKey() {
        SharedPreferencesUtils.getInstance().clearSearchHistoryKey();
        upDataHistoryKey();
    }

    private void upDataHistoryKey() {
        historyList = SharedPreferencesUtils.getInstance().getHistoryKey();
        // The history title, delete icon and tag layout are shown or hidden together, all hidden
        // when history is null or empty.
        historyKeyTv.setVisibility(historyList == null || historyList.size() <= 0 ? View.GONE : View.VISIBLE);
        historyDelTv.setVisibility(historyList == null || historyList.size() <= 0 ? View.GONE : View.VISIBLE);
        historyKeyTl.setVisibility(historyList == null || historyList.size() <= 0 ? View.GONE : View.VISIBLE);
        if (historyList == null || historyList.size() == 0) {
            return;
        }
        // Drops the old tag views before attaching a fresh adapter built from the newly loaded
        // list.
        historyKeyTl.removeAllViews();
        historyKeyTl.setAdapter(new TagAdapter<String>(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return getTextView(parent.getContext(), s);
            }
        });
        // The tapped text comes from the adapter and goes into searchKey before searching, while
        // the EditText keeps its old text.
        historyKeyTl.setOnTagClickListener((view, position, parent) -> {
            searchKey = (String) historyKeyTl.getAdapter().getItem(position);
            doSearch();
            return false;
        });
    }

    private void getHotKey() {
        HomeModel.getInstance().getTagList()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .subscribe(new CommonObserver<List<HomeCategoryBean>>(this) {
                    @Override
                    protected void onSuccess(List<HomeCategoryBean> list) {
                        // A null or empty tag list hides the hot-key title and layout instead of
                        // showing an empty section.
                        if (list != null && list.size() > 0) {
                            hotKetTv.setVisibility(View.VISIBLE);
                            hotKeyTl.setVisibility(View.VISIBLE);
                            hotKeyList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                // Only each entry's tag name is kept, so three categories give
                                // three tags in the same order.
                                hotKeyList.add(list.get(i).getTagname());
                            }
                            hotKeyTl.removeAllViews();
                            hotKeyTl.setAdapter(new TagAdapter<String>(hotKeyList) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    return getTextView(parent.getContext(), s);
                                }
                            });
                            hotKeyTl.setOnTagClickListener((view, position, parent) -> {
                                searchKey = (String) hotKeyTl.getAdapter().getItem(position);
                                doSearch();
                                return false;
                            });
                        } else {
                            hotKetTv.setVisibility(View.GONE);
                            hotKeyTl.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private TextView getTextView(Context context, String s) {
        // Inflated without a parent, so root layout params in view_search_tag are not applied. The
        // cast requires that layout's root to be a TextView.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_search_tag, null);
        textView.setText(s);
        return textView;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_search_main;
    }
}
