/*
 * Screen that builds a share for one item. The static launchers put the item id, share type and
 * optional title, prices and picture into the intent. initData reads these extras, shows any
 * prices it was given and asks the ShareApi model for share data, which comes back in onResult, or
 * as error text in showMessage. onResult merges the intent values into the returned entity and
 * loads its pictures into a selectable horizontal list. The buttons need at least one picture
 * selected. After storage permission is granted, one path shares text with the downloaded images,
 * and the other renders one poster per image and shares those files. shareEntity is set only in
 * onResult, so both share paths depend on that result having arrived.
 */
package com.norreza.welfarepur.android.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.caltezo.util.IntentUtils;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.adapter.SharePicsAdapter;
import com.norreza.welfarepur.android.dialog.CommissionSolveDialog;
import com.norreza.welfarepur.android.dialog.ShareDialog;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.ShareEntity;
import com.norreza.welfarepur.android.entity.SpreadAdEntity;
import com.norreza.welfarepur.android.utils.ClipboardUtils;
import com.norreza.welfarepur.android.utils.LoginHelper;
import com.norreza.welfarepur.android.utils.ShareHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class SingleShareActivity extends BaseRxActivity implements ShareApi.ShareCallback {


    /**
     * Keys written by startWithPrices. The other launchers use literal keys whose values match
     * EXTRA_NUM_ID, EXTRA_TYPE and EXTRA_COUPON_INFO.
     */
    private static final String EXTRA_TITLE = "TITLE";
    private static final String EXTRA_COMMISSION_PRICE = "COMMISSION_PRICE";
    private static final String EXTRA_VOUCHER_PRICE = "VOUCHER_PRICE";
    private static final String EXTRA_ZK_FINAL_PRICE = "ZK_FINAL_PRICE";
    private static final String EXTRA_COUPON = "COUPON";
    private static final String EXTRA_PICTURE_URL = "picture_url";


    private static final String EXTRA_TYPE = "type";//标识
    private static final String EXTRA_NUM_ID = "num_id";
    private static final String EXTRA_COUPON_INFO = "couponInfo";//优惠券信息
    /**
     * When the launching intent lacks this extra, typeSecondary is null when it is passed to
     * share().
     */
    private static final String EXTRA_TYPE_SECONDARY = "type__";//标识

    @BindView(R.id.tv_share_money)
    TextView tvShareMoney;
    @BindView(R.id.rly_share_money)
    RelativeLayout rly_share_money;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_origin_price)
    TextView tvOriginPrice;

    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;

    @BindView(R.id.tv_kouling)
    TextView tvKouling;

    @BindView(R.id.recy_pics)
    RecyclerView recyPics;

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private SharePicsAdapter picAdapter;
    /**
     * Overwritten in initData; getStringExtra returns null when the extra is absent.
     */
    private String numId = "";

    /**
     * Null until onResult stores it, after the intent values have been merged in.
     */
    private ShareEntity shareEntity;
    private String couponInfo;
    private String typeSecondary;

    /**
     * Defaults to 0 when the intent has no "type". Values 0, 1 and 2 choose the message format in
     * showShareDialog and the merge rules in onResult.
     */
    private int shareType;//标识
    private String title;
    private String commissionPrice;
    private String voucherPrice;
    private String zkFinalPrice;
    private String coupon;
    private String pictureUrl;

    ShareApi sharePresenter;

    private CommissionSolveDialog descDialog;

    ShareHelper shareUtils;

    /**
     * Passes only the id, so shareType is 0, there is no title and every label is filled from
     * onResult.
     */
    public static void start(Context context, String numId) {
        Intent intent = new Intent(context, SingleShareActivity.class);
        intent.putExtra("num_id", numId);
        context.startActivity(intent);
    }

    /**
     * A non-empty title makes initData show these prices at once, and onResult then skips
     * refilling those labels.
     */
    public static void startWithPrices(Context context, String title, String numId, String voucher_price, String coupon,
                                       String zkFinal_price, String commission, String picturesUrl) {
        Intent intent = new Intent(context, SingleShareActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_NUM_ID, numId);
        intent.putExtra(EXTRA_COMMISSION_PRICE, commission);
        intent.putExtra(EXTRA_VOUCHER_PRICE, voucher_price);
        intent.putExtra(EXTRA_ZK_FINAL_PRICE, zkFinal_price);
        intent.putExtra(EXTRA_COUPON, coupon);
        intent.putExtra(EXTRA_PICTURE_URL, picturesUrl);
        IntentUtils.startActivity(context, intent);
    }

    /**
     * couponInfo is used only when shareType is 2, where onResult stores it as the coupon amount.
     */
    public static void startWithCoupon(Context context, String numId, int shareType, String couponInfo) {
        Intent intent = new Intent(context, SingleShareActivity.class);
        intent.putExtra("num_id", numId);
        intent.putExtra("type", shareType);
        intent.putExtra("couponInfo", couponInfo);
        context.startActivity(intent);
    }

    /**
     * The coupons argument is stored as the item id.
     */
    public static void startWithType(Context context, String coupons, int shareType) {
        Intent intent = new Intent(context, SingleShareActivity.class);
        intent.putExtra("num_id", coupons);
        intent.putExtra("type", shareType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("创建分享");
        numId = getIntent().getStringExtra(EXTRA_NUM_ID);

        title = getIntent().getStringExtra(EXTRA_TITLE);
        commissionPrice = getIntent().getStringExtra(EXTRA_COMMISSION_PRICE);
        voucherPrice = getIntent().getStringExtra(EXTRA_VOUCHER_PRICE);

        zkFinalPrice = getIntent().getStringExtra(EXTRA_ZK_FINAL_PRICE);
        coupon = getIntent().getStringExtra(EXTRA_COUPON);
        pictureUrl = getIntent().getStringExtra(EXTRA_PICTURE_URL);
        // The title alone decides whether the intent prices are shown; e.g. commission "3.5" is
        // shown as "￥3.5".
        if (!TextUtils.isEmpty(title)) {
            tvShareMoney.setText(String.format("￥%s", commissionPrice));
            tvTitle.setText(title);
            tvOriginPrice.setText(String.format("在售价：%s元", zkFinalPrice));
            tvFinalPrice.setText(String.format("%s元", voucherPrice));
        }
        couponInfo = getIntent().getStringExtra("couponInfo");
        shareType = getIntent().getIntExtra("type", 0);
        typeSecondary = getIntent().getStringExtra("type__");
        sharePresenter = ShareModelImpl.getShareModel(this);
        recyPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        picAdapter = new SharePicsAdapter(this);
        recyPics.setAdapter(picAdapter);
        // The commission row is hidden below score 2; e.g. score 1 hides it and score 2 keeps it.
        if (LoginHelper.getScore() < 2) {
            rly_share_money.setVisibility(View.GONE);
        }

        // loading
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        // Status 10 shows loading. onResult switches it to 11, and showMessage leaves it unchanged.
        sharePresenter.share(numId, shareType, typeSecondary);
    }

    /**
     * The selection check runs before the switch, so even the rules dialog behind tv_desc needs a
     * picture selected.
     */
    @OnClick({R.id.tv_desc, R.id.tv_btn_poster_share, R.id.tv_btn_poster_web_share})
    public void onViewClicked(View view) {
        final List<String> selected = picAdapter.getSelectedItems();
        if (selected == null || selected.size() <= 0) {
            showToast("请选择图片");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_desc:
                // Created on first use and reused by later clicks.
                if (descDialog == null) {
                    descDialog = new CommissionSolveDialog(this);
                }
                descDialog.show();
                descDialog.updateTitleVisibility("奖励计算规则");
                descDialog.setContentText(getString(R.string.meg_share));
                break;
            case R.id.tv_btn_poster_share:
                // The permission request runs 500 ms after the click and is posted through
                // tvKouling, so it runs on the main thread.
                tvKouling.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for both storage permissions; a grant opens the poster dialog and a
                        // denial shows a toast.
                        com.yanzhenjie.permission.AndPermission.with(SingleShareActivity.this).runtime().permission("android.permission.READ_EXTERNAL_STORAGE").permission("android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                showPosterShareDialog(selected);
                            }
                        }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                showToast("请勾选sd卡权限");
                            }
                        }).start();
                    }
                }, 500);

                break;
            case R.id.tv_btn_poster_web_share:
                // Same permission request without the delay, leading to the text-with-images
                // dialog.
                com.yanzhenjie.permission.AndPermission.with(SingleShareActivity.this).runtime().permission("android.permission.READ_EXTERNAL_STORAGE").permission("android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showShareDialog(selected);
                    }
                }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showToast("请勾选sd卡权限");
                    }
                }).start();
                break;
        }
    }

    /**
     * Builds the share text from shareType. WeChat moments copies the text and opens
     * OfficialShareCirActivity; any other target downloads every selected image and shares them
     * together with the text.
     */
    private void showShareDialog(final List<String> images) {
        ShareDialog.create(this).setClickListener(new ShareDialog.OnShareClickListener() {
            @Override
            public void onShareClick(final com.umeng.socialize.bean.SHARE_MEDIA media) {
                // YIXIN is handled as a cancel: the loading indicator is hidden and nothing is
                // shared.
                if (media == com.umeng.socialize.bean.SHARE_MEDIA.YIXIN) {
                    dismissLoading();
                    showToast("分享取消");
                } else {
                    final StringBuffer content = new StringBuffer();
                    // Type 0 prefers the intent values and falls back to the entity when one is
                    // empty. The token is appended straight after the prompt, with no newline.
                    if (shareType == 0) {
                        content.append(TextUtils.isEmpty(title) ? shareEntity.getTitle() : title)
                                .append("\n").append("在售价：")
                                .append(TextUtils.isEmpty(zkFinalPrice) ? shareEntity.getZk_final_price() : zkFinalPrice)
                                .append("\n").append("券后价：")
                                .append(TextUtils.isEmpty(voucherPrice) ? shareEntity.getVoucher_price() : voucherPrice)
                                .append("\n").append("复制这条消息，打开手机淘宝即可直接购买")
                                .append(shareEntity.getTaokouling());
                    }
                    // Type 1 takes its title from the intent when there is one, but always takes
                    // its prices from the entity.
                    if (shareType == 1) {
                        content.append(TextUtils.isEmpty(title) ? shareEntity.getTitle() : title)
                                .append("\n").append("在售价：")
                                .append(shareEntity.getZk_final_price())
                                .append("\n").append("券后价：")
                                .append(shareEntity.getVoucher_price())
                                .append("\n").append("点击链接领券：")
                                .append(shareEntity.getTaokouling())
                                .append("\n");
                    }
                    // Type 2 uses only entity values. Any other type leaves content empty.
                    if (shareType == 2) {
                        content.append(shareEntity.getTitle())
                                .append("\n").append("在售价：")
                                .append(shareEntity.getZk_final_price())
                                .append("\n").append("券后价：")
                                .append(shareEntity.getVoucher_price())
                                .append("\n").append("点击链接领券：")
                                .append(shareEntity.getTaokouling())
                                .append("\n");
                    }
                    // Moments gets the text through the clipboard, plus the entity's title and url
                    // and the chosen images.
                    if (media == com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE) {
                        dismissLoading();
                        ClipboardUtils.copyText(SingleShareActivity.this, content.toString());
                        SpreadAdEntity spreadAdEntity = new SpreadAdEntity();
                        spreadAdEntity.setTitle(shareEntity.getTitle());
                        spreadAdEntity.setUrl(shareEntity.getUrl());
                        spreadAdEntity.setPoster(images);
                        OfficialShareCirActivity.start(SingleShareActivity.this, spreadAdEntity);
                    } else {
                        // Collects one media-store Uri per image; the share fires when the count
                        // reaches the number of selected images.
                        final ArrayList<Uri> list = new ArrayList<>();
                        com.yanzhenjie.permission.AndPermission.with(SingleShareActivity.this).runtime().permission("android.permission.READ_EXTERNAL_STORAGE").permission("android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                showLoading();
                                // Each url is downloaded on its own thread, so downloads finish in
                                // any order and the list follows completion order, not selection
                                // order.
                                for (String url : images) {
                                    loadBitmap(url, new ImageLoadCallback() {
                                        @Override
                                        public void onImageLoaded(Bitmap bitmap) {
                                            // Stores the bitmap in the media store and returns its
                                            // content Uri as a string.
                                            String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                                            // Callbacks run on separate download threads; the lock
                                            // makes the add and the size check one step, so only
                                            // one callback sees the final count. E.g. with 3
                                            // images, the third add makes the size 3 and starts
                                            // the share.
                                            synchronized (list) {
                                            list.add(Uri.parse(uri));
                                            if (list.size() == images.size()) {
                                                ClipboardUtils.shareWithText(media, SingleShareActivity.this, content.toString(), list);
                                            }
                                            }
                                        }

                                        @Override
                                        public void onImageError(String error) {
                                            // Runs on the download thread. After any failure the
                                            // count never reaches the total, so no share is sent.
                                            dismissLoading();
                                            showToast(error);
                                        }
                                    });
                                }
                            }
                        }).onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                showToast("请勾选sd卡权限");
                            }
                        }).start();
                    }
                }
            }
        }).show();
    }

    /**
     * Starts a new thread per call that downloads the url, decodes it and calls back on that same
     * thread. Any exception, including the cast failing for a non-HTTP URL, is reported through
     * onImageError with its message.
     */
    public void loadBitmap(final String url, final ImageLoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives the worker thread a Looper, which Android needs for Handler-based objects
                // such as a Toast created in the callbacks.
                Looper.prepare();
                URLConnection conexion = null;
                InputStream inputStream = null;
                try {
                    URL url1 = new URL(url);
                    conexion = url1.openConnection();
                    // getContentLength connects implicitly and returns -1 when the length is
                    // unknown.
                    int lenghtOfFile = ((HttpURLConnection) conexion).getContentLength();
                    conexion.connect();
                    // download the file
                    inputStream = conexion.getInputStream();
                    // the length is -1 when the server does not send it
                    BufferedInputStream bis = lenghtOfFile > 0
                            ? new BufferedInputStream(inputStream, lenghtOfFile)
                            : new BufferedInputStream(inputStream);
                    // decodeStream returns null when the bytes cannot be decoded, and that null is
                    // passed on as it is.
                    Bitmap downloadedBitmap = BitmapFactory.decodeStream(bis);
                    bis.close();
                    inputStream.close();
                    // Called on the worker thread, not the UI thread.
                    callback.onImageLoaded(downloadedBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onImageError(e.getMessage());
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                    if (conexion instanceof HttpURLConnection) {
                        ((HttpURLConnection) conexion).disconnect();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissLoading();
    }

    /**
     * Checks the list again and shows a toast when it is empty. For targets other than YIXIN and
     * moments, it builds one SingleSharePoster per image and shares the saved files once all are
     * ready.
     */
    private void showPosterShareDialog(final List<String> images) {
        if (images != null && images.size() > 0) {
            new ShareDialog(this).setClickListener(new ShareDialog.OnShareClickListener() {
                @Override
                public void onShareClick(final com.umeng.socialize.bean.SHARE_MEDIA media) {
                    if (media == com.umeng.socialize.bean.SHARE_MEDIA.YIXIN) {
                        showToast("分享取消");
                    } else if (media == com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE) {
                        SpreadAdEntity spreadAdEntity = new SpreadAdEntity();
                        spreadAdEntity.setTitle(shareEntity.getTitle());
                        spreadAdEntity.setUrl(shareEntity.getUrl());
                        spreadAdEntity.setPoster(images);
                        OfficialShareCirActivity.start(SingleShareActivity.this, spreadAdEntity);
                    } else {
                        showLoading();
                        final ArrayList<Uri> list = new ArrayList<>();
                        for (String url : images) {
                            SingleSharePoster singleSharePoster = new SingleSharePoster(SingleShareActivity.this);
                            // The same entity is reused, with its selected picture switched to
                            // this url before each poster is requested.
                            shareEntity.setSelectedPicUrl(url);
                            singleSharePoster.createPoster(shareEntity, new SingleSharePoster.ImageListener() {
                                @Override
                                public void onImageSaved(String bitmapFilePath) {
                                    list.add(Uri.parse("file://" + bitmapFilePath));
                                    if (list.size() == images.size()) {
                                        ClipboardUtils.shareImages(media, SingleShareActivity.this, list);
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    dismissLoading();
                                    showToast(error);
                                }
                            });
                        }
                    }
                }
            }).show();
        } else {
            showToast("无可分享图片");
        }
    }

    @Override
    public void showMessage(String throwable) {
        dismissLoading();
        showToast(throwable);
    }

    @Override
    public void onResult(ShareEntity shareEntity) {
        // content shown
        loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
        // Labels are filled from the entity only when the intent gave no title; the commission
        // label shows getCommision_rate.
        if (TextUtils.isEmpty(title)) {
            tvShareMoney.setText(String.format("￥%s", shareEntity.getCommision_rate()));
            tvTitle.setText(shareEntity.getTitle());
            tvOriginPrice.setText(String.format("在售价：%s元", shareEntity.getZk_final_price()));
            tvFinalPrice.setText(String.format("%s元", shareEntity.getVoucher_price()));
        }
        // A token containing ￥ is wrapped in the string_kouling template; any other value, empty
        // included, is shown as it is.
        if (!TextUtils.isEmpty(shareEntity.getTaokouling()) && shareEntity.getTaokouling().contains("￥")) {
            tvKouling.setText(getString(R.string.string_kouling, shareEntity.getTaokouling()));
        } else {
            tvKouling.setText(shareEntity.getTaokouling());
        }
        // Stamps the entity with the share type for later poster rendering.
        shareEntity.setShareType(shareType);
        if (shareType == 2) {
            shareEntity.setCoupon_amount(couponInfo);
        }
        // Type 0 fills each empty entity field from the intent. The coupon amount is also replaced
        // when it is "0"; e.g. "0" from the server becomes the intent's coupon.
        if (shareType == 0) {
            if (TextUtils.isEmpty(shareEntity.getTitle())) {
                shareEntity.setTitle(title);
            }
            if (TextUtils.isEmpty(shareEntity.getVoucher_price())) {
                shareEntity.setVoucher_price(voucherPrice);
            }
            if (TextUtils.isEmpty(shareEntity.getZk_final_price())) {
                shareEntity.setZk_final_price(zkFinalPrice);
            }
            if (TextUtils.isEmpty(shareEntity.getCoupon_amount()) || "0".equals(shareEntity.getCoupon_amount()))
                shareEntity.setCoupon_amount(coupon);
        }
        // Stored only after the merge, so the share paths see the merged values.
        this.shareEntity = shareEntity;
        List<String> image = shareEntity.getImage();
        // Falls back to the single picture passed by the caller when the entity has no images.
        // With no pictures at all, the adapter gets none (and so selects none).
        if ((image == null || image.size() <= 0) && !TextUtils.isEmpty(pictureUrl)) {
            image = new ArrayList<>();
            image.add(pictureUrl);
        }
        // The adapter is updated only when there is at least one picture.
        if (image != null && image.size() > 0) picAdapter.replaceData(image);
    }

    /**
     * Both methods are called on the download thread.
     */
    interface ImageLoadCallback {
        void onImageLoaded(Bitmap bitmap);

        void onImageError(String error);
    }
}
