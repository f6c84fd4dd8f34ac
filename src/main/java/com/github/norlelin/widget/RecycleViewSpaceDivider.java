/*
 * Spaces items in a list or grid. Items on an outer edge get the padding values, gaps between
 * items get the line sizes, and a count of leading header items is left out of the maths.
 * getSpanCount turns the layout manager into a number of items per row. getItemOffsets uses that
 * number to decide which items sit in the first or last column and the first or last row.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewSpaceDivider extends RecyclerView.ItemDecoration {
    private float vLineWidth = 0;
    private float hLineHeigth = 0;
    private float leftRightPadding = 0;
    private float topBottomPadding = 0;
    private int headCount = 0;

    public RecycleViewSpaceDivider(float vLineWidth, float hLineHeigth, float leftRightPadding, float topBottomPadding, int headCount) {
        this.vLineWidth = vLineWidth;
        this.hLineHeigth = hLineHeigth;
        this.leftRightPadding = leftRightPadding;
        this.topBottomPadding = topBottomPadding;
        this.headCount = headCount;
    }

    /**
     * Turns dimension resources into pixels with getDimension, then delegates with a headCount of
     * 0.
     */
    public RecycleViewSpaceDivider(Context context, int vLineWidthRes, int hLineHeigthRes, int leftRightPaddingRes, int topBottomPaddingRes) {
        this(context.getResources().getDimension(vLineWidthRes),
                context.getResources().getDimension(hLineHeigthRes),
                context.getResources().getDimension(leftRightPaddingRes),
                context.getResources().getDimension(topBottomPaddingRes));
    }

    public RecycleViewSpaceDivider(float vLineWidth, float hLineHeigth, float leftRightPadding, float topBottomPadding) {
        this(vLineWidth, hLineHeigth, leftRightPadding, topBottomPadding, 0);
    }

    /**
     * A grid reports its span count. A horizontal linear list reports Integer.MAX_VALUE, so every
     * item falls in one long row and none is ever the last column. Anything else counts as one
     * item per row.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof LinearLayoutManager) {
            int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                return Integer.MAX_VALUE;
            }
        }
        return 1;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // childSize counts only data items, so the last-row test below ignores headers.
        int childSize = parent.getLayoutManager().getItemCount() - headCount;// 实际Item总数（不含列表头）
        int spanCount = getSpanCount(parent);//获取一行或一列展示的条目数
        int position = parent.getLayoutManager().getPosition(view);//数据从0下标开始
        //当前条目属于一行或一列中的第几个（不含列表头）
        int column = (position - headCount) % spanCount;
        //判断是否为视觉第一个条目（即排除HeadView）
        int left = (int) ((column == 0) ? leftRightPadding : vLineWidth / 2f);
        //判断是否为视觉最后一个条目（即排除HeadView）
        int right = (int) ((column == spanCount - 1) ? leftRightPadding : vLineWidth / 2f);
        //判断是否为视觉第一行或第一列（即排除HeadView)
        int top = position < (headCount + spanCount) ? (int) topBottomPadding : 0;
        //是否整除
        int yushu = childSize % spanCount;
        //商
        int shang = childSize / spanCount;
        // Rounding up gives the number of rows. For 7 items in 3 columns the remainder is 1, so
        // shang becomes 3.
        if (yushu != 0) {
            shang = shang + 1;
        }
        // An item is in the last row when its 1-based index exceeds the items in all earlier rows.
        // With 7 items in 3 columns, position 6 gives 7 > 6 and gets bottom padding, while
        // position 4 gives 5 and gets hLineHeigth.
        outRect.set(left, top, right, (int) ((position - headCount + 1) > (shang - 1) * spanCount ? topBottomPadding : hLineHeigth));

    }
}
