/*
 * Binds shop cards: a title with an inline icon, a logo fetched over the network, a nested
 * horizontal list of the shop's products, and a button that opens the shop's product list.
 * loadShopLogo tags the logo view with the bound item. Its callbacks touch the view only if that
 * tag still matches, and they always write the result into the item's shop_pic. The go-shop button
 * reads shop_pic from mDatas at click time and passes it as "logo", so it forwards whatever the
 * request has stored by then.
 */
package com.norreza.welfarepur.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.SuperCouponEntity;
import com.norreza.welfarepur.android.ui.supercoupon.shop.SuperShopListActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SuperCouponShopAdapter extends CommonAdapter {
    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        bindItem(holder, (SuperCouponEntity.ItemBeanX) o, position);
    }

    public void replaceData(List<SuperCouponEntity.ItemBeanX> list) {
        this.mDatas.clear();
        this.addData(list);
    }

    public void addData(List<SuperCouponEntity.ItemBeanX> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public SuperCouponShopAdapter(Context context) {
        super(context, R.layout.layout_super_coupon_item, new ArrayList<>());
    }

    protected void bindItem(ViewHolder holder, final SuperCouponEntity.ItemBeanX item, final int position) {
        TextView tv_shop_title = holder.getView(R.id.tv_shop_title);

        // The ImageGetter ignores the source and returns the same mipmap for any img tag. Its
        // bounds are set to the drawable's intrinsic size. The title is concatenated into the HTML
        // string, so any markup in it is parsed as well.
        tv_shop_title.setText(Html.fromHtml("<img src=\"ic_tmall.png\"><strong>  " + item.getTitle() + "</strong>", new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_tmall);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null));
        GlideImageView iv_shop_head = holder.getView(R.id.image_shop_head);
        // A null shop_pic becomes "" here, so the "logo" extra is at least empty until the request
        // answers.
        if (TextUtils.isEmpty(item.getShop_pic())) {
            item.setShop_pic("");
        }
        // The logo request is sent on every bind, including rebinds of the same row. Its result is
        // written back into the item bound here.
        loadShopLogo(item.getUrl(), iv_shop_head, position);
        RecyclerView rcy = holder.getView(R.id.rcy_super_list_item_list);
        // A recycled row already has a layout manager, so one is created only on the first bind of
        // that view.
        if (rcy.getLayoutManager() == null) {
            rcy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        }
        // A new inner adapter on every bind. When getItem() is null it stays empty, which clears
        // any products left from a recycled row.
        SuperCouponItemAdapter adapter = new SuperCouponItemAdapter(mContext);
        if (item.getItem() != null) {
            adapter.replaceData(item.getItem());
        }
        rcy.setAdapter(adapter);
        holder.setOnClickListener(R.id.tv_btn_go_shop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SuperShopListActivity.class);
                intent.putExtra("fav_id", item.getFavorites_id());
                intent.putExtra("title", item.getTitle());
                // Reads shop_pic when the button is tapped, not at bind time, so it picks up a
                // logo URL that loadShopLogo stored after the bind.
                intent.putExtra("logo", ((SuperCouponEntity.ItemBeanX) mDatas.get(position)).getShop_pic());
                IntentUtils.startActivity(mContext, intent);
            }
        });
    }

    /**
     * mContext must be a BaseRxActivity, or the cast below throws ClassCastException. The call is
     * handed over through addSubscription.
     */
    private void loadShopLogo(String url, final GlideImageView iv_shop_head, final int position) {
        // Takes the item from mDatas by position and tags the view with it, so a later rebind of
        // this view to another item replaces the tag.
        final SuperCouponEntity.ItemBeanX item = (SuperCouponEntity.ItemBeanX) mDatas.get(position);
        iv_shop_head.setTag(R.id.image_shop_head, item);
        rx.Subscription call = ApiRequests.getShopIcon2(url, new DataCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Uses an identity check: if the view was rebound meanwhile, the result is only
                // stored in the item and not shown.
                if (iv_shop_head.getTag(R.id.image_shop_head) == item) {
                    iv_shop_head.loadImage(result);
                }
                item.setShop_pic(result);
            }

            @Override
            public void onFailure(String msg) {
                if (iv_shop_head.getTag(R.id.image_shop_head) == item) {
                    // On failure the row shows the app's logo mipmap instead, still only if the
                    // view is bound to the same item.
                    iv_shop_head.setImageResource(R.mipmap.ic_logo);
                }
                item.setShop_pic("qqq");
            }
        });
        ((BaseRxActivity) mContext).addSubscription(call);
    }
}
