/*
 * Shows one game's detail screen, opened with an app id and an optional game type. initData reads
 * those extras and chooses between the install button and the play button. It then builds a header
 * inside a RecyclerView whose adapter has no items of its own, and starts getPosterData. That load
 * fetches the detail, fills the header, and then runs four follow-up requests whose results go to
 * the server rows, the two tab fragments and the favourite icon; pull-to-refresh repeats it. The
 * fetched detail is kept in data, which the title bar button, the install and play buttons and the
 * download listener all read.
 */
package com.github.norlelin.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.github.norlelin.BaseActivity;
import com.github.norlelin.R;
import com.github.norlelin.adapter.TagFragmentAdapter;
import com.github.norlelin.bean.GameDetailBean;
import com.github.norlelin.bean.OpenServiceInfo;
import com.github.norlelin.http.CommonObserver;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.model.GameModel;
import com.github.norlelin.model.SessionManager;
import com.github.norlelin.service.DownloadService;
import com.github.norlelin.service.IDownloadManager;
import com.github.norlelin.utils.AppUtils;
import com.github.norlelin.utils.DensityUtils;
import com.github.norlelin.utils.GlideEngine;
import com.github.norlelin.utils.ToastUtil;
import com.github.norlelin.utils.TransformerUtils;
import com.github.norlelin.view.OpenServiceInfoPopup;
import com.github.norlelin.widget.MySwipeRefreshLayout;
import com.github.norlelin.widget.RecycleViewSpaceDivider;
import com.github.norlelin.widget.nestrecyclerview.NestParentRecyclerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GameDetailActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startActivity and initData.
     */
    private static final String KEY_APP_ID = "APP_ID";
    private static final String KEY_GAME_TYPE = "GAME_TYPE";
    private String appId = "";
    private String gameType = "";
    /**
     * Only this exact value selects the play-in-browser layout; any other or null type shows the
     * install button.
     */
    public static final String GAME_TYPE_H5 = "h5";

    /**
     * Passes a null game type, which initData treats as a non-h5 game, so the install button is
     * shown.
     */
    public static void startActivity(Context context, String appId) {
        startActivity(context, appId, null);
    }

    public static void startActivity(Context context, String appId, String gameType) {
        Intent intent = new Intent(context, GameDetailActivity.class);
        intent.putExtra(KEY_APP_ID, appId);
        intent.putExtra(KEY_GAME_TYPE, gameType);
        context.startActivity(intent);
    }

    @Override
    protected View setTitleBarRightView() {
        TextView rightView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.actionbar_right_text_view, null);
        rightView.setText("进入群聊");
        rightView.setOnClickListener(v -> {
            // data stays null until the detail request delivers, so taps before then do nothing.
            if (data != null) {
                AppUtils.goGroupOrPop(mContext, data.getGroup_id());
            }
        });
        return rightView;
    }

    @Override
    protected boolean isShowDefaultTitleBar() {
        return true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_game_detail;
    }

    @BindView(R.id.refresh_layout)
    MySwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    NestParentRecyclerView recyclerview;
    /**
     * Non-static inner class, so it reads the activity's appId, holder, recyclerview and tab
     * fragments directly. Its constructor puts the fragments into the pager, so the fragments must
     * be created before the holder, as initData does.
     */
    class ViewHolder {
        private Context mContext;
        @BindView(R.id.game_logo_iv)
        RCImageView gameLogoIv;
        @BindView(R.id.game_discount_tv)
        TextView gameDiscountTv;
        @BindView(R.id.game_name_tv)
        TextView gameNameTv;
        @BindView(R.id.game_msg_tv)
        TextView gameMsgTv;
        @BindView(R.id.game_tag_tv)
        TextView gameTagTv;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.vouchers_tv)
        TextView vouchersTv;
        @BindView(R.id.game_pack_tv)
        TextView gamePackTv;
        @BindView(R.id.rv_pic)
        RecyclerView rvPic;
        @BindView(R.id.xTabLayout)
        XTabLayout xTabLayout;
        @BindView(R.id.viewpager2)
        ViewPager viewpager2;
        @BindView(R.id.tv_service1_name)
        TextView tvService1Name;
        @BindView(R.id.tv_service1_time)
        TextView tvService1Time;
        @BindView(R.id.ll_server1)
        LinearLayout llServer1;
        @BindView(R.id.tv_service2_name)
        TextView tvService2Name;
        @BindView(R.id.tv_service2_time)
        TextView tvService2Time;
        @BindView(R.id.ll_server2)
        LinearLayout llServer2;
        @BindView(R.id.iv_fav)
        ImageView ivFav;

        /**
         * Shows the game's screenshot URLs in a horizontal strip; upDataUI replaces its data on
         * each load.
         */
        private BaseQuickAdapter<String, BaseViewHolder> picAdapter;

        ViewHolder(FragmentActivity activity, View view) {
            ButterKnife.bind(this, view);
            this.mContext = activity;
            rvPic.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            // Adds 12dp of horizontal spacing on both sides of each screenshot.
            rvPic.addItemDecoration(new RecycleViewSpaceDivider(DensityUtils.dp2px(mContext, 12), 0,
                    DensityUtils.dp2px(mContext, 12), 0));
            picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_game_detail_poster) {
                @Override
                protected void convert(final BaseViewHolder helper, final String s) {
                    ImageView imageView = helper.getView(R.id.poster_iv);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    // The first screenshot is laid out landscape (16:9) and every later one
                    // portrait (9:16). The ratio is set on every bind because item views are
                    // recycled between positions.
                    layoutParams.dimensionRatio = helper.getAdapterPosition() == 0 ? "16:9" : "9:16";
                    ImageLoader.getInstance().loadImage(imageView, s);
                }
            };
            // Builds a preview list of every screenshot with its index and opens the external
            // preview at the tapped position.
            picAdapter.setOnItemClickListener((adapter, view1, position) -> {

                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(picAdapter.getItem(i));
                    localMedia.setPosition(i);
                    selectList.add(localMedia);
                }
                // 预览图片
                PictureSelector.create(activity)
                        .themeStyle(R.style.picture_default_style) // 主题样式设置
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            });
            rvPic.setAdapter(picAdapter);

            List<String> titles = new ArrayList<>();
            titles.add("测评攻略");
            titles.add("活动公告");
            List<Fragment> fragments = new ArrayList<>();
            fragments.add(gameStrategyFragment);
            fragments.add(gameNoticeFragment);
            TagFragmentAdapter pagerAdapter = new TagFragmentAdapter(activity.getSupportFragmentManager(), titles, fragments);
            viewpager2.setAdapter(pagerAdapter);
            // The limit equals the page count (2), so both tab pages stay loaded while the user
            // switches tabs.
            viewpager2.setOffscreenPageLimit(fragments.size());
            xTabLayout.setupWithViewPager(viewpager2);
            // Hands the tabs and pager to the activity's outer list so it can coordinate scrolling
            // with them.
            recyclerview.setViewPager(xTabLayout, viewpager2);
        }

        @OnClick({R.id.vouchers_tv, R.id.game_pack_tv, R.id.iv_fav, R.id.v_notice})
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.vouchers_tv:
                    GameCouponActivity.launch(mContext, appId);
                    break;
                case R.id.game_pack_tv:
                    GameGiftActivity.launch(mContext, appId);
                    break;
                case R.id.iv_fav:
                    // Asks the server for the opposite of the icon's current state. The returned
                    // boolean, not the requested one, sets the icon and picks the toast: true
                    // means the game is now a favourite.
                    GameModel.getInstance().changeCollect(appId, !ivFav.isSelected())
                            .compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                            .compose(TransformerUtils.loadViewTransformer(mContext))
                            .subscribe(new CommonObserver<Boolean>(mContext) {
                                @Override
                                protected void onSuccess(Boolean data) {
                                    if (data) {
                                        ToastUtil.showToast( "收藏成功");
                                    } else {
                                        ToastUtil.showToast( "取消收藏成功");
                                    }
                                    ivFav.setSelected(data);
                                }
                            });
                    break;
                case R.id.v_notice:
                    // Reloads the open-server list on demand. It refreshes the two header rows
                    // through the activity's holder, which is this same instance, and then shows
                    // the popup only when the list has entries.
                    GameModel.getInstance().getOpenGameList(appId)
                            .compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                            .compose(TransformerUtils.loadViewTransformer(mContext))
                            .subscribe(new CommonObserver<List<OpenServiceInfo>>(mContext) {
                                @Override
                                protected void onSuccess(List<OpenServiceInfo> infoList) {
                                    holder.updateOpenServiceInfo(infoList);
                                    if (infoList == null || infoList.size() == 0) {
                                        ToastUtil.showToast("暂无开服信息");
                                        return;
                                    }
                                    new OpenServiceInfoPopup(ViewHolder.this.mContext, infoList).showPopupWindow();
                                }
                            });
                    break;
            }
        }

        /**
         * Fills the header from a detail result. A discount of "3.5" shows "3.5折"; an empty
         * discount makes the badge INVISIBLE, keeping its space, while its text is still set. Play
         * count 1200 and size 45 produce "1200人在玩 | 45MB".
         */
        private void upDataUI(GameDetailBean data) {
            ImageLoader.getInstance().loadImage(gameLogoIv, data.getLogo());
            gameNameTv.setText(data.getName());
            gameDiscountTv.setVisibility(!TextUtils.isEmpty(data.getDiscount()) ? View.VISIBLE : View.INVISIBLE);
            gameDiscountTv.setText(String.format("%s折", data.getDiscount()));
            gameMsgTv.setText(String.format("%s人在玩 | %sMB", data.getPlay_count(), data.getSize()));

            // Only the first tag is shown; with no tags the tag view is removed from layout.
            if (data.getTag_name() != null && data.getTag_name().size() > 0) {
                gameTagTv.setText(data.getTag_name().get(0));
                gameTagTv.setVisibility(View.VISIBLE);
            } else {
                gameTagTv.setVisibility(View.GONE);
            }
            if (data.getImg_list() != null && data.getImg_list().size() > 0) {
                picAdapter.setNewData(data.getImg_list());
                rvPic.setVisibility(View.VISIBLE);
            } else {
                rvPic.setVisibility(View.GONE);
            }
            // Gift and voucher buttons are enabled only when their status equals 1; any other
            // value disables them.
            gamePackTv.setEnabled(data.getPack_status() == 1);
            vouchersTv.setEnabled(data.getVoucher_status() == 1);
        }

        private void updateOpenServiceInfo(List<OpenServiceInfo> infoList) {
            // Both rows are hidden first, so a shorter list on refresh does not leave stale rows
            // showing.
            llServer1.setVisibility(View.GONE);
            llServer2.setVisibility(View.GONE);
            // At most the first two entries are shown; a null entry keeps its row hidden, and
            // entries past the second are ignored.
            if (infoList != null && infoList.size() > 0 && infoList.get(0) != null) {
                llServer1.setVisibility(View.VISIBLE);
                tvService1Name.setText(infoList.get(0).getAddressnum());
                tvService1Time.setText(infoList.get(0).getStarttime());
            }
            if (infoList != null && infoList.size() > 1 && infoList.get(1) != null) {
                llServer2.setVisibility(View.VISIBLE);
                tvService2Name.setText(infoList.get(1).getAddressnum());
                tvService2Time.setText(infoList.get(1).getStarttime());
            }
        }
    }

    /**
     * Adapter whose only visible content is the header view; no items are ever put into it here.
     */
    private BaseQuickAdapter mAdapter;
    private View headView;
    private ViewHolder holder;
    private GameNoticeFragment gameNoticeFragment;
    private GameStrategyFragment gameStrategyFragment;

    @Override
    public void initData(Bundle bundle) {
        // Without extras, appId and gameType keep their empty defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            appId = getIntent().getStringExtra(KEY_APP_ID);
            gameType = getIntent().getStringExtra(KEY_GAME_TYPE);
        }
        if (TextUtils.equals(gameType, GAME_TYPE_H5)) {
            tvInstall.setVisibility(View.GONE);
            tvPlayGame.setVisibility(View.VISIBLE);
        } else {
            tvInstall.setVisibility(View.VISIBLE);
            tvPlayGame.setVisibility(View.GONE);
        }
        // The fragments are created before the holder, whose constructor places them in the pager.
        gameStrategyFragment = GameStrategyFragment.newInstance();
        gameNoticeFragment = GameNoticeFragment.newInstance();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated against the list so it takes RecyclerView layout params, but not attached;
        // getPosterData adds it as a header once detail data arrives.
        headView = LayoutInflater.from(this).inflate(R.layout.game_detail_head, recyclerview, false);
        holder = new ViewHolder(this, headView);

        mAdapter = new BaseQuickAdapter<Object, BaseViewHolder>(-1) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {

            }
        };

        recyclerview.setAdapter(mAdapter);
        // Pull-to-refresh reruns the same load used on first open.
        refreshLayout.setOnRefreshListener(this::getPosterData);
        getPosterData();
    }

    /**
     * True until the first load builds its chain; it picks which loading indicator getPosterData
     * uses.
     */
    private boolean isFirst = true;

    /**
     * The detail is fetched on the io scheduler and handled on the main thread, where it is stored
     * in data and fills the header. The header is added only while it has no parent, so refreshing
     * never adds it twice. The chain then moves back to io and zips four requests, each updating
     * its own part of the screen in doOnNext. Zipping with delayError true holds back an error
     * from one source until all sources finish. The zipped array is passed through unchanged and
     * the final onSuccess ignores it.
     */
    private void getPosterData() {
        GameModel.getInstance().getGameDetail(appId, gameType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(TransformerUtils.lifecycleDestroyTransformer(this))
                .doOnNext(data -> {
                    this.data = data;
                    if (data != null) {
                        if (headView.getParent() == null) {
                            mAdapter.addHeaderView(headView);
                        }
                        setActionBarTitle(this.data.getName());
                        holder.upDataUI(this.data);
                        updateDownloadView();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(gameDetailBean -> {
                    return Observable.zipArray(objects -> objects, true, Observable.bufferSize(),
                            GameModel.getInstance().getOpenGameList(appId).compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                                    .doOnNext(data -> {
                                        holder.updateOpenServiceInfo(data);
                                    }),
                            GameModel.getInstance().getGameStrategyList(appId).compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                                    .doOnNext(data -> {
                                        gameStrategyFragment.setNewData(data);
                                    }),
                            GameModel.getInstance().getGameActivityNotice(appId).compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                                    .doOnNext(data -> {
                                        gameNoticeFragment.setNewData(data);
                                    }),
                            GameModel.getInstance().isCollect(appId).compose(TransformerUtils.schedulersAndLifecycleTransformer(mContext))
                                    .doOnNext(data -> {
                                        holder.ivFav.setSelected(data);
                                    }));
                })
                .compose(observable -> {
                    //利用 compose 特性，判断当前是初始化请求，还是下拉刷新请求。
                    if (isFirst) {
                        isFirst = false;
                        return observable.compose(TransformerUtils.loadViewTransformer(mContext));
                    }
                    return observable.compose(TransformerUtils.loadViewTransformer(refreshLayout));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Object>(this) {
                    @Override
                    protected void onSuccess(Object data) {

                    }
                });
    }

    @BindView(R.id.tv_install)
    TextView tvInstall;
    @BindView(R.id.tv_play_game)
    TextView tvPlayGame;

    /**
     * The latest detail result, replaced on every load; the download, play and title bar handlers
     * read it.
     */
    private GameDetailBean data;

    /**
     * The install button acts as a toggle: it pauses a running download and resumes a paused one.
     * Otherwise it asks for storage permission and starts a new download saved as the game name
     * plus ".apk". With no package URL it does nothing.
     */
    @OnClick(R.id.tv_install)
    public void onViewClicked() {
        if (data == null || TextUtils.isEmpty(data.getPack_url())) {
            return;
        }
        IDownloadManager downloadManager = DownloadService.getDownloadManager(mContext);
        String pack_url = data.getPack_url();
        if (downloadManager.isRunning(pack_url)) {
            downloadManager.pause(pack_url);
        } else if (downloadManager.isPaused(pack_url)) {
            downloadManager.resume(pack_url);
        } else {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            downloadManager.start(pack_url, data.getName() + ".apk", downloadListener);
                        } else {
                            ToastUtil.toastShort(mContext, "请打开权限");
                        }
                    }, throwable -> {
                        ToastUtil.showToast("下载失败：" + throwable.getMessage());
                    });
        }
    }

    @OnClick(R.id.tv_play_game)
    public void onPlayGameViewClicked() {
        // Ignored until a detail with a play URL has loaded.
        if (data == null || TextUtils.isEmpty(data.getPlay_game_url())) {
            return;
        }
        StringBuilder builder = new StringBuilder(data.getPlay_game_url());
        // For a logged-in user the session values are appended as path segments, so base "g"
        // becomes "g/code/C/subjoin/S/uid/U.html". Logged out, it becomes just "g.html".
        if (SessionManager.getInstance().getIsLogin()) {
            builder.append("/code/").append(SessionManager.getInstance().getUserInfo().getCode());
            builder.append("/subjoin/").append(SessionManager.getInstance().getUserInfo().getSubjoin());
            builder.append("/uid/").append(SessionManager.getInstance().getUid());
        }
        builder.append(".html");
        WebViewActivity.launch(mContext,builder.toString());
    }

    /**
     * Syncs the install button with the download manager. It is enabled only when a package URL
     * exists. A known download shows "继续" if paused and "等待" otherwise, and no download shows
     * "安装".
     */
    private void updateDownloadView() {
        if (data != null && !TextUtils.isEmpty(data.getPack_url())) {
            tvInstall.setEnabled(true);
            IDownloadManager downloadManager = DownloadService.getDownloadManager(mContext);
            String pack_url = data.getPack_url();
            if (downloadManager.exist(pack_url)) {
                // Removing before adding keeps the same listener from being registered twice when
                // the detail is reloaded on refresh.
                downloadManager.removeDownloadListener(pack_url, downloadListener);
                downloadManager.addDownloadListener(pack_url, downloadListener);
                if (downloadManager.isPaused(pack_url)) {
                    tvInstall.setText("继续");
                } else {
                    tvInstall.setText("等待");
                }
            } else {
                tvInstall.setText("安装");
            }
        } else {
            tvInstall.setEnabled(false);
            tvInstall.setText("安装");
        }
    }

    /**
     * Shared by start, resume and reload, so progress for this package always updates the one
     * install button.
     */
    private IDownloadManager.IDownloadListener downloadListener = new IDownloadManager.IDownloadListener() {
        @Override
        public void onStart() {
            tvInstall.setText("等待");
        }

        @Override
        public void onProgress(float progress) {
            // Progress is formatted as a percentage with two decimals, e.g. 0.4567 becomes
            // "45.67%".
            tvInstall.setText(df.format(progress));
        }

        @Override
        public void onResult() {
            // When a download ends, the button text is recomputed from the manager's current
            // state.
            updateDownloadView();
        }
    };

    /**
     * Declared after the listener, which is fine because the listener reads it only when called,
     * after construction.
     */
    private DecimalFormat df = new DecimalFormat("0.00%");

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener, so the download manager stops updating this destroyed screen's
        // button.
        if (data != null && !TextUtils.isEmpty(data.getPack_url())) {
            DownloadService.getDownloadManager(mContext).removeDownloadListener(data.getPack_url(), downloadListener);
        }
    }
}
