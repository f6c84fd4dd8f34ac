/*
 * Builds RxJava ObservableTransformers for observable chains to compose. They move work onto the
 * io scheduler and deliver results on the Android main thread, end subscriptions when a
 * Lifecycleable host is destroyed, and drive loading indicators. The indicators are a
 * SwipeRefreshLayout spinner, a modal loading dialog, and paged list loading that coordinates
 * pull-to-refresh with an adapter's load-more footer through a RequestPageConfig.
 */
package com.github.norlelin.utils;

import android.app.AlertDialog;
import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.norlelin.R;
import com.github.norlelin.bean.RequestPageConfig;
import com.github.norlelin.lifecycle.Lifecycleable;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TransformerUtils {

    /**
     * Thread switching is applied first and lifecycle binding second; an object that is not
     * Lifecycleable gets thread switching alone.
     */
    public static <T> ObservableTransformer<T, T> schedulersAndLifecycleTransformer(Object obj) {
        return observable -> observable
                .compose(schedulersTransformer())
                .compose(lifecycleDestroyTransformer(obj));
    }

    /**
     * Subscription and disposal happen on the io pool, while onNext, onError and onComplete are
     * delivered on the main thread, so downstream code may touch views.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> lifecycleDestroyTransformer(Object obj) {
        // Only Lifecycleable hosts are bound; any other object, including null, gets an identity
        // transformer that leaves the stream unchanged.
        if (obj instanceof Lifecycleable) {
            return observable -> observable
                    .compose(RxLifecycleUtils.bindDestroyEvent((Lifecycleable) obj));
        }
        return observable -> observable;
    }

    /**
     * 下拉加载数据提供给SwipeRefreshLayout用的
     *
     * @param swipeRefreshLayout
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T, T> loadViewTransformer(SwipeRefreshLayout swipeRefreshLayout) {
        // The spinner turns on at subscription and off on completion or error; doFinally also
        // turns it off on disposal, where neither doOnComplete nor doOnError runs.
        return observable -> observable.doOnSubscribe(disposable -> swipeRefreshLayout.setRefreshing(true))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> swipeRefreshLayout.setRefreshing(false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> swipeRefreshLayout.setRefreshing(false))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> swipeRefreshLayout.setRefreshing(false))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 加载框Loading提供给Dialog用的
     *
     * @param context
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T, T> loadViewTransformer(Context context) {
        // The dialog is created once for each call to this method, so every observable composed
        // with the same returned transformer shows and dismisses that one dialog instance.
        AlertDialog loadingDialog = new AlertDialog.Builder(context, R.style.CommonDialog)
                .setView(R.layout.view_loading)
                .create();
        // doFinally also dismisses the dialog when the subscription is disposed before any
        // terminal event.
        return observable -> observable.doOnSubscribe(disposable -> loadingDialog.show())
                .doOnComplete(loadingDialog::dismiss)
                .doOnError(throwable -> loadingDialog.dismiss())
                .doFinally(loadingDialog::dismiss);
    }

    /**
     * 上拉加载数据提供给RecyclerView用的
     *
     * @param mapFunc
     * @param requestPageConfig
     * @param swipeRefreshLayout
     * @param adapter
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T, T> loadViewTransformer(Function<T, List> mapFunc,
                                                                      RequestPageConfig requestPageConfig,
                                                                      SwipeRefreshLayout swipeRefreshLayout,
                                                                      BaseQuickAdapter adapter) {
        // On refresh the pull spinner starts and load-more is switched off; on a next-page load
        // pull-to-refresh is disabled instead, so the two kinds of request do not overlap. Either
        // view may be null.
        return observable -> observable.doOnSubscribe(disposable -> {
            if (requestPageConfig.isRefresh()) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
                if (adapter != null) {
                    adapter.setEnableLoadMore(false);
                }
            } else {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        }).doAfterNext(model -> {
            // doAfterNext runs after the downstream onNext, so the subscriber has already handled
            // the items before the footer state changes; a null list counts as empty.
            List list = mapFunc.apply(model);
            if (list == null) {
                list = new ArrayList();
            }
            // requestSuccess is called only when the page held at least one item.
            if (list.size() > 0) {
                requestPageConfig.requestSuccess();
            }
            if (adapter != null) {
                // A full page keeps load-more open and a short page ends it: with a limit of 20,
                // 20 items call loadMoreComplete and 7 items call loadMoreEnd.
                if (list.size() >= requestPageConfig.getLimit()) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        }).doOnError(throwable -> {
            // A failed refresh only has its views reset in doFinally; only a failed next-page load
            // marks the footer as failed.
            if (!requestPageConfig.isRefresh()) {
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
            }
        }).doFinally(() -> {
            // Runs on completion, error or disposal and undoes both doOnSubscribe branches,
            // re-enabling pull-to-refresh and load-more.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setEnabled(true);
            }
            if (adapter != null) {
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * 上拉加载数据提供给RecyclerView用的
     *
     * @param requestPageConfig
     * @param swipeRefreshLayout
     * @param adapter
     * @param <T>
     * @return
     */
    public static <T extends List> ObservableTransformer<T, T> loadViewTransformer(RequestPageConfig requestPageConfig,
                                                                                   SwipeRefreshLayout swipeRefreshLayout,
                                                                                   BaseQuickAdapter adapter) {
        // For streams that already emit a list, the identity function passes each emission
        // straight to the paging logic.
        return loadViewTransformer((Function<T, List>) model -> model, requestPageConfig, swipeRefreshLayout, adapter);
    }
}
