/*
 * Loads one existing shop advertisement by the id passed to start(), fills the form with its
 * details, and then locks or unlocks fields according to the returned check_status. On save,
 * status 1 sends only the shop id and the two per-action coin values through checkAdStatus. Status
 * 2 first uploads each logo, video or image that has no server reference yet, counts the
 * successes, and sends the whole form through applyAd once all of them have reported back. The
 * editable flag, set by the status handling, is shared with the nested image adapter and decides
 * whether pickers, delete buttons and the trailing add placeholder appear. pickTarget must be set
 * before a picker opens, because the single picker result callback routes the returned media by
 * it.
 */
package com.norreza.welfarepur.android.ui.pleacenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import rx.Subscription;

import com.caltezo.util.IntentUtils;
import com.caltezo.util.event.BusEvent;
import com.caltezo.util.event.EventBusHelper;
import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.dialog.CityPickerDialog;
import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.norreza.welfarepur.android.R;
import com.norreza.welfarepur.android.api.ApiRequests;
import com.norreza.welfarepur.android.api.DataCallback;
import com.norreza.welfarepur.android.base.BaseListAdapter;
import com.norreza.welfarepur.android.base.BaseRxActivity;
import com.norreza.welfarepur.android.entity.ApplyAdEntity;
import com.norreza.welfarepur.android.entity.BusAdDetailUpdateEntity;
import com.norreza.welfarepur.android.entity.FileUploadEntity;
import com.norreza.welfarepur.android.ui.BrowserActivity;
import com.norreza.welfarepur.android.utils.PictureHelper;
import com.norreza.welfarepur.android.utils.VideoCompressTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditMyAdUpdateAuthEdActivity extends BaseRxActivity {

    static final String EXTRA_AD_ID = "AD_ID";

    /**
     * Starts the screen with the ad id; initData closes it again when the id is missing or not
     * positive.
     */
    public static void start(Context context, int adId) {
        Intent intent = new Intent(context, EditMyAdUpdateAuthEdActivity.class);
        intent.putExtra(EXTRA_AD_ID, adId);
        IntentUtils.startActivity(context, intent);
    }


    private CityPickerDialog addressPicker;
    private int adId;
    private int shopId;
    /**
     * ruleUrl and minGold come from the detail response. videoPath and logoPath hold either the
     * stored URL or a newly picked local path; logoPath also uses the sentinel "default" for the
     * built-in logo and the empty string for none chosen.
     */
    private String ruleUrl, minGold, videoPath, logoPath;
    /**
     * File ids returned by this screen's own uploads. They stay empty until a new poster or video
     * is uploaded, and submitAdForm sends shop_poster and shop_video only when they are non-empty.
     */
    private String posterFileId = "", videoFileId = "";
    /**
     * Last check_status applied. The initial 4 matches neither 1 nor 2, so saving before the
     * detail arrives runs only the coin validation, and cancelling uses the adId request.
     */
    private int authStatus = 4;

    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.btn_cancle)
    TextView btnCancle;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @BindView(R.id.ed_shop_address_det)
    EditText edShopAddressDet;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_ad_title)
    EditText etAdTitle;
    @BindView(R.id.iv_add_logo)
    GlideImageView ivAddLogo;
    @BindView(R.id.et_ad_det)
    EditText etAdDet;
    @BindView(R.id.tv_show_days)
    EditText tvShowDays;
    @BindView(R.id.tv_left_coin)
    EditText tvLeftCoin;
    @BindView(R.id.lly_left_coin)
    LinearLayout llyLeftCoin;
    @BindView(R.id.tv_auth_state)
    TextView tvAuthState;
    @BindView(R.id.tv_auth_msg)
    TextView tvAuthMsg;
    @BindView(R.id.tv_yh)
    TextView tvYH;
    @BindView(R.id.tv_yh_none)
    TextView tvYHNone;
    @BindView(R.id.lly_yh)
    LinearLayout llyYHContainer;
    @BindView(R.id.et_cut_num)
    EditText etCunNum;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.btn_del_logo)
    View btnDelLogo;
    @BindView(R.id.tv_default_logo)
    TextView tvDefaultLogo;
    @BindView(R.id.iv_add_video)
    GlideImageView ivAddVideo;
    @BindView(R.id.rcy_add_pic)
    RecyclerViewWithFooter rcyAddPic;
    @BindView(R.id.tv_yh_desc)
    TextView tvYHDesc;
    @BindView(R.id.btn_del_video)
    View btnDelVideo;
    @BindView(R.id.tv_bit_corn)
    TextView tvBitCorn;
    @BindView(R.id.tv_sub_bit_corn)
    TextView tvSubBitCorn;
    @BindView(R.id.tv_sever_fee)
    TextView tvSeverFee;
    @BindView(R.id.tv_per_read_coin)
    EditText tvPerReadCoin;
    @BindView(R.id.tv_per_share_coin)
    EditText tvPerShareCoin;
    /**
     * True only after showRejectedState, false after lockForm. It is read by the logo, video and
     * image pickers and by the adapter for its delete buttons and add placeholder.
     */
    private boolean editable;
    @BindView(R.id.iv_is_video)
    ImageView ivIsVideo;
    private String provinceCode;
    private String cityCode;
    private String areaCode;

    /**
     * Target tags for pickTarget and UploadFile.type. Logo upload results fill posterFileId, video
     * results fill videoFileId, and image results are appended to imageFileIds.
     */
    final int typeLogo = 1;
    final int typeVideo = 2;
    final int typeImage = 3;
    /**
     * While this is left at 0, any picker result that is neither typeVideo nor typeLogo is handled
     * as shop images in onActivityResult.
     */
    int pickTarget = 0;  //上拉器选取位置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_my_ad_authed_update;
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        BrowserActivity.start(this, "说明", ruleUrl);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("广告申请");
        getTitleBar().setActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        setRightText("规则说明");
        // Reading the id first lets the method stop before any listener or adapter is set up when
        // the id is absent, since the default is 0.
        adId = getIntent().getIntExtra(EXTRA_AD_ID, 0);
        if (adId <= 0) {
            showToast("数据异常");
            finishWithAnim(context);
            return;
        }
        loadAdDetail();
        // The load layout's reload action repeats the same detail request, which sets the status
        // back to LOADING.
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View v, int status) {
                loadAdDetail();
            }
        });
        rcyAddPic.setStaggeredGridLayoutManager(3);
        imageAdapter = new ShopImageAdapter(context);
        rcyAddPic.setAdapter(imageAdapter);
        // Picking an area stores the three codes that submitAdForm sends as province, city and
        // area, and shows the joined names in the address view.
        addressPicker = new CityPickerDialog(context)
                .setOnCitySelectedListener(new CityPickerDialog.OnCitySelectedListener() {
                    @Override
                    public void onAreaSelected(String provineceText, String cityText, String areaText,
                                               String provinceCode, String cityCode, String areaCode) {
                        EditMyAdUpdateAuthEdActivity.this.provinceCode = provinceCode;
                        EditMyAdUpdateAuthEdActivity.this.cityCode = cityCode;
                        EditMyAdUpdateAuthEdActivity.this.areaCode = areaCode;
                        tvShopAddress.setText(String.format("%s%s%s", provineceText, cityText, areaText));
                    }
                });

    }

    /**
     * 加载广告详情
     */
    private void loadAdDetail() {
        // Shows LOADING, then SUCCESS and fills the form when the entity is non-null. A null
        // entity or a failure leaves the ERROR state, from which the reload listener can retry.
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        setRequest(ApiRequests.getBusAdDetailUpdate(adId, new DataCallback<BusAdDetailUpdateEntity>() {
            @Override
            public void onSuccess(BusAdDetailUpdateEntity entity) {
                if (entity != null) {
                    loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                    showDetail(entity);
                } else {
                    loadDataLayout.setStatus(LoadDataLayout.ERROR);
                }
            }

            @Override
            public void onFailure(String message) {
                loadDataLayout.setStatus(LoadDataLayout.ERROR);
                showToast(message);
            }
        }));
    }

    /**
     * Fills every field from the detail. The order of steps matters, because the status handlers
     * read videoPath and the adapter reads editable.
     */
    private void showDetail(BusAdDetailUpdateEntity entity) {
        ruleUrl = entity.getUrl();
        minGold = entity.getPrice().getGet_min_gold();
        BusAdDetailUpdateEntity.DetailBean detail = entity.getDetail();
        logoPath = detail.getShop_poster();
        videoPath = detail.getShop_video();
        // logoPath and videoPath are assigned just above so the status handlers can decide on the
        // video thumbnail and delete button. This call also runs before the images are added, so
        // editable is already set when the adapter decides on its placeholder.
        applyAuthStatus(entity.getDetail().getCheck_status(), entity.getDetail().getClose_reason());
        shopId = detail.getShop_id();
        etShopName.setText(detail.getShop_name());
        tvShopAddress.setText(detail.getProvince_name() + detail.getCity_name() + detail.getArea_name());
        provinceCode = detail.getProvince();
        cityCode = detail.getCity();
        areaCode = detail.getArea();
        edShopAddressDet.setText(detail.getShop_address());
        etTel.setText(detail.getMobile());
        etAdTitle.setText(detail.getTitle());
        ivAddLogo.loadWithPlaceholder(detail.getShop_poster(), R.mipmap.pic_ad_default);
        // An empty stored poster becomes "default" only after the thumbnail load. From then on the
        // logo tap neither opens the picker nor previews anything, and uploadPendingFiles skips
        // the logo.
        if (TextUtils.isEmpty(logoPath)) {
            logoPath = "default";
        }
        // With is_activity 1 and discount "8", the description shows that discount and the field
        // gets "8". Otherwise the description shows the none text and the discount field is
        // disabled without being filled.
        tvYHDesc.setText(detail.getIs_activity() == 1 ? String.format("到店立享%s折", detail.getDiscount()) : "无");
        if (detail.getIs_activity() == 1) {
            etCunNum.setText(detail.getDiscount());
        }
        if (detail.getIs_activity() == 1) {
            tvYH.setSelected(true);
            tvYHNone.setSelected(false);
            etCunNum.setText(detail.getDiscount());
        } else {
            tvYH.setSelected(false);
            tvYHNone.setSelected(true);
            etCunNum.setEnabled(false);
        }
        etAdDet.setText(detail.getAd_content());
        if (!TextUtils.isEmpty(videoPath)) {
            ivAddVideo.loadWithPlaceholder(detail.getShop_video(), R.mipmap.ic_logo);
            ivIsVideo.setVisibility(View.VISIBLE);
        }
        // Clearing the list first means a reload replaces the images instead of appending to the
        // old ones. addData then decides whether a trailing placeholder is added.
        imageAdapter.getDatas().clear();
        imageAdapter.addData(detail.getShop_image());
        tvBitCorn.setText(String.valueOf(detail.getTotal_gold()));
        tvSubBitCorn.setText(detail.getGold_price());
        tvSeverFee.setText(String.format("￥%s", detail.getTech_price()));
        tvPerReadCoin.setText(String.valueOf(detail.getGet_gold()));
        tvPerShareCoin.setText(String.valueOf(detail.getShare_gold()));
        tvShowDays.setText(String.valueOf(detail.getDays()));
        tvLeftCoin.setText(String.valueOf(detail.getLeft_gold()));
    }

    /**
     * Stores the status for the save and cancel paths and picks a layout. Statuses 1 and 1000 only
     * lock the form, leaving the per-read and per-share coin fields enabled; 2 shows the rejection
     * and unlocks editing; 3 shows the in-review state; any other value shows that state with all
     * actions and labels hidden.
     */
    private void applyAuthStatus(int auditStatus, String msg) {
        authStatus = auditStatus;
        switch (auditStatus) {
            case 1:
            case 1000:
                lockForm();
                break;
            case 2: // 审核失败，可重新提交

                showRejectedState(msg);
                break;
            case 3:
                showInReviewState();
                break;
            default:
                showLockedWithoutActions();
                break;
        }
    }

    /**
     * Builds on the in-review layout, then also hides the cancel button and the two status labels
     * that showInReviewState had just shown.
     */
    private void showLockedWithoutActions() {
        showInReviewState();
        btnSave.setVisibility(View.GONE);
        btnCancle.setVisibility(View.GONE);
        tvAuthState.setVisibility(View.GONE);
        tvAuthMsg.setVisibility(View.GONE);
        return;
    }

    /**
     * lockForm runs first because it hides the two status labels and resets the save text. The
     * lines after it show the labels again with the in-review text, disable the two coin fields
     * and hide the save button; the cancel button is not touched here.
     */
    private void showInReviewState() {
        lockForm();
        if (TextUtils.isEmpty(videoPath)) {
            ivAddVideo.setVisibility(View.GONE);
        }
        tvAuthState.setVisibility(View.VISIBLE);
        tvAuthMsg.setVisibility(View.VISIBLE);
        tvAuthState.setText("审核中");
        tvAuthMsg.setText("广告审核中，请耐心等待");
        tvPerShareCoin.setEnabled(false);
        tvPerReadCoin.setEnabled(false);
        llyYHContainer.setVisibility(View.GONE);
        tvYHDesc.setVisibility(View.VISIBLE);
        btnSave.setVisibility(View.GONE);
    }

    /**
     * Disables no field. It shows the logo delete button, the video delete button only when a
     * video exists, the reason from close_reason and the discount chooser instead of its
     * description, then relabels save as resubmit.
     */
    private void showRejectedState(String msg) {
        btnDelLogo.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(videoPath)) {
            btnDelVideo.setVisibility(View.VISIBLE);
            ivIsVideo.setVisibility(View.VISIBLE);
        }
        tvAuthState.setVisibility(View.VISIBLE);
        tvAuthMsg.setVisibility(View.VISIBLE);
        tvAuthState.setText("审核失败");
        llyYHContainer.setVisibility(View.VISIBLE);
        tvYHDesc.setVisibility(View.GONE);
        tvAuthMsg.setText(msg);
        editable = true;
        btnSave.setText("重新提交审核");
    }

    /**
     * Disables the shop, address, contact, title, content, days and left-coin fields and hides
     * both delete buttons. The per-read coin, per-share coin and discount fields are not touched
     * here.
     */
    private void lockForm() {
        tvAuthState.setVisibility(View.GONE);
        tvAuthMsg.setVisibility(View.GONE);
        etShopName.setEnabled(false);
        tvShopAddress.setEnabled(false);
        tvYHDesc.setEnabled(false);
        edShopAddressDet.setEnabled(false);
        etTel.setEnabled(false);
        etAdTitle.setEnabled(false);
        btnDelLogo.setVisibility(View.GONE);
        btnDelVideo.setVisibility(View.GONE);

        etAdDet.setEnabled(false);
        tvShowDays.setEnabled(false);
        tvLeftCoin.setEnabled(false);
        btnSave.setText("保存");
        editable = false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves paths and images
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188: // PictureSelector 选取结果
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    if (mediaList != null && mediaList.size() > 0) {
                        // pickTarget was set by the tap that opened the picker; the video and logo
                        // branches take only the first returned item.
                        if (pickTarget == typeVideo) {
                            videoPath = mediaList.get(0).getPath();
                            ivAddVideo.loadWithPlaceholder(videoPath, R.mipmap.ic_logo);
                            ivIsVideo.setVisibility(View.VISIBLE);
                            btnDelVideo.setVisibility(View.VISIBLE);
                        } else if (pickTarget == typeLogo) {
                            // The compressed or cropped path is preferred, with a fallback to the
                            // original path when the picker produced none.
                            logoPath = mediaList.get(0).getCompressPath();
                            if (TextUtils.isEmpty(logoPath)) {
                                logoPath = mediaList.get(0).getPath();
                            }
                            ivAddLogo.loadWithPlaceholder(logoPath, R.mipmap.ic_logo);
                            btnDelLogo.setVisibility(View.VISIBLE);
                        } else {
                            // The first item's compress path decides for the whole batch: if it is
                            // empty, every item uses its original path, otherwise every item uses
                            // its compress path.
                            String compressPath = mediaList.get(0).getCompressPath();
                            List<BusAdDetailUpdateEntity.DetailBean.ShopImageBean> shopImages = new ArrayList<>();
                            if (TextUtils.isEmpty(compressPath)) {
                                for (LocalMedia item : mediaList) {
                                    shopImages.add(new BusAdDetailUpdateEntity.DetailBean.ShopImageBean(item.getPath()));
                                }
                            } else {
                                for (LocalMedia item : mediaList) {
                                    shopImages.add(new BusAdDetailUpdateEntity.DetailBean.ShopImageBean(item.getCompressPath()));
                                }
                            }
                            imageAdapter.addData(shopImages);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.btn_save, R.id.btn_del_logo, R.id.btn_del_video, R.id.iv_add_logo, R.id.iv_add_video,
            R.id.tv_default_logo, R.id.tv_yh, R.id.tv_yh_none, R.id.tv_shop_address, R.id.btn_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                // The shared params map is emptied at the start of each save so that values from
                // an earlier attempt are not resent.
                params.clear();
                String str = tvPerReadCoin.getText().toString();
                if (TextUtils.isEmpty(str)) {
                    showToast("请输入阅读赚金币");
                    return;
                } else {
                    // The minimum is 0 when minGold is empty. With minGold "5", an entry of "3"
                    // stops here with a toast and "5" passes.
                    int i = 0;
                    if (!TextUtils.isEmpty(minGold)) {
                        i = Integer.valueOf(minGold);
                    }
                    if (Integer.valueOf(str) < i) {
                        showToast("最小阅读赚金币不能少于" + minGold);
                        return;
                    }
                }
                // Status 1 sends only shop_id, gold and share_gold through submitUpdate, skipping
                // the uploads and the full form.
                if (authStatus == 1) {
                    params.put("shop_id", "" + shopId);
                    if (!TextUtils.isEmpty(str)) {
                        params.put("gold", str);
                    }
                    str = tvPerShareCoin.getText().toString();
                    if (!TextUtils.isEmpty(str)) {
                        params.put("share_gold", str);
                    }
                    submitUpdate(params);
                    return;

                }
                // Status 2 starts the upload-then-submit chain; for any other status the click
                // ends after the validation.
                if (authStatus == 2)
                    uploadPendingFiles();
                break;
            case R.id.btn_cancle:
                cancelAd();
                break;
            // Clearing logoPath makes the next logo tap open the picker again and keeps
            // uploadPendingFiles from uploading a logo. The default-logo option is offered in its
            // place.
            case R.id.btn_del_logo:
                logoPath = "";
                ivAddLogo.loadDrawable(R.mipmap.ic_add_pic, R.mipmap.ic_logo);
                btnDelLogo.setVisibility(View.GONE);
                tvDefaultLogo.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_del_video:
                // An empty videoPath skips the video upload and lets the next video tap open the
                // picker again while editable.
                videoPath = "";
                ivAddVideo.loadDrawable(R.mipmap.ic_video_record, R.mipmap.ic_logo);
                ivIsVideo.setVisibility(View.GONE);
                btnDelVideo.setVisibility(View.GONE);
                break;
            // With editing allowed and no logo, the tap opens the single crop picker. Otherwise a
            // stored or picked logo path is previewed, and the "default" sentinel shows nothing.
            case R.id.iv_add_logo:
                if ((editable && TextUtils.isEmpty(logoPath))) {
                    pickTarget = typeLogo;
                    PictureHelper.openSingleCropPicker((Activity) context, false);
                } else {
                    if (!TextUtils.isEmpty(logoPath) && !"default".equals(logoPath)) {
                        List<String> previewImgs = new ArrayList<>();
                        previewImgs.add(logoPath);
                        PictureHelper.previewImageUrls((Activity) context, 0, previewImgs);
                    }
                }
                break;
            case R.id.iv_add_video:
                if ((editable && TextUtils.isEmpty(videoPath))) {
                    pickTarget = typeVideo;
                    PictureHelper.openVideoPicker((Activity) context);
                }
                break;
            // Choosing the default logo sets the sentinel, which blocks the picker and keeps the
            // logo out of the uploads.
            case R.id.tv_default_logo:
                tvDefaultLogo.setVisibility(View.GONE);
                logoPath = "default";
                break;
            // Only enables the discount field; is_activity is derived later from whether that
            // field has text.
            case R.id.tv_yh:
                tvYH.setSelected(true);
                tvYHNone.setSelected(false);
                etCunNum.setEnabled(true);
                break;
            // Clearing the text is what makes submitAdForm send is_activity 0 and discount 0.
            case R.id.tv_yh_none:
                tvYH.setSelected(false);
                tvYHNone.setSelected(true);
                etCunNum.setText("");
                etCunNum.setEnabled(false);
                break;
            case R.id.tv_shop_address:
                addressPicker.show();
                break;
        }
    }

    /**
     * Shows loading, then requests the cancel: status 1 goes by shopId, other statuses go by adId
     * and on success also open SaleEditActivity at page 1. Only a result of 1 closes the screen;
     * any other result just dismisses the loading.
     */
    private void cancelAd() {
        showLoading();
        if (authStatus == 1) {
            setRequest(ApiRequests.getBusAdStatus(shopId, new DataCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    dismissLoading();
                    if (integer == 1) {
                        showToast("广告取消成功");
                        EventBusHelper.post(new BusEvent(14));
                        finishWithAnim(context);
                    }
                }

                @Override
                public void onFailure(String message) {
                    dismissLoading();
                    showToast(message);
                }
            }));
        } else {
            setRequest(ApiRequests.getBusAdState(adId, new DataCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    dismissLoading();
                    if (integer == 1) {
                        showToast("广告取消成功");
                        EventBusHelper.post(new BusEvent(14));
                        SaleEditActivity.startAtPage(context, 1);
                        finishWithAnim(context);
                    }
                }

                @Override
                public void onFailure(String message) {
                    dismissLoading();
                    showToast(message);
                }
            }));
        }
    }

    /**
     * Collects each file that still needs a server id, then either starts all uploads or submits
     * directly. The counters and imageFileIds are reset first so that a retry neither
     * double-counts nor reuses ids.
     */
    private void uploadPendingFiles() {
        totalFileCount = 0;
        uploadedFileCount = 0;
        List<UploadFile> uploadFiles = new ArrayList<>();
        // A logo is queued only when it is a non-empty path that is neither an http URL nor the
        // "default" sentinel; a video is queued only when it is non-empty and not an http URL.
        if (!logoPath.startsWith("http") && !TextUtils.isEmpty(logoPath) && !"default".equals(logoPath)) {
            uploadFiles.add(new UploadFile(typeLogo, logoPath));
        }
        if (!TextUtils.isEmpty(videoPath) && !videoPath.startsWith("http")) {
            uploadFiles.add(new UploadFile(typeVideo, videoPath));
        }
        // Images with a positive id already have a server id and contribute only that id; the
        // others are queued by their save_name. For example, ids 12 and 15 plus two new pictures
        // give imageFileIds "12,15," and two uploads.
        List<BusAdDetailUpdateEntity.DetailBean.ShopImageBean> realImages = imageAdapter.getRealImages();
        imageFileIds.setLength(0);
        for (BusAdDetailUpdateEntity.DetailBean.ShopImageBean item : realImages) {
            if (item.getId() > 0) {
                imageFileIds.append(item.getId()).append(",");
            } else {
                uploadFiles.add(new UploadFile(typeImage, item.getSave_name()));
            }
        }
        showLoading();
        // totalFileCount is fixed before any upload starts, so the success callbacks compare
        // against the final count. All uploads are started in this loop without waiting for each
        // other.
        if (uploadFiles.size() > 0) {
            totalFileCount = uploadFiles.size();
            Log.e("checkFileUpload", "needUploadFileSize = " + totalFileCount);
            for (UploadFile item : uploadFiles) {
                uploadItem(item);
            }
        } else {
            submitAdForm();
        }
    }

    /**
     * After a failed upload, clears the counters so that no later upload answer submits the form.
     */
    private void onRequestFailed() {
        // The success paths compare the two counters for equality, so after this reset a later
        // success raises uploadedFileCount to 1 against a total of 0, and each further success
        // only moves it further past.
        totalFileCount = 0;
        uploadedFileCount = 0;
    }

    /**
     * Adds the form fields to the shared params map and sends it with submitApply. Text fields are
     * put only when non-empty, while province, city, area, mobile and total_gold are always put.
     */
    private void submitAdForm() {
        params.put("shop_id", "" + shopId);
        String str = etShopName.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            params.put("shop_name", etShopName.getText().toString());
        }
        str = edShopAddressDet.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            params.put("shop_address", str);
        }
        params.put("province", provinceCode);
        params.put("city", cityCode);
        params.put("area", areaCode);
        str = etTel.getText().toString();
        params.put("mobile", str);
        // shop_poster and shop_video are sent only after a new logo or video was uploaded, so an
        // unchanged stored logo or video adds no key.
        if (!TextUtils.isEmpty(posterFileId)) {
            params.put("shop_poster", posterFileId);
        }
        str = etAdTitle.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            params.put("title", str);
        }
        str = etAdDet.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            params.put("ad_content", str);
        }
        if (!TextUtils.isEmpty(videoFileId)) {
            params.put("shop_video", videoFileId);
        }
        str = tvPerReadCoin.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            params.put("get_gold", str);
        }
        str = tvBitCorn.getText().toString();
        params.put("total_gold", str);
        str = tvPerShareCoin.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            params.put("share_gold", str);
        }
        str = tvShowDays.getText().toString();
        if (!TextUtils.isEmpty(str)) {
            params.put("days", str);
        }
        str = etCunNum.getText().toString();
        // The discount field's text alone sets both keys: empty gives is_activity 0 and discount
        // 0, and "8" gives is_activity 1 and discount 8.
        params.put("is_activity", TextUtils.isEmpty(str) ? "0" : "1");
        params.put("discount", TextUtils.isEmpty(str) ? "0" : str);

        // Comma-joined ids of kept and newly uploaded images, with a trailing comma, for example
        // "12,15,20,". No key is added when the list is empty.
        str = imageFileIds.toString();
        if (!TextUtils.isEmpty(str)) {
            params.put("shop_image", str);
        }

        submitApply(params);
    }

    /**
     * Used for status 1. A result of 1 reloads the detail so that the status and form are applied
     * again; any other value shows the data error toast.
     */
    private void submitUpdate(HashMap<String, String> params) {
        setRequest(ApiRequests.checkAdStatus(params, new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                dismissLoading();
                if (integer == 1) {
                    showToast("提交成功");
                    EventBusHelper.post(new BusEvent(14));
                    loadAdDetail();
                } else {
                    showToast("数据异常");
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        }));
    }

    /**
     * Sends the full form. Any non-null response counts as success and reloads the detail, which
     * applies whatever status the server now reports.
     */
    private void submitApply(HashMap<String, String> params) {
        setRequest(ApiRequests.applyAd(params, new DataCallback<ApplyAdEntity>() {
            @Override
            public void onSuccess(ApplyAdEntity integer) {
                dismissLoading();
                if (integer != null) {
                    showToast("提交成功");
                    EventBusHelper.post(new BusEvent(14));
                    loadAdDetail();
                } else {
                    showToast("数据异常");
                }
            }

            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);

            }
        }));
    }

    /**
     * Shared by the save click, submitAdForm and the two submit requests. The multipart maps
     * inside the upload methods are separate locals with the same name.
     */
    private HashMap<String, String> params = new HashMap<>();
    private ShopImageAdapter imageAdapter;
    /**
     * uploadedFileCount counts the successful uploads of the current save and totalFileCount is
     * the number queued; submitAdForm runs when they become equal.
     */
    private int uploadedFileCount;
    private int totalFileCount;

    /**
     * Filled both from kept images and from asynchronous upload callbacks, so it is complete only
     * once every upload has reported back.
     */
    private StringBuffer imageFileIds = new StringBuffer();

    /**
     * Uploads one queued file. Videos go through uploadVideo, while logos and images are sent as
     * image parts tagged with type "ad". A missing file stops with a toast and resets the
     * counters, so later successes of this attempt do not submit the form.
     */
    private void uploadItem(final UploadFile item) {

        File file = new File(item.path);
        Subscription request;
        if (file.exists()) {
            if (item.type == typeVideo) {
                uploadVideo(file);
            } else {
                Map<String, RequestBody> params = new HashMap();
                RequestBody requestformpic = RequestBody.create(
                        MediaType.parse("image/*"), file);
                // The key puts the file name after the "file" field name, so a part header built
                // from this key also names the file.
                params.put("file\"; filename=\"" + file.getName(), requestformpic);
                RequestBody requstbodytype = RequestBody.create(
                        MediaType.parse("multipart/form-data"), "ad");
                params.put("type", requstbodytype);
                request = ApiRequests.uploadFile(params, new DataCallback<FileUploadEntity>() {
                    @Override
                    public void onSuccess(FileUploadEntity entity) {
                        if (entity != null) {
                            uploadedFileCount++;
                            Log.e("pics", "success fileNum = " + uploadedFileCount);
                            // A logo result becomes the poster id; each other result here is an
                            // image id, appended with a trailing comma.
                            if (item.type==typeLogo) {
                                posterFileId = entity.getFile_id();
                            }else {
                             imageFileIds.append(entity.getFile_id()).append(",");
                            }
                            // Only the callback that brings the count up to totalFileCount
                            // submits. With three queued files, the third success calls
                            // submitAdForm.
                            if (uploadedFileCount == totalFileCount) {
                                submitAdForm();
                            }
                        } else {
                            dismissLoading();
                            showToast("图片上传异常，请重试");
                            onRequestFailed();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissLoading();
                        showToast(message);
                    }
                });
                setRequest(request);
            }
        } else {
            dismissLoading();
            showToast("文件不存在，请重新选择");
            onRequestFailed();
        }
    }

    /**
     * Compresses the video first, then uploads the compressed output with type "vedio"; the
     * compression task is given the path as a file URI.
     */
    private void uploadVideo(File file) {
        new VideoCompressTask(context).setCallback(new VideoCompressTask.CompressCallback() {
            @Override
            public void onSuccess(File outPutVideoFile) {
                Map<String, RequestBody> params = new HashMap();
                RequestBody requestformpic = RequestBody.create(
                        MediaType.parse("multipart/form-data"), outPutVideoFile);
                params.put("file\"; filename=\"" + outPutVideoFile.getName(), requestformpic);
                RequestBody requstbodytype = RequestBody.create(
                        MediaType.parse("multipart/form-data"), "vedio");
                params.put("type", requstbodytype);
                Subscription requestCall = ApiRequests.uploadFile(params, new DataCallback<FileUploadEntity>() {
                    @Override
                    public void onSuccess(FileUploadEntity entity) {
                        if (entity != null) {
                            uploadedFileCount++;
                            // A video success fills videoFileId and counts toward the same total
                            // as the images, so whichever upload finishes last submits the form.
                            videoFileId = entity.getFile_id();
                            Log.e("video", "success fileNum = " + uploadedFileCount);
                            if (uploadedFileCount==totalFileCount)
                            submitAdForm();
                        } else {
                            dismissLoading();
                            showToast("视频上传异常，请重试");
                            onRequestFailed();
                        }

                    }

                    // A failed video upload resets the counters, so later successes of this save
                    // do not submit the form.
                    @Override
                    public void onFailure(String message) {
                        dismissLoading();
                        showToast(message);
                        onRequestFailed();
                    }
                });
                setRequest(requestCall);
            }

            // A failed compression only dismisses the loading and shows the message; the counters
            // stay as they were.
            @Override
            public void onFailure(String message) {
                dismissLoading();
                showToast(message);
            }
        }).execute("file://" + file.getAbsolutePath());
    }


    /**
     * Backs the shop image grid. Items are ShopImageBean values, and a bean with an empty
     * save_name at the end of the list is the add-picture placeholder; the methods that work on
     * real images drop that last placeholder first.
     */
    class ShopImageAdapter extends BaseListAdapter {
        /**
         * Upper bound on grid items, placeholder included; a placeholder is added only while the
         * list is shorter than this.
         */
        private int maxImageCount = 9;

        @Override
        protected void convert(ViewHolder holder, Object item, int position) {
            bindItem(holder, (BusAdDetailUpdateEntity.DetailBean.ShopImageBean) item, position);
        }

        public ShopImageAdapter(Context context) {
            super(context, R.layout.layout_pic_item);
        }

        /**
         * Drops an existing trailing placeholder, appends the new beans, then adds one placeholder
         * again while editable and under the limit. For example, 8 images plus a placeholder,
         * after adding 1, give 9 images and no placeholder.
         */
        @Override
        public void addData(List datas) {
            if (mDatas.size() > 0 && TextUtils.isEmpty(((BusAdDetailUpdateEntity.DetailBean.ShopImageBean) mDatas.get(mDatas.size() - 1)).getSave_name())) {
                mDatas.remove(mDatas.size() - 1);
            }
            mDatas.addAll(datas);
            // 可编辑且未满时在末尾追加一个“添加图片”占位项
            if (editable && mDatas.size() < maxImageCount) {
                mDatas.add(new BusAdDetailUpdateEntity.DetailBean.ShopImageBean());
            }
            notifyDataSetChanged();
        }

        protected void bindItem(ViewHolder holder, final BusAdDetailUpdateEntity.DetailBean.ShopImageBean bean, final int position) {
            GlideImageView photoImageView = holder.getView(R.id.img_video);
            // The delete button shows only on real images and only while editable.
            holder.setVisible(R.id.btn_del, editable && !TextUtils.isEmpty(bean.getSave_name()));
            holder.setOnClickListener(R.id.img_video, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the placeholder opens the multi picker with room for the remaining
                    // slots: with 4 images plus the placeholder, 9 - 5 + 1 gives 5.
                    if (TextUtils.isEmpty(bean.getSave_name())) {
                        pickTarget = typeImage;
                        PictureHelper.openImagePickerWithMax((Activity) mContext, maxImageCount - mDatas.size() + 1);
                    } else {
                        // A real image opens the preview at its own position; positions match
                        // getSaveNames because the placeholder is kept last.
                        PictureHelper.previewImageUrls((Activity) mContext, position, getSaveNames());
                    }
                }
            });
            holder.setOnClickListener(R.id.btn_del, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    removeAt(position);
                }
            });
            // The placeholder shows the add icon, while stored URLs and local paths are both
            // loaded from save_name.
            if (TextUtils.isEmpty(bean.getSave_name())) {
                photoImageView.loadDrawable(R.mipmap.ic_pic_edit, R.mipmap.ic_logo);
            } else if (bean.getSave_name().startsWith("http")) {
                photoImageView.loadWithPlaceholder(bean.getSave_name(), R.mipmap.ic_logo);
            } else {
                photoImageView.loadWithPlaceholder(bean.getSave_name(), R.mipmap.ic_logo);
            }
        }

        /**
         * Returns the save_name of each real image, in grid order, for the preview.
         */
        public List<String> getSaveNames() {
            List<String> pictureList = new ArrayList<>();
            for (BusAdDetailUpdateEntity.DetailBean.ShopImageBean bean : getRealImages()) {
                pictureList.add(bean.getSave_name());
            }
            return pictureList;
        }

        /**
         * Returns a view of the list without the trailing placeholder, or the list itself when the
         * last item is a real image.
         */
        public List<BusAdDetailUpdateEntity.DetailBean.ShopImageBean> getRealImages() {
            return TextUtils.isEmpty(((BusAdDetailUpdateEntity.DetailBean.ShopImageBean) mDatas.get(mDatas.size() - 1)).getSave_name()) ? mDatas.subList(0, mDatas.size() - 1) : mDatas;
        }

        /**
         * Removes the item, then appends a placeholder when editable, under the limit and the new
         * last item is a real image. Deleting one of 9 images with no placeholder leaves 8 and
         * adds the placeholder back; when a placeholder is already last, none is added.
         */
        private void removeAt(int index) {
            if (mDatas.size() > 0 && mDatas.size() > index) {
                mDatas.remove(index);
            }
            if (editable && !TextUtils.isEmpty(((BusAdDetailUpdateEntity.DetailBean.ShopImageBean) mDatas.get(mDatas.size() - 1)).getSave_name()) && mDatas.size() < maxImageCount) {
                mDatas.add(new BusAdDetailUpdateEntity.DetailBean.ShopImageBean());
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Pairs a pickTarget-style type with the path to upload; for images the path is the bean's
     * save_name.
     */
    class UploadFile {

        int type;
        String path;

        public UploadFile(int type, String path) {
            this.type = type;
            this.path = path;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }

}
