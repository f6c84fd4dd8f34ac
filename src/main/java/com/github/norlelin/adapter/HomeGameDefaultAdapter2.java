/*
 * Shows a mixed list where the item's Java type picks the row: HomeGameDefaultBean items become
 * game rows and String items become title rows. getItemViewType maps each item to a type,
 * onCreateDefViewHolder inflates the holder for that type, and convert hands the item to the
 * holder by checking the holder's class. The three methods must therefore stay in step.
 */
package com.github.norlelin.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.norlelin.R;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.view.HomeGameDefaultViewHolder;
import com.github.norlelin.view.HomeGameTitleViewHolder;

public class HomeGameDefaultAdapter2 extends BaseQuickAdapter<Object, BaseViewHolder> {

    public static final int TYPE_DATA = 0;
    public static final int TYPE_TITLE = 1;

    public HomeGameDefaultAdapter2() {
        super(null);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_DATA:
                return new HomeGameDefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_game_default, parent, false));
            case TYPE_TITLE:
                return new HomeGameTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_game_title, parent, false));
            // Types that come from super, for items that are neither a bean nor a String, get an
            // empty Space so nothing is drawn, and convert leaves them untouched.
            default:
                return new BaseViewHolder(new Space(mContext));
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        // These casts rely on getItemViewType having sent beans to HomeGameDefaultViewHolder and
        // Strings to HomeGameTitleViewHolder.
        if (helper instanceof HomeGameDefaultViewHolder) {
            ((HomeGameDefaultViewHolder) helper).setData((HomeGameDefaultBean) item);
        } else if (helper instanceof HomeGameTitleViewHolder) {
            ((HomeGameTitleViewHolder) helper).setData((String) item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object object = getItem(position);
        if (object instanceof HomeGameDefaultBean) {
            return TYPE_DATA;
        } else if (object instanceof String) {
            return TYPE_TITLE;
        } else {
            return super.getItemViewType(position);
        }
    }
}
