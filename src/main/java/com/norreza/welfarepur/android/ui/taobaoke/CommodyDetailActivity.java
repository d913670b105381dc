/*
 * Shows one product's detail page, loaded from one of three sources that the launching intent
 * picks: an item id, a sku id or a serialized pdd entity. The item id is sent to loadCommody and
 * comes back in showCommody. The sku id is sent to loadWlCommody. The pdd entity is drawn at once
 * with no request. Each render fills the same header views (banner, logo title, prices, sales,
 * coupon text) and passes content images to the list through renderImages. The coupon and share
 * buttons act on whichever source is set, and the shared imageUrls list backs the banner preview.
 */
package com.norreza.welfarepur.android.ui.taobaoke;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.caltezo.util.DensityUtils;
import com.caltezo.util.IntentUtils;
import com.norreza.welfarepur.android.utils.GlideImageLoader;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.CommodyEntity;
import com.norreza.welfarepur.android.entity.IndexDataEntity;
import com.norreza.welfarepur.android.entity.JDDataEntity;
import com.norreza.welfarepur.android.entity.JDTransferCatEntity;
import com.norreza.welfarepur.android.entity.PddTransChain;
import com.norreza.welfarepur.android.ui.CouponActivity;
import com.norreza.welfarepur.android.ui.share.SingleShareActivity;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商品信息详情
 */
public class CommodyDetailActivity extends BaseRxActivity implements LoadDataLayout.OnReloadListener, CommodyDetailPresenter.CommodyDetailView, OnBannerListener {

    /**
     * Vertical list of full-width content images, filled through imageAdapter; renderImages calls
     * setEnd("") on it when there are no images.
     */
    @BindView(R.id.comdydetail_list)
    RecyclerViewWithFooter comdydetailList;
    @BindView(R.id.tv_btn_share)
    TextView tvBtnShare;
    @BindView(R.id.appbar)
    AppBarLayout        appbar;
    @BindView(R.id.coordinator)
    CoordinatorLayout   coordinator;
    @BindView(R.id.btn_coupon)
    TextView            btnCoupon;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout      loadDataLayout;
    @BindView(R.id.banner)
    Banner   banner;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView  tvTitle;
    @BindView(R.id.tv_final_price)
    TextView  tvFinalPrice;
    @BindView(R.id.tv_origin_price)
    TextView  tvOriginPrice;
    @BindView(R.id.tv_sale_num)
    TextView  tvSaleNum;
    @BindView(R.id.tv_quan)
    TextView  tvQuan;
    @BindView(R.id.lly_btn_quan)
    LinearLayout llyBtnQuan;

    /**
     * Intent extra keys shared by start3 and loadDetail. Changing a value breaks callers that
     * already build intents with it. The other extras ("skuid", "type", "pdd_data",
     * "wlCommission") are read by literal key.
     */
    private static final String NUM_IID_EXTRA = "num_idid";
    private static final String COMMISSION_PRICE_EXTRA = "commission_price";
    private static final String VOUCHER_PRICE_EXTRA = "voucher_price";
    private static final String ZK_FINAL_PRICE_EXTRA = "zk_final_price";
    private static final String COUPON_EXTRA = "coupon";
    /**
     * Commission from the intent in the item-id path; it goes into the share label and to the
     * share screen.
     */
    private String        commissionPrice;
    private String        skuId;
    /**
     * Commission from the intent in the sku-id path, shown only in the share label.
     */
    private String        wlCommission;
    /**
     * Non-null only after renderJd has run. The coupon click checks it after commody, and
     * showFallbackImages checks it first.
     */
    private JDDataEntity  jdData;
    IndexDataEntity       pddData;
    CommodyEntity         commody;
    CommodyDetailPresenter presenter;
    /**
     * Set by loadDetail to 0 for item id, 1 for sku id and 2 for pdd data; the transfer callbacks
     * pass it to CouponActivity.start.
     */
    int mode;
    int type;

    private DetailImageAdapter imageAdapter;
    private String             numIid;
    private String voucherPrice;
    private String coupon;
    private String zkFinalPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commody_detail;
    }

    /**
     * The price argument is stored as the voucher price. loadDetail later shows these intent
     * values instead of the fetched ones.
     */
    public static void start3(Context context, String num_iid, String price, String coupon, String zkFinalPrice, String commissionPrice) {
        Intent intent = new Intent(context, CommodyDetailActivity.class);
        intent.putExtra(NUM_IID_EXTRA, num_iid);
        intent.putExtra(COMMISSION_PRICE_EXTRA, commissionPrice);
        intent.putExtra(VOUCHER_PRICE_EXTRA, price);
        intent.putExtra(ZK_FINAL_PRICE_EXTRA, zkFinalPrice);
        intent.putExtra(COUPON_EXTRA, coupon);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * The presenter and the list adapter are created before loadDetail because the pdd path
     * renders at once, and renderImages needs imageAdapter.
     */
    @Override
    public void initData(Bundle savedInstancesState) {
        setTitleBarVisible(false);
        presenter = TaobaokeRepository.createInstance(this);
        comdydetailList.setLayoutManager(new LinearLayoutManager(context));
        imageAdapter = new DetailImageAdapter(this);
        comdydetailList.setAdapter(imageAdapter);

        // These extras decide which of the three sources loadDetail loads.
        numIid = getIntent().getStringExtra(NUM_IID_EXTRA);
        skuId = getIntent().getStringExtra("skuid");
        type = getIntent().getIntExtra("type", 0);
        pddData = (IndexDataEntity) getIntent().getSerializableExtra("pdd_data");
        // onReload sets the same status before calling loadDetail again.
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadDataLayout.setOnReloadListener(this);
        banner.setOnBannerListener(this);
        loadDetail();
    }

    /**
     * Source priority is a non-empty item id, then a non-empty sku id, then the pdd entity. An
     * intent holding both num_idid and skuid takes mode 0 and ignores skuid. With none of the
     * three, no request is made and the layout stays LOADING. The share label adds the commission
     * only when the score is above 1: a score of 2 with commission "3.5" gives "赚3.5元", and a
     * score of 1 gives "".
     */
    private void loadDetail() {
        if (!TextUtils.isEmpty(numIid)) {
            mode = 0;
            // These intent values are kept in fields because showCommody and renderCommody read
            // them after the fetch returns.
            voucherPrice = getIntent().getStringExtra(VOUCHER_PRICE_EXTRA);
            zkFinalPrice = getIntent().getStringExtra(ZK_FINAL_PRICE_EXTRA);
            commissionPrice = getIntent().getStringExtra(COMMISSION_PRICE_EXTRA);
            coupon = getIntent().getStringExtra(COUPON_EXTRA);
            presenter.loadCommody(numIid);
            // The coupon label is filled from the intent right away, before the fetched item
            // arrives.
            btnCoupon.setText(getString(R.string.volume, coupon));
            tvBtnShare.setText(getString(R.string.share_, LoginHelper.getScore() > 1 ? "赚" + commissionPrice + "元" : ""));
        } else if (!TextUtils.isEmpty(skuId)) {
            mode = 1;
            wlCommission = getIntent().getStringExtra("wlCommission");
            presenter.loadWlCommody(skuId);
            tvBtnShare.setText(getString(R.string.share_, LoginHelper.getScore() > 1 ? "赚" + wlCommission + "元" : ""));
        } else if (pddData != null) {
            mode = 2;
            // No request is made in this path, so the loading state is cleared here instead of in
            // a callback.
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            renderPdd(pddData);
            tvBtnShare.setText(getString(R.string.share_, LoginHelper.getScore() > 1 ? "赚" + pddData.getCommission_price() + "元" : ""));
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_coupon, R.id.tv_btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_coupon:
                // Requests go out in the order commody, then jdData, then pddData. The loading
                // dialog is dismissed by setRightText or by the coupon and transfer callbacks.
                showLoading();
                if (commody != null)
                    presenter.loadCouponById(commody.getNum_iid());
                else if (jdData != null)
                    presenter.loadJdCoupon(jdData.getSkuId(), jdData.getCouponList());
                else if (pddData != null)
                    presenter.loadPddCoupon(pddData.getNum_iid());
                break;
            case R.id.tv_btn_share:
                // Uses the same extras priority as loadDetail. The numIid branch reads commody,
                // which is only assigned in showCommody.
                if (!TextUtils.isEmpty(numIid)) {
                    if (commody != null)
                    SingleShareActivity
                            .startWithPrices(context, commody.getTitle(), commody.getNum_iid(), commody.getVoucher_price(),
                                    commody.getCoupon_info(), commody.getZk_final_price(), commissionPrice, commody.getPict_url());
                } else if (!TextUtils.isEmpty(skuId)) {
                    // The type argument 1 matches mode 1 of the sku path, and the pdd branch
                    // passes 2 to match mode 2.
                    SingleShareActivity.startWithType(context, skuId, 1);
                } else if (pddData != null) {
                    SingleShareActivity.startWithCoupon(context, pddData.getNum_iid(), 2, pddData.getCoupon_info());
                }
                break;
        }
    }

    /**
     * Puts the page in ERROR so the reload view appears, and clears any loading dialog that a
     * coupon click started.
     */
    @Override
    public void setRightText(String text) {
        dismissLoading();
        loadDataLayout.setStatus(LoadDataLayout.ERROR);
        showToast(text);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showCommody(CommodyEntity commody) {
        // renderCommody reads coupon info and voucher price from this entity, so the two setters
        // below must run before it.
        CommodyDetailActivity.this.commody = commody;
        // imageUrls feeds the banner preview. When there are no small images, renderCommody makes
        // it match the content images shown by the banner.
        if (commody.getSmall_images() != null)
            imageUrls.addAll(commody.getSmall_images());
        if (imageUrls.size() <= 0) {
            imageUrls.add(this.commody.getPict_url());
        }
        this.commody.setCoupon_info(coupon);
        this.commody.setVoucher_price(voucherPrice);
        renderCommody(this.commody);
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        renderImages(commody.getImages());
    }

    /**
     * Appends to the adapter, so a second call adds rows instead of replacing them. Null or empty
     * input adds nothing and marks the list as ended with an empty footer text.
     */
    private void renderImages(List<String> images) {
        if (images != null && images.size() > 0) {
            imageAdapter.addImages(images);
        } else {
            comdydetailList.setEnd("");
        }
    }

    /**
     * With 0 small images and 3 content images, the banner shows those 3 and imageUrls is reset to
     * them, so banner position 2 previews the same picture. The original price uses the intent
     * value when it is non-empty and otherwise the fetched one.
     */
    private void renderCommody(CommodyEntity detail) {
        List<String> smallImages = detail.getSmall_images();

        if (smallImages == null || smallImages.size() <= 0) {
            smallImages = new ArrayList<>();
            if (detail.getImages() != null)
                smallImages.addAll(detail.getImages());
            imageUrls.clear();
            imageUrls.addAll(smallImages);
        }
        banner.setImages(smallImages).setImageLoader(new GlideImageLoader()).start();

        // The img source string is ignored: the ImageGetter always returns the platform logo.
        // setBounds gives it its intrinsic size, because a drawable with empty bounds would not be
        // drawn.
        Spanned spanned = Html.fromHtml("<img src=\"ic_tmall.png\">" + "<strong>  " + detail.getTitle() + "</strong>", new Html
                .ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = CommodyDetailActivity.this.context.getResources().getDrawable(R.mipmap.ic_tmall);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        tvTitle.setText(spanned);

        // setFlags replaces all paint flags, so anti-aliasing is set again next to the
        // strike-through.
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvFinalPrice.setText(String.format("￥%s", detail.getVoucher_price()));
        tvOriginPrice.setText(String.format("￥%s", TextUtils.isEmpty(zkFinalPrice) ? detail.getZk_final_price() : zkFinalPrice));
        tvSaleNum.setText(String.format("销量：%s", detail.getVolume()));

        tvQuan.setText(detail.getCoupon_info());
    }

    /**
     * Same layout as renderCommody, but every value, including the coupon button label, comes from
     * the passed entity. The small images feed both the banner and the content list.
     */
    private void renderPdd(IndexDataEntity pddData) {
        banner.setImages(pddData.getSmall_images()).setImageLoader(new GlideImageLoader()).start();
        if (pddData.getSmall_images() != null)
            imageUrls.addAll(pddData.getSmall_images());

        Spanned spanned = Html.fromHtml("<img src=\"ic_pdd_logo.png\">" + "<strong>  " + pddData.getTitle() + "</strong>", new Html
                .ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = CommodyDetailActivity.this.context.getResources().getDrawable(R.mipmap.ic_pdd_logo);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        tvTitle.setText(spanned);

        btnCoupon.setText(getString(R.string.volume, pddData.getCoupon_info()));
        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvFinalPrice.setText(String.format("￥%s", pddData.getVoucher_price()));
        tvOriginPrice.setText(String.format("￥%s", pddData.getZk_final_price()));
        tvSaleNum.setText(String.format("销量：%s", pddData.getVolume()));

        tvQuan.setText(pddData.getCoupon_info());

        renderImages(pddData.getSmall_images());
    }

    /**
     * Stores the entity so coupon clicks and fallback images can use it, then asks the presenter
     * for JD detail. The banner shows the single picture URL. The discount is formatted with %d,
     * so getDiscount must return an integer type or String.format throws.
     */
    private void renderJd(JDDataEntity data) {
        this.jdData = data;
        presenter.loadJdDetail(data.getSkuId());
        imageUrls.add(data.getPicUrl());
        banner.setImages(Arrays.asList(data.getPicUrl())).setImageLoader(new GlideImageLoader()).start();

        Spanned spanned = Html.fromHtml("<img src=\"ic_jd_logo.png\">" + "<strong>  " + data.getSkuName() + "</strong>", new Html
                .ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = CommodyDetailActivity.this.context.getResources().getDrawable(R.mipmap.ic_jd_logo);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
        tvTitle.setText(spanned);

        tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tvFinalPrice.setText(String.format("￥%s", data.getWlPrice_after()));
        tvOriginPrice.setText(String.format("￥%s", data.getWlPrice()));
        tvSaleNum.setText(String.format("销量：%s", data.getSales()));

        tvQuan.setText(String.format("%d元", data.getDiscount()));
        btnCoupon.setText(getString(R.string.volume_, data.getDiscount()));
    }

    @Override
    public void showPddCoupon(IndexDataEntity result) {
        dismissLoading();
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("coupon_url", result.getCoupon_click_url());
        startActivity(intent);
    }

    @Override
    public void showJdDetail(JDDataEntity result) {
        if (result != null) {
            loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
            renderJd(result);
        } else {
            loadDataLayout.setStatus(LoadDataLayout.ERROR);
        }
    }

    @Override
    public void showJdTransfer(JDTransferCatEntity result) {
        dismissLoading();
        CouponActivity.start(context, "", result.getUrl(), mode);
    }

    @Override
    public void showImages(List<String> imageUrls) {
        if (imageUrls == null || imageUrls.size() <= 0) {
            imageUrls = new ArrayList<>();
        }
        renderImages(imageUrls);
    }

    @Override
    public void setupImmersionBar() {
    }

    @Override
    public void showPddTransfer(PddTransChain data) {
        dismissLoading();
        CouponActivity.start(context, "", data.getUrl(), mode);
    }

    @Override
    public void showFallbackImages(String numIid) {
        List<String> imageUrls = new ArrayList<>();
        if (jdData != null)
            imageUrls.add(jdData.getPicUrl());
        else if (commody != null)
            imageUrls.addAll(commody.getImages());
        else
            imageUrls.add(pddData.getPict_url());
        renderImages(imageUrls);
    }

    @Override
    public void onReload(View retryView, int status) {
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        loadDetail();
    }

    /**
     * Preview list for banner clicks, with banner positions used as indexes. showCommody,
     * renderCommody, renderPdd and renderJd write to it.
     */
    List<String> imageUrls = new ArrayList<>();

    @Override
    public void OnBannerClick(int position) {
        if (imageUrls != null && imageUrls.size() > 0)
            PictureHelper.previewImageList(context, imageUrls, position, banner.getRootView());
    }

    private final int firstType = 1;
    private final int secondType = 2;

    /**
     * Each row loads one image URL through Glide and sets the row's height from that image's
     * aspect ratio.
     */
    class DetailImageAdapter extends CommonAdapter<String> {

        @Override
        protected void convert(ViewHolder holder, String item, int position) {
            bindImage(holder, item, position);
        }

        public DetailImageAdapter(Context context) {
            super(context, R.layout.layout_commody_content, new ArrayList<>());
        }

        /**
         * Appends to the adapter's backing list and redraws every row.
         */
        public void addImages(List<String> images) {
            mDatas.addAll(images);
            notifyDataSetChanged();
        }

        protected void bindImage(final ViewHolder holder, String t, int position) {
            final ImageView imageView = holder.getView(R.id.image_item_detail);
            // A SimpleTarget receives the drawable instead of Glide filling the view, so the
            // height can be set before the image is shown.
            Glide.with(mContext).load(t).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    resizeImage(resource, transition);
                }

                public void resizeImage(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    // Keeps the aspect ratio at screen width: a 750x1500 image on a 1080-pixel
                    // screen gives 1080*1500/750 = 2160. Multiplying before dividing keeps integer
                    // division from losing the ratio.
                    int imageHeight = DensityUtils.getScreenWidth(DetailImageAdapter.this.mContext) * height / width;
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.height = imageHeight;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageDrawable(resource);
                }
            });
        }
    }
}
