/*
 * Lists the user's complaint reports and lets them delete the selected ones. The screen has two
 * modes. Normal mode shows back and edit. Select mode shows cancel and the delete bar and puts the
 * adapter into selection. showNormalView and showDelView switch between the modes. refreshData
 * loads the whole list at start, on pull-to-refresh, and again after a successful delete. Every
 * bound click goes through onViewClicked.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.MyReportAdapter;
import com.github.norlelin.bean.Complain;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.ReportModel;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.EmptyView;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.github.norlelin.widget.RecycleViewSpaceDivider;

import java.util.List;

public class MyReportActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.v_delete)
    LinearLayout vDelete;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.v_select_all)
    LinearLayout vSelectAll;
    @BindView(R.id.v_delete_parent)
    FrameLayout vDeleteParent;

    private MyReportAdapter mAdapter;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_report;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyReportAdapter();
        // This placeholder view is shown whenever the adapter's list is empty.
        mAdapter.setEmptyView(EmptyView.builder().setContext(this).setText("你没有任何投诉举报内容哦~").build());
        recyclerview.setAdapter(mAdapter);
        // Item spacing is given in dp and converted to pixels for the screen's density.
        recyclerview.addItemDecoration(new RecycleViewSpaceDivider(
                0,
                DensityUtils.dp2px(this,10),
                DensityUtils.dp2px(this,12),
                DensityUtils.dp2px(this,19)));

        // Start in normal mode so the adapter is not in select mode before the first load.
        showNormalView();
        refreshLayout.setOnRefreshListener(()->{
            refreshData();
        });
        refreshData();

    }

    /**
     * The loading state is tied to refreshLayout, so its spinner shows while the request runs;
     * setNewData replaces the list rather than appending.
     */
    private void refreshData() {
        ReportModel.getInstance().getComplainReportList()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(refreshLayout))
                .subscribe(new CommonObserver<List<Complain>>(this) {
                    @Override
                    protected void onSuccess(List<Complain> data) {
                        mAdapter.setNewData(data);
                    }
                });
    }

    private void showDelView(){
        ivBack.setVisibility(View.GONE);
        tvCancel.setVisibility(View.VISIBLE);
        tvEdit.setVisibility(View.GONE);
        vDeleteParent.setVisibility(View.VISIBLE);
        mAdapter.setSelectMode(true);
    }
    private void showNormalView(){
        ivBack.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        tvEdit.setVisibility(View.VISIBLE);
        vDeleteParent.setVisibility(View.GONE);
        mAdapter.setSelectMode(false);
    }

    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_edit, R.id.v_delete, R.id.v_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                showNormalView();
                break;
            case R.id.tv_edit:
                showDelView();
                break;
            case R.id.v_delete:
                del();
                break;
            case R.id.v_select_all:
                // Flips the select-all icon first and then acts on its new state: selected selects
                // every item, unselected clears the selection.
                ivSelectAll.setSelected(!ivSelectAll.isSelected());
                if (ivSelectAll.isSelected()) {
                    mAdapter.selectAll();
                }else {
                    mAdapter.clearSelectedIds();
                }
                break;
        }
    }

    private void del(){
        List<String> selectedIds = mAdapter.getSelectedIds();
        // A null or empty selection shows a toast and sends no request.
        if (selectedIds == null || selectedIds.size() == 0) {
            ToastUtil.showToast("请最少选中一条");
            return;
        }
        ReportModel.getInstance().delComplainReport(selectedIds)
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(this))
                .compose(TransformerUtils.loadViewTransformer(this))
                .subscribe(new CommonObserver<Object>(mContext) {
                    @Override
                    protected void onSuccess(Object data) {
                        // After a delete succeeds, clear the selection, reset the select-all icon,
                        // leave select mode and reload, so the list matches the server.
                        ToastUtil.showToast("删除成功");
                        mAdapter.clearSelectedIds();
                        ivSelectAll.setSelected(false);
                        showNormalView();
                        refreshData();
                    }
                });
    }

}
