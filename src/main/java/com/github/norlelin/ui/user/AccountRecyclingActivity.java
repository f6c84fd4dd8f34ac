/*
 * Hosts a two-page pager whose tabs read "recyclable" and "recycled". Page titles come from the
 * adapter's string list, and getView builds a new page view for each position. The tab layout is
 * linked to the pager only after the adapter is set, so it can read the titles. Clicks on the back
 * and rule views go through onViewClicked, which either closes the screen or opens the rules page
 * in WebViewActivity.
 */
package com.github.norlelin.ui.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.BaseViewPagerAdapter;
import com.github.norlelin.ui.WebViewActivity;
import com.github.norlelin.view.AccountHasRecycledView;
import com.github.norlelin.view.AccountRecyclingView;

import java.util.ArrayList;
import java.util.List;

public class AccountRecyclingActivity extends BaseActivity {
    @BindView(R.id.category_xtl)
    XTabLayout categoryXtl;
    @BindView(R.id.viewpager)
    ViewPager viewPager;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_account_recycling;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        BaseViewPagerAdapter<String> adapter = new BaseViewPagerAdapter<String>() {

            @Override
            public CharSequence getPageTitle(int position) {
                // dataList is the list handed to setData below, so titles follow its order.
                return dataList.get(position);
            }

            @Override
            public View getView(ViewGroup container, int position) {
                // Any position other than 0 or 1 returns null, so the title list and this switch
                // must grow together.
                View view = null;
                switch (position) {
                    case 0:
                        view = new AccountRecyclingView(mContext);
                        break;
                    case 1:
                        view = new AccountHasRecycledView(mContext);
                        break;
                }
                return view;
            }
        };

        List<String> titles = new ArrayList<>();
        titles.add("可回收");
        titles.add("已回收");
        adapter.setData(titles);
        viewPager.setAdapter(adapter);
        // A limit of 1 keeps the neighbouring page alive, so with two pages both stay built while
        // the user swipes between them.
        viewPager.setOffscreenPageLimit(1);
        // This must follow setAdapter, because the tabs are built from the adapter's page titles.
        categoryXtl.setupWithViewPager(viewPager);
    }


    @OnClick({R.id.iv_back, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rule:
                WebViewActivity.launch(mContext, "http://app.game-portal.example/uploads/view/recycle_rule.html");
                break;
        }

    }
}
