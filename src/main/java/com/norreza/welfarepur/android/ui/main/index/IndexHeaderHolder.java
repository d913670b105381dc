/*
 * Binds the home page header: a banner carousel, a special-sale image, a grid of category tabs, a
 * row of shortcut images and a sort bar. The constructor looks up every view and wires the click
 * handling once, and setBanner and setIcons later fill those views with server data. The holder's
 * own onClick and OnBannerClick turn taps into activity launches. setIcons writes tab image URLs
 * into iconUrls, and TabsAdapter reads them by tab position when it binds, falling back to
 * defaultIcons at the same index.
 */
package com.norreza.welfarepur.android.ui.main.index;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.utils.GlideImageLoader;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.glideimageview.GlideLoader;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.entity.BannerEntity;
import com.norreza.welfarepur.android.entity.IndxFraIconsEntity;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.OfficialRecommandActivity;
import com.norreza.welfarepur.android.ui.jd.JDDataListActivity;
import com.norreza.welfarepur.android.ui.lachine.SpecialSaleListActivity;
import com.norreza.welfarepur.android.ui.pdd.PddDataListActivity;
import com.norreza.welfarepur.android.ui.share.ShareActivity;
import com.norreza.welfarepur.android.ui.taobaoke.lists.CommodyListActivity;
import com.norreza.welfarepur.android.ui.taobaoke.taoshopping.TaoShoppingActivity;
import com.norreza.welfarepur.android.ui.voucher.VoucherActivity;
import com.norreza.welfarepur.android.widget.SortView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页头部封装类
 */

public class IndexHeaderHolder implements View.OnClickListener, OnBannerListener {
    /**
     * Used for the grid layout manager, the adapter and every activity launch from a click.
     */
    private Context context;

    RecyclerView catalogList;
    Banner banner;
    ImageView jhsImage;
    ImageView tqgImage;
    ImageView officialRecomImage;
    ImageView saleImage;
    ImageView localSpecialImage;
    ImageView jdImage;
    ImageView vipImage;
    ImageView pddImage;
    ImageView shareMoreImage;
    LinearLayout quanNumLayout;

    /**
     * Shown only while the latest banner data carries a non-empty lachine URL, and hidden
     * otherwise.
     */
    private GlideImageView lachineImage;
    /**
     * Kept so OnBannerClick can map a carousel position back to an item's title and click URL;
     * each setBanner call replaces it.
     */
    private BannerEntity bannerEntity;
    private TabsAdapter tabsAdapter;
    /**
     * Rebuilt from scratch on every setBanner call, in the same order as the entity's items, so
     * carousel positions index the items directly.
     */
    private ArrayList<String> bannerImageUrls;

    SortView sortView;

    /**
     * Bundled fallback image for each category tab, indexed by adapter position. bindTab reads
     * this for every tab, so the index_tabs_title array must not hold more than these ten entries.
     * setIcons fills iconUrls in the same order.
     */
    int[] defaultIcons = new int[]{
            R.mipmap.ic_woman_shoes,
            R.mipmap.ic_man_shose,
            R.mipmap.ic_wear_in,
            R.mipmap.ic_beauty_z,
            R.mipmap.ic_foods,
            R.mipmap.ic_baby,
            R.mipmap.ic_refr,
            R.mipmap.ic_its,
            R.mipmap.ic_package,
            R.mipmap.ic_other
    };

    /**
     * Same length as defaultIcons and all null at first, so every tab shows its bundled icon until
     * setIcons supplies URLs.
     */
    String[] iconUrls = new String[defaultIcons.length];

    /**
     * view must be the inflated header layout. All lookups happen here, so setSortListener,
     * setBanner and setIcons work only after construction.
     */
    public IndexHeaderHolder(View view, Context context) {
        this.context = context;
        initViews(view);
    }

    private void initViews(View view) {
        catalogList = view.findViewById(R.id.rcyv_catalog);
        jhsImage = view.findViewById(R.id.image_jhs);
        tqgImage = view.findViewById(R.id.image_tqg);
        officialRecomImage = view.findViewById(R.id.image_btn_offical_recom);
        saleImage = view.findViewById(R.id.image_btn_sale);
        localSpecialImage = view.findViewById(R.id.image_btn_local_special);
        jdImage = view.findViewById(R.id.image_btn_jd);
        vipImage = view.findViewById(R.id.image_btn_vip);
        pddImage = view.findViewById(R.id.image_btn_pdd);
        shareMoreImage = view.findViewById(R.id.image_btn_share_more);
        // Five columns, so ten tabs lay out as two rows of five.
        catalogList.setLayoutManager(new GridLayoutManager(context, 5));
        // The adapter's data is only the fixed title array. Images come separately through
        // iconUrls, so changing icons needs a notify rather than new data.
        tabsAdapter = new TabsAdapter(context, R.layout.layout_index_tabs_item,
                Arrays.asList(context.getResources().getStringArray(R.array.index_tabs_title)));
        catalogList.setAdapter(tabsAdapter);

        banner = view.findViewById(R.id.banner_index);
        quanNumLayout = view.findViewById(R.id.btn_quan_num);

        this.lachineImage = view.findViewById(R.id.image_lachin);
        // Every shortcut image and the coupon-count layout share this holder as listener, and
        // onClick tells them apart by view id.
        view.findViewById(R.id.image_tqg).setOnClickListener(this);
        view.findViewById(R.id.image_lachin).setOnClickListener(this);
        view.findViewById(R.id.image_btn_offical_recom).setOnClickListener(this);
        view.findViewById(R.id.image_btn_jd).setOnClickListener(this);
        view.findViewById(R.id.image_btn_vip).setOnClickListener(this);
        view.findViewById(R.id.image_jhs).setOnClickListener(this);
        view.findViewById(R.id.image_btn_pdd).setOnClickListener(this);
        view.findViewById(R.id.image_btn_sale).setOnClickListener(this);
        view.findViewById(R.id.image_btn_local_special).setOnClickListener(this);
        view.findViewById(R.id.image_btn_share_more).setOnClickListener(this);
        quanNumLayout.setOnClickListener(this);

        sortView = view.findViewById(R.id.sort_view);
        // The five sort options are overall, price after coupon, coupon amount, sales and
        // commission rate.
        sortView.setTitles("综合", "券后价", "券金额", "销量", "佣金比例");
    }

    /**
     * Forwards the listener straight to the sort bar; the holder keeps no sort state of its own.
     */
    public void setSortListener(SortView.SortListener sortListener) {
        sortView.setOnSortListener(sortListener);
    }

    /**
     * A null entity, or one with no items, hides the lachine image and starts the carousel with an
     * empty list. An entity with three items yields three logo URLs, and tapping the second page
     * calls OnBannerClick(1), which reads item 1.
     */
    public void setBanner(BannerEntity bannerEntity) {
        this.bannerEntity = bannerEntity;
        bannerImageUrls = new ArrayList<>();
        if(null!= bannerEntity && !TextUtils.isEmpty(bannerEntity.getLachine())){
            lachineImage.setVisibility(View.VISIBLE);
            lachineImage.loadImage(bannerEntity.getLachine());
        }else{
            lachineImage.setVisibility(View.GONE);
        }
        if(null != bannerEntity && null != bannerEntity.getItem()
                && bannerEntity.getItem().size() > 0) {
            for (BannerEntity.ItemBean item : bannerEntity.getItem()) {
                bannerImageUrls.add(item.getLogo());
            }
        }
        // The loader and start are applied again on every call, so a repeat call restarts the
        // carousel with the fresh list.
        banner.setImages(bannerImageUrls)
               .setImageLoader(new GlideImageLoader())
               .start();
        banner.setOnBannerListener(this);
    }

    @Override
    public void onClick(View v) {
        // Created for every click but only filled by the three CommodyListActivity cases. Its
        // "type" extra is 0 for the jhs image, 1 for the sale button and 2 for the local special
        // button.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.image_lachin:
                IntentUtils.startActivity(context, SpecialSaleListActivity.class);
                break;
            case R.id.image_jhs:  //聚划算
                intent.setClass(context, CommodyListActivity.class);
                intent.putExtra("type",0);
                IntentUtils.startActivity(context, intent);
                break;
            case R.id.image_tqg:  //淘抢购
                IntentUtils.startActivity(context, TaoShoppingActivity.class);
                break;
            case R.id.image_btn_offical_recom://官方推荐
                IntentUtils.startActivity(context, OfficialRecommandActivity.class);
                break;
            case R.id.image_btn_sale:
                intent.setClass(context, CommodyListActivity.class);
                intent.putExtra("type",1);
                IntentUtils.startActivity(context, intent);
                break;
            case R.id.image_btn_local_special: //地方特色
                intent.setClass(context, CommodyListActivity.class);
                intent.putExtra("type",2);
                IntentUtils.startActivity(context, intent);
                break;
            case R.id.image_btn_jd: //京东
                IntentUtils.startActivity(context, JDDataListActivity.class);
                break;
            case R.id.image_btn_vip:
                // This shortcut opens CouponActivity on a fixed title and mobile web address
                // instead of a native list.
                CouponActivity.start(context, "唯品会", "https://m.vip.com/");
                break;
            case R.id.image_btn_pdd: //拼多多
                IntentUtils.startActivity(context, PddDataListActivity.class);
                break;

            case R.id.image_btn_share_more:
                IntentUtils.startActivity(context, ShareActivity.class);
                break;
            case R.id.btn_quan_num:
                IntentUtils.startActivity(context, VoucherActivity.class);
                break;
            default:break;
        }
    }

    /**
     * position indexes bannerEntity's items directly, which lines up because setBanner built the
     * image list in item order. When there are no items, the tap does nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        if(null != bannerEntity && null != bannerEntity.getItem()
                && bannerEntity.getItem().size() > 0) {
            BrowserActivity.start(context, bannerEntity.getItem().get(position).getTitle(),
                    bannerEntity.getItem().get(position).getClick_url());
        }
    }

    /**
     * A null entity changes nothing, so tabs and shortcuts keep what they last showed. Otherwise
     * iconUrls is overwritten in defaultIcons order. Each shortcut image loads its remote URL only
     * when that URL is non-empty, using its bundled image as placeholder; an empty URL leaves the
     * image as it was.
     */
    public void setIcons(IndxFraIconsEntity iconsEntity) {
        if(null != iconsEntity) {
            iconUrls[0] = iconsEntity.getWomen_clothing();
            iconUrls[1] = iconsEntity.getMen_clothing();
            iconUrls[2] = iconsEntity.getUnderwear();
            iconUrls[3] = iconsEntity.getBeauty_makeup();
            iconUrls[4] = iconsEntity.getFood();
            iconUrls[5] = iconsEntity.getNaternal_and_infant();
            iconUrls[6] = iconsEntity.getHousehold();
            iconUrls[7] = iconsEntity.getDigital_home_appliances();
            iconUrls[8] = iconsEntity.getPackageX();
            iconUrls[9] = iconsEntity.getOthers();

            if (!TextUtils.isEmpty(iconsEntity.getJu_tu_buy())) {
                GlideLoader.with(jhsImage).load(iconsEntity.getJu_tu_buy(), RequestOptions.placeholderOf(R.mipmap.ic_jhs));
            }
            if (!TextUtils.isEmpty(iconsEntity.getRush_tu_buy())) {
                GlideLoader.with(tqgImage).load(iconsEntity.getRush_tu_buy(), RequestOptions.placeholderOf(R.mipmap.ic_tqg));
            }
            if (!TextUtils.isEmpty(iconsEntity.getCabbage())) {
                GlideLoader.with(saleImage).load(iconsEntity.getCabbage(), RequestOptions.placeholderOf(R.mipmap.ic_bcj));
            }
            if (!TextUtils.isEmpty(iconsEntity.getLocal_special())) {
                GlideLoader.with(localSpecialImage).load(iconsEntity.getLocal_special(), RequestOptions.placeholderOf(R.mipmap.ic_dfts));
            }
            if (!TextUtils.isEmpty(iconsEntity.getJd_choice())) {
                GlideLoader.with(jdImage).load(iconsEntity.getJd_choice(), RequestOptions.placeholderOf(R.mipmap.ic_jdjx));
            }
            if (!TextUtils.isEmpty(iconsEntity.getVip())) {
                GlideLoader.with(vipImage).load(iconsEntity.getVip(), RequestOptions.placeholderOf(R.mipmap.ic_vp));
            }
            if (!TextUtils.isEmpty(iconsEntity.getPdd())) {
                GlideLoader.with(pddImage).load(iconsEntity.getPdd(), RequestOptions.placeholderOf(R.mipmap.ic_pdd));
            }
            if (!TextUtils.isEmpty(iconsEntity.getBatch_share())) {
                GlideLoader.with(shareMoreImage).load(iconsEntity.getBatch_share(), RequestOptions.placeholderOf(R.mipmap.ic_plfx));
            }
            if (!TextUtils.isEmpty(iconsEntity.getOffical())) {
                GlideLoader.with(officialRecomImage).load(iconsEntity.getOffical(), RequestOptions.placeholderOf(R.mipmap.ic_gyj));
            }
            // bindTab reads iconUrls only when a tab binds, so without this notify the grid would
            // keep its old icons.
            tabsAdapter.notifyDataSetChanged();
        }
    }
    /**
     * An inner class, so it reads the holder's iconUrls, defaultIcons and context directly.
     */
    class TabsAdapter extends CommonAdapter<String> {
        public TabsAdapter(Context context, int layoutId, List<String> datas) {
            super(context, layoutId, datas);
        }
        @Override
        protected void convert(ViewHolder holder, final String item, final int position) {
            bindTab(holder, item, position);
        }

        /**
         * A null or empty URL falls back to the bundled image. For example, if setIcons received
         * an empty food URL, iconUrls[4] is empty and tab 4 shows ic_foods. A tap starts
         * CommodyListActivity with an "index" extra equal to the tab position, unlike the "type"
         * extra that the header shortcuts send.
         */
        protected void bindTab(ViewHolder holder, String title, final int position) {
            ImageView logoView = holder.getView(R.id.image_tabs_logo);
            TextView titleView = holder.getView(R.id.tv_tab_title);
            if (TextUtils.isEmpty(iconUrls[position])) {
                logoView.setImageResource(defaultIcons[position]);
            } else {
                GlideLoader.with(logoView).loadWithPlaceholder(iconUrls[position], R.drawable.ic_placeholder);
            }
            titleView.setText(title);
            holder.setOnClickListener(R.id.root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CommodyListActivity.class);
                    intent.putExtra("index", position);
                    IntentUtils.startActivity(context, intent);
                }
            });
        }
    }
}
