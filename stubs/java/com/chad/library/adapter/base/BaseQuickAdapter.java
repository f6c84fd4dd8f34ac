package com.chad.library.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the BaseRecyclerViewAdapterHelper library (BaseQuickAdapter 2.x API), which is not
 * served here. A RecyclerView adapter over a data list with the 2.x row order: one header row
 * (all header views in a vertical LinearLayout), the data rows, one footer row, then the
 * load-more row; an empty view row replaces them while the list is empty. Item and item-child
 * click listeners get data positions. Load-more calls the listener when the load-more row is
 * bound, i.e. when the list is scrolled to its end.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;
    public static final int EMPTY_VIEW = 0x00000555;

    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_FAIL = 3;
    private static final int LOAD_MORE_END = 4;

    protected Context mContext;
    private final int mLayoutResId;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;
    private RecyclerView mRecyclerView;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * Binds one data row.
     */
    protected abstract void convert(@NonNull K helper, T item);

    // ---------------------------------------------------------------- data

    /**
     * Replaces the list (the given list itself is kept, not a copy) and re-arms load-more.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyItemRangeInserted(mData.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        // the first rows replace the empty view row
        if (mData.size() == newData.size()) {
            notifyDataSetChanged();
        }
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * The item at a data position, or null outside the list.
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (getEmptyViewCount() == 1) {
            return 1;
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyViewCount() == 1) {
            return EMPTY_VIEW;
        }
        int numHeaders = getHeaderLayoutCount();
        if (position < numHeaders) {
            return HEADER_VIEW;
        }
        int adjPosition = position - numHeaders;
        if (adjPosition < mData.size()) {
            return getDefItemViewType(adjPosition);
        }
        adjPosition -= mData.size();
        if (adjPosition < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /**
     * View type of a data row (data position).
     */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    // ---------------------------------------------------------------- holders

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        K holder;
        this.mContext = parent.getContext();
        switch (viewType) {
            case LOADING_VIEW:
                holder = createLoadingViewHolder();
                break;
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detach(mEmptyView));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    private static View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    /**
     * Holder of a data row; the default inflates the adapter's layout.
     */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    /**
     * Makes a holder of the K class the adapter's class names in its superclass (e.g.
     * {@code extends BaseQuickAdapter<Bean, MyHolder>}) through its (View) constructor; a K that
     * can't be made for this view (e.g. its binding misses ids, as for header or load-more rows)
     * gives a plain BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The library searches up the class chain for the holder type and also builds non-public
        // and inner-class holders; here only the direct superclass's second type argument with a
        // public (View) constructor is tried, and anything else gives a plain BaseViewHolder.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type k = ((ParameterizedType) type).getActualTypeArguments()[1];
            try {
                return (K) ((Class<?>) k).getConstructor(View.class).newInstance(view);
            } catch (Exception e) {
                // not made for this view: a plain holder below
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private void bindViewClickListener(final BaseViewHolder holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        // Only taps are passed on: the library also offers item long-click listeners, which this
        // stub lacks.
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                return;
            }
            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - getHeaderLayoutCount());
        });
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        autoLoadMore(position);
        switch (holder.getItemViewType()) {
            case LOADING_VIEW:
                convertLoadMore(holder);
                break;
            case HEADER_VIEW:
            case EMPTY_VIEW:
            case FOOTER_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    /**
     * Header, footer, empty and load-more rows take a whole row of a grid.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    boolean fixed = type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW;
                    return fixed ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    // ---------------------------------------------------------------- header, footer, empty

    public void addHeaderView(View header) {
        mHeaderLayout = addTo(mHeaderLayout, header, -1);
    }

    /**
     * Puts the view first among the headers, in place of the one there.
     */
    public void setHeaderView(View header) {
        if (getHeaderLayoutCount() == 1) {
            mHeaderLayout.removeViewAt(0);
        }
        mHeaderLayout = addTo(mHeaderLayout, header, 0);
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout != null) {
            mHeaderLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        addFooterView(footer, -1);
    }

    /**
     * @param index place among the footers, -1 for last
     */
    public void addFooterView(View footer, int index) {
        mFooterLayout = addTo(mFooterLayout, footer, index);
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout != null) {
            mFooterLayout.removeView(footer);
            notifyDataSetChanged();
        }
    }

    /**
     * Adds the view to the vertical layout (made on first use) that is the header or footer row.
     */
    private LinearLayout addTo(LinearLayout layout, View view, int index) {
        if (layout == null) {
            layout = new LinearLayout(view.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        layout.addView(view, index < 0 ? layout.getChildCount() : index);
        notifyDataSetChanged();
        return layout;
    }

    /**
     * 1 when there is at least one header view (they share one row), else 0.
     */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * Shown, filling the list, as its only row while the list is empty (header and footer rows
     * are hidden then).
     */
    public void setEmptyView(View emptyView) {
        // The library keeps the width and height the empty view already has, wrapping it in a
        // FrameLayout; here they are always replaced by MATCH_PARENT.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Whether the header row stays above the empty view. Only false (the default, and what the
     * app passes) is done here: the empty view shows alone.
     */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
    }

    private int getEmptyViewCount() {
        return mEmptyView != null && mData.isEmpty() ? 1 : 0;
    }

    // ---------------------------------------------------------------- clicks

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        /**
         * @param position data position (header row not counted)
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * @param position data position (header row not counted)
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    // ---------------------------------------------------------------- load more

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /**
     * Turns load-more on: once the list has data, a load-more row follows it, and binding that
     * row (the list scrolled to its end) calls the listener, once until loadMoreComplete/Fail.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        mLoading = false;
        mRecyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        int oldLoadMoreCount = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int newLoadMoreCount = getLoadMoreViewCount();
        if (oldLoadMoreCount == 1) {
            if (newLoadMoreCount == 0) {
                notifyItemRemoved(getLoadMoreViewPosition());
            }
        } else if (newLoadMoreCount == 1) {
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
            notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    /**
     * This page is in; the next one is asked for when the end is reached again.
     */
    public void loadMoreComplete() {
        endLoading(LOAD_MORE_DEFAULT);
    }

    /**
     * No more pages: the row says so and the listener is not called again.
     */
    public void loadMoreEnd() {
        // The library's loadMoreEnd also takes a gone flag that removes the row; here the row
        // always stays with its end text.
        endLoading(LOAD_MORE_END);
    }

    /**
     * The row offers a retry; tapping it asks again.
     */
    public void loadMoreFail() {
        endLoading(LOAD_MORE_FAIL);
    }

    private void endLoading(int status) {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = status;
        notifyItemChanged(getLoadMoreViewPosition());
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        return mData.size() == 0 ? 0 : 1;
    }

    private int getLoadMoreViewPosition() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1
                || mLoadMoreStatus != LOAD_MORE_DEFAULT) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_LOADING;
        if (!mLoading) {
            mLoading = true;
            // not while the list is binding rows
            mRecyclerView.post(() -> mRequestLoadMoreListener.onLoadMoreRequested());
        }
    }

    private K createLoadingViewHolder() {
        // The library's default load-more row has a spinner and a separate view for each state;
        // here one TextView shows the state as text, empty while idle.
        TextView view = new TextView(mContext);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        K holder = createBaseViewHolder(view);
        view.setOnClickListener(v -> {
            if (mLoadMoreStatus == LOAD_MORE_FAIL) {
                mLoadMoreStatus = LOAD_MORE_DEFAULT;
                notifyItemChanged(getLoadMoreViewPosition());
            }
        });
        return holder;
    }

    private void convertLoadMore(BaseViewHolder holder) {
        TextView textView = (TextView) holder.itemView;
        switch (mLoadMoreStatus) {
            case LOAD_MORE_LOADING:
                textView.setText("正在加载中...");
                break;
            case LOAD_MORE_FAIL:
                textView.setText("加载失败，请点我重试");
                break;
            case LOAD_MORE_END:
                textView.setText("没有更多数据");
                break;
            default:
                textView.setText("");
                break;
        }
    }
}
