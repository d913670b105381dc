/*
 * Looks up the banner and five text views of one commodity layout once, in the constructor, and
 * later fills them from a CommodyEntity. The caller builds the holder with the inflated item view,
 * then calls showEntity for each entity to display; a field stays null if the layout lacks its id.
 */
package com.norreza.welfarepur.android.ui.taobaoke;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.norreza.welfarepur.android.utils.GlideImageLoader;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.CommodyEntity;
import com.youth.banner.Banner;

public class CommodityViewHolder {

    private Banner banner;
    private TextView titleView;
    private TextView finalPriceView;
    private TextView originPriceView;
    private TextView saleNumView;
    private TextView couponView;

    public CommodityViewHolder(View view) {
        bindViews(view);
    }

    private void bindViews(View view) {
        banner = view.findViewById(R.id.banner);
        titleView = view.findViewById(R.id.tv_title);
        finalPriceView = view.findViewById(R.id.tv_final_price);
        originPriceView = view.findViewById(R.id.tv_origin_price);
        saleNumView = view.findViewById(R.id.tv_sale_num);
        couponView = view.findViewById(R.id.tv_quan);
    }

    public void showEntity(CommodyEntity entity) {
        // The small image list goes to the banner together with a Glide image loader, and start
        // makes the banner show those images.
        banner.setImages(entity.getSmall_images()).setImageLoader(new GlideImageLoader()).start();

        titleView.setText(entity.getTitle());
        // setFlags replaces all of the paint's flags with strike-through plus anti-aliasing, so
        // the original price is drawn crossed out; repeating it on each call gives the same
        // result.
        originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Both prices get the yuan sign in front, so a voucher price of 9.9 shows as ￥9.9.
        finalPriceView.setText(String.format("￥%s", entity.getVoucher_price()));
        originPriceView.setText(String.format("￥%s", entity.getZk_final_price()));
        saleNumView.setText(String.format("销量：%s", entity.getVolume()));
        couponView.setText(entity.getCoupon_info());

    }
}
