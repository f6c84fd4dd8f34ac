/*
 * Two-tab screen that shows either the notice fragment or the interact fragment in fl_container,
 * with the unread count on the notice tab. A tab click creates that tab's fragment if needed,
 * marks both tabs, and calls switchFragment. switchFragment adds a fragment the first time and
 * afterwards only shows or hides it, so each fragment keeps its state between switches.
 * mPreFragment holds the fragment now visible. The unread count is fetched at start and again on
 * every event whose what is 2.
 */
package com.github.norlelin.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.model.UserModel;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.widget.NoticeTabView;

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.v_tab_notice)
    NoticeTabView vTabNotice;
    @BindView(R.id.v_tab_interact)
    NoticeTabView vTabInteract;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    private NoticeFragment noticeFragment;
    private InteractFragment interactFragment;
    /**
     * The fragment now visible in fl_container, or null before the first switch.
     */
    private Fragment mPreFragment;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_notice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // After a recreation the fragment manager has brought the tabs' fragments back: take them
        // over, with the one that was shown as the previous one.
        noticeFragment = (NoticeFragment) getSupportFragmentManager().findFragmentByTag(NoticeFragment.class.getName());
        interactFragment = (InteractFragment) getSupportFragmentManager().findFragmentByTag(InteractFragment.class.getName());
        // The interact fragment counts as visible only if it exists and is not hidden; otherwise
        // the restored notice fragment, or null on a fresh start, is used.
        mPreFragment = interactFragment != null && !interactFragment.isHidden() ? interactFragment : noticeFragment;
        // Simulating a notice-tab click means every start selects the notice tab; after a
        // recreation with interact visible, this hides interact and shows notice.
        vTabNotice.performClick();
        refreshTabCount();
    }

    @OnClick({R.id.iv_back, R.id.v_tab_notice, R.id.v_tab_interact, R.id.v_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.v_tab_notice:
                if (noticeFragment == null) {
                    noticeFragment = new NoticeFragment();
                }
                vTabNotice.setTabSelect(true);
                vTabInteract.setTabSelect(false);
                switchFragment(noticeFragment);
                break;
            case R.id.v_tab_interact:
                if (interactFragment == null) {
                    interactFragment = new InteractFragment();
                }
                vTabNotice.setTabSelect(false);
                vTabInteract.setTabSelect(true);
                switchFragment(interactFragment);
                break;
            case R.id.v_manager:
                break;
        }
    }

    private void switchFragment(Fragment targetFragment) {
        // Clicking the tab that is already showing does nothing.
        if (targetFragment == mPreFragment) {
            return;
        }
        FragmentTransaction targetFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            // The class-name tag is what initData searches for to recover the fragment after a
            // recreation.
            targetFragmentTransaction.add(R.id.fl_container, targetFragment, targetFragment.getClass().getName());
        } else {
            targetFragmentTransaction.show(targetFragment);
        }

        if (mPreFragment != null) {
            // Hide rather than remove, so the other fragment stays added and keeps its view and
            // state.
            targetFragmentTransaction.hide(mPreFragment);
        }

        mPreFragment = targetFragment;
        targetFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onEvent(Message message) {
        super.onEvent(message);
        switch (message.what) {
            case 2:
                refreshTabCount();
                break;
        }
    }

    private void refreshTabCount() {
        UserModel.getInstance().getUnreadCount()
                .compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                .subscribe(new CommonObserver<Integer>(mContext) {
                    @Override
                    protected void onSuccess(Integer num) {
                        // The count is set only on the notice tab; the interact tab's number is
                        // not updated here.
                        vTabNotice.setNum(num);
                    }
                });
    }


}
