/*
 * Row holder for one game in the category list. The constructor binds the seven views and rounds
 * the logo. setData fills the logo, name, play count, tips, discount and server info from a bean,
 * and sets a click that opens the game's detail screen. handleDiscountSize formats the discount
 * and makes its trailing unit character smaller.
 */
package com.github.norlelin.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.github.norlelin.R;
import com.github.norlelin.bean.HomeGameDefaultBean;
import com.github.norlelin.imageloader.ImageLoader;
import com.github.norlelin.ui.GameDetailActivity;
import com.github.norlelin.utils.NumberUtils;

public class HomeGameDefaultViewHolder extends BaseViewHolder {
    @BindView(R.id.game_logo_iv)
    RCImageView gameLogoIv;
    @BindView(R.id.game_name_tv)
    TextView gameNameTv;
    @BindView(R.id.game_play_count_tv)
    TextView gamePlayCountTv;
    @BindView(R.id.game_date_tv)
    TextView gameDateTv;
    @BindView(R.id.service_name_tv)
    TextView serviceNameTv;
    @BindView(R.id.service_date_tv)
    TextView serviceDateTv;
    @BindView(R.id.game_discount_tv)
    TextView gameDiscountTv;


    public HomeGameDefaultViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The logo corners are rounded once here, not on every setData call.
        gameLogoIv.setRadius(16);
    }

    public void setData(final HomeGameDefaultBean bean) {
        ImageLoader.getInstance().loadImage(gameLogoIv, bean.getLogo());
        gameNameTv.setText(bean.getName());
        // The play count is formatted with a fixed suffix, so a null count shows as the text
        // "null" before the suffix.
        gamePlayCountTv.setText(String.format("%s人在玩", bean.getPlay_count()));
        // The tips view is hidden when the text is empty, but its text is still set, so it never
        // shows a stale value from a reused row.
        gameDateTv.setVisibility(!TextUtils.isEmpty(bean.getTips()) ? View.VISIBLE : View.GONE);
        gameDateTv.setText(bean.getTips());
        gameDiscountTv.setVisibility(TextUtils.isEmpty(bean.getDiscount()) ? View.GONE : View.VISIBLE);
        // handleDiscountSize returns empty text for an empty discount, matching the hidden state
        // set just above.
        gameDiscountTv.setText(handleDiscountSize(bean.getDiscount()));
        serviceNameTv.setText(bean.getAddressnum());
        serviceDateTv.setText(bean.getStarttime());

        // The listener is replaced on each setData call, so a reused holder opens the game it
        // currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GameDetailActivity.startActivity(itemView.getContext(), bean.getId(), bean.getGame_type());
            }
        });
    }

    /**
     * Appends a unit character to the formatted number and shrinks that last character to 60% of
     * the text size. Example: if formattingNum returned "8.5", s has length 4 and the span covers
     * index 3 to 4, so only the suffix shrinks. An empty input returns empty text, and any
     * exception also returns empty text instead of failing the bind.
     */
    private SpannableString handleDiscountSize(String discount) {
        try {
            if (TextUtils.isEmpty(discount)) {
                return new SpannableString("");
            }
            String s = NumberUtils.formattingNum(discount) + "折";
            SpannableString ss = new SpannableString(s);
            ss.setSpan(new RelativeSizeSpan(0.6f), s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        } catch (Exception e) {
            e.printStackTrace();
            return new SpannableString("");
        }
    }
}
