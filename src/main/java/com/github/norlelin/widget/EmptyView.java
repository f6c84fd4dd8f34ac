/*
 * Shows a placeholder made of an image, a hint line and a button, inflated from a layout into this
 * LinearLayout. Callers either construct it and call the setters, or fill a Builder and call
 * build, which creates the view and applies each stored value in turn. The three child views are
 * bound in the constructor, so every setter relies on that constructor having run first.
 */
package com.github.norlelin.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.norlelin.R;

/**
 * 空页面提示
 */
public class EmptyView extends LinearLayout {

    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.hint_view)
    TextView hintView;

    /**
     * Inflation must come before binding, because binding looks up the three ids among the
     * children that the inflate call attaches to this view.
     */
    public EmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.empty_view, this);
        ButterKnife.bind(this);
    }

    public void setImage(int resid) {
        imageView.setImageResource(resid);
    }

    public void setBtnVisibale(boolean visibale) {
        btn.setVisibility(visibale ? VISIBLE : GONE);
    }

    public void setText(String text) {
        hintView.setText(text);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * A null listener leaves any earlier listener on the button in place rather than clearing it.
     * Returns this so calls can be chained.
     */
    public EmptyView setOnClickListen(View.OnClickListener listen) {
        if (listen != null) {
            btn.setOnClickListener(listen);
        }
        return this;
    }


    public static class Builder {
        private Context context;
        private int imageRes;
        private String hintText;
        private boolean btnVisiable;
        private View.OnClickListener listen;

        private Builder() {
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setImage(int res) {
            this.imageRes = res;
            return this;
        }

        public Builder setText(String hint) {
            this.hintText = hint;
            return this;
        }

        public Builder setBtnVisiable(boolean visible) {
            this.btnVisiable = visible;
            return this;
        }

        public Builder setOnClickListen(View.OnClickListener listen) {
            this.listen = listen;
            return this;
        }

        /**
         * Fields that were never set keep their Java defaults, so without setBtnVisiable(true) the
         * button ends up GONE.
         */
        public EmptyView build() {
            EmptyView view = new EmptyView(context);
            view.setText(hintText);
            view.setImage(imageRes);
            view.setBtnVisibale(btnVisiable);
            if (listen != null) {
                view.setOnClickListen(listen);
            }
            return view;
        }
    }
}
